// Stand-in for Realm 0.8x io.realm.Realm: an open view of one Realm file's object store.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Realm belongs to the thread that opened it. It reads the store as of its last refresh; on a
 * thread with a Looper each commit to the file (from any thread) posts a refresh to that Looper,
 * which then calls the listeners. Inside a transaction it reads and writes its own working copy.
 */
public final class Realm {
    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final Store store;
    private final Handler handler;
    private final List<RealmChangeListener> listeners = new CopyOnWriteArrayList<RealmChangeListener>();
    /** What this Realm sees: the committed content, or its working copy inside a transaction. */
    Map<String, LinkedHashMap<Object, RealmObject>> data;
    /** Changes whenever data does, so that results know to run their query again. */
    int version;
    private boolean inTransaction;

    private Realm(Store store) {
        this.store = store;
        Looper looper = Looper.myLooper();
        handler = looper != null ? new Handler(looper) : null;
        data = store.committed;
        store.open.add(this);
    }

    /** Opens the Realm kept in the file fileName in the app's files directory. */
    public static Realm getInstance(Context context, String fileName) {
        return new Realm(Store.of(new File(context.getFilesDir(), fileName)));
    }

    public static boolean deleteRealmFile(Context context) {
        return Store.delete(new File(context.getFilesDir(), DEFAULT_REALM_NAME));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        store.writeLock.lock();
        Map<String, LinkedHashMap<Object, RealmObject>> copy = new HashMap<String, LinkedHashMap<Object, RealmObject>>();
        for (Map.Entry<String, LinkedHashMap<Object, RealmObject>> entry : store.committed.entrySet()) {
            copy.put(entry.getKey(), new LinkedHashMap<Object, RealmObject>(entry.getValue()));
        }
        data = copy;
        version++;
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.commit(data);
        } finally {
            inTransaction = false;
            data = store.committed;
            version++;
            store.writeLock.unlock();
        }
        for (final Realm realm : store.open) {
            if (realm.handler != null) {
                realm.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        realm.refresh();
                    }
                });
            }
        }
    }

    /** Drops the transaction's changes: the Realm sees the committed content again. */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        data = store.committed;
        version++;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Inserts the object, or replaces the one with its primary key; returns the stored copy. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        E copy = Store.copy(object);
        LinkedHashMap<Object, RealmObject> objects = data.get(object.getClass().getName());
        if (objects == null) {
            objects = new LinkedHashMap<Object, RealmObject>();
            data.put(object.getClass().getName(), objects);
        }
        objects.put(Store.primaryKey(copy), copy);
        version++;
        return copy;
    }

    void remove(Class<?> clazz, List<? extends RealmObject> objects) {
        checkInTransaction();
        LinkedHashMap<Object, RealmObject> stored = data.get(clazz.getName());
        for (RealmObject object : objects) {
            stored.remove(Store.primaryKey(object));
        }
        version++;
    }

    public void addChangeListener(RealmChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener listener) {
        listeners.remove(listener);
    }

    public void close() {
        store.open.remove(this);
    }

    private void refresh() {
        if (!store.open.contains(this)) {
            return;
        }
        if (!inTransaction) {
            data = store.committed;
            version++;
        }
        for (RealmChangeListener listener : listeners) {
            listener.onChange();
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
