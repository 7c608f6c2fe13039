package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetia.spiagge.adapters.TopBeachListAdapterDb;
import com.belmetia.spiagge.comm.POICollectionRepository;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;
import com.belmetia.spiagge.messages.LocationChangedMessage;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The Top section: the beaches of the collection, in the collection's order.
 * Use the {@link TopBeachListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TopBeachListFragment extends Fragment {
    /**
     * Fetch results carry this tag, and results with any other tag are not loaded into this list.
     */
    private static final String TOPLIST_QUERY_IDENTIFIER = "topBeachList";

    private RecyclerView mBeachRecyclerView;
    protected ArrayList<Beach> mDataset;
    private TopBeachListAdapterDb mBeachListAdapter;
    private View mEmptyLayout;

    public TopBeachListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TopBeachListFragment.
     */
    public static TopBeachListFragment newInstance() {
        TopBeachListFragment fragment = new TopBeachListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataset = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_top_beach_list, container, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBeachRecyclerView = (RecyclerView) v.findViewById(R.id.beachRecyclerView);
        mEmptyLayout = v.findViewById(R.id.emptyView);

        // The last location posted to the bus, or null when none has been posted yet.
        LocationChangedMessage locationMessage = EventBus.getDefault().getStickyEvent(LocationChangedMessage.class);
        mBeachListAdapter = new TopBeachListAdapterDb(getActivity(), mDataset, locationMessage != null ? locationMessage.location : null, new TopBeachListAdapterDb.IViewHolderClicks() {

            @Override
            public void onHolderClick(View view, int position, Long beachId) {
                Intent intent = new Intent(getActivity(), BeachDetailsActivity.class);
                Bundle b = new Bundle();
                b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);
                // CLEAR_TOP with SINGLE_TOP reuses a BeachDetailsActivity already on the stack
                // instead of opening another one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);
                startActivity(intent);
            }
        });

        mBeachRecyclerView.setLayoutManager(mLayoutManager);
        mBeachRecyclerView.setAdapter(mBeachListAdapter);

        // This is the initial load, and its result is handled in onEventMainThread.
        POICollectionRepository.executeGetCollectionItemsAsync(TOPLIST_QUERY_IDENTIFIER, getActivity().getApplicationContext());

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Without the MainThread suffix, this runs on whichever thread posted the message.
     */
    public void onEvent(LocationChangedMessage event) {
        // Before the view exists there is no adapter; onCreateView reads the sticky location.
        if (mBeachListAdapter != null) {
            mBeachListAdapter.updateLocation(event.location);
        }
    }

    public void onEventMainThread(FetchedBeachesEvent event) {
        // Only error-free results with this fragment's tag replace the list, and the tag match
        // ignores case. The empty view follows whatever the adapter currently holds.
        if (mBeachListAdapter == null) {
            // No view yet: onCreateView runs the query that fills it.
            return;
        }
        if (!event.isHasError() && event.getViewTag().equalsIgnoreCase(TOPLIST_QUERY_IDENTIFIER)) {
            mBeachListAdapter.replaceAllData(event.getResponse());
        }
        if (mBeachListAdapter.getItemCount() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }
}
