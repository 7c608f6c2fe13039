/*
 * Loads beaches from the local greenDAO database on the job queue's thread and posts them as a
 * FetchedBeachesEvent on the default EventBus, tagged with the group string. The constructor used
 * sets the query id, and onRun branches on it. The context is held only weakly, so if it has been
 * collected before the job runs, nothing is queried and no event is posted.
 */
package com.belmetia.spiagge.jobs;

import android.content.Context;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.BookmarksRepository;
import com.belmetia.spiagge.comm.POICollectionRepository;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.BeachDao;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.dao.query.Query;
import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class QueryJob extends Job {

    /**
     * Weak so that a queued job does not keep the context alive; every use in onRun re-reads it
     * with get().
     */
    private WeakReference<Context> mContextWeakReference;
    private String mGroup;
    private int mQueryId = 0;
    private String mFilterText;

    /**
     * Priority 500; jobs sharing this group run one after another in the queue. The query id stays
     * 0, which takes the all-beaches branch.
     */
    public QueryJob(String group, Context context) {
        super(new Params(500).groupBy(group));
        mGroup = group;
        mContextWeakReference = new WeakReference<Context>(context);
    }

    public QueryJob(String group, Context context, int queryid) {
        super(new Params(500).groupBy(group));
        mGroup = group;
        mContextWeakReference = new WeakReference<Context>(context);
        mQueryId = queryid;
    }

    public QueryJob(String group, Context context, String filterText) {
        super(new Params(500).groupBy(group));
        mGroup = group;
        mContextWeakReference = new WeakReference<Context>(context);
        // Forces the name-filter branch whatever other id might have been wanted.
        mQueryId = 3;
        mFilterText = filterText;
    }
    @Override
    public void onAdded() {

    }

    // 1: top collection, 2: bookmarks, 3: filter by name, otherwise all beaches with the top collection flagged
    @Override
    public void onRun() {
        if (mContextWeakReference != null && mContextWeakReference.get() != null) {
            if (mQueryId == 1) {
                try {
                    List<Beach> results = POICollectionRepository.getBeachByCollectionId(mContextWeakReference.get(), mContextWeakReference.get().getString(R.string.collectionUniqueName));
                    EventBus.getDefault().post(new FetchedBeachesEvent(results, mGroup));
                } catch (Exception e) {
                    // Failures are reported through the boolean constructor rather than thrown, so
                    // subscribers of the group still receive an event.
                    EventBus.getDefault().post(new FetchedBeachesEvent(true, mGroup));
                }
            } else if(mQueryId == 2) {
                try {
                    List<Beach> results = BookmarksRepository.getBookmarkedBeaches(mContextWeakReference.get());
                    EventBus.getDefault().post(new FetchedBeachesEvent(results, mGroup));
                } catch (Exception e) {
                    EventBus.getDefault().post(new FetchedBeachesEvent(true, mGroup));
                }
            } else if (mQueryId == 3) {
                try {
                    // The filter is wrapped in % on both sides, so "lido" becomes the pattern
                    // %lido% and matches names containing it anywhere; results are ordered by
                    // province, then name.
                    Query<Beach> query = BeachRepository.getBeachDao(mContextWeakReference.get()).queryBuilder().where(BeachDao.Properties.Name.like("%" + mFilterText + "%")).orderAsc(BeachDao.Properties.Province).orderAsc(BeachDao.Properties.Name).build();
                    // forCurrentThread returns the query instance for the thread running the job,
                    // since greenDAO queries are bound to one thread.
                    List<Beach> resultsBeach = query.forCurrentThread().list();
                    EventBus.getDefault().post(new FetchedBeachesEvent(resultsBeach, mGroup));
                } catch (Exception e) {
                    EventBus.getDefault().post(new FetchedBeachesEvent(true, mGroup));
                }
            } else {
                // This branch has no try/catch, so an exception here leaves onRun instead of being
                // posted as an error event.
                List<Beach> collectionBeaches = POICollectionRepository.getBeachByCollectionId(mContextWeakReference.get(), mContextWeakReference.get().getString(R.string.collectionUniqueName));
                List<Beach> allBeaches = BeachRepository.getBeachDao(mContextWeakReference.get()).queryBuilder().orderAsc(BeachDao.Properties.Province).orderAsc(BeachDao.Properties.Name).build().forCurrentThread().list();

                // Flags each collection beach within the full list by matching ids, and break
                // stops at the first match. With collection ids {4, 7} and all ids {1, 4, 7, 9},
                // beaches 4 and 7 get setTopCollection(true) and the rest are left untouched.
                for (int k = 0; k < collectionBeaches.size(); k++) {
                    for (int n = 0; n < allBeaches.size(); n++) {
                        if (allBeaches.get(n).getId().equals(collectionBeaches.get(k).getId())) {
                            allBeaches.get(n).setTopCollection(true);
                            break;
                        }
                    }
                }

                EventBus.getDefault().post(new FetchedBeachesEvent(allBeaches, mGroup));
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable escaping onRun is not retried by the queue.
        return false;
    }
}
