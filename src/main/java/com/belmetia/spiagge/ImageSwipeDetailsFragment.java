package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.belmetia.spiagge.components.FitWidthImageView;
import com.belmetia.spiagge.components.FitWidthVideoView;
import com.belmetia.spiagge.data.AnimationData;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.messages.StopPlayerMessage;
import com.belmetia.spiagge.puglia.R;
import com.facebook.share.model.ShareContent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

/**
 * One full-screen page of the photo viewer: the photo (or its video), who posted it and its beach.
 * Use the {@link ImageSwipeDetailsFragment#newInstance} factory method to create an instance.
 */
public class ImageSwipeDetailsFragment extends Fragment {
    private static final String ARG_IMAGE_URL = "ImageSwipeDetailsFragment_IMAGE_URL";
    private static final String ARG_VIDEO_URL = "ImageSwipeDetailsFragment_VIDEO_URL";
    private static final String ARG_PROFILE_USERNAME = "ImageSwipeDetailsFragment_PROFILE_USERNAME";
    private static final String ARG_PROFILE_REAL_NAME = "ImageSwipeDetailsFragment_PROFILE_REAL_NAME";
    private static final String ARG_ENTITY_NAME = "ImageSwipeDetailsFragment_ENTITY_NAME";
    private static final String ARG_ENTITY_LOCATION = "ImageSwipeDetailsFragment_ENTITY_LOCATION";
    private static final String ARG_ENTITY_ID = "ImageSwipeDetailsFragment_ENTITY_ID";
    private static final String ARG_SOCIAL_URL = "ImageSwipeDetailsFragment_SOCIAL_URL";
    private static final String ARG_ANIMATION = "ImageSwipeDetailsFragment_ANIMATION";
    private static final String ARG_IS_DETAILS_CALLER = "ImageSwipeDetailsFragment_IS_DETAILS_CALLER";
    private static final String ARG_RES_X = "ImageSwipeDetailsFragment_RES_X";
    private static final String ARG_RES_Y = "ImageSwipeDetailsFragment_RES_Y";

    private static final int ANIM_DURATION_IN = 300;
    private static final float ZOOMED_SCALE = 2f;

    private ImageInFragmentIsZoomedListener mZoomListener;
    private ShareFromFragmentListener mShareListener;

    private FitWidthImageView mImageView;
    private FitWidthVideoView mVideoView;
    private View mPlayButton;

    private boolean mIsZoomed = false;
    private float mLastTouchX;
    private float mLastTouchY;

