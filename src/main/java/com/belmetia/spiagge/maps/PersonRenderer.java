/*
 * Draws MyMarker items and their clusters on a GoogleMap for the clustering library. The
 * constructor prepares two IconGenerators. One has a single padded ImageView and no background,
 * and it draws lone items. The other has an inflated layout over a ringed oval background, and it
 * draws groups. When the library calls the onBefore hooks, they fetch icons through the descriptor
 * methods. Those methods build each bitmap once per key and keep it in one shared LruCache, so
 * later markers with the same key reuse it.
 */
package com.belmetia.spiagge.maps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.belmetia.spiagge.puglia.R;

public class PersonRenderer extends DefaultClusterRenderer<MyMarker> {
    private final IconGenerator mIconGenerator;
    private final IconGenerator mClusterIconGenerator;
    private final ImageView mImageView;
    private final ImageView mClusterImageView;
    /**
     * Side length in pixels of the single-item ImageView, read from a dimension resource and
     * truncated to int.
     */
    private final int mDimension;
    private final Context mContext;
    public static final String ITEM_ON_ICON = "defaultOnIcon";
    public static final String ITEM_OFF_ICON = "defaultIcon";

    /**
     * Middle layer of the cluster background, assigned once inside makeClusterBackground.
     */
    ShapeDrawable mColoredCircleBackground;
    /**
     * Shared by item and cluster icons; cluster keys always start with "cluster", so they never
     * equal "defaultIcon" or "defaultOnIcon".
     */
    LruCache<String, BitmapDescriptor> cache;
    private final float mDensity;

    public PersonRenderer(Context context, GoogleMap map,
                          ClusterManager<MyMarker> clusterManager) {
        super(context, map, clusterManager);
        // Read first because the stroke widths below are scaled from it.
        mDensity = context.getResources().getDisplayMetrics().density;
        // Must run before any descriptor method is called, since they all read cache.
        initCache();
        mIconGenerator = new IconGenerator(context);
        mClusterIconGenerator = new IconGenerator(context);
        mContext = context;
        // The context must be an Activity because its layout inflater is needed; any other Context
        // makes this cast throw ClassCastException.
        Activity activity = ((Activity) context);

        View multiProfile = activity.getLayoutInflater().inflate(R.layout.multi_profile, null);
        // dp are converted to pixels by truncation: at density 2.0 strokeWidth is 4 px and
        // strokeBWidth is 18 px, and at 1.5 they are 3 and 13.
        final int strokeWidth = (int) (mDensity * 2);
        final int strokeBWidth = (int) (mDensity * 9);

        mClusterIconGenerator.setContentView(multiProfile);
        // makeClusterBackground reads mContext, so mContext has to be assigned before this call.
        mClusterIconGenerator.setBackground(makeClusterBackground(strokeWidth, strokeBWidth));
        mClusterImageView = (ImageView) multiProfile.findViewById(R.id.image);

        mImageView = new ImageView(context);
        mDimension = (int) mContext.getResources().getDimension(R.dimen.custom_profile_image);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
        int padding = (int) mContext.getResources().getDimension(R.dimen.custom_profile_padding);
        mImageView.setPadding(padding, padding, padding, padding);
        mIconGenerator.setContentView(mImageView);
        // With no background, a single-item icon is only the pin drawable plus its padding.
        mIconGenerator.setBackground(null);
    }

    /**
     * Stacks three ovals: a full-size white outline, the primary-colored circle inset by
     * strokeWidth, and a white centre inset by strokeBWidth. This leaves a colored ring between
     * them; with 4 and 18 px the ring is 14 px wide.
     */
    private LayerDrawable makeClusterBackground(int strokeWidth, int strokeBWidth) {
        mColoredCircleBackground = new ShapeDrawable(new OvalShape());
        mColoredCircleBackground.getPaint().setColor(mContext.getResources()
                .getColor(R.color.primary));
        ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        outline.getPaint().setColor(0xffffffff);
        ShapeDrawable inline = new ShapeDrawable(new OvalShape());
        inline.getPaint().setColor(0xffffffff);

        LayerDrawable background = new LayerDrawable(new Drawable[]{
                outline,
                mColoredCircleBackground,
                inline});
        // Layer indices follow the array order, so 1 is the colored circle and 2 is the white
        // centre.
        background.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        background.setLayerInset(2, strokeBWidth, strokeBWidth, strokeBWidth, strokeBWidth);
        return background;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyMarker item, MarkerOptions markerOptions) {
        // Every single item gets the same cached pin, stored under ITEM_OFF_ICON, and its name
        // becomes the marker title.
        markerOptions.icon(getItemOffBitmapDescriptor(ITEM_OFF_ICON)).title(item.getName());
    }

    /**
     * For example, a 5-item cluster asks for key "cluster5", so all 5-item clusters share one
     * bitmap.
     */
    @Override
    protected void onBeforeClusterRendered(Cluster<MyMarker> cluster, MarkerOptions markerOptions) {
        // Cluster icons are cached per item count.
        markerOptions.icon(getBitmapClusterDescriptor(String.format("cluster%d",
                cluster.getSize()), cluster));
    }

    /**
     * A two-item group is therefore drawn as one count icon, and a lone item is drawn as a pin.
     */
    @Override
    protected boolean shouldRenderAsCluster(Cluster<MyMarker> cluster) {
        // Render as a cluster only when it holds more than one item.
        return cluster.getSize() > 1;
    }

    private void initCache() {
        // maxMemory is in bytes, and this divides it by 1024 and then by 8 to get the limit. For a
        // 256 MiB heap that is 268435456/1024 = 262144, then 262144/8 = 32768. LruCache evicts the
        // least recently used entry once the limit is passed.
        final long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
        final int cacheSize = (int) (maxMemory / 8);
        cache = new LruCache<>(cacheSize);
    }

    public BitmapDescriptor getItemOffBitmapDescriptor(String name) {
        // A cache hit returns the stored descriptor without touching mImageView or the generator.
        BitmapDescriptor icon = cache.get(name);
        if (icon == null) {
            // mImageView is shared, so its image must be set before mIconGenerator.makeIcon() runs, and
            // calls must not interleave.
            mImageView.setImageResource(R.drawable.pin);
            Bitmap bitmap = mIconGenerator.makeIcon();
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            cache.put(name, icon);
        }
        return icon;
    }

    /**
     * Builds the same pin bitmap as getItemOffBitmapDescriptor and differs only in the key it is
     * cached under.
     */
    public BitmapDescriptor getItemOnBitmapDescriptor(String name) {
        BitmapDescriptor icon = cache.get(name);
        if (icon == null) {
            mImageView.setImageResource(R.drawable.pin);
            Bitmap bitmap = mIconGenerator.makeIcon();
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            cache.put(name, icon);
        }
        return icon;
    }

    public BitmapDescriptor getBitmapClusterDescriptor(String name, Cluster<MyMarker> cluster) {
        BitmapDescriptor icon = cache.get(name);
        if (icon == null) {
            // The icon text is the item count, for example "5"; the cluster argument is read only
            // on a cache miss.
            String tile = String.valueOf(cluster.getSize());
            // Renders the count with the cluster generator, whose layout and ringed background
            // were set in the constructor.
            Bitmap bitmap = mClusterIconGenerator.makeIcon(tile);
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            cache.put(name, icon);
        }
        return icon;
    }
}
