package com.belmetia.spiagge.adapters.Realm;

import android.support.v7.widget.RecyclerView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmObject;

/**
 * RecyclerView adapter whose rows come from a wrapped Realm adapter.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmObject> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Nothing in this code sets it, so it stays null and subclasses show no rows.
     */
    private RealmBaseAdapter<T> realmBaseAdapter;

    /**
     * Null when no Realm adapter is attached.
     */
    public T getItem(int position) {
        return realmBaseAdapter == null ? null : realmBaseAdapter.getItem(position);
    }

    public RealmBaseAdapter<T> getRealmAdapter() {
        return realmBaseAdapter;
    }
}
