/*
 * Sends one sync request for the local beach database and applies the reply. Beaches are inserted,
 * replaced or deleted, the services of each updated beach are replaced by the ones in the reply,
 * and the markers the server returns are saved to SharedPreferences. onRun makes the HTTP call
 * synchronously, writes through the DAOs that BeachRepository gives for the held Context, and
 * reports the outcome as a SyncResponseEvent on the default EventBus. A JustUpdated flag on
 * beaches and services marks the rows written in this run, so that a second pass can tell them
 * apart from older rows.
 */
package com.belmetia.spiagge.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.RealmService;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.comm.data.sync.SyncEntity;
import com.belmetia.spiagge.comm.data.sync.SyncResponse;
import com.belmetia.spiagge.data.SyncRequest;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.BeachDao;
import com.belmetia.spiagge.data.dao.BeachService;
import com.belmetia.spiagge.messages.SyncResponseEvent;
import com.belmetia.spiagge.puglia.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BeachDbSyncJob extends Job {

    private final KFrameConfig mConfig;
    private final SyncRequest mNextRequest;
    private final Context mContext;
    /**
     * This counter is shared by every instance of the class, so each new job takes the next number
     * in the process, starting at 1.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private final int id;


    /**
     * The request is built once, here, from the config's API key, the application's DEVICE_ID and
     * the caller's last-update string, encrypted string and row count. Grouping by "sync" makes
     * the job queue run this job one at a time with any other job in that group,
     * CollectionDbSyncJob included.
     */
    public BeachDbSyncJob(KFrameConfig config, String lastUpdateString, String encryptedString, long rowCount, Context context) {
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
        // The context is held as a strong reference and is used in onRun for the DAOs and
        // SharedPreferences.
        mContext = context;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        // A new client is made for each run. The execute() call below blocks the job's thread
        // until the response arrives.
        OkHttpClient client = new OkHttpClient();
        SyncRequest toSend = mNextRequest;

        String json = new Gson().toJson(toSend); // serializes target to Json

        MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .url(mConfig.getSyncEndpoint())
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // A non-successful HTTP status falls through with no event, no log and nothing stored.
            if (response.isSuccessful()) {
                Gson gson = new Gson();
                SyncResponse result = gson.fromJson(response.body().string(), SyncResponse.class);
                // A reply that parses to null, reports failure or has no data posts
                // SyncResponseEvent(true, false). A successful reply with no entities posts
                // SyncResponseEvent(false) and leaves the stored markers unchanged.
                if (result != null && result.getIsSuccess() && result.getData() != null ) {
                    if (result.getData().getEntities() != null  && !result.getData().getEntities().isEmpty()) {
                        int arraySize = result.getData().getEntities().size();
                        List<Long> entityToDelete = new ArrayList<>();
                        List<Beach> entityReplace = new ArrayList<>();
                        List<Beach> entityUpdateForService = new ArrayList<>();
                        List<BeachService> entityServiceReplace = new ArrayList<>();
                        List<BeachService> entityServiceToDelete = new ArrayList<>();
                        List<BeachService> entityServiceUpdate = new ArrayList<>();
                        // A remote wipe clears the beach table before the entities are applied, so
                        // the reply's beaches are written into an empty table. Service rows are
                        // not removed by this step.
                        if (result.isRemoteWipe()){
                            BeachRepository.getBeachDao(mContext).deleteAll();
                        }
                        Beach next;
                        for (int i = 0; i < arraySize; i++) {
                            SyncEntity item = result.getData().getEntities().get(i);
                            // Status 1 queues the id for deletion. Every other status rebuilds the
                            // whole beach from the entity and flags it JustUpdated.
                            if (item.getStatus() == 1) { // delete beach
                                entityToDelete.add(item.getEntityId());
                            } else { // create update
                                next = new Beach(
                                        item.getEntityId(),
                                        item.getName(),
                                        item.getProvince(),
                                        item.getLocationName(),
                                        item.getLatitude(),
                                        item.getLongitude(),
                                        item.getAssociatedEntityId());
                                next.setCoverImageThumbs(item.getThumbImage());
                                next.setDescription(item.getDescription());
                                next.setVoteMedia(item.getUserScore());
                                next.setBeachType(item.getBeachType());
                                next.setJustUpdated(true);
                                if (item.getBeachServices() != null){
                                    for (int ii=0; ii < item.getBeachServices().size(); ii++){
                                        // Each listed service becomes a new row with a null key,
                                        // the beach's entity id and JustUpdated set to true. The
                                        // older service rows of the same beach are still in the
                                        // table at this point.
                                        entityServiceReplace.add(new BeachService(
                                                null,
                                                item.getBeachServices().get(ii).getServiceType(),
                                                item.getEntityId(),
                                                true));
                                    }
                                }
                                entityReplace.add(next);
                            }
                        }
                        // Order matters here. Beaches and their new services must be stored, with
                        // their flags set, before the query below reads them back. Deletes run
                        // after the inserts, so an id that appears both as a delete and as an
                        // update in one reply ends up deleted.
                        BeachRepository.getBeachDao(mContext).insertOrReplaceInTx(entityReplace);
                        BeachRepository.getBeachDao(mContext).deleteByKeyInTx(entityToDelete);
                        BeachRepository.getBeachServiceDao(mContext).insertOrReplaceInTx(entityServiceReplace);
                        // In the second pass, each beach still flagged JustUpdated has its flag
                        // cleared. Among its services, the unflagged ones from earlier syncs are
                        // deleted, and the flagged ones are kept and cleared. For example, beach 7
                        // had services A and B and the reply lists B and C. New rows B2 and C2 are
                        // inserted with the flag set, then the old A and B are deleted and B2 and
                        // C2 are kept, leaving exactly the reply's set.
                        QueryBuilder<Beach> query = BeachRepository.getBeachDao(mContext).queryBuilder();
                        query.where(BeachDao.Properties.JustUpdated.eq(true));

                        List<Beach> mResults = query.build().forCurrentThread().list();
                        if (mResults != null && !mResults.isEmpty()){
                            int size2;
                            for (int i=0; i < mResults.size(); i++){
                                Beach item = mResults.get(i);
                                // The flag change exists only in memory until the
                                // insertOrReplaceInTx calls after the loop write these objects
                                // back.
                                mResults.get(i).setJustUpdated(false);
                                entityUpdateForService.add(item);
                                size2 = mResults.get(i).getBeachToBeachService().size();
                                for (int j=0; j < size2; j++){
                                    BeachService serviceItem = mResults.get(i).getBeachToBeachService().get(j);
                                    if (!serviceItem.getJustUpdated()) {
                                        entityServiceToDelete.add(serviceItem);
                                    }else {
                                        serviceItem.setJustUpdated(false);
                                        entityServiceUpdate.add(serviceItem);
                                    }

                                }
                            }
                        }
                        BeachRepository.getBeachDao(mContext).insertOrReplaceInTx(entityUpdateForService);
                        BeachRepository.getBeachServiceDao(mContext).insertOrReplaceInTx(entityServiceUpdate);
                        if (!entityServiceToDelete.isEmpty())
                            BeachRepository.getBeachServiceDao(mContext).deleteInTx(entityServiceToDelete);
                        // The success event is posted before the new markers are saved, and
                        // apply() then writes them asynchronously.
                        EventBus.getDefault().post(new SyncResponseEvent(true));
                        SharedPreferences prefs = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // The markers are saved only on this path, so failed, unsuccessful or
                        // empty replies keep the earlier values.
                        editor.putString(DbManager.DBMANAGER_LAST_UPDATE_PREF,result.getData().getLastUpdate());
                        editor.putString(DbManager.DBMANAGER_ENCRYPTED_PREF,result.getData().getEncryptedToken());
                        editor.apply();
                        RealmService.getInstance(mContext.getApplicationContext()).setResetNeeded(true);
                    } else {
                        EventBus.getDefault().post(new SyncResponseEvent(false));
                    }

                } else {
                    EventBus.getDefault().post(new SyncResponseEvent(true, false));
                }

            }
        } catch (IOException e) {
            // An IOException from the call or from reading the body is logged, to Crashlytics
            // outside debug mode, and ends the run without posting any event. Other exceptions
            // leave onRun and are not retried, because shouldReRunOnThrowable returns false.
            if (!mConfig.isDebug()) {
                // send to crashlytics any exceptions
                Crashlytics.getInstance().core.logException(e);
            } else {
                e.printStackTrace();
            }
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
