/*
 * Binds SocialImageItem rows from a Realm-backed source into a RecyclerView of cards, each showing
 * the post image, the author's rounded profile picture, author name, location, beach name and post
 * time. onCreateViewHolder inflates the row layout and gives each ItemViewHolder the same click
 * listener, which reports the clicked view and adapter position back through IViewHolderClicks.
 * onBindViewHolder loads images with Picasso, fills the text fields, and slides a row up from
 * below the first time its position is reached, tracked by mLastPosition. Counts and item lookups
 * fall back to zero or null while no Realm adapter is set.
 */
package com.belmetia.spiagge.adapters.Realm;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import jp.wasabeef.recyclerview.animators.internal.ViewHelper;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.puglia.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.UUID;

public class BeachImageListAdapterEx extends RealmRecyclerViewAdapter<SocialImageItem> {
    /**
     * A reference to the parent {@link android.content.Context}
     */
    private final Context mContext;

    /**
     * The {@link android.view.LayoutInflater} instance for the adapter
     */
    private final LayoutInflater mInflater;
    /**
     * The single listener handed to every holder this adapter creates, so all rows report clicks
     * to the same receiver.
     */
    private final IViewHolderClicks mClickListener;
    private final Transformation transformation;


    /**
     * Ids of the first and last items, captured only in the constructor and only if the Realm
     * adapter already exists and has items; otherwise they stay null and getFirstItem and
     * getLastItem return null.
     */
    private String mLastItem = null;
    private String mFirstItem = null;
    // Animation duration in milliseconds.
    private int mDuration = 400;

    private Interpolator mInterpolator = new LinearInterpolator();

    // Last animated position
    private int mLastPosition = -1;
    // If true, each item is animated only the first time it is bound.
    private boolean isFirstOnly = true;

    /**
     * Constructor
     *
     * @param context           The context
     * @param automaticUpdate   Not used
     * @param clickListener     Listener notified of item clicks
     */
    public BeachImageListAdapterEx(Context context,
                                   boolean automaticUpdate,
                                   IViewHolderClicks clickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The ends of the list are read at construction only; later changes to the data do not
        // update mFirstItem or mLastItem.
        if (getRealmAdapter() != null && !getRealmAdapter().isEmpty()) {
            mFirstItem = getRealmAdapter().getItem(0).getId();
            mLastItem = getRealmAdapter().getItem(getRealmAdapter().getCount() - 1).getId();
        }
        transformation = new RoundedTransformationBuilder()
                .borderColor(mContext.getResources().getColor(R.color.primary))
                .borderWidth(3)
                .cornerRadius(30)
                .oval(false)
                .build();
        mClickListener = clickListener;
    }

    /**
     * Overriding onCreateViewHolder() function for setting layout of list items
     *
     * @param parent   The {@link ViewGroup} parent.
     * @param viewType The View Type {@code Integer}.
     *
     * @return {@link ItemViewHolder}
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params are resolved against it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_beach_image, parent, false);
        return new ItemViewHolder(view, mClickListener);
    }

    /**
     * Overriding onBindViewHolder(ViewHolder holder,int position) function to bind data in layout elements
     *
     * @param viewHolder The {@link ItemViewHolder} instance.
     * @param position   The layout position {@code Integer}.
     */

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // A null item leaves the recycled row showing whatever its previous binding put there,
        // since every update below is inside the null check.
        final SocialImageItem instaImageItem = getItem(position);
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;

