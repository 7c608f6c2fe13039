// Stand-in for Realm 0.8x io.realm.RealmResults: the live result list of a query.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Runs its query again whenever its Realm's content has changed. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private List<E> found;
    private int version;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
    }

    private List<E> found() {
        if (found == null || version != realm.version) {
            found = query.find(sortField);
            version = realm.version;
        }
        return found;
    }

    @Override
    public E get(int location) {
        return found().get(location);
    }

    @Override
    public int size() {
        return found().size();
    }

    /** Removes the matching objects from the Realm (inside a transaction). */
    @Override
    public void clear() {
        realm.remove(query.clazz, found());
    }
}
