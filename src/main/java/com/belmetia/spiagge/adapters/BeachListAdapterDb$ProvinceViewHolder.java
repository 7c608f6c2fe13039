package com.belmetia.spiagge.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetia.spiagge.puglia.R;

/**
 * Row for a province header or the spacer. province is null for the spacer.
 */
public class BeachListAdapterDb$ProvinceViewHolder extends RecyclerView.ViewHolder {

    public final TextView province;


    public BeachListAdapterDb$ProvinceViewHolder(View v) {
        super(v);

        // Null when the view has no provinceName child.
        province = (TextView) v.findViewById(R.id.provinceName);
    }


}
