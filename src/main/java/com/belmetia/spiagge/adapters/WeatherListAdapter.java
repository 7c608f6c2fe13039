/*
 * Shows one row per WeatherItem: a day name, a date and up to six icon panels, one for each time
 * slot of the day. Binding walks the item's time frames and picks the panel whose slot matches the
 * end of each frame's time string. It shows that panel and sets its icon from the frame's
 * condition code through getDrawableByIconId. Panels with no matching frame stay hidden, and
 * replaceData refills the held list in place before rebinding everything.
 */
package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetia.spiagge.data.WeatherConditionItem;
import com.belmetia.spiagge.data.WeatherItem;
import com.belmetia.spiagge.puglia.R;

import java.util.ArrayList;
import java.util.List;

public class WeatherListAdapter extends RecyclerView.Adapter<WeatherListAdapter.WeatherHolder> {


    private final LayoutInflater mInflater;
    private ArrayList<WeatherItem> mDataset;
    private Context context;

    public WeatherListAdapter(Context context, ArrayList<WeatherItem> mDataset) {
        this.context = context;
        this.mDataset = mDataset;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null data, or an adapter built with a null list, leaves the current rows untouched.
     * Otherwise the list given to the constructor is cleared and refilled, so it is shared with
     * the caller and changed in place.
     */
    public void replaceData(List<WeatherItem> data) {
        if (data == null || mDataset == null) {
            return;
        }

        mDataset.clear();
        mDataset.addAll(data);
        notifyDataSetChanged();

    }

    @Override
    public WeatherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_list_item, parent, false);
        return new WeatherHolder(view);
    }

    @Override
    public void onBindViewHolder(WeatherHolder holder, int position) {


        WeatherItem rowItem = mDataset.get(position);

        //set data
        holder.txtDayName.setText(rowItem.getDayName());
        holder.txtDate.setText(rowItem.getDate());

        // reset panels of a recycled holder
        holder.panel1.setVisibility(View.GONE);
        holder.panel2.setVisibility(View.GONE);
        holder.panel3.setVisibility(View.GONE);
        holder.panel4.setVisibility(View.GONE);
        holder.panel5.setVisibility(View.GONE);
        holder.panel6.setVisibility(View.GONE);

        //Fill panels

        if (rowItem.getTimeFrames() != null)
            for (int i = 0; i < rowItem.getTimeFrames().size(); i++) {
                WeatherConditionItem mTimeFrame = rowItem.getTimeFrames().get(i);
                if (mTimeFrame != null) {
                    // Slots are matched by the suffix of the time string, checked in this order,
                    // and the first match wins. For example, a string ending in 12:00:00 fails the
                    // 6:00:00 and 9:00:00 tests and fills panel 3. A frame matching none of the
                    // six suffixes is skipped, and if two frames match the same slot, the later
                    // one's icon is the one shown.
                    if (mTimeFrame.getWeatherTimeString().endsWith("6:00:00")) {
                        holder.panel1.setVisibility(View.VISIBLE);
                        // The icon is set only on panels that are made visible, so a hidden panel
                        // may still hold an icon from an earlier bind until its slot is matched
                        // again.
                        holder.timeFrame1Image.setImageResource(getDrawableByIconId(mTimeFrame.getWeatherCondition()));
                    } else if (mTimeFrame.getWeatherTimeString().endsWith("9:00:00")) {
                        holder.panel2.setVisibility(View.VISIBLE);
                        holder.timeFrame2Image.setImageResource(getDrawableByIconId(mTimeFrame.getWeatherCondition()));
                    } else if (mTimeFrame.getWeatherTimeString().endsWith("12:00:00")) {
                        holder.panel3.setVisibility(View.VISIBLE);
                        holder.timeFrame3Image.setImageResource(getDrawableByIconId(mTimeFrame.getWeatherCondition()));
                    } else if (mTimeFrame.getWeatherTimeString().endsWith("15:00:00")) {
                        holder.panel4.setVisibility(View.VISIBLE);
                        holder.timeFrame4Image.setImageResource(getDrawableByIconId(mTimeFrame.getWeatherCondition()));
                    } else if (mTimeFrame.getWeatherTimeString().endsWith("18:00:00")) {
                        holder.panel5.setVisibility(View.VISIBLE);
                        holder.timeFrame5Image.setImageResource(getDrawableByIconId(mTimeFrame.getWeatherCondition()));
                    } else if (mTimeFrame.getWeatherTimeString().endsWith("21:00:00")) {
                        holder.panel6.setVisibility(View.VISIBLE);
                        holder.timeFrame6Image.setImageResource(getDrawableByIconId(mTimeFrame.getWeatherCondition()));
                    }

                }

            }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataset != null && mDataset.size() != 0 ? mDataset.size() : 0;
    }

    /**
     * Maps a weather condition code to an icon resource by fixed groups of codes. Several groups
     * share the rainy icon: 301, 502 and 611 all return weather_rainy, while 521 returns
     * weather_variable_with_rain.
     */
    private int getDrawableByIconId(int id) {
        // Any code not listed below, such as 250, keeps this default.
        int drawableId = R.drawable.weather_unknown;
        //check current weather condition
        switch (id) {

            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
                drawableId = R.drawable.weather_stormy;
                break;

            case 300:
            case 301:
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 321:
                drawableId = R.drawable.weather_rainy;
                break;

            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 511:
                drawableId = R.drawable.weather_rainy;
                break;
            case 520:
            case 521:
            case 522:
            case 531:
                drawableId = R.drawable.weather_variable_with_rain;
                break;
            case 600:
            case 601:
            case 602:
            case 611:
            case 612:
            case 615:
            case 616:
            case 620:
            case 621:
            case 622:
                drawableId = R.drawable.weather_rainy;
                break;
            // Codes 800 to 802 each get their own icon, while 803 and 804 share
            // weather_heavy_cloudy.
            case 800:
                drawableId = R.drawable.weather_sunny;
                break;
            case 801:
                drawableId = R.drawable.weather_variable_no_rain;
                break;
            case 802:
                drawableId = R.drawable.weather_cloudy;
                break;
            case 803:
            case 804:
                drawableId = R.drawable.weather_heavy_cloudy;
                break;
            default:
                break;

        }

        return drawableId;

    }

    /**
     * Holds the two text views and, for each of the six slots, the panel that is shown or hidden
     * and the ImageView inside it that gets the icon; panel N pairs with timeFrameNImage.
     */
    public static class WeatherHolder extends RecyclerView.ViewHolder {

        View panel1, panel2, panel3, panel4, panel5, panel6;
        TextView txtDayName, txtDate;
        ImageView timeFrame1Image, timeFrame2Image, timeFrame3Image, timeFrame4Image, timeFrame5Image, timeFrame6Image;


        public WeatherHolder(View view) {
            super(view);

            txtDayName = (TextView) view.findViewById(R.id.dayName);
            txtDate = (TextView) view.findViewById(R.id.dayDate);
            timeFrame1Image = (ImageView) view.findViewById(R.id.weatherIcon1);
            timeFrame2Image = (ImageView) view.findViewById(R.id.weatherIcon2);
            timeFrame3Image = (ImageView) view.findViewById(R.id.weatherIcon3);
            timeFrame4Image = (ImageView) view.findViewById(R.id.weatherIcon4);
            timeFrame5Image = (ImageView) view.findViewById(R.id.weatherIcon5);
            timeFrame6Image = (ImageView) view.findViewById(R.id.weatherIcon6);
            panel1 = view.findViewById(R.id.weatherPanel1);
            panel2 = view.findViewById(R.id.weatherPanel2);
            panel3 = view.findViewById(R.id.weatherPanel3);
            panel4 = view.findViewById(R.id.weatherPanel4);
            panel5 = view.findViewById(R.id.weatherPanel5);
            panel6 = view.findViewById(R.id.weatherPanel6);

            // A fresh holder starts with every panel hidden, so only the slots filled by its first
            // bind become visible.
            panel1.setVisibility(View.GONE);
            panel2.setVisibility(View.GONE);
            panel3.setVisibility(View.GONE);
            panel4.setVisibility(View.GONE);
            panel5.setVisibility(View.GONE);
            panel6.setVisibility(View.GONE);

        }
    }

}
