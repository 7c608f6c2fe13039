// Stand-in for Realm 0.8x io.realm.RealmQuery: conditions on the objects of one class in a Realm.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    final Class<E> clazz;
    /** Pairs of field name and the value it must equal. */
    private final List<String[]> equalTo = new ArrayList<String[]>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalTo.add(new String[]{fieldName, value});
        return this;
    }

    public E findFirst() {
        List<E> found = find(null);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, this, null);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return new RealmResults<E>(realm, this, fieldName);
    }

    /** The matching objects as the Realm sees them now, in store order or ascending by sortField. */
    List<E> find(final String sortField) {
        List<E> found = new ArrayList<E>();
        LinkedHashMap<Object, RealmObject> stored = realm.data.get(clazz.getName());
        if (stored != null) {
            for (RealmObject object : stored.values()) {
                if (matches(object)) {
                    found.add(clazz.cast(object));
                }
            }
        }
        if (sortField != null) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E a, E b) {
                    return ((Comparable<Object>) Store.value(a, sortField)).compareTo(Store.value(b, sortField));
                }
            });
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        for (String[] condition : equalTo) {
            if (!condition[1].equals(Store.value(object, condition[0]))) {
                return false;
            }
        }
        return true;
    }
}
