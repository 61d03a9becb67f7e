/*
 * List adapter that inflates a market segment row and keeps its four child views in a ViewHolder
 * stored as the row's tag. On each bind it sets the order label to the recommend string. It
 * reports zero rows and null items, so a ListView using it shows no rows.
 */
package com.cydaza.im_component.activity.office.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.im_component.R;

public class MarketSegmentsAdapter extends BaseAdapter {
    /**
     * Supplies the layout inflater and the string resources used in getView.
     */
    Activity activity;

    @Override
    public int getCount() {

        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_market_segment_item,null);
            holder = new ViewHolder();

            holder.app_content = (TextView) convertView.findViewById(R.id.app_content);
            holder.app_head_img = (ImageView) convertView.findViewById(R.id.app_head_img);
            holder.app_tile = (TextView) convertView.findViewById(R.id.app_title);
            holder.order_tv = (TextView) convertView.findViewById(R.id.order_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the order label is set on each bind; the image, title and content views are looked
        // up but not filled here.
        holder.order_tv.setText(activity.getResources().getString(R.string.recommend));

        return convertView;
    }

    private class ViewHolder {

        ImageView app_head_img;
        TextView app_tile;
        TextView app_content;
        TextView order_tv;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
