/*
 * Feeds a RecyclerView with social image items taken from Realm results, optionally preceded by
 * one header row that describes a beach. With a header, adapter position 0 is the header and every
 * item shifts down by one, so binding, counting and lookup all subtract or add that offset. Items
 * slide up the first time a position further down than any before it is bound. An optional Realm
 * change listener refreshes the list and records the ids of the first and last items, which
 * callers read back as UUIDs. Row and floating-button clicks go out through IViewHolderClicks,
 * while the header's rating and favourite controls report through IBeachDetailsClick.
 */
package com.belmetia.spiagge.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import jp.wasabeef.recyclerview.animators.internal.ViewHelper;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.puglia.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.UUID;

/**
 * Another type of adapter which is containing a header and has some animations
 */

public class BeachImageListAdapterEx extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Null when automatic updates are off; otherwise the same instance is attached to and detached
     * from the Realm by the constructor and updateRealmResults.
     */
    private final RealmChangeListener listener;
    private final IViewHolderClicks mClickListener;
    private final Beach mBeach;
    private final Transformation transformation;
    private final boolean mIsDetails;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private final IBeachDetailsClick mBeachListener;
    private final Context mContext;
    private final Realm realm;

    /**
     * Item ids kept as strings and parsed by getFirstItem and getLastItem, so they must be in UUID
     * text form.
     */
    String mLastItem = null;
    String mFirstItem = null;

    private RealmResults<SocialImageItem> realmResults;
    /**
     * Animation settings: slide length in milliseconds, and the highest item index already
     * animated. Starting at -1 lets index 0 animate on its first binding.
     */
    private int mDuration = 400;
    private Interpolator mInterpolator = new LinearInterpolator();
    private int mLastPosition = -1;
    private boolean isFirstOnly = true;
    /**
     * True only when the full constructor gets both a beach and a beach listener; it decides the
     * position offset and the header view type.
     */
    private boolean mHasHeader = false;
    private boolean mIsFavorite = false;
    /**
     * Rating shown in the header when the beach has no nonzero average vote.
     */
    private Double mUserVote;


    /**
     * List-only form: not in details mode, no beach and no header.
     */
    public BeachImageListAdapterEx(final Context context, Realm realm, final RealmResults<SocialImageItem> realmResults, boolean automaticUpdate, IViewHolderClicks clickListener){
        this(context,realm,realmResults,automaticUpdate,clickListener,false,null,false,null,null);
    }

    /**
     * When beach or beachListener is null the header is left off and isFavorite and userVote are
     * ignored.
     */
    public BeachImageListAdapterEx(final Context context, Realm realm, final RealmResults<SocialImageItem> realmResults, boolean automaticUpdate, IViewHolderClicks clickListener, final boolean isDetails, final Beach beach, final boolean isFavorite, final Double userVote, final IBeachDetailsClick beachListener ) {
        mContext = context;
        this.realmResults = realmResults;
        this.realm = realm;
        mInflater = LayoutInflater.from(context);
        if(realmResults!=null && realmResults.size()>0){
            mFirstItem = realmResults.get(0).getId();
            mLastItem = realmResults.get(realmResults.size()-1).getId();
        }
        // The listener is registered on the whole Realm, not on the results, so any change in that
        // Realm refreshes the list. The first and last ids come from the results the adapter holds
        // now, and are kept unchanged when those become empty.
        listener = !automaticUpdate ? null : new RealmChangeListener(){
            @Override
            public void onChange() {
                RealmResults<SocialImageItem> current = BeachImageListAdapterEx.this.realmResults;
                if(current!=null && current.size()>0){
                    mFirstItem = current.get(0).getId();
                    mLastItem = current.get(current.size()-1).getId();
                }
                notifyDataSetChanged();
            }
        };
        if(listener!=null) {
            this.realm.addChangeListener(listener);
        }
        transformation = new RoundedTransformationBuilder().borderColor(mContext.getResources().getColor(R.color.primary)).borderWidth(3f).cornerRadius(30f).oval(false).build();
        mClickListener = clickListener;
        mIsDetails = isDetails;
        // Both values are needed because the header binds from mBeach and its holder calls
        // mBeachListener without null checks.
        if(beach!=null && beachListener!=null) {
            mHasHeader = true;
            mIsFavorite = isFavorite;
            mBeach = beach;
            mBeachListener = beachListener;
            mUserVote = userVote;
        }else{
            mBeach = null;
            mBeachListener = null;
        }
    }

    /**
     * Header holders get the beach listener and item holders the row listener, so each type routes
     * its clicks to a different interface.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == VIEW_TYPE_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header, parent, false);
            holder = new HeaderViewHolder(view,mBeachListener);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_beach_image, parent, false);
            holder = new ItemViewHolder(view,mClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            final int pos;
            // Turns an adapter position into a results index, e.g. with a header, position 3 binds
            // results item 2. Position 0 never reaches here with a header because it has the
            // header view type.
            if(mHasHeader && position>0){
                pos = position-1;
            }else{
                pos = position;
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            SocialImageItem item = realmResults.get(pos);
            if (item!=null){

                Picasso.with(mContext).load(item.getImageUrl())
                        .tag(1)
                        .placeholder(R.drawable.picasso_image_placeholder)
                        .error(R.drawable.picasso_image_error)
                        .into(itemViewHolder.image);

                // The profile image and its styling are applied only when a URL is present.
                // Otherwise the placeholder replaces whatever an earlier binding showed.
                if(item.getProfileImageUrl() != null && !item.getProfileImageUrl().isEmpty()) {
                    Picasso.with(mContext).load(item.getProfileImageUrl())
                            .tag(1)
                            .placeholder(R.drawable.profile_placeholder)
                            .error(R.drawable.profile_placeholder)
                            .into(itemViewHolder.profile);


                    itemViewHolder.profile.setOval(false);
                    itemViewHolder.profile.setCornerRadiusDimen(R.dimen.profile_corner_radius);
                    itemViewHolder.profile.setBorderColor(mContext.getResources().getColor(R.color.primary));
                    itemViewHolder.profile.setBorderWidth(R.dimen.profile_boder_width);
                    itemViewHolder.profile.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    Picasso.with(mContext).cancelRequest(itemViewHolder.profile);
                    itemViewHolder.profile.setImageResource(R.drawable.profile_placeholder);
                }

                // Falls back to the username when the real name is null or empty.
                if(item.getProfileRealName()!=null && !item.getProfileRealName().isEmpty()){
                    itemViewHolder.authorName.setText(item.getProfileRealName());
                }else{
                    itemViewHolder.authorName.setText(item.getProfileUsername());
                }

                itemViewHolder.locationName.setText(item.getEntityLocation());
                itemViewHolder.beachName.setText(item.getEntityName());
                itemViewHolder.date.setText(Utils.getOldHumanDateTime(item.getPostedTime()));

                // Details mode hides the per-row action button. Both branches set visibility
                // because recycled holders keep the last state.
                if(mIsDetails){
                    itemViewHolder.floatingButton.setVisibility(View.GONE);
                }else{
                    itemViewHolder.floatingButton.setVisibility(View.VISIBLE);
                }

                // With isFirstOnly, only new deepest indexes animate: binding 0 to 4 animates each
                // and leaves mLastPosition at 4, so scrolling back to index 2 takes the else
                // branch. Without isFirstOnly every binding animates.
                if (!isFirstOnly || pos > mLastPosition) {
                    for (Animator anim : getAnimators(itemViewHolder.itemView)) {
                        anim.setDuration(mDuration).start();
                        anim.setInterpolator(mInterpolator);
                    }
                    mLastPosition = pos;
                } else {
                    // Already animated once: reset the view state instead
                    ViewHelper.clear(itemViewHolder.itemView);
                }
            }

        }else{
            // Only reached when mHasHeader is true, so mBeach is set here.
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.beachName.setText(mBeach.getName());
            header.locationName.setText(mBeach.getLocationName());
            header.beachDescription.setText(mBeach.getDescription());
            header.favoriteCheckbox.setChecked(mIsFavorite);
            if(mIsFavorite){
                header.favoriteText.setText(R.string.favoriteTextOn);
            }else{
                header.favoriteText.setText(R.string.favoriteTextOff);
            }
            // The beach's average wins unless it is null or 0, e.g. an average of 0 with a user
            // vote of 4 shows 4. If both are missing the bar keeps its current rating.
            if(mBeach.getVoteMedia()!=null && mBeach.getVoteMedia().floatValue()!=0f){
                header.ratingBar.setRating(mBeach.getVoteMedia().floatValue());
            }else if(mUserVote!=null){
                header.ratingBar.setRating(mUserVote.floatValue());
            }
            // The cover is loaded only for a non-blank thumbnail URL; otherwise the background is
            // left as is.
            if(mBeach.getCoverImageThumbs()!=null && !mBeach.getCoverImageThumbs().trim().isEmpty()){
                Picasso.with(mContext).load(mBeach.getCoverImageThumbs()).into(header.beachBackground);
            }
        }

    }

    /**
     * Moves the row from its own measured height below its place back to 0. Protected so a
     * subclass can supply other animators, all of which are started together.
     */
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
        };
    }

    /**
     * The header counts only when there are results, e.g. 5 results give 6 rows and 0 results give
     * 0, so an empty list also hides the header.
     */
    @Override
    public int getItemCount() {
        if(mHasHeader){
            return realmResults == null || realmResults.size()==0 ? 0 : realmResults.size()+1;
        }else {
            return realmResults == null ? 0 : realmResults.size();
        }
    }

    /**
     * Inverse of the offset used in binding: returns null for the header position or when no
     * results are set.
     */
    public SocialImageItem getRealmItem(int pos) {
        if(mHasHeader) {
            if(pos == 0 || realmResults == null){
                return null;
            }
            return realmResults.get(pos-1);
        }else{
            if(realmResults == null){
                return null;
            }
            return realmResults.get(pos);
        }
    }

    /**
     * The listener is detached only if old results exist and attached again only if new ones are
     * given, so passing null leaves it detached. The first and last ids are not refreshed here;
     * they follow the new results on the next Realm change.
     */
    public void updateRealmResults(RealmResults<SocialImageItem> queryResults) {
        if( listener != null){
            if (realmResults != null) {
                // Remove the change listener from the realm
                realm.removeChangeListener(listener);
            }
            if (queryResults != null) {
                realm.addChangeListener(listener);
            }
        }
        realmResults = queryResults;
        notifyDataSetChanged();
    }

    /**
     * UUID.fromString throws IllegalArgumentException if the stored id is not in UUID form.
     */
    public UUID getLastItem() {
        return mLastItem != null ? UUID.fromString(mLastItem):null;
    }

    public UUID getFirstItem() {
        return mFirstItem != null ? UUID.fromString(mFirstItem):null;
    }

    public boolean hasHeader() {
        return mHasHeader;
    }

    /**
     * Only position 0, and only with a header, is a header row.
     */
    @Override
    public int getItemViewType(int position) {
        return mHasHeader && position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the views of one image row and reports clicks on the whole row or on its floating
     * button to the same listener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final TextView beachName;
        public final TextView locationName;
        public final TextView authorName;
        public final TextView date;
        public final ImageView image;
        public final RoundedImageView profile;
        public final FloatingActionButton floatingButton;
        public IViewHolderClicks mListener;

        public ItemViewHolder(View view,IViewHolderClicks listener) {
            super(view);

            image = (ImageView) view.findViewById(R.id.beachImage);
            profile = (RoundedImageView) view.findViewById(R.id.authorImage);
            beachName = (TextView) view.findViewById(R.id.beachName);
            locationName = (TextView) view.findViewById(R.id.beachLocation);
            date = (TextView)view.findViewById(R.id.momentText);
            authorName = (TextView)view.findViewById(R.id.authorName);
            floatingButton = (FloatingActionButton) view.findViewById(R.id.floatingActionItemButton);

            mListener = listener;

            view.setOnClickListener(this);
            // The floating button may be absent from the layout; then only row clicks are
            // reported.
            if(floatingButton!=null){
                floatingButton.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The floating button is told apart from the row by its type. The position passed is
            // the adapter position, header included, so callers map it with getRealmItem;
            // RecyclerView gives NO_POSITION when the holder is not bound.
            if(v instanceof FloatingActionButton){
                mListener.onActionClick(v,super.getAdapterPosition());
            }else {
                mListener.onHolderClick(v,super.getAdapterPosition());
            }
        }
    }

    /**
     * Holds the header views and forwards rating and favourite changes to the beach listener.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RatingBar.OnRatingBarChangeListener{

        public final TextView beachName;
        public final TextView locationName;
        public final TextView beachDescription;

        public final RatingBar ratingBar;

        public final CheckBox favoriteCheckbox;
        public final TextView favoriteText;

        public final ImageView beachBackground;

        public final IBeachDetailsClick mBeachListener;


        public HeaderViewHolder(View itemView, final IBeachDetailsClick beachListener) {
            super(itemView);

            beachName = (TextView) itemView.findViewById(R.id.header_view_beach_name);
            locationName = (TextView) itemView.findViewById(R.id.header_view_location);
            beachDescription = (TextView) itemView.findViewById(R.id.header_view_description);
            ratingBar = (RatingBar) itemView.findViewById(R.id.header_view_ratingbar);
            favoriteCheckbox = (CheckBox) itemView.findViewById(R.id.header_view_favorite_check);
            favoriteText = (TextView) itemView.findViewById(R.id.header_view_favorite_text);

            // Listeners are attached before mBeachListener is assigned; this is safe only because
            // no event can arrive while the constructor runs.
            favoriteCheckbox.setOnClickListener(this);
            ratingBar.setOnRatingBarChangeListener(this);

            mBeachListener = beachListener;

            beachBackground = (ImageView) itemView.findViewById(R.id.header_view_beach_background);

        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Only changes made by the user are passed on, so setRating during binding does not
            // report a vote.
            if(fromUser){
                mBeachListener.onBeachVoted(rating);
            }
        }

        @Override
        public void onClick(View view) {
            // The checkbox has already toggled when the click arrives, so the new checked state is
            // what gets reported.
            if(favoriteCheckbox!=null) {
                mBeachListener.onBeachLoved(favoriteCheckbox.isChecked());
            }
        }
    }

    /**
     * Callbacks for the header: a rating chosen by the user and the new favourite state.
     */
    public interface IBeachDetailsClick{
        void onBeachVoted(float userVote);
        void onBeachLoved(boolean loved);
    }

    /**
     * Callbacks for item rows, each given the clicked view and its adapter position.
     */
    public interface IViewHolderClicks{
        void onActionClick(View view, int position);
        void onHolderClick(View view, int position);
    }
}
