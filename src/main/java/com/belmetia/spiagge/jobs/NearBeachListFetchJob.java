/*
 * Loads the beaches that lie within a radius of a location from the local database, sorted by
 * distance, and posts them as a FetchedBeachesEvent along with the caller's group string. A
 * bounding box built with QueryDistanceUtils narrows the database query. A circle test then drops
 * the beaches that fall in the box's corners and sets the distance on each beach it keeps.
 */
package com.belmetia.spiagge.jobs;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.crashlytics.android.Crashlytics;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.BeachDao;
import com.belmetia.spiagge.helpers.QueryDistanceUtils;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class NearBeachListFetchJob extends Job {

    private String mGroup;
    private Location mLocation;
    private double mRadius;
    private WeakReference<Context> mContextWeakReference;

    /**
     * The job has no network requirement, and jobs that share the group string run one at a time.
     * The context is held weakly: if it has been collected by the time onRun runs, only a log line
     * is written and no event is posted.
     */
    public NearBeachListFetchJob(String group, Location location, double radius, Context context){
        super(new Params(500).groupBy(group));
        mGroup = group;
        mLocation = location;
        mRadius = radius;
        mContextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        if (mContextWeakReference != null && mContextWeakReference.get() != null) {
            // The PointF holds latitude in x and longitude in y. The four derived points lie
            // mRadius away at bearings 0, 90, 180 and 270, so their x or y values bound the box
            // used in the query.
            PointF center=new PointF((float)mLocation.getLatitude(),(float)mLocation.getLongitude());
            PointF north=  QueryDistanceUtils.calculateDerivedPosition(center,1.0*mRadius,0);
            PointF east=  QueryDistanceUtils.calculateDerivedPosition(center,1.0*mRadius,90);
            PointF south=  QueryDistanceUtils.calculateDerivedPosition(center,1.0*mRadius,180);
            PointF west=  QueryDistanceUtils.calculateDerivedPosition(center,1.0*mRadius,270);

            // bounding box around the center
            QueryBuilder<Beach> query = BeachRepository.getBeachDao(mContextWeakReference.get()).queryBuilder();
            query.where(BeachDao.Properties.Latitude.gt(south.x),
                    query.and(BeachDao.Properties.Latitude.lt(north.x),
                    BeachDao.Properties.Longitude.lt(east.y),
                    BeachDao.Properties.Longitude.gt(west.y))).build().forCurrentThread().list();

            List<Beach> mResults = query.list();
            double latitude, longitude;


            if (mResults != null && !mResults.isEmpty())
            {
                for(int i=0;i<mResults.size();i++)
                {
                    latitude=mResults.get(i).getLatitude();
                    longitude=mResults.get(i).getLongitude();

                    // Beaches inside the circle get their distance; those inside the box but
                    // outside the circle are left out of the posted list.
                    if(QueryDistanceUtils.pointIsInCircle(latitude,longitude,center,mRadius))
                    {
                        mResults.get(i).setDistance(QueryDistanceUtils.getDistanceBetweenTwoPoints(latitude,longitude,center));
                    }
                    else
                    {
                        // Decrementing i after a removal keeps the loop on the element that moved
                        // into this slot. With [a, b, c] and b outside the circle, i goes back to
                        // 0 and then on to 1, which is now c.
                        mResults.remove(i--);
                    }

                }
            }
            // The list is sorted only after the distances are set, because the DISTANCE comparator
            // orders the kept beaches by those values.
            Collections.sort(mResults, Beach.Comparators.DISTANCE);
            EventBus.getDefault().post(
                    new FetchedBeachesEvent(mResults, mGroup)
            );

        } else {
            Crashlytics.getInstance().core.log("No context for query");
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
