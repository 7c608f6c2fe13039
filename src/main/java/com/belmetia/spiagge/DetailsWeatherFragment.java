package com.belmetia.spiagge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetia.spiagge.adapters.WeatherListAdapter;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.data.WeatherItem;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.messages.FetchedWeatherEvent;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DetailsWeatherFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetailsWeatherFragment extends Fragment {
    /**
     * Argument keys are private to this class, so newInstance is the only way these values get
     * into the bundle.
     */
    private static final String WEATHER_ARG_PARAM = "weather_entity_param";
    private static final String CONFIG_ARG_PARAM = "config_param";
    private static final String BEACH_ID_ARG_PARAM = "beach_id_param";
    private static final String BEACH_ARG_PARAM = "beach_entity_param";
    private static final String WEATHER_INIT_ARG_PARAM = "weather_init_param";

    private KFrameConfig mConfig;
    private Long mBeachId;
    private Beach selectedBeach;
    private RecyclerView mListView;
    private View mEmptyView;
    private View mProgressView;
    private WeatherListAdapter mAdapter;
    private ArrayList<WeatherItem> mWeather = new ArrayList<>();
    private boolean mIsWeatherInit = false;

    public DetailsWeatherFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DetailsWeatherFragment.
     */
    public static DetailsWeatherFragment newInstance(KFrameConfig config, Beach beach, ArrayList<WeatherItem> weather, boolean isWeatherInitialized) {
        DetailsWeatherFragment fragment = new DetailsWeatherFragment();
        Bundle args = new Bundle();
        args.putParcelable(CONFIG_ARG_PARAM, config);
        args.putParcelable(BEACH_ARG_PARAM, beach);
        // The beach must be non-null, because its id is read here and stored beside the beach
        // itself.
        args.putLong(BEACH_ID_ARG_PARAM, beach.getId());
        args.putParcelableArrayList(WEATHER_ARG_PARAM, weather);
        args.putBoolean(WEATHER_INIT_ARG_PARAM, isWeatherInitialized);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mConfig = getArguments().getParcelable(CONFIG_ARG_PARAM);
            selectedBeach = getArguments().getParcelable(BEACH_ARG_PARAM);
            mBeachId = getArguments().getLong(BEACH_ID_ARG_PARAM);
            // This can replace the initial empty list with null when a null list was passed to
            // newInstance. setupWeather treats a null list as empty.
            mWeather = getArguments().getParcelableArrayList(WEATHER_ARG_PARAM);
            mIsWeatherInit = getArguments().getBoolean(WEATHER_INIT_ARG_PARAM);
        }
        // A forecast posted after the activity built the pager but before onAttach registered this
        // page reached only the activity, so it is taken from there.
        BeachDetailsActivity details = (BeachDetailsActivity) getActivity();
        if (details.isWeatherInitialized) {
            mWeather = details.mWeather;
            mIsWeatherInit = true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_details_weather, container, false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListView = (RecyclerView) v.findViewById(R.id.weather_listview);
        mEmptyView = v.findViewById(R.id.weather_empty_view);
        mProgressView = v.findViewById(R.id.progressView);

        // The adapter keeps a list of its own: replaceData refills it from mWeather.
        mAdapter = new WeatherListAdapter(getActivity(), new ArrayList<WeatherItem>());
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(mAdapter);
        if (mIsWeatherInit) {
            setupWeather(false);
        } else {
            // The fetch has not finished yet, so the spinner shows until a FetchedWeatherEvent
            // arrives.
            mEmptyView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }

        return  v;
    }

    /**
     * A null list or an error hides the spinner and shows the empty view. Otherwise the spinner is
     * hidden and the adapter gets the new list.
     */
    private void setupWeather(boolean hasError) {
        if (mWeather == null || hasError) {
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
        } else {
            mProgressView.setVisibility(View.GONE);
            mAdapter.replaceData(mWeather);
        }
    }

    /**
     * The event is delivered on the main thread because it changes views.
     */
    public void onEventMainThread(FetchedWeatherEvent weatherEvent) {
        if (weatherEvent != null) {
            mWeather = weatherEvent.getResponse();
            if (mAdapter != null) {
                setupWeather(weatherEvent.isHasError());
            }
        }
        // The fetch is marked finished even when the event is null, so a view created later skips
        // the spinner and shows the list kept in mWeather.
        mIsWeatherInit = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering in onAttach and unregistering in onDetach keeps the bus from holding the
        // fragment once it is detached. It also means events can arrive before or after the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
}
