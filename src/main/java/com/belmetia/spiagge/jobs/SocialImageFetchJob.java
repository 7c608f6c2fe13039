/*
 * Posts a social-image request as JSON to the configured social endpoint and converts the reply's
 * media entries into SocialImageItem objects. These are delivered in a SocialImagesResponse
 * through a FetchedSocialImagesEvent on the default EventBus. The request is fixed at
 * construction, with the version date written into it, and onRun builds the client, body and call
 * afresh each time. A reply flagged unsuccessful, a missing data list or an IOException produces
 * an error event; a non-success HTTP status produces no event.
 */
package com.belmetia.spiagge.jobs;

import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.comm.data.content.SocialMedium;
import com.belmetia.spiagge.comm.data.content.SocialResponse;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.data.SocialImagesResponse;
import com.belmetia.spiagge.data.SocialRequest;
import com.belmetia.spiagge.messages.FetchedSocialImagesEvent;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

public class SocialImageFetchJob extends Job {

    /**
     * Shared by all instances, so each job gets a distinct sequential id starting at 1.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    private final int id;
    private final KFrameConfig mConfig;
    private final SocialRequest mNextRequest;
    private final String mGroup;

    public SocialImageFetchJob(KFrameConfig config, SocialRequest request, String group, String ignoreList, String versionDate) {
        // requireNetwork makes the queue hold the job until the device reports connectivity; jobs
        // with the same group run one at a time.
        super(new Params(500).requireNetwork().groupBy(group));
        this.id = jobCounter.incrementAndGet();
        mConfig = config;
        mNextRequest = request;
        // This writes into the caller's request object itself, since the field holds the same
        // reference, so the caller's instance also carries the version.
        mNextRequest.setVersion(versionDate);
        mGroup = group;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        OkHttpClient client = new OkHttpClient();

        SocialRequest requestBody = mNextRequest;
        SocialImagesResponse result = new SocialImagesResponse();
        // The reply object carries the request that produced it, so a subscriber can relate the
        // results to what was asked.
        result.setRequest(mNextRequest);

        Gson myGSON = new Gson();

        String postBody = myGSON.toJson(requestBody);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, postBody);


        Request request = new Request.Builder()
                .url(mConfig.getSocialEndpoint())
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // Only a 2xx reply is parsed; any other status falls through with no event posted.
            if (response.isSuccessful()) {
                Gson gson = new Gson();

                SocialResponse vanillaResult = gson.fromJson(response.body().string(), SocialResponse.class);
                ArrayList<SocialImageItem> mediaItemList = new ArrayList<>();

                // Both the service's success flag and a non-null data list are needed; direction
                // and count are copied as given.
                if (vanillaResult.getIsSuccess() && vanillaResult.getData() != null) {
                    result.setDirection(vanillaResult.getDirection());
                    result.setCount(vanillaResult.getCount());
                    for (int n = 0; n < vanillaResult.getData().size(); n++) {
                        SocialMedium data = vanillaResult.getData().get(n);

                        SocialImageItem item = new SocialImageItem();
                        item.setImageUrl(data.getFullsizeUrl());
                        item.setProfileImageUrl(data.getUserProfileImageUrl());
                        item.setProfileUsername(data.getUserName());
                        item.setProfileRealName(data.getUserFullName());
                        item.setId(data.getId());
                        item.setLocationString(data.getLocationName());
                        item.setSocialUrl(data.getSocialUrl());
                        item.setImageThumbUrl(data.getThumbUrl());
                        // Beach fields are filled only when the medium carries additional beach
                        // data; otherwise the entity fields stay unset.
                        if (data.getAdditionalData() != null && data.getAdditionalData().getBeach() != null) {
                            item.setEntityName(data.getAdditionalData().getBeach().getName());
                            item.setEntityProvince(data.getAdditionalData().getBeach().getProvince());
                            item.setEntityLocation(data.getAdditionalData().getBeach().getLocationName());
                            item.setEntityId(data.getAdditionalData().getBeach().getId());
                        }

                        // Comparing to Boolean.TRUE means a null flag counts as no video.
                        if (data.getHasVideo() == Boolean.TRUE) {
                            item.setVideoUrl(data.getVideoHiResUrl());
                        }
                        // postDateTime is an ISO-8601 string. A null or malformed value leaves the
                        // post time unset, and the item is still delivered.
                        try {
                            DateTime dateTime = DateTime.parse(data.getPostDateTime());
                            item.setPostedTime(dateTime.toInstant().getMillis());
                        } catch (IllegalArgumentException | NullPointerException e) {
                            // no post time
                        }
                        // Items keep the order of the service's data list.
                        mediaItemList.add(item);
                    }

                    result.setData(mediaItemList);

                    if (mConfig.isDebug()) {
                        Log.d("mData results", String.format("%s", result.getData().size()));
                    }

                    EventBus.getDefault().post(new FetchedSocialImagesEvent(result, mGroup));
                } else {
                    result.setData(mediaItemList);
                    // Unlike the success path, this posts only the error form of the event, not
                    // the result object.
                    EventBus.getDefault().post(new FetchedSocialImagesEvent(true, mGroup));
                }
            }
        } catch (IOException e) {
            // Release builds report the failure to Crashlytics, and debug builds only print it.
            // Both post an error event for a network failure.
            if (!mConfig.isDebug()) {
                Crashlytics.getInstance().core.logException(e);
            } else {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new FetchedSocialImagesEvent(true, mGroup));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable escaping onRun is not retried.
        return false;
    }
}
