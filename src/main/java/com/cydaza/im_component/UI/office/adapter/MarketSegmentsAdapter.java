/*
 * ListView adapter for market entries that inflates item_list_market_segment rows and caches their
 * child views in a holder stored as the row tag. Each bound row shows only the recommend string in
 * its order field, and the item methods report no data.
 */
package com.cydaza.im_component.UI.office.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.im_component.R;

public class MarketSegmentsAdapter extends BaseAdapter {

    Activity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder in the tag, so the findViewById
        // lookups run only once per inflated row.
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_list_market_segment, null);
            holder = new ViewHolder();
            holder.appContent = (TextView) convertView.findViewById(R.id.txt_app_content);
            holder.appHeadImg = (ImageView) convertView.findViewById(R.id.img_app_head);
            holder.appTitle = (TextView) convertView.findViewById(R.id.txt_app_title);
            holder.appOrder = (TextView) convertView.findViewById(R.id.txt_order);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.appOrder.setText(activity.getResources().getString(R.string.text_recommend));

        return convertView;
    }

    @Override
    public int getCount() {
        // A count of zero means an attached ListView shows no rows.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Static nested holder, so it keeps no reference to the adapter instance.
     */
    private static class ViewHolder {
        TextView appTitle, appContent, appOrder;
        ImageView appHeadImg;

    }

}
