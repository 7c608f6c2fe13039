// Stand-in for Realm 0.8x io.realm.RealmObject: base class of the objects a Realm stores.
package io.realm;

public abstract class RealmObject {
}
