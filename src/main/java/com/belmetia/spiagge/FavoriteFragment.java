/*
 * Shows the bookmarked beaches in a vertical list and keeps it current through the event bus.
 * onCreateView builds the adapter with the last sticky location, then starts an asynchronous
 * bookmark query tagged with BOOKMARKSLIST_QUERY_IDENTIFIER. Its result comes back as a
 * FetchedBeachesEvent, which replaces the adapter's rows and toggles the empty view. Tapping a row
 * opens BeachDetailsActivity for that beach, while the delete action edits the bookmark and reruns
 * the same query so the list refreshes. The fragment is registered on the bus from onAttach to
 * onDetach, so events can arrive before the view exists, and both handlers check for the adapter
 * first.
 */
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
import android.widget.Toast;

import com.belmetia.spiagge.adapters.BookmarksListAdapterDb;
import com.belmetia.spiagge.comm.BookmarksRepository;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;
import com.belmetia.spiagge.messages.LocationChangedMessage;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FavoriteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FavoriteFragment extends Fragment {
    /**
     * Results are applied only when their tag matches this value, ignoring case, so results of
     * other bookmark queries on the bus leave this list alone.
     */
    private static final String BOOKMARKSLIST_QUERY_IDENTIFIER = "bookmarksbeachList";

    private RecyclerView mBeachRecyclerView;
    /**
     * Created empty in onCreate, before onCreateView hands it to the adapter.
     */
    protected ArrayList<Beach> mDataset;
    private BookmarksListAdapterDb mBeachListAdapter;
    private View mEmptyLayout;

    public FavoriteFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FavoriteFragment.
     */
    public static FavoriteFragment newInstance() {
        FavoriteFragment fragment = new FavoriteFragment();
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
        View v = inflater.inflate(R.layout.fragment_favorite, container, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBeachRecyclerView = (RecyclerView) v.findViewById(R.id.beachRecyclerView);
        mEmptyLayout = v.findViewById(R.id.bookmarkedBeachesEmptyView);

        // Uses the last sticky LocationChangedMessage. If none was ever posted, the adapter starts
        // with a null location, and later changes reach it through onEvent.
        LocationChangedMessage locationMessage = EventBus.getDefault().getStickyEvent(LocationChangedMessage.class);
        mBeachListAdapter = new BookmarksListAdapterDb(getActivity(), mDataset, locationMessage != null ? locationMessage.location : null, new BookmarksListAdapterDb.IViewHolderClicks() {

            @Override
            public void onHolderClick(View caller, int position, Long beachId) {
                Intent intent = new Intent(getActivity(), BeachDetailsActivity.class);
                Bundle b = new Bundle();
                b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);
                // With both flags, a BeachDetailsActivity already at or below the top of the task
                // is reused and the activities above it are cleared, rather than a new copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The beach id travels inside a nested bundle under INTENT_BUNDLE_PARAM, not as a
                // direct extra.
                intent.putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);
                startActivity(intent);
            }
        }, new BookmarksListAdapterDb.IViewHolderDeleteClick() {
            @Override
            public void onHolderClick(View caller, int position, Long beachId) {

                Toast.makeText(getActivity(), getString(R.string.beach_deleted_toast_text),
                        Toast.LENGTH_SHORT).show();

                // Called with false for the tapped beach. The list query below then runs again,
                // and its result replaces the rows when the FetchedBeachesEvent arrives.
                BookmarksRepository.executeEditBookmarks(getActivity().getApplicationContext(), beachId, false);

                BookmarksRepository.executeGetBookmarkedItemsAsync(BOOKMARKSLIST_QUERY_IDENTIFIER, getActivity().getApplicationContext());
            }
        });

        mBeachRecyclerView.setLayoutManager(mLayoutManager);
        mBeachRecyclerView.setAdapter(mBeachListAdapter);

        // This is the initial load. The list stays empty until a FetchedBeachesEvent with the
        // matching tag is delivered.
        BookmarksRepository.executeGetBookmarkedItemsAsync(BOOKMARKSLIST_QUERY_IDENTIFIER, getActivity().getApplicationContext());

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
     * EventBus delivers onEvent on the posting thread, unlike the main-thread handler below.
     */
    public void onEvent(LocationChangedMessage event) {
        // Before the view exists there is no adapter; onCreateView reads the sticky location.
        if (mBeachListAdapter != null) {
            mBeachListAdapter.updateLocation(event.location);
        }
    }

    public void onEventMainThread(FetchedBeachesEvent event) {
        if (mBeachListAdapter == null) {
            // No view yet: onCreateView runs the query that fills it.
            return;
        }
        // An error result, or a result with another tag, keeps the current rows. getViewTag() must
        // be non-null here, because equalsIgnoreCase is called on it.
        if (!event.isHasError() && event.getViewTag().equalsIgnoreCase(BOOKMARKSLIST_QUERY_IDENTIFIER)) {
            mBeachListAdapter.replaceAllData(event.getResponse());
        }
        // The empty view follows the adapter's count after every event, including ignored ones.
        // For example, deleting the last bookmark brings back a result with zero rows, so the
        // count is 0 and the view turns VISIBLE.
        if (mBeachListAdapter.getItemCount() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }
}
