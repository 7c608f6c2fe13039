package com.belmetia.spiagge.comm;

import android.content.Context;

import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.comm.data.vote.VoteEntity;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.BeachDao;
import com.belmetia.spiagge.data.dao.Bookmarks;
import com.belmetia.spiagge.data.dao.BookmarksDao;
import com.belmetia.spiagge.jobs.QueryJob;
import com.belmetia.spiagge.jobs.VotingPostJob;

import de.greenrobot.dao.query.Query;

import java.util.List;

/**
 * Repository for <see>{@link com.belmetia.spiagge.data.dao.Bookmarks}</see>
 */
public class BookmarksRepository {
    /**
     * Insert or update <see>{@link Bookmarks}</see> records
     * @param context <see>{@link Context}</see>
     * @param bookmarks <see>{@link Bookmarks}</see>
     */
    public static void insertOrUpdate(final Context context, Bookmarks bookmarks) {
        getBookmarksDao(context).insertOrReplace(bookmarks);
    }
    /**
     * Delete a <see>{@link Bookmarks}</see> record
     * @param context <see>{@link Context}</see>
     * @param image <see>{@link Bookmarks}</see>
     */
    public static void deleteBookmark(final Context context, Bookmarks image) {
        getBookmarksDao(context).delete(image);
    }
    /**
     * Delete all <see>{@link Bookmarks}</see> records
     * @param context <see>{@link Context}</see>
     */
    public static void deleteAll(final Context context) {
        getBookmarksDao(context).deleteAll();
    }

    /**
     * Get all bookmarked <see>{@link Beach}</see> records
     * @param context <see>{@link Context}</see>
     * @return <see>List{@link Beach}</see>
     */
    public static List<Beach> getBookmarkedBeaches(final Context context) {
        // The raw clause follows greenDAO's select of Beach columns aliased T. The leading comma
        // adds Bookmarks to the FROM list, making an inner join. Beaches without a bookmark row
        // with is_Bookmarked = 1 are excluded.
        Query<Beach> qb = getBeachDao(context).queryRawCreate(", Bookmarks b where T._id = b.beach_Ref_Id and b.is_Bookmarked = 1");
        return qb.list();
    }
    public static BookmarksDao getBookmarksDao(final Context c) {
        return ((SpiaggeApplication) c.getApplicationContext()).getDaoSession().getBookmarksDao();
    }
    public static BeachDao getBeachDao(final Context c) {
        return ((SpiaggeApplication) c.getApplicationContext()).getDaoSession().getBeachDao();
    }

    /**
     * Execute <see>{@link com.belmetia.spiagge.jobs.QueryJob}</see> for bookmarked items
     * @param tag The {@link String} unique ID
     * @param appContext The {@link Context}
     */
    public static void executeGetBookmarkedItemsAsync(final String tag, final Context appContext) {
        // 2 is the QueryJob mode for this request. POICollectionRepository passes 1 for collection
        // items.
        SpiaggeApplication.getInstance().getJobManager().addJob(new QueryJob(tag, appContext, 2));
    }

    /**
     * Return the bookmark of the given beach if found
     * @param context <see>{@link Context}</see>
     * @param beachId The beach Id {@code long}
     * @return <see>{@link Bookmarks}</see>, or null if not found
     */
    public static Bookmarks getIfBookmarked(final Context context, final long beachId) {
        // Returns null when no bookmark row references the beach.
        return getBookmarksDao(context).queryBuilder().where(BookmarksDao.Properties.BeachRefId.eq(beachId)).unique();
    }

    /**
     * On the first toggle this creates the row with a null key for the DAO to assign and no score.
     * Otherwise it flips the flag. The vote job is queued before the local write.
     */
    public static void executeEditBookmarks(final Context context, final Long beachId, final boolean isBookmarked) {
        Bookmarks local = getBookmarksDao(context).queryBuilder().where(BookmarksDao.Properties.BeachRefId.eq(beachId)).unique();
        if (local == null) {
            local = new Bookmarks(null, isBookmarked, null, beachId);
        } else {
            local.setIsBookmarked(isBookmarked);
        }
        // Update network
        VoteEntity voting = new VoteEntity();
        voting.setBeachId(beachId);
        voting.setIsFavorite(isBookmarked);
        voting.setDeviceId(SpiaggeApplication.DEVICE_ID);
        SpiaggeApplication.getInstance().getJobManager().addJob(new VotingPostJob(SpiaggeApplication.getConfig(), voting));

        getBookmarksDao(context).insertOrReplace(local);
    }
    /**
     * Same as above for a score. A new row starts unbookmarked.
     */
    public static void executeEditBookmarks(final Context context, final Long beachId, final float userScore) {
        Bookmarks local = getBookmarksDao(context).queryBuilder().where(BookmarksDao.Properties.BeachRefId.eq(beachId)).unique();
        if (local == null) {
            local = new Bookmarks(null, false, (double) userScore, beachId);
        } else {
            local.setUserScore((double) userScore);
        }
        // Update network
        VoteEntity voting = new VoteEntity();
        voting.setBeachId(beachId);
        // Read back from the local row, so new and existing rows both send the value just set,
        // widened to double (3.5f becomes 3.5).
        voting.setUserVote(local.getUserScore());
        voting.setDeviceId(SpiaggeApplication.DEVICE_ID);
        SpiaggeApplication.getInstance().getJobManager().addJob(new VotingPostJob(SpiaggeApplication.getConfig(), voting));

        getBookmarksDao(context).insertOrReplace(local);
    }

}
