package com.belmetia.spiagge.comm;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.comm.data.content.SocialMedium;
import com.belmetia.spiagge.comm.data.content.SocialResponse;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.data.SocialImagesResponse;
import com.belmetia.spiagge.data.SocialRequest;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Loader that posts one SocialRequest and maps the reply into a SocialImagesResponse. The last
 * result is kept in mData so it can be handed back again when the loader restarts.
 */
public class SocialLoader extends AsyncTaskLoader<SocialImagesResponse> {
    final KFrameConfig config;
    final SocialRequest nextRequest;
    SocialImagesResponse mData;

    public SocialLoader(final Context context, final KFrameConfig config, final SocialRequest request) {
        super(context);
        nextRequest = request;
        this.config = config;
    }


    /**
     * Called when there is new data to deliver to the client.  The
     * super class will take care of delivering it; the implementation
     * here just adds a little more logic to be able to invalidate the
     * data set.
     */
    @Override public void deliverResult(SocialImagesResponse data) {
        if (isReset()) {
            // An async query came in while the loader is reset.  We
            // don't need the result.
            releaseResources(data);
        } else {
            SocialImagesResponse oldData = mData;
            mData = data;

            // When stopped, the result stays in mData and is delivered on the next onStartLoading.
            if (isStarted()) {
                // If the Loader is in a started state, have the superclass deliver the results to the
                // client.
                super.deliverResult(data);
            }

            // Invalidate the old data as we don't need it any more.
            if (oldData != null && oldData != data) {
                releaseResources(oldData);
            }
        }
    }


    @Override
    public SocialImagesResponse loadInBackground() {
        OkHttpClient client = new OkHttpClient();

        SocialImagesResponse result = new SocialImagesResponse();
        // The originating request is attached even if the call fails, so a consumer can tell which
        // request a result answers.
        result.setRequest(nextRequest);

        String json = new Gson().toJson(nextRequest);
        RequestBody body = com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new com.squareup.okhttp.Request.Builder()
                .url(config.getSocialEndpoint())
                .post(body)
                .build();
        // result is always returned. On an IO error or a non-success status it carries only the
        // request, with no data, direction or count.
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                Gson gson = new Gson();
                SocialResponse vanillaResult = gson.fromJson(response.body().string(), SocialResponse.class);
                // If the body parses to null, direction and count stay unset but an empty list is
                // still set as data.
                if (vanillaResult != null) {
                    result.setDirection(vanillaResult.getDirection());
                    result.setCount(vanillaResult.getCount());
                }
                ArrayList<SocialImageItem> mediaItemList = new ArrayList<>();
                if (vanillaResult != null && vanillaResult.getData() != null) {
                    int totalCount = vanillaResult.getData().size();
                    for (int i = 0; i < totalCount; i++) {
                        SocialMedium medium = vanillaResult.getData().get(i);
                        SocialImageItem item = new SocialImageItem();
                        item.setImageUrl(medium.getFullsizeUrl());
                        item.setProfileImageUrl(medium.getUserProfileImageUrl());
                        item.setProfileUsername(medium.getUserName());
                        item.setProfileRealName(medium.getUserFullName());
                        item.setId(medium.getId());
                        item.setLocationString(medium.getLocationName());
                        item.setSocialUrl(medium.getSocialUrl());
                        item.setImageThumbUrl(medium.getThumbUrl());
                        if (medium.getAdditionalData() != null && medium.getAdditionalData().getBeach() != null) {
                            item.setEntityName(medium.getAdditionalData().getBeach().getName());
                            item.setEntityProvince(medium.getAdditionalData().getBeach().getProvince());
                            item.setEntityLocation(medium.getAdditionalData().getBeach().getLocationName());
                        }
                        if (medium.getHasVideo() == Boolean.TRUE) {
                            item.setVideoUrl(medium.getVideoHiResUrl());
                        }

                        // Post time is stored as epoch milliseconds. A null or malformed value
                        // leaves it unset, and the item is still delivered.
                        try {
                            item.setPostedTime(DateTime.parse(medium.getPostDateTime()).toInstant().getMillis());
                        } catch (IllegalArgumentException | NullPointerException e) {
                            // no post time
                        }
                        mediaItemList.add(item);
                    }
                    result.setData(mediaItemList);
                    mData = result;

                    if (config.isDebug()) {
                        Log.d("mData results", String.format("%s", result.getData().size()));
                    }
                } else {
                    result.setData(mediaItemList);
                }

            }
        } catch (IOException e) {
            // Release builds report the error to Crashlytics; debug builds only print the stack
            // trace.
            if (!config.isDebug()) {
                Crashlytics.getInstance().core.logException(e);
            } else {
                e.printStackTrace();
            }
        }
        return result;

    }


    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        super.onStartLoading();

        // A load is forced when the content changed or nothing is cached. Any cached result is
        // delivered straight away, so the client may get the old data first and the fresh data
        // when the load finishes.
        if (takeContentChanged() || mData == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }

        if (mData != null) {
            deliverResult(mData);
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override public void onCanceled(SocialImagesResponse data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with the data
        // if needed.
        releaseResources(data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with the data
        // if needed.
        if (mData != null) {
            releaseResources(mData);
            mData = null;
        }
    }


    /**
     * Helper function to take care of releasing resources associated
     * with an actively loaded data set.
     */
    private void releaseResources(SocialImagesResponse data) {
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }
}
