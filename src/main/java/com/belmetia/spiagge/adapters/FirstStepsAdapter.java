/*
 * Supplies the pages of an onboarding pager, one FirstStepsFragment per page, each built from a
 * FirstStepsContent entry. The constructor fills the five entries with localized titles, texts,
 * images, colors and fixed page labels. getItem and getPageTitle index the entries modulo five, so
 * setCount can show more pages than there are entries, and the pages then repeat.
 */
package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belmetia.spiagge.FirstStepsFragment;
import com.belmetia.spiagge.data.FirstStepsContent;
import com.belmetia.spiagge.puglia.R;

public class FirstStepsAdapter extends FragmentPagerAdapter {

    /**
     * Static and shared by every instance; each constructor overwrites all five entries with
     * strings from its own context.
     */
    protected static final FirstStepsContent[] CONTENT = new FirstStepsContent[5];

    /**
     * Starts at five, one page per entry.
     */
    private int mCount = CONTENT.length;
    private Context mContext;

    public FirstStepsAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;

        CONTENT[0] = new FirstStepsContent(context.getString(R.string.first_step_title_1), mContext.getString(R.string.first_step_text_1), R.drawable.first_steps1, R.color.first_step_text_color, "1/5", android.R.color.white);
        CONTENT[1] = new FirstStepsContent(context.getString(R.string.first_step_title_2), mContext.getString(R.string.first_step_text_2), R.drawable.first_steps2, R.color.first_step_text_color, "2/5", android.R.color.white);
        CONTENT[2] = new FirstStepsContent(context.getString(R.string.first_step_title_3), mContext.getString(R.string.first_step_text_3), R.drawable.first_steps3, R.color.first_step_text_color, "3/5", android.R.color.white);
        CONTENT[3] = new FirstStepsContent(context.getString(R.string.first_step_title_4), mContext.getString(R.string.first_step_text_4), R.drawable.first_steps4, R.color.first_step_text_color, "4/5", android.R.color.white);
        CONTENT[4] = new FirstStepsContent(context.getString(R.string.first_step_title_5), mContext.getString(R.string.first_step_text_5), R.drawable.first_steps5, R.color.first_step_text_color, "5/5", android.R.color.white);

    }

    @Override
    public Fragment getItem(int position) {
        // Wraps around: with setCount(8), position 6 uses CONTENT[1] again, since 6 % 5 = 1.
        return FirstStepsFragment.newInstance(CONTENT[position % CONTENT.length]);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CONTENT[position % CONTENT.length].getTitle();
    }

    /**
     * Values outside 1 to 10 are ignored without notifying; a count below five hides the later
     * entries.
     */
    public void setCount(int count) {
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }
}
