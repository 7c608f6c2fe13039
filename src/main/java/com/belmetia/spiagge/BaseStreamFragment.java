/*
 * Shows a scrolling stream of social images for one tag, kept in a per-tag Realm store and filled
 * from a remote service by background jobs. retrieveDataFromSocialService builds a SocialRequest
 * and queues a SocialImageFetchJob. The answer comes back as a FetchedSocialImagesEvent on the
 * EventBus, and onEventMainThread saves it to Realm; the adapter reads the sorted Realm results,
 * and a SaveFeedback event ends the loading state. While resumed, a Handler polls for newer items
 * and backs off when none arrive; found items wait in mTemporaryDataset until the refresh button
 * saves them. onCreate must read the arguments before onCreateView uses mConfig.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.belmetia.spiagge.adapters.BeachImageListAdapterEx;
import com.belmetia.spiagge.adapters.BeachImageListAdapterEx.IBeachDetailsClick;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.RealmService;
import com.belmetia.spiagge.comm.RegistrationService;
import com.belmetia.spiagge.comm.SocialRequestFactory;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.data.SocialImagesResponse;
import com.belmetia.spiagge.data.SocialRequest;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.jobs.SocialImageFetchJob;
import com.belmetia.spiagge.messages.FetchedSocialImagesEvent;
import com.belmetia.spiagge.messages.RegistrationShowEvent;
import com.belmetia.spiagge.messages.SaveFeedback;
import com.belmetia.spiagge.puglia.R;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public abstract class BaseStreamFragment extends Fragment
{
    /**
     * Preference key for the time of the last full load, read by isUpdateNeeded and written in
     * onCreateView; it is not assigned anywhere in this class, so the key is whatever value a
     * subclass sets.
     */
    protected String BASE_STREAM_FRAGMENT_LASTUPDATE_PREF;

    /**
     * Argument keys read in onCreate: tags select the stream and the Realm file, the POI id
     * narrows requests, and the config supplies the API key.
     */
    protected static final String BASE_STREAM_FRAGMENT_TAG_PARAM = "BaseStreamFragment_TAG_PARAM";
    protected static final String BASE_STREAM_FRAGMENT_POIID_PARAM = "BaseStreamFragment_POIID_PARAM";
    protected static final String CONFIG_ARG_PARAM = "config_param";

    BeachImageListAdapterEx mBeachListAdapter;

    RecyclerView mBeachRecyclerView;

    /**
     * Filled on each scroll-state change and compared against the paging threshold there.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Set true when a swipe refresh or a paged request starts and cleared only by a SaveFeedback
     * event; while true, scrolling starts no further paged requests.
     */
    boolean loading = false;

    private KFrameConfig mConfig;

    protected String mTags;
    protected String mPoiId;

    private Realm realm;
    private View mEmptyView;
    private View mProgressView;
    private View mNoConnectionView;
    private Button mRefreshButton;
    private SocialRequestFactory mRequestFactory;

    /**
     * Stays true until the first unanchored bottom response has been saved with a database reset;
     * after that, bottom responses are appended and bottom requests carry the last item as anchor.
     */
    private boolean isResetNeeded = true;

    protected SwipeRefreshLayout mSwipeRefresh;

    // Temporary storage for new items found by polling
    protected CopyOnWriteArrayList<SocialImageItem> mTemporaryDataset = new CopyOnWriteArrayList<>();

    /**
     * True when the last poll returned more than 30 items, so applying them replaces the stored
     * list instead of prepending to it.
     */
    boolean mRefreshAll;
    private Handler mHandler;
    /**
     * Poll delay in milliseconds; empty polls double it while it is below 650000, so it goes
     * 10000, 20000 … 640000 and then one last step to 1280000.
     */
    private int pollingFrequency = 10000;

    @Override
    public void onResume()
    {
        super.onResume();

        // Shows the registration prompt at most once per session, and only to unregistered users,
        // by posting an event and marking the session.
        if(!RegistrationService.getInstance(getActivity()).isRegistrationShowedInThisSession() && !RegistrationService.getInstance(getActivity()).isUserRegistered())
        {
            EventBus.getDefault().post(new RegistrationShowEvent(true));
            RegistrationService.getInstance(getActivity()).setRegistrationShowedForSession();

        }

        if (mHandler == null)
        {
            mHandler = new Handler();
        }
        else
        {
            // Drops any pending poll so a repeated onResume never leaves two polling chains
            // running.
            mHandler.removeCallbacksAndMessages(null);
        }

        pollingFrequency = 10000;
        recursivelycallHandler();
    }

    @Override
    public void onPause()
    {
        // Removing every callback stops the polling chain until the next onResume.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }


    /**
     * Each run queues a background top request and then reschedules itself with the current delay.
     * The response arrives later, so a delay changed by the event handler applies to the post
     * after the one already scheduled.
     */
    public void recursivelycallHandler() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retrieveDataFromSocialService(SocialRequestFactory.DESTINATION_TOP, SocialRequestFactory.PURPOSE_BACKGROUND_UPDATE);


                // Call it again.
                recursivelycallHandler();
            }
        }, pollingFrequency);
    }

    protected boolean isUpdateNeeded() {

        SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences(
                getString(R.string.pref_file_name), Context.MODE_PRIVATE);

        long updateValueInMillis = prefs.getLong(BASE_STREAM_FRAGMENT_LASTUPDATE_PREF, 0L);
        DateTime previousUpdated = new DateTime(updateValueInMillis);

        // A missing preference reads as 0, which is the epoch, so the first run always counts as
        // stale; otherwise a refresh is needed once more than 15 minutes have passed.
        return DateTime.now().minus(Duration.standardMinutes(15)).isAfter(previousUpdated);
    }

    /**
     * Hook for subclasses, passed to the adapter and to the details intent; the default means a
     * plain stream.
     */
    protected boolean isDetails() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            mConfig = getArguments().getParcelable(CONFIG_ARG_PARAM);
            mTags = getArguments().getString(BASE_STREAM_FRAGMENT_TAG_PARAM);
            mPoiId = getArguments().getString(BASE_STREAM_FRAGMENT_POIID_PARAM);

        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // mConfig comes from the arguments read in onCreate.
        mRequestFactory = new SocialRequestFactory(SpiaggeApplication.DEVICE_ID, mConfig.getApiKey());

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mBeachRecyclerView = (RecyclerView) v.findViewById(R.id.beachRecyclerView);
        mEmptyView = v.findViewById(R.id.emptyView);
        mProgressView = v.findViewById(R.id.progressView);
        mNoConnectionView = v.findViewById(R.id.noConnectionView);

        // Each tag gets its own Realm file, so streams with different tags never share stored
        // items.
        realm = Realm.getInstance(getActivity().getApplicationContext(), SpiaggeApplication.getRealmFileNameFromTag(mTags));
        // Sorted by localId; the adapter shows these live results, so saving to Realm is what
        // updates the list.
        final RealmResults<SocialImageItem> results = realm.where(SocialImageItem.class).findAllSorted("localId");

        mSwipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.accent_color);
        mSwipeRefresh.setColorSchemeResources(R.color.primary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loading = true;
                // DESTINATION_TOP with PURPOSE_DEFAULT means a foreground request for items newer
                // than the top one.
                retrieveDataFromSocialService(SocialRequestFactory.DESTINATION_TOP);

                // The spinner is hidden at once; the request goes on as a job and its result
                // arrives through the EventBus.
                mSwipeRefresh.setRefreshing(false);

            }
        });

        mBeachRecyclerView.setLayoutManager(mLayoutManager);

        // Subclass hook; it runs after the layout manager is set and before the adapter exists.
        additionalInit(mBeachRecyclerView, v);

        mBeachListAdapter = new BeachImageListAdapterEx(getActivity(), realm, results, true, new BeachImageListAdapterEx.IViewHolderClicks() {

            @Override
            public void onHolderClick(View caller, int position) {

                Log.d("Click", String.valueOf(position));

                int[] screenLocation = new int[2];
                caller.getLocationOnScreen(screenLocation);

                SocialImageItem info = mBeachListAdapter.getRealmItem(position);

                Intent detailsActivity = new Intent(getActivity(), ImageSwipeDetailsActivity.class);
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.tag", mTags);
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.poiId", mPoiId);
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.item", info.getId());
                // The index is taken without the header: position 3 with a header becomes index 2,
                // and without one it stays 3.
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.itemIndex", position - (mBeachListAdapter.hasHeader()? 1 : 0));

                // Passes the on-screen bounds of the tapped view to the details activity.
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.left", screenLocation[0]);
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.top", screenLocation[1]);
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.width", caller.getWidth());
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.height", caller.getHeight());
                detailsActivity.putExtra("com.belmetia.spiagge.puglia.isDetailsCaller", isDetails());

                startActivityForResult(detailsActivity, 5002);

                // Passing 0, 0 turns off the default window transition.
                getActivity().overridePendingTransition(0, 0);
            }

            @Override
            public void onActionClick(View caller, int position) {
                SocialImageItem info = mBeachListAdapter.getRealmItem(position);
                if(info != null) {
                    // The action button opens the beach that the image belongs to, not the image
                    // itself.
                    startBeachDetailsActivity(info.getEntityId());
                }
            }
        }, isDetails(), getHeaderEntity(), getIsFavorite(), getBeachUserVote(), getBeachListener());

        mBeachRecyclerView.setAdapter(mBeachListAdapter);
        mBeachRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findLastVisibleItemPosition();

                if (!loading) {
                    // Pages when the last visible position plus the child count comes within 6 of
                    // the total: with 5 children, last visible 14 and 25 items, 19 >= 19 triggers
                    // a bottom request.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount - 6) {
                        loading = true;

                        // Do paged query here
                        Log.d("Req", String.format("%d + %d >= %d - 6", visibleItemCount, pastVisiblesItems, totalItemCount));
                        retrieveDataFromSocialService(SocialRequestFactory.DESTINATION_BOTTOM);
                    }
                }

                // Pause image loading while scrolling, resume when idle
                Picasso picasso = Picasso.with(BaseStreamFragment.this.getActivity());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag(1);
                } else {
                    picasso.pauseTag(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The registration service decides when the prompt is due; after posting it, the
                // session is marked and the service's action tracking is reset.
                if(RegistrationService.getInstance(getActivity()).isRegistrationToBeShowed())
                {
                    EventBus.getDefault().post(new RegistrationShowEvent(true));
                    RegistrationService.getInstance(getActivity()).setRegistrationShowedForSession();
                    RegistrationService.getInstance(getActivity()).resetAction();

                }

                // Swipe-to-refresh is enabled only when the first child is fully visible and is
                // either adapter position 0 or any child of an adapter with a header; it also
                // hides the refresh button but keeps the pending items.
                View first = mLayoutManager.getChildAt(0);
                if( first != null && isViewVisible(first) )
                {
                    int realFirstTest = mBeachRecyclerView.getChildAdapterPosition(first);
                    if(realFirstTest == 0 || mBeachListAdapter.hasHeader())
                    {
                        mSwipeRefresh.setEnabled(true);
                        hideRefreshButton(true);
                    }
                    else
                    {
                        mSwipeRefresh.setEnabled(false);
                    }

                }
                else
                    mSwipeRefresh.setEnabled(false);
            }
        });

        mRefreshButton = (Button) v.findViewById(R.id.refreshButton);

        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applies the items gathered by polling, in replace or prepend mode as set by the
                // last poll.
                updateDataOnTopFromRefresh(mTemporaryDataset, mRefreshAll);
            }
        });


        // A full load runs when the store is empty or stale. The timestamp is written when the
        // request starts, not when it succeeds, so a failed load still counts as fresh for 15
        // minutes.
        if (results == null || results.size() == 0 || isUpdateNeeded())
        {
            retrieveDataFromSocialService(SocialRequestFactory.DESTINATION_BOTTOM);

            SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences(
                    getString(R.string.pref_file_name), Context.MODE_PRIVATE);
            prefs.edit().putLong(BASE_STREAM_FRAGMENT_LASTUPDATE_PREF, DateTime.now().getMillis()).apply();
        }

        return v;
    }

    /**
     * True only if the view lies vertically inside the list's drawing rectangle; getY is relative
     * to the list, so a partly scrolled-off first child counts as hidden.
     */
    final boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        mBeachRecyclerView.getDrawingRect(scrollBounds);
        float top = view.getY();
        float bottom = top + view.getHeight();
        return scrollBounds.top <= top && scrollBounds.bottom >= bottom;
    }

    protected void additionalInit(RecyclerView mBeachRecyclerView, View v) {

    }


    /**
     * Foreground variant: it may show the progress view, the no-connection view or a toast.
     */
    final void retrieveDataFromSocialService(int direction) {
        retrieveDataFromSocialService(direction, SocialRequestFactory.PURPOSE_DEFAULT);
    }

    /**
     * Without network, a foreground request on an empty list shows the no-connection view, a
     * foreground request on a filled list shows a toast, and a background poll does nothing. With
     * network, it builds a request for the current tags and POI and queues it as a job.
     */
    final void retrieveDataFromSocialService(int direction, int purpose) {
        if (Utils.isNetworkAvailable(getActivity()))
        {
            mNoConnectionView.setVisibility(View.GONE);

            // The progress view replaces the empty view only for foreground requests on an empty
            // list; polls stay silent.
            if((mBeachListAdapter == null || mBeachListAdapter.getItemCount() == 0) && purpose == SocialRequestFactory.PURPOSE_DEFAULT)
            {
                mEmptyView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.VISIBLE);
            }

            SocialRequest sr = new SocialRequest();

            sr.setTags(mTags);

            if (mPoiId != null) {
                sr.setSocialPOIIdText(mPoiId);
            }

            sr.setClientId(SpiaggeApplication.DEVICE_ID);
            sr.setApiKey(SpiaggeApplication.getConfig().getApiKey());

            sr.setPurpose(purpose);

            if ( purpose == SocialRequestFactory.PURPOSE_BACKGROUND_UPDATE)
            {
                sr.setItemsCount(30);
            }

            // Top requests go here when loading is set or the list has items. With a first item
            // they are anchored to it and marked as top. Without one they are sent with no anchor
            // and no direction.
            if (direction != SocialRequestFactory.DESTINATION_BOTTOM && (loading || mBeachListAdapter.getFirstItem() != null || mBeachListAdapter.getLastItem() != null)) {
                if (mBeachListAdapter.getFirstItem() != null) {
                    sr.setLastContentId(mBeachListAdapter.getFirstItem());
                    sr.setDirection(SocialRequestFactory.DESTINATION_TOP);
                }
            }
            else
            {
                // Initial fast Request
                sr.setItemsCount(20);
                // Purpose is forced back to PURPOSE_DEFAULT here, so a poll that reaches this
                // branch (empty list) is handled as an ordinary load, not as a pending update.
                sr.setPurpose(SocialRequestFactory.PURPOSE_DEFAULT);

                // The first bottom request goes out with no anchor while a reset is pending, so
                // its response replaces the stored data; later pages are anchored to the last
                // item.
                if(mBeachListAdapter.getLastItem() != null && !isResetNeeded) {
                    sr.setLastContentId(mBeachListAdapter.getLastItem());
                }
            }

            startSocialRequestJob(sr);
        }
        else if(purpose == SocialRequestFactory.PURPOSE_DEFAULT && (mBeachListAdapter == null || mBeachListAdapter.getItemCount() == 0))
        {
            mNoConnectionView.setVisibility(View.VISIBLE);
        }
        else if(purpose == SocialRequestFactory.PURPOSE_DEFAULT)
        {
            Toast.makeText(getActivity(), R.string.no_connection_toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The job also gets the tag prefix to strip and the stored last-update string.
     */
    private void startSocialRequestJob(SocialRequest sr) {
        // Runs the request as a background job; results come back through the EventBus
        SpiaggeApplication.getInstance().getJobManager().addJob(new SocialImageFetchJob(mConfig, sr, mTags, getString(R.string.tag_name_to_strip), DbManager.getLastUpdateString(getActivity().getApplicationContext())));
    }

    final void startBeachDetailsActivity(long beachId) {


        Intent intent = new Intent(getActivity(), BeachDetailsActivity.class);

        Bundle b = new Bundle();
        b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);
        b.putBoolean(BeachDetailsActivity.SHOW_MAP_FRAGMENT_PARAM, true);
        // With CLEAR_TOP and SINGLE_TOP, an existing BeachDetailsActivity in the task is brought
        // forward instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The beach id and the map flag travel inside one bundle under INTENT_BUNDLE_PARAM, not as
        // separate extras.
        intent.putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);

        startActivity(intent);
    }


    /**
     * topUpdate marks items newer than the shown ones, and resetDataBase asks the service to
     * replace the stored data for the tag.
     */
    public static void saveUsingRealm(Context context, List<SocialImageItem> theList, boolean topUpdate, boolean resetDataBase, String tag) {
        RealmService.getInstance(context).saveData(context, theList, topUpdate, resetDataBase, tag);
    }

    public void onEventMainThread(FetchedSocialImagesEvent event)
    {
        // Events for other streams are ignored; the tag is compared without regard to case.
        if(event != null && event.getViewTag().equalsIgnoreCase(mTags))
        {
            mNoConnectionView.setVisibility(View.GONE);

            if(event.getResponse() == null || event.getResponse().getData() == null || event.getResponse().getData().isEmpty())
            {
                // An empty or missing response is passed to the save as null with the reset flag.
                // The empty view then depends on whether the adapter still holds items.
                saveUsingRealm(getActivity(), null, false, true, mTags);

                if(mBeachListAdapter.getItemCount() == 0)
                {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                else {
                    mEmptyView.setVisibility(View.GONE);
                }

            }
            else
            {
                mEmptyView.setVisibility(View.GONE);
            }

            mProgressView.setVisibility(View.GONE);

            SocialImagesResponse data = event.getResponse();

            // An error event carries no response, and was handled above.
            if(data != null && data.getRequest().getPurpose() == SocialRequestFactory.PURPOSE_DEFAULT && data.getData() != null) {
                // Foreground bottom answers replace the store on the first unanchored load and are
                // appended afterwards. Foreground top answers replace it when more than 30 items
                // came back and are prepended otherwise.
                if (data.getDirection() == SocialRequestFactory.DESTINATION_BOTTOM) {
                    if (data.getRequest().getLastContentId() == null && isResetNeeded) {
                        saveUsingRealm(getActivity(), data.getData(), false, true, mTags);
                        isResetNeeded = false;
                    } else {
                        saveUsingRealm(getActivity(), data.getData(), false, false, mTags);
                    }
                } else {
                    if (data.getCount() > 30) {
                        saveUsingRealm(getActivity(), data.getData(), true, true, mTags);
                    } else {
                        saveUsingRealm(getActivity(), data.getData(), true, false, mTags);
                    }
                }
            }
            else if (data != null && data.getRequest().getPurpose() == SocialRequestFactory.PURPOSE_BACKGROUND_UPDATE && data.getDirection() == SocialRequestFactory.DESTINATION_TOP)
            {
                // Background answers are not saved. New items reset the delay to 10000 and are
                // kept for the refresh button, with more than 30 meaning replace-all. An empty
                // poll doubles the delay and discards any pending items.
                if(data.getCount() > 0) {
                    pollingFrequency = 10000;
                    mTemporaryDataset.clear();
                    mTemporaryDataset.addAll(data.getData());
                    if (data.getCount() > 30) {
                        mRefreshAll = true;
                    } else {
                        mRefreshAll = false;
                    }

                    checkRefreshButtonShowState();
                }
                else
                {
                    if(pollingFrequency < 650000) {
                        pollingFrequency = pollingFrequency * 2;
                    }
                    hideRefreshButton(false);

                }

            }
        }

    }

    /**
     * Default after prepending: jump to the top; subclasses may override it.
     */
    protected void updateDataOnTop(List<SocialImageItem> list) {

        mBeachRecyclerView.scrollToPosition(0);
    }


    final void updateDataOnTopFromRefresh(List<SocialImageItem> data, boolean refreshAll) {


        // Replace-all resets the store and posts the scroll 100 ms later on a new Handler;
        // otherwise the items are prepended and the overridable updateDataOnTop runs.
        if (refreshAll) {
            saveUsingRealm(getActivity(), data, true, true, mTags);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBeachRecyclerView.scrollToPosition(0);
                    mBeachRecyclerView.smoothScrollToPosition(0);
                }
            }, 100);

        } else {
            saveUsingRealm(getActivity(), data, true, false, mTags);
            updateDataOnTop(data);
        }
    }

    /**
     * False also discards the pending polled items and the replace flag; true, used when the list
     * reaches the top, only hides the button.
     */
    final void hideRefreshButton(boolean isScrollOnTop) {

        if(!isScrollOnTop) {
            mTemporaryDataset.clear();
            mRefreshAll = false;
        }
        mRefreshButton.setVisibility(View.GONE);
    }

    public void onEventMainThread(SaveFeedback event) {
        // loading is cleared on every SaveFeedback, whatever its tag, so paging resumes after any
        // save.
        loading = false;
        mNoConnectionView.setVisibility(View.GONE);

        if (event.tag == mTags) {
            // For this stream, the save counts as an action for the registration service, ends the
            // progress state, sets the empty view and drops any pending polled items.
            RegistrationService.getInstance(getActivity()).insertAction();

            mProgressView.setVisibility(View.GONE);

            if (mBeachListAdapter == null || mBeachListAdapter.getItemCount() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }

            hideRefreshButton(false);
        }
    }

    /**
     * Button text: replace-all gets a generic prompt, one item a singular text, and n items the
     * count template, for example 7.
     */
    private void checkRefreshButtonShowState() {
        if (mTemporaryDataset == null || mTemporaryDataset.isEmpty()) {
            return;
        }

        if (mRefreshAll) {
            mRefreshButton.setText(getResources().getString(R.string.get_updates_now));
        } else {
            if (mTemporaryDataset.size() == 1) {
                mRefreshButton.setText(getResources().getString(R.string.new_single_image_template));
            } else {
                mRefreshButton.setText(String.format(getResources().getString(R.string.new_images_template), mTemporaryDataset.size()));
            }
        }

        mRefreshButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registered from attach to detach, not only while resumed, so results and save feedback
        // also arrive while the fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }


    /**
     * Default hooks for the adapter: no header beach, not a favorite, no user vote and no beach
     * listener; subclasses may override them.
     */
    public Beach getHeaderEntity()
    {
        return null;
    }

    public boolean getIsFavorite()
    {
        return false;
    }

    public Double getBeachUserVote()
    {
        return null;

    }

    public IBeachDetailsClick getBeachListener()
    {
        return null;
    }

}
