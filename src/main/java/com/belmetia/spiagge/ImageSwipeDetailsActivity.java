/*
 * Shows a full-screen, swipeable pager of social images for one tag, opened from a tapped
 * thumbnail whose screen position and size arrive in the intent extras. Items come from a per-tag
 * Realm file, sorted by localId, and go to SwipeDetailsPagerAdapter together with the thumbnail
 * geometry and the screen size. When the user swipes close to the end, a fetch job is queued. Its
 * results come back as FetchedSocialImagesEvent on the EventBus and are written to Realm through
 * RealmService, and a SaveFeedback event clears the loading flag. The selected item and index are
 * written back into the extras bundle, which is saved and restored so initActivity can rebuild the
 * same page. Fragments report zoom state, which switches paging off, and Facebook share requests.
 */
package com.belmetia.spiagge;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;
import com.belmetia.spiagge.adapters.SwipeDetailsPagerAdapter;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.RealmService;
import com.belmetia.spiagge.comm.RegistrationService;
import com.belmetia.spiagge.comm.SocialLoader;
import com.belmetia.spiagge.comm.SocialRequestFactory;
import com.belmetia.spiagge.components.ZoomAwarePager;
import com.belmetia.spiagge.data.AnimationData;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.data.SocialImagesResponse;
import com.belmetia.spiagge.data.SocialRequest;
import com.belmetia.spiagge.helpers.PixelHelper;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.jobs.SocialImageFetchJob;
import com.belmetia.spiagge.messages.FetchedSocialImagesEvent;
import com.belmetia.spiagge.messages.SaveFeedback;
import com.belmetia.spiagge.messages.StopPlayerMessage;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Actività che mostra l'immagine "zoommata".
 */
