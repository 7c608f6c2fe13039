// Stand-in for Realm 0.8x io.realm.RealmChangeListener: told after each commit to its Realm's file.
package io.realm;

public interface RealmChangeListener {
    void onChange();
}
