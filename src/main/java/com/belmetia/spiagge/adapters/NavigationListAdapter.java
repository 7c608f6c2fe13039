/*
 * Renders the rows of a navigation list from NavMenuItem entries, each row showing a title and an
 * icon resource. Two pieces of adapter state, the selected position and a visibility flag, are
 * changed through setters that call notifyDataSetChanged, so every visible row is rebound and
 * picks up the new highlight or visibility.
 */
package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetia.spiagge.data.NavMenuItem;
import com.belmetia.spiagge.puglia.R;

import java.util.List;

public class NavigationListAdapter extends ArrayAdapter<NavMenuItem> {

    private final LayoutInflater mInflater;
    /**
     * Starts at 0, so the row at position 0 is highlighted until setSelectedItem is called.
     */
    private int mSelectedItem;
    private boolean isCollectionVisible = false;
    Context context;

    public NavigationListAdapter(Context context, int resourceId, List<NavMenuItem> items) {

        super(context, resourceId, items);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /*private view holder class*/
    private static class ViewHolder {
        TextView txtTitle;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NavMenuItem rowItem = getItem(position);

        ViewHolder holder;

        // A recycled row already carries its ViewHolder in the tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drawer_list_item, parent, false);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        //set data
        holder.txtTitle.setText(rowItem.getTitle());
        holder.imageView.setImageResource(rowItem.getIcon());

        //Highlight the selected item
        if (mSelectedItem == position) {
            // Both branches set the background because a recycled row keeps whatever colour it had
            // at its previous position.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.drawer_selected_item_background_color));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        // The row at position 5 is made INVISIBLE, not GONE, so it still takes up its height in
        // the list; it shows only after setCollectionItemVisible(true). Both branches are needed
        // because a recycled row keeps its earlier visibility.
        if (position == 5 && !isCollectionVisible) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


    public void setSelectedItem(int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    public void setCollectionItemVisible(boolean visible) {
        isCollectionVisible = visible;
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }


}
