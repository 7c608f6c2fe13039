/*
 * Sends one vote as a JSON POST to the configured voting endpoint and ignores the reply's body and
 * status. The job sets no group and no network requirement. An IOException from execute leaves
 * onRun to the queue, which does not retry it.
 */
package com.belmetia.spiagge.jobs;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.google.gson.Gson;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.comm.data.vote.VoteEntity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

public class VotingPostJob extends Job {

    private final KFrameConfig mConfig;
    private final VoteEntity mVoteEntity;

    public VotingPostJob(KFrameConfig config, VoteEntity entity) {
        super(new Params(500));
        mVoteEntity = entity;
        mConfig = config;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws IOException {

        OkHttpClient client = new OkHttpClient();
        String body = new Gson().toJson(mVoteEntity);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(JSON, body);

        Request request = new Request.Builder()
                .url(mConfig.getVotingEndpoint())
                .post(requestBody)
                .build();

        // Only a transport failure throws; a non-2xx status returns normally and the job counts as
        // done.
        client.newCall(request).execute();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
