/*
 * Fetches one POI collection by its unique id. When the server reports a change, it clears the
 * stored collection rows through POICollectionRepository and writes one row for each beach that
 * the reply's items reference. It sends the same kind of SyncRequest as the beach sync, with the
 * collection id added, and blocks on the HTTP call in onRun. The outcome is posted as a
 * SyncCollectionResponseEvent on the default EventBus.
 */
package com.belmetia.spiagge.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.POICollectionRepository;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.comm.data.syncCollection.Item;
import com.belmetia.spiagge.comm.data.syncCollection.POICollectionResponse;
import com.belmetia.spiagge.data.SyncRequest;
import com.belmetia.spiagge.data.dao.PoiCollection;
import com.belmetia.spiagge.messages.SyncCollectionResponseEvent;
import com.belmetia.spiagge.puglia.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CollectionDbSyncJob extends Job {
    private final KFrameConfig mConfig;
    private final SyncRequest mNextRequest;
    private final Context mContext;
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;

    /**
     * The queue settings match BeachDbSyncJob, so the two sync jobs run one after another in the
     * "sync" group. The collection id is set on the request after it is built.
     */
    public CollectionDbSyncJob(KFrameConfig config, String uniqueCollectionId, String lastUpdateString, String encryptedString, long rowCount, Context context) {
        // This job requires network connectivity.
        super(new Params(500).requireNetwork().groupBy("sync"));
        id = jobCounter.incrementAndGet();
        mConfig = config;
        mNextRequest = new SyncRequest(
                config.getApiKey(),
                SpiaggeApplication.DEVICE_ID,
                lastUpdateString,
                encryptedString,
                rowCount);
        mNextRequest.setCollectionUniqueId(uniqueCollectionId);
        mContext = context;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        OkHttpClient client = new OkHttpClient();
        SyncRequest toSend = mNextRequest;

        String json = new Gson().toJson(toSend); // serializes target to Json

        MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .url(mConfig.getSyncCollectionsEndpoint())
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // As in the beach sync, a non-successful status posts no event.
            if (response.isSuccessful()) {
                Gson gson = new Gson();
                POICollectionResponse result = gson.fromJson(response.body().string(), POICollectionResponse.class);
                // The reply must also name a collection, because that collection's unique
                // identifier is stored on every row written below.
                if (result != null && result.getIsSuccess() && result.getData() != null
                        && result.getData().getCollection() != null) {
                    // With no update, the job posts SyncCollectionResponseEvent(false) and leaves
                    // the rows and the stored last update as they were.
                    if (!result.getData().isHasUpdate()){
                        EventBus.getDefault().post(new SyncCollectionResponseEvent(false));
                    }else{
                        // The existing rows are removed before the new list is built. If items is
                        // null, the table stays empty, but the success event is still posted and
                        // the last update is still stored.
                        POICollectionRepository.deleteAll(mContext);
                        List<PoiCollection> entityReplace= new ArrayList<>();
                        if (result.getData().getItems() != null) {
                            int arraySize = result.getData().getItems().size();
                            PoiCollection next;
                            for (int i = 0; i < arraySize; i++) {
                                Item item = result.getData().getItems().get(i);
                                // Items without a beach are skipped, but each row stores the
                                // item's index in the reply, so gaps remain. For example, the
                                // items beach 5, no beach, beach 9 become rows at positions 0 and
                                // 2, each with a null key.
                                if (item.getAdditionalData() != null && item.getAdditionalData().getBeach()!= null) {
                                    next = new PoiCollection(null,
                                            result.getData().getCollection().getUniqueIdentifier(),
                                            i,
                                            item.getAdditionalData().getBeach().getId());
                                    entityReplace.add(next);
                                }

                            }
                            POICollectionRepository.getCollectionDao(mContext).insertOrReplaceInTx(entityReplace);
                        }

                        EventBus.getDefault().post(new SyncCollectionResponseEvent(true));
                        SharedPreferences prefs = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // The collection keeps its own last-update value, apart from BeachDbSyncJob's.
                        // No token is stored here.
                        editor.putString(DbManager.DBMANAGER_LAST_COLLECTION_UPDATE_PREF,result.getData().getLastUpdate());
                        editor.apply();
                    }

                } else {
                    EventBus.getDefault().post(new SyncCollectionResponseEvent(true, false));
                }

            }
        } catch (IOException e) {
            // A caught IOException ends the job without retry, posting a failure event, and
            // shouldReRunOnThrowable returns false for anything else.
            if (!mConfig.isDebug()) {
                // send to crashlytics any exceptions
                Crashlytics.getInstance().core.logException(e);
            } else {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new SyncCollectionResponseEvent(true, false));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

}