    public ImageSwipeDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The item is a live Realm object, so its fields are copied into the arguments here. anim is
     * non-null only for the page the user tapped, which then grows out of the thumbnail's
     * rectangle. density is not needed by the page.
     */
    public static ImageSwipeDetailsFragment newInstance(SocialImageItem item, AnimationData anim, boolean isDetailsCaller, double density, int resX, int resY) {
        ImageSwipeDetailsFragment fragment = new ImageSwipeDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, item.getImageUrl());
        args.putString(ARG_VIDEO_URL, item.getVideoUrl());
        args.putString(ARG_PROFILE_USERNAME, item.getProfileUsername());
        args.putString(ARG_PROFILE_REAL_NAME, item.getProfileRealName());
        args.putString(ARG_ENTITY_NAME, item.getEntityName());
        args.putString(ARG_ENTITY_LOCATION, item.getEntityLocation());
        args.putLong(ARG_ENTITY_ID, item.getEntityId());
        args.putString(ARG_SOCIAL_URL, item.getSocialUrl());
        args.putParcelable(ARG_ANIMATION, anim);
        args.putBoolean(ARG_IS_DETAILS_CALLER, isDetailsCaller);
        args.putInt(ARG_RES_X, resX);
        args.putInt(ARG_RES_Y, resY);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host reacts to zoom and shares.
        mZoomListener = (ImageInFragmentIsZoomedListener) activity;
        mShareListener = (ShareFromFragmentListener) activity;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_swipe_details, container, false);
        final Bundle args = getArguments();

        mImageView = (FitWidthImageView) v.findViewById(R.id.swipeImage);
        mVideoView = (FitWidthVideoView) v.findViewById(R.id.swipeVideo);
        mPlayButton = v.findViewById(R.id.playButton);

        Picasso.with(getActivity()).load(args.getString(ARG_IMAGE_URL))
                .placeholder(R.drawable.picasso_image_placeholder)
                .error(R.drawable.picasso_image_error)
                .into(mImageView);

        // Falls back to the username when the real name is null or empty.
        String realName = args.getString(ARG_PROFILE_REAL_NAME);
        ((TextView) v.findViewById(R.id.authorName)).setText(realName != null && !realName.isEmpty() ? realName : args.getString(ARG_PROFILE_USERNAME));
        ((TextView) v.findViewById(R.id.beachName)).setText(args.getString(ARG_ENTITY_NAME));
        ((TextView) v.findViewById(R.id.beachLocation)).setText(args.getString(ARG_ENTITY_LOCATION));

        // A tap zooms in around the tapped point, the next tap zooms back out.
        mImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastTouchX = event.getX();
                    mLastTouchY = event.getY();
                }
                return false;
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setZoomed(!mIsZoomed);
            }
        });

        final String videoUrl = args.getString(ARG_VIDEO_URL);
        if (videoUrl != null && !videoUrl.isEmpty()) {
            mPlayButton.setVisibility(View.VISIBLE);
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPlayer(videoUrl, args.getInt(ARG_RES_X), args.getInt(ARG_RES_Y));
                }
            });
        }

        v.findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareListener.shareUsingFacebook(buildShareContent(args));
            }
        });

        // From the beach's own details the beach is already open, so the action is hidden there.
        View beachButton = v.findViewById(R.id.beachButton);
        if (args.getBoolean(ARG_IS_DETAILS_CALLER)) {
            beachButton.setVisibility(View.GONE);
        } else {
            beachButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startBeachDetailsActivity(args.getLong(ARG_ENTITY_ID));
                }
            });
        }

        // Only on first creation: a restored page is already in place.
        final AnimationData anim = args.getParcelable(ARG_ANIMATION);
        if (anim != null && savedInstanceState == null) {
            mImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    runEnterAnimation(anim);
                    return true;
                }
            });
        }

        return v;
    }

    /**
     * Sent on every page change: a playing video stops and the photo shows again.
     */
    public void onEventMainThread(StopPlayerMessage event) {
        if (mVideoView != null && mVideoView.getVisibility() == View.VISIBLE) {
            mVideoView.stopPlayback();
            showPhoto();
        }
    }

    private void setZoomed(boolean zoomed) {
        mIsZoomed = zoomed;
        if (zoomed) {
            mImageView.setPivotX(mLastTouchX);
            mImageView.setPivotY(mLastTouchY);
        }
        mImageView.animate().scaleX(zoomed ? ZOOMED_SCALE : 1f).scaleY(zoomed ? ZOOMED_SCALE : 1f);
        mZoomListener.OnImageInFragmentIsZoomed(zoomed);
    }

    /**
     * The video is sized to the screen width once its own size is known; the photo stays until
     * then.
     */
    private void startPlayer(String videoUrl, final int resX, final int resY) {
        mPlayButton.setVisibility(View.GONE);
        mVideoView.setDimensions(resX, resY);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp.getVideoWidth() > 0) {
                    mVideoView.setDimensions(resX, resX * mp.getVideoHeight() / mp.getVideoWidth());
                    mVideoView.requestLayout();
                }
                mImageView.setVisibility(View.INVISIBLE);
                mVideoView.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPhoto();
            }
        });
        mVideoView.setVideoURI(Uri.parse(videoUrl));
    }

    private void showPhoto() {
        mVideoView.setVisibility(View.GONE);
        mImageView.setVisibility(View.VISIBLE);
        mPlayButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the photo over the thumbnail's screen rectangle and grows it into its place.
     */
    private void runEnterAnimation(AnimationData anim) {
        if (mImageView.getWidth() == 0 || mImageView.getHeight() == 0) {
            return;
        }
        int[] screenLocation = new int[2];
        mImageView.getLocationOnScreen(screenLocation);
        mImageView.setPivotX(0);
        mImageView.setPivotY(0);
        mImageView.setScaleX((float) anim.getWidth() / mImageView.getWidth());
        mImageView.setScaleY((float) anim.getHeight() / mImageView.getHeight());
        mImageView.setTranslationX(anim.getLeft() - screenLocation[0]);
        mImageView.setTranslationY(anim.getTop() - screenLocation[1]);
        mImageView.animate().setDuration(ANIM_DURATION_IN).setInterpolator(new DecelerateInterpolator())
                .scaleX(1f).scaleY(1f).translationX(0).translationY(0);
    }

    /**
     * Shares the link of the original post, or the photo's own address when the post has none.
     */
    private ShareContent buildShareContent(Bundle args) {
        String socialUrl = args.getString(ARG_SOCIAL_URL);
        String url = socialUrl != null && !socialUrl.isEmpty() ? socialUrl : args.getString(ARG_IMAGE_URL);
        return new ShareContent(Uri.parse(url));
    }

    /**
     * Opens the beach of this photo on its map tab, as the stream's beach button does.
     */
    private void startBeachDetailsActivity(long beachId) {
        Intent intent = new Intent(getActivity(), BeachDetailsActivity.class);
        Bundle b = new Bundle();
        b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);
        b.putBoolean(BeachDetailsActivity.SHOW_MAP_FRAGMENT_PARAM, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);
        startActivity(intent);
    }

    /**
     * The host is told when the photo zooms in or out, so it can stop paging while zoomed.
     */
    public interface ImageInFragmentIsZoomedListener {
        void OnImageInFragmentIsZoomed(boolean isZoomed);
    }

    /**
     * The host shares the page's content through Facebook.
     */
    public interface ShareFromFragmentListener {
        void shareUsingFacebook(ShareContent content);
    }
}
