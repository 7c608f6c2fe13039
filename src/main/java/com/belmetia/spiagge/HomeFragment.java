/*
 * A BaseStreamFragment bound to the default stream tag. It also posts an AppBarEvent each time new
 * items are added at the top of the stream.
 */
package com.belmetia.spiagge;

import android.os.Bundle;

import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.messages.AppBarEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeFragment extends BaseStreamFragment {

    public static HomeFragment newInstance(KFrameConfig config, String tag) {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putParcelable(CONFIG_ARG_PARAM, config);
        // The stored tag is always ConstVariables.DEFAULT_TAG, whatever is passed as tag.
        args.putString(BASE_STREAM_FRAGMENT_TAG_PARAM, ConstVariables.DEFAULT_TAG);
        fragment.setArguments(args);

        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate returns. The key becomes the default tag followed by
        // "_fragment_last_update".
        BASE_STREAM_FRAGMENT_LASTUPDATE_PREF = String.format("%s_fragment_last_update", ConstVariables.DEFAULT_TAG);
    }

    @Override
    protected void updateDataOnTop(List<SocialImageItem> dataset) {
        super.updateDataOnTop(dataset);
        // Posted after the base class has handled the new items. The event carries no data.
        EventBus.getDefault().post(new AppBarEvent());
    }
}
