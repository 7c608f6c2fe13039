/*
 * Lists beaches in a RecyclerView with a search box that filters them, and opens
 * BeachDetailsActivity for a tapped beach. Queries run asynchronously through BeachRepository and
 * answer with a FetchedBeachesEvent on the EventBus. The view tag on each query ("beachList" for
 * the full list, "FilterData" for a search) tells onEventMainThread which result it holds. The
 * fragment is registered on the bus from onAttach to onDetach, and location updates are passed on
 * to the adapter.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetia.spiagge.adapters.BeachListAdapterDb;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;
import com.belmetia.spiagge.messages.LocationChangedMessage;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BeachListFragment extends Fragment {
    private static final String BEACHLIST_QUERY_IDENTIFIER = "beachList";
    private BeachListAdapterDb mBeachListAdapter;
    private RecyclerView mBeachRecyclerView;
    /**
     * Created empty in onCreate and given to the adapter as its starting data.
     */
    protected ArrayList<Beach> mDataset;
    private View mEmptyView;

    private SearchView mSearchView;


    public static BeachListFragment newInstance() {
        return new BeachListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataset = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_beach_list, container, false);
        mEmptyView = v.findViewById(R.id.beachListEmptyView);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mBeachRecyclerView = (RecyclerView) v.findViewById(R.id.beachRecyclerView);
        // specify an adapter
        final LocationChangedMessage locationMessage = EventBus.getDefault().getStickyEvent(LocationChangedMessage.class);

        // The adapter starts from the last sticky LocationChangedMessage, or from null if none has
        // been posted yet.
        mBeachListAdapter = new BeachListAdapterDb(getActivity(), mDataset, (locationMessage != null) ? locationMessage.location: null, new BeachListAdapterDb.IViewHolderClicks() {
            @Override
            public void onHolderClick(final View caller, final int position, final Long beachId) {
                // Only the beach id goes into the bundle, so the show-map flag defaults to false
                // and the details screen opens on its Photo page.
                Intent intent = new Intent(getActivity(), BeachDetailsActivity.class);

                Bundle b = new Bundle();
                b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);

                // If a BeachDetailsActivity is already in the task, the activities above it are
                // cleared and that instance receives the intent instead of a new one being
                // created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);

                startActivity(intent);
            }
        });

        mBeachRecyclerView.setLayoutManager(mLayoutManager);
        mBeachRecyclerView.setAdapter(mBeachListAdapter);

        mSearchView = (SearchView) v.findViewById(R.id.search_view);
        setupSearchView();
        // The first full-list load is requested here, after the views that the result handler
        // touches exist.
        BeachRepository.executeQueryAsync(BEACHLIST_QUERY_IDENTIFIER, getActivity().getApplicationContext());
        return v;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Runs on the posting thread, not necessarily the main thread.
     */
    public void onEvent(final LocationChangedMessage event) {
        // Before the view exists there is no adapter; onCreateView reads the sticky location.
        if (mBeachListAdapter != null) {
            mBeachListAdapter.updateLocation(event.location);
        }
    }

    public void onEventMainThread(FetchedBeachesEvent event) {
        // Results with an error or with any other view tag are ignored; tags are compared
        // case-insensitively.
        if (!event.isHasError() && (event.getViewTag().equalsIgnoreCase(BEACHLIST_QUERY_IDENTIFIER) || event.getViewTag().equalsIgnoreCase("FilterData"))) {
            if (event.getResponse() != null && !event.getResponse().isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
                mBeachRecyclerView.setVisibility(View.VISIBLE);
                mBeachListAdapter.replaceAllData(event.getResponse());
            } else {
                // An empty full-list result leaves the views unchanged, while an empty search
                // result hides the list and shows the empty view.
                if (event.getViewTag().equalsIgnoreCase("FilterData")) {
                    mBeachRecyclerView.setVisibility(View.INVISIBLE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setupSearchView() {
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the list
                // already follows each text change.
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                // Clearing the text reloads the full list, and any other text runs a filter query,
                // one per change.
                if (TextUtils.isEmpty(newText)) {
                    BeachRepository.executeQueryAsync(BEACHLIST_QUERY_IDENTIFIER, getActivity().getApplicationContext());
                } else {
                    BeachRepository.executeFilterQueryAsync("FilterData", getActivity().getApplicationContext(), newText);
                }
                return true;
            }
        });

        mSearchView.setSubmitButtonEnabled(false);
        mSearchView.setQueryHint("");
    }
}
