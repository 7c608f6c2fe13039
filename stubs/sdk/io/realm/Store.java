// Part of the Realm 0.8x stand-in (no Realm class of its own): the object store behind one Realm file.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Kept as JSON in its file ({"class name": [objects in store order]}), read on first use in the
 * process, written on each commit; shared by every Realm opened on the file.
 */
final class Store {
    private static final Map<String, Store> STORES = new HashMap<String, Store>();
    private static final Gson GSON = new Gson();

    private final File file;
    /** Held from beginTransaction to commitTransaction: one writer at a time. */
    final ReentrantLock writeLock = new ReentrantLock();
    /** The Realms opened on this file and not closed; each is told of every commit. */
    final List<Realm> open = new CopyOnWriteArrayList<Realm>();
    /** The last committed content: class name -> objects by primary key. Never changed once set. */
    volatile Map<String, LinkedHashMap<Object, RealmObject>> committed;

    /** The store of the file, read from it on first use in this process. */
    static Store of(File file) {
        synchronized (STORES) {
            Store store = STORES.get(file.getAbsolutePath());
            if (store == null) {
                store = new Store(file);
                STORES.put(file.getAbsolutePath(), store);
            }
            return store;
        }
    }

    static boolean delete(File file) {
        synchronized (STORES) {
            STORES.remove(file.getAbsolutePath());
            return file.delete();
        }
    }

    private Store(File file) {
        this.file = file;
        Map<String, LinkedHashMap<Object, RealmObject>> content = new HashMap<String, LinkedHashMap<Object, RealmObject>>();
        if (file.exists()) {
            try {
                Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
                try {
                    for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                        Class<?> clazz = Class.forName(entry.getKey(), true, Store.class.getClassLoader());
                        LinkedHashMap<Object, RealmObject> objects = new LinkedHashMap<Object, RealmObject>();
                        for (JsonElement element : entry.getValue().getAsJsonArray()) {
                            RealmObject object = (RealmObject) GSON.fromJson(element, clazz);
                            objects.put(primaryKey(object), object);
                        }
                        content.put(entry.getKey(), objects);
                    }
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
        committed = content;
    }

    /** Writes the content to the file, then makes it the committed content. */
    void commit(Map<String, LinkedHashMap<Object, RealmObject>> content) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, LinkedHashMap<Object, RealmObject>> entry : content.entrySet()) {
            JsonArray objects = new JsonArray();
            for (RealmObject object : entry.getValue().values()) {
                objects.add(GSON.toJsonTree(object));
            }
            json.add(entry.getKey(), objects);
        }
        try {
            Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                GSON.toJson(json, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        committed = content;
    }

    /** The store's own copy of an object, field by field. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    static Object primaryKey(RealmObject object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return value(object, field.getName());
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no primary key");
    }

    static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field not found: " + fieldName);
    }
}
