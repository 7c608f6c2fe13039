/*
 * Shows the social stream of one beach as a detail screen on top of BaseStreamFragment, with the
 * beach as the header entity and the user's bookmark and vote state. newInstance stores the beach,
 * its id and its social id, which serves as both the stream tag and the POI id. onCreate reads
 * these back and loads the bookmark for the beach. It also builds the love and vote callbacks that
 * write to BookmarksRepository and queues a weather forecast job. The base class then pulls this
 * data through the overridden getters.
 */
package com.belmetia.spiagge;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.belmetia.spiagge.adapters.BeachImageListAdapterEx;
import com.belmetia.spiagge.comm.BookmarksRepository;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.comm.data.weather.WeatherRequest;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.Bookmarks;
import com.belmetia.spiagge.jobs.WeatherForecastJob;
import com.belmetia.spiagge.puglia.R;

public class DetailsStreamFragmentEx extends BaseStreamFragment {
    private static final String DETAILSSTREAM_FRAGMENT_BEACH_PARAM = "beach_entity_param";
    private static final String DETAILSSTREAM_FRAGMENT_BOOKMARK_ENTITY = "bookmark_entity_param";
    private static final String DETAILSSTREAM_FRAGMENT_BEACH_ID_PARAM = "beach_id_param";

    Beach selectedBeach;

    private Bookmarks bookmarks;
    private BeachImageListAdapterEx.IBeachDetailsClick mListener;
    private long mBeachId;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param config   Config used to identify itself
     * @param beach Beach object whose stream is shown
     * @return A new instance of fragment DetailsStreamFragmentEx.
     */
    public static DetailsStreamFragmentEx newInstance(KFrameConfig config, Beach beach) {
        DetailsStreamFragmentEx fragment = new DetailsStreamFragmentEx();

        Bundle args = new Bundle();
        args.putParcelable(CONFIG_ARG_PARAM, config);
        args.putParcelable(DETAILSSTREAM_FRAGMENT_BEACH_PARAM, beach);
        args.putLong(DETAILSSTREAM_FRAGMENT_BEACH_ID_PARAM, beach.getId());
        args.putString(BASE_STREAM_FRAGMENT_TAG_PARAM, beach.getBeachSocialId());
        args.putString(BASE_STREAM_FRAGMENT_POIID_PARAM, beach.getBeachSocialId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isDetails() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bookmark saved in onSaveInstanceState is read first, but whenever arguments are
        // present it is replaced by a fresh repository lookup below.
        if(savedInstanceState != null) {
            bookmarks = savedInstanceState.getParcelable(DETAILSSTREAM_FRAGMENT_BOOKMARK_ENTITY);
        }

        if (getArguments() != null) {
            selectedBeach = getArguments().getParcelable(DETAILSSTREAM_FRAGMENT_BEACH_PARAM);
            mBeachId = getArguments().getLong(DETAILSSTREAM_FRAGMENT_BEACH_ID_PARAM);
            bookmarks = BookmarksRepository.getIfBookmarked(getActivity().getApplicationContext(), mBeachId);

            // Falls back to the beach's social id only when the base class left mTags unset.
            if(selectedBeach != null && mTags == null) {
                mTags = selectedBeach.getBeachSocialId();
            }

            // Gives each beach its own last-update key, so beaches don't share one timestamp. For
            // example, id 42 yields 42_fragment_last_update.
            BASE_STREAM_FRAGMENT_LASTUPDATE_PREF = String.format("%d_fragment_last_update", mBeachId);

            mListener = new BeachImageListAdapterEx.IBeachDetailsClick() {

                @Override
                public void onBeachLoved(boolean isLoved) {
                    // add or remove
                    BookmarksRepository.executeEditBookmarks(getActivity().getApplicationContext(), selectedBeach.getId(), isLoved);

                    // The toast text follows the new state: the added text when loved, the deleted
                    // text otherwise.
                    Toast.makeText(getActivity(), getString(isLoved ? R.string.beach_added_toast_text : R.string.beach_deleted_toast_text), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBeachVoted(float vote) {
                    // take bookmarks and update vote
                    BookmarksRepository.executeEditBookmarks(getActivity().getApplicationContext(), selectedBeach.getId(), vote);

                    Toast.makeText(getActivity(), getString(R.string.thanks_for_voting), Toast.LENGTH_SHORT).show();
                }
            };

            // fetching weather forecast
            if(selectedBeach.getLatitude() != null && selectedBeach.getLongitude() != null) {
                // Runs only when both coordinates are present; the doubles are narrowed to float
                // for the request.
                WeatherRequest wr = new WeatherRequest(selectedBeach.getLatitude().floatValue(), selectedBeach.getLongitude().floatValue(), "it");

                // The job runs in the app's job manager, outside this fragment's lifecycle, and
                // receives the beach id as a string together with the device locale.
                SpiaggeApplication.getInstance().getJobManager().addJob(new WeatherForecastJob(SpiaggeApplication.getConfig(), wr, selectedBeach.getId().toString(), getResources().getConfiguration().locale));
            }
        }
    }

    @Override
    protected void additionalInit(RecyclerView mBeachRecyclerView, View v) {
        super.additionalInit(mBeachRecyclerView, v);
        // Rows can change size, so the list is not treated as fixed-size and is re-measured when
        // its content changes.
        mBeachRecyclerView.setHasFixedSize(false);
    }

    @Override
    public Beach getHeaderEntity() {
        return selectedBeach;
    }

    @Override
    public BeachImageListAdapterEx.IBeachDetailsClick getBeachListener() {
        return mListener;
    }

    @Override
    public boolean getIsFavorite() {
        // With no bookmark the beach counts as not favourite, and the vote getter below returns
        // null.
        return bookmarks != null ? bookmarks.getIsBookmarked() : false;
    }

    @Override
    public Double getBeachUserVote() {
        return bookmarks != null ? bookmarks.getUserScore() : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current bookmark in the state bundle; onCreate reads it back from there.
        outState.putParcelable(DETAILSSTREAM_FRAGMENT_BOOKMARK_ENTITY, bookmarks);
    }
}
