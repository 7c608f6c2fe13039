// Stand-in for Realm 0.8x io.realm.RealmBaseAdapter: a list adapter over RealmResults.
package io.realm;

import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {
    protected RealmResults<T> realmResults;

    /**
     * Registers no change listener, unlike Realm's adapter, which refreshes itself.
     */
    public RealmBaseAdapter(RealmResults<T> realmResults) {
        this.realmResults = realmResults;
    }

    @Override
    public int getCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    @Override
    public T getItem(int i) {
        return realmResults == null ? null : realmResults.get(i);
    }
}
