/*
 * Supplies one ImageSwipeDetailsFragment per SocialImageItem in a Realm query result, for a
 * fragment pager. It remembers the ids of the first and last results as strings and exposes them
 * as UUIDs. When change listening is requested, a listener on the Realm recomputes those ids and
 * rebinds the pages on each change. updateRealmResults moves that listener along with the result
 * set it swaps in.
 */
package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belmetia.spiagge.ImageSwipeDetailsFragment;
import com.belmetia.spiagge.data.AnimationData;
import com.belmetia.spiagge.data.SocialImageItem;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.UUID;

public class SwipeDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private RealmResults<SocialImageItem> realmResults;
    private AnimationData mStartingItemAnim;
    private Realm realm;
    private final RealmChangeListener listener;
    private boolean mIsDetailsCaller;
    /**
     * Set in the constructor from the first and last results, so the constructor needs non-empty
     * results; afterwards only the change listener updates them.
     */
    String mFirstItem, mLastItem;
    private int resX, resY;
    private double density;


    public SwipeDetailsPagerAdapter(FragmentManager fm, Context context, Realm db, final RealmResults<SocialImageItem> queryResults, boolean listenToChange, AnimationData startItem, boolean isDetails, double density, int resX, int resY) {
        super(fm);
        mFirstItem = mLastItem = null;
        this.context = context;
        realmResults = queryResults;
        realm = db;
        mStartingItemAnim = startItem;
        this.resX = resX;
        this.resY = resY;
        this.density = density;
        mFirstItem = queryResults.get(0).getId();
        mLastItem = queryResults.get(queryResults.size() - 1).getId();

        // The listener is registered on the whole Realm, not on the results. On any change it
        // recomputes the first and last ids from the results the adapter holds now, and keeps
        // them when those are empty.
        listener = !listenToChange ? null : new RealmChangeListener() {
            @Override
            public void onChange() {
                if (realmResults != null && realmResults.size() > 0) {
                    mFirstItem = realmResults.get(0).getId();
                    mLastItem = realmResults.get(realmResults.size() - 1).getId();
                }
                notifyDataSetChanged();
            }
        };
        if (listener != null) {
            if (realmResults != null) {
                realm.addChangeListener(listener);
            }
        }
        mIsDetailsCaller = isDetails;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the page whose item id equals the starting animation's item id gets that
        // AnimationData; every other page gets null. For example, if the animation refers to the
        // item at position 3, page 3 is built with it and pages 2 and 4 are built without it.
        return realmResults != null ? mStartingItemAnim != null && mStartingItemAnim.getItemId().equals(realmResults.get(position).getId()) ?
                ImageSwipeDetailsFragment.newInstance(realmResults.get(position), mStartingItemAnim, mIsDetailsCaller, density, resX, resY) : ImageSwipeDetailsFragment.newInstance(realmResults.get(position), null, mIsDetailsCaller, density, resX, resY) : null;
    }

    public SocialImageItem getRealmItem(int position) {
        return (realmResults == null) ? null : realmResults.get(position);
    }

    @Override
    public int getCount() {
        return realmResults == null ? 0 : realmResults.size();
    }


    public void updateRealmResults(RealmResults<SocialImageItem> realmResultsNew) {
        // Create a new dataset and notify adapter about dataset changes
        //if notifyDataSetChanged is not called this never gets to update
        if (listener != null) {
            // The listener is detached only when old results existed and attached only when new
            // ones do, matching the constructor, which attaches it only for non-null results. The
            // first and last ids are not recomputed here.
            if (realmResults != null) {
                realm.removeChangeListener(listener);
            }
            if (realmResultsNew != null) {
                realm.addChangeListener(listener);
            }
        }
        realmResults = realmResultsNew;
        notifyDataSetChanged();
    }

    public UUID getLastItem() {
        // UUID.fromString throws IllegalArgumentException if the stored id is not in UUID form; a
        // null id gives null.
        return mLastItem != null ? UUID.fromString(mLastItem) : null;
    }

    public UUID getFirstItem() {
        return mFirstItem != null ? UUID.fromString(mFirstItem) : null;
    }

}
