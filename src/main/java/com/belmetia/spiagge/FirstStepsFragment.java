/*
 * Shows one intro page, filling its title, text, image and step number from a FirstStepsContent.
 * newInstance sets the content directly on the field, not through fragment arguments. The content
 * therefore survives recreation only through onSaveInstanceState writing it and onCreate reading
 * it back. A page recreated without that saved state has null content and shows the bare layout.
 */
package com.belmetia.spiagge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetia.spiagge.data.FirstStepsContent;
import com.belmetia.spiagge.puglia.R;

public final class FirstStepsFragment extends Fragment {
    private static int COUNT = 0;
    private static final String KEY_CONTENT = "TestFragment:Content";
    private FirstStepsContent mContent = null;

    public static FirstStepsFragment newInstance(FirstStepsContent content) {
        FirstStepsFragment fragment = new FirstStepsFragment();

        // Assigned on the instance, so the value is lost if the system rebuilds the fragment
        // through its constructor with no saved state.
        fragment.mContent = content;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content is replaced only when a saved bundle holds the key. Otherwise the value set
        // by newInstance is kept.
        if ((savedInstanceState != null)
                && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getParcelable(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myFragmentView =
                inflater.inflate(R.layout.pager_item_first_steps,
                        container, false);

        // With no content, every view keeps its layout default.
        if (mContent != null) {
            TextView title = (TextView) myFragmentView.findViewById(R.id.step_title);
            title.setText(mContent.getTitle());
            // getColor returns a resource id, which getResources turns into the actual colour.
            title.setTextColor(getResources().getColor(mContent.getColor()));

            TextView tv = (TextView) myFragmentView.findViewById(R.id.step_text);
            tv.setText(mContent.getDescription());

            ImageView image = (ImageView) myFragmentView.findViewById(R.id.step_image);
            image.setImageDrawable(getResources().getDrawable(mContent.getDrawableImage()));

            TextView number = (TextView) myFragmentView.findViewById(R.id.step_number);
            number.setText(mContent.getNumber());
            number.setTextColor(getResources().getColor(mContent.getTextColor()));
        }

        return myFragmentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when mContent is null, so the key exists and onCreate reads back null.
        outState.putParcelable(KEY_CONTENT, mContent);
    }
}