public class ImageSwipeDetailsActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<SocialImagesResponse>,
        ImageSwipeDetailsFragment.ImageInFragmentIsZoomedListener,
        ImageSwipeDetailsFragment.ShareFromFragmentListener
{
    /**
     * Key for the SocialRequest inside a loader's argument bundle; onCreateLoader reads it back
     * with this same key.
     */
    private final String SocialRequestId = "imageSwipeDetailsRequest";
    private final int LOADER_ID = 1500;

    private Realm realm;

    /**
     * Duration in milliseconds of the background fade that initActivity starts.
     */
    private static final int ANIM_DURATION_IN = 300;
    private static final int ANIM_DURATION_OUT = 250;

    private static final TimeInterpolator sDecelerator = new DecelerateInterpolator(2f);
    private static final TimeInterpolator sAccelerator = new AccelerateInterpolator();
    private static int update=0;

    private FrameLayout mTopLevelLayout;
    protected ZoomAwarePager mSwipePager;
    protected ArrayList<SocialImageItem> mDataset;
    private String mTag;
    private String mPoiId;

    /**
     * Flag read from the extras and handed to the adapter unchanged.
     */
    private boolean mIsDetailsCaller;

    SwipeDetailsPagerAdapter mSwipePagerAdapter;
    /**
     * Background of the top-level layout; the cast needs the layout to declare a
     * TransitionDrawable background, otherwise it throws ClassCastException.
     */
    private TransitionDrawable mBackground2;

    /**
     * Starts as the intent extras and is the activity's mutable state: onPageSelected updates it,
     * onSaveInstanceState saves it, and onRestoreInstanceState replaces it.
     */
    Bundle bundle;

    /**
     * Set true when an end-of-list fetch starts, and cleared by onLoadFinished or SaveFeedback;
     * retrieveDataFromSocialService reads it when choosing the request.
     */
    boolean loading = false;

    /**
     * Last page the user selected; it stays 0 until the first swipe, because the initial jump
     * fires no listener.
     */
    int currentPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_swipe_details);
        // The Facebook SDK is initialised here, before any fragment can ask for a share dialog.
        FacebookSdk.sdkInitialize(getApplicationContext());
        if(savedInstanceState!=null)
        {
            Log.d("SaveInstance","is not null");
        }
        // The activity needs extras; initActivity reads from this bundle without a null check.
        bundle = getIntent().getExtras();
        initActivity();
        // Fetched pages come back through the bus, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the extras, opens the tag's Realm and builds the pager, but only when an item key is
     * present and Realm finds that item; otherwise the pager gets no adapter. It runs from
     * onCreate and again from onRestoreInstanceState.
     */
    private void initActivity()
    {
        String itemKey = bundle.getString("com.belmetia.spiagge.puglia.item");
        // A missing index key gives 0, so the pager opens on the first page.
        int itemIndex = bundle.getInt("com.belmetia.spiagge.puglia.itemIndex");
        mTag = bundle.getString("com.belmetia.spiagge.puglia.tag");
        mPoiId = bundle.getString("com.belmetia.spiagge.puglia.poiId");

        // Screen rectangle of the tapped thumbnail, with each missing key read as 0; it goes to
        // the adapter as AnimationData for the opening animation.
        final int thumbnailTop = bundle.getInt("com.belmetia.spiagge.puglia.top");
        final int thumbnailLeft = bundle.getInt("com.belmetia.spiagge.puglia.left");
        final int thumbnailWidth = bundle.getInt("com.belmetia.spiagge.puglia.width");
        final int thumbnailHeight = bundle.getInt("com.belmetia.spiagge.puglia.height");

        mIsDetailsCaller = bundle.getBoolean("com.belmetia.spiagge.puglia.isDetailsCaller");

        mTopLevelLayout = (FrameLayout) findViewById(R.id.topLevelLayout);
        // A tap on the top-level layout around the pages closes the activity.
        mTopLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        mBackground2 = (TransitionDrawable) mTopLevelLayout.getBackground();
        mBackground2.startTransition(ANIM_DURATION_IN);

        if (itemKey != null)
        {
            // The Realm file is chosen by tag, so each tag reads and saves its images in its own
            // file. A restore runs this again, so the Realm opened before is closed first.
            if (realm != null) {
                realm.close();
            }
            realm = Realm.getInstance(
                    getBaseContext(),
                    SpiaggeApplication.getRealmFileNameFromTag(mTag)
            );

            RealmQuery<SocialImageItem> query = realm.where(SocialImageItem.class);
            query.equalTo("id", itemKey);

            SocialImageItem item = query.findFirst();

            if(item != null)
            {
                // Sorting by localId fixes the page order, so the caller's itemIndex is taken as a
                // position in this same sort.
                final RealmResults<SocialImageItem> allElements = realm.where(SocialImageItem.class).findAllSorted("localId");

                AnimationData anim = new AnimationData();
                anim.setTop(thumbnailTop);
                anim.setLeft(thumbnailLeft);
                anim.setWidth(thumbnailWidth);
                anim.setHeight(thumbnailHeight);
                anim.setItemId(item.getId());

                // Density and pixel screen size go to the adapter, for example 3.0 and 1080x1920
                // on such a device.
                double density = getResources().getDisplayMetrics().density;
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                mSwipePagerAdapter = new SwipeDetailsPagerAdapter(getSupportFragmentManager(), this, realm, allElements, true, anim,mIsDetailsCaller, density, size.x, size.y);

                mSwipePager = (ZoomAwarePager) findViewById(R.id.swipePager);
                mSwipePager.setAdapter(mSwipePagerAdapter);
                mSwipePager.setClipToPadding(false);
                // With clipToPadding off, the 15dp side padding lets neighbouring pages show at
                // the edges, and the 5dp margin separates them; at density 2 that is 30px and
                // 10px.
                mSwipePager.setPadding(PixelHelper.dp2px(15, this), 0, PixelHelper.dp2px(15, this), 0);
                mSwipePager.setPageMargin(PixelHelper.dp2px(5, this));

                RegistrationService.getInstance(this).insertAction();

                // false jumps straight to the page with no scroll animation. The listener is added
                // after this call, so the initial jump does not run onPageSelected; a restore
                // replaces the one added before.
                mSwipePager.setCurrentItem(itemIndex, false);

                    mSwipePager.clearOnPageChangeListeners();
                    mSwipePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The selected id and index are written into the bundle, so a saved
                            // state reopens on this page and not on the one first opened.
                            currentPosition = position;
                            bundle.putString("com.belmetia.spiagge.puglia.item", mSwipePagerAdapter.getRealmItem(position).getId());
                            bundle.putInt("com.belmetia.spiagge.puglia.itemIndex", position);
                            // Near the end of the list: fetch more items
                            if (position > allElements.size() - 3) {
                                loading = true;
                                retrieveDataFromSocialService(SocialRequestFactory.DESTINATION_BOTTOM);
                            }
                            RegistrationService.getInstance(getBaseContext()).insertAction();
                            // Tells bus subscribers to stop playback whenever the page changes.
                            EventBus.getDefault().post(new StopPlayerMessage());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue;

        switch (item.getItemId())
        {
            // The home/up button closes the activity, as a tap on the background does.
            case android.R.id.home:
                finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public void finish()
    {
        super.finish();
    }


    @Override
    public Loader<SocialImagesResponse> onCreateLoader(final int id, final Bundle args) {
        // args must carry the SocialRequest under SocialRequestId.
        SocialRequest vr = args.getParcelable(SocialRequestId);
        return new SocialLoader(this, SpiaggeApplication.getConfig(), vr);
    }

    @Override
    public void onLoadFinished(Loader<SocialImagesResponse> loader, SocialImagesResponse data) {
        loading = false;
        if (data.getRequest().getPurpose() == SocialRequestFactory.PURPOSE_DEFAULT) {
            if (data.getData() != null) {
                if (data.getDirection() == SocialRequestFactory.DESTINATION_BOTTOM) {
                }
            }
        }
    }


    @Override
    public void onLoaderReset(Loader<SocialImagesResponse> loader) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A failure while closing Realm is logged to Crashlytics, so onDestroy does not throw.
        try {
            if (realm != null) {
                realm.close();
            }
        }catch (Exception ex){
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    /**
     * Builds a request for the current tag, adding the POI id when present, and queues it. With no
     * network nothing is queued, and loading keeps whatever value the caller set.
     */
    final void retrieveDataFromSocialService(int direction)
    {
        if (Utils.isNetworkAvailable(this))
        {
            Bundle myargs = new Bundle();
            SocialRequest sr = new SocialRequest();
            sr.setTags(mTag);
            if (mPoiId != null) {
                sr.setSocialPOIIdText(mPoiId);
            }
            sr.setClientId(SpiaggeApplication.DEVICE_ID);
            sr.setApiKey(SpiaggeApplication.getConfig().getApiKey());


            // && binds tighter than ||: this is direction == DESTINATION_BOTTOM, or (not loading and
            // the adapter has neither a first nor a last item).
            if (direction == SocialRequestFactory.DESTINATION_BOTTOM || !loading
                    && mSwipePagerAdapter.getFirstItem() == null && mSwipePagerAdapter.getLastItem() == null)
            {
                // Asks for 20 items under the default purpose and, when the adapter has one,
                // passes its last item as the last content id.
                sr.setItemsCount(20);
                sr.setPurpose(SocialRequestFactory.PURPOSE_DEFAULT);
                if (mSwipePagerAdapter.getLastItem() != null) {
                    sr.setLastContentId(mSwipePagerAdapter.getLastItem());
                }
            }

            myargs.putParcelable(SocialRequestId, sr);
            startSocialRequestJob(sr);
        }
    }

    private void startSocialRequestJob(SocialRequest sr)
    {
        // Queues the fetch on the application's job manager and does not run it here; its results
        // are handled in onEventMainThread.
        SpiaggeApplication.getInstance().getJobManager().addJob(new SocialImageFetchJob(SpiaggeApplication.getConfig(), sr, mTag, getString(R.string.tag_name_to_strip), DbManager.getLastUpdateString(getApplicationContext())));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole working bundle, including the page updates from onPageSelected.
        outState.putBundle("SAVEBUNDLE",bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);



        // Marks crash reports from sessions that restored this screen.
        Crashlytics.getInstance().core.setBool("has_restored_in_details",true);
        // onCreate has already run initActivity with the intent extras, so this second run
        // rebuilds the pager from the saved bundle.
        bundle = savedInstanceState.getBundle("SAVEBUNDLE");

        initActivity();



    }



    @Override
    public void OnImageInFragmentIsZoomed(boolean isZoomed)
    {
        // While an image is zoomed, paging is off, so drag gestures pan the image and do not
        // change the page.
        mSwipePager.setPagingEnabled(!isZoomed);
    }

    @Override
    public void shareUsingFacebook(ShareContent content)
    {
        // When the share dialog cannot be shown, the request is dropped with no message.
        if (ShareDialog.canShow(ShareContent.class))
        {
            ShareDialog.show(this, content);
        }
    }

    /**
     * Handles only events whose view tag matches mTag, ignoring case. A bottom-direction response
     * is saved with topUpdate and reset both false. Any other direction is saved with topUpdate
     * true, and reset is true only when count exceeds 30: a count of 31 resets, a count of 30 does
     * not. A null event or null response saves a null list with reset true.
     */
    public void onEventMainThread(FetchedSocialImagesEvent event) {
        if (event != null && event.getResponse() != null) {
            if (event.getViewTag().equalsIgnoreCase(mTag)) {

                Log.d("FetchSocial","yeah");
                SocialImagesResponse data = event.getResponse();
                if (data.getRequest().getPurpose() == SocialRequestFactory.PURPOSE_DEFAULT) {
                    if (data.getData() != null) {
                        if (data.getDirection() == SocialRequestFactory.DESTINATION_BOTTOM) {
                            //store in realm db
                            saveUsingRealm(this, data.getData(), false, false, mTag);
                        } else {
                            if (data.getCount()> 30)
                                saveUsingRealm(this, data.getData(), true, true, mTag);
                            else {
                                saveUsingRealm(this, data.getData(), true, false, mTag);
                            }
                        }
                    }
                }
            }
        } else {
            Log.d("FetchSocial","null");
            saveUsingRealm(this, null, false, true, mTag);
        }
    }

    public void onEvent(SaveFeedback event) {
        // The Realm save has reported back, so another end-of-list fetch is no longer pending.
        loading = false;
    }

    /**
     * Static wrapper that hands the list, flags and tag to the RealmService instance for this
     * context.
     */
    public static void saveUsingRealm (Context context, List<SocialImageItem> theList, boolean topUpdate, boolean resetDataBase, String tag) {
        RealmService.getInstance(context).saveData(context, theList, topUpdate, resetDataBase, tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