        if (instaImageItem != null) {

            // Tag 1 groups this adapter's Picasso requests so they can be paused, resumed or
            // cancelled together by that tag.
            Picasso.with(mContext)
                    .load(instaImageItem.getImageUrl())
                    .tag(1)
                    .placeholder(R.drawable.picasso_image_placeholder)
                    .error(R.drawable.picasso_image_error)
                    .into(holder.image);

            // Without a profile URL the placeholder replaces any picture from the row's earlier
            // use.
            if(instaImageItem.getProfileImageUrl()!= null && !instaImageItem.getProfileImageUrl().isEmpty()) {
                Picasso.with(mContext)
                        .load(instaImageItem.getProfileImageUrl())
                        .tag(1)
                        .placeholder(R.drawable.profile_placeholder)
                        .error(R.drawable.profile_placeholder)
                        .into(holder.profile);
                holder.profile.setOval(false);
                holder.profile.setCornerRadiusDimen(R.dimen.profile_corner_radius);
                holder.profile.setBorderColor(mContext.getResources().getColor(R.color.primary));
                holder.profile.setBorderWidth(R.dimen.profile_boder_width);
                holder.profile.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                // Cancelling first keeps a profile load still pending from the row's earlier item
                // from overwriting the placeholder when it completes.
                Picasso.with(mContext).cancelRequest(holder.profile);
                holder.profile.setImageResource(R.drawable.profile_placeholder);
            }
            holder.authorName.setText(instaImageItem.getProfileRealName());
            holder.locationName.setText(instaImageItem.getEntityLocation());
            holder.beachName.setText(instaImageItem.getEntityName());
            holder.date.setText(Utils.getOldHumanDateTime(instaImageItem.getPostedTime()));

            // With isFirstOnly, a position at or below the highest one animated so far is reset
            // instead of animated. Example: binding 0 to 4 animates each and leaves mLastPosition
            // at 4; when position 2 rebinds after scrolling back, its view is cleared, while a new
            // position 5 slides in and raises mLastPosition to 5.
            if (isFirstOnly && position <= mLastPosition) {
                ViewHelper.clear(holder.itemView);
            } else {
                for (Animator anim : getAnimators(holder.itemView)) {
                    anim.setDuration(mDuration).start();
                    anim.setInterpolator(mInterpolator);
                }
                mLastPosition = position;
            }

        }
    }

    /**
     * Returns one animator that moves the row's translationY from its measured height to 0, so it
     * slides up into place; overriding this changes the entrance for every animated row.
     */
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
        };
    }

    @Override
    public int getItemCount() {
        return getRealmAdapter() != null ? getRealmAdapter().getCount() : 0;
    }

    public SocialImageItem getRealmItem(int position) {
        return getRealmAdapter() == null ? null : getRealmAdapter().getItem(position);
    }

    /**
     * The stored id string is parsed as a UUID, and UUID.fromString throws
     * IllegalArgumentException for text not in UUID form.
     */
    public UUID getLastItem() {
        return (mLastItem != null) ? UUID.fromString(mLastItem) : null;
    }

    public UUID getFirstItem() {
        return (mFirstItem != null) ? UUID.fromString(mFirstItem) : null;
    }

    /**
     * Holds one row's views, looked up once at creation so binding does not search the hierarchy
     * again, and forwards clicks on the whole row to the listener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final FloatingActionButton favButton;
        public final TextView authorName;
        public final TextView date;
        public final TextView locationName;
        public final TextView beachName;
        public final RoundedImageView profile;
        public final ImageView image;
        public IViewHolderClicks mListener;

        public ItemViewHolder(View view, IViewHolderClicks listener) {
            super(view);
            image = (ImageView) view.findViewById(R.id.beachImage);
            profile = (RoundedImageView) view.findViewById(R.id.authorImage);
            beachName = (TextView) view.findViewById(R.id.beachName);
            locationName = (TextView) view.findViewById(R.id.beachLocation);
            date = (TextView) view.findViewById(R.id.momentText);
            authorName = (TextView) view.findViewById(R.id.authorName);
            favButton = (FloatingActionButton) view.findViewById(R.id.floatingActionItemButton);

            mListener = listener;
            view.setOnClickListener(this);
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the click arrives while
            // the item is being removed or before a pending layout; the value is passed on as is.
            mListener.onHolderClick(v, super.getAdapterPosition());
        }
    }

    public interface IViewHolderClicks {
        void onHolderClick(final View caller, int position);
    }
}
