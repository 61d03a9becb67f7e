/*
 * Shows the full application market list. onCreateView inflates the layout into the view field,
 * then initView finds the title bar and list and attaches an ApplicationMarketAdapter. The adapter
 * reports zero rows, so the list stays empty. Its getView inflates item_application_market rows
 * and keeps an image, name, info text and Go button in a ViewHolder tag.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

public class ApplicationMarketAllFragment extends Fragment {
    private EaseTitleBar titleBar;
    private ListView listView;
    private ApplicationMarketAdapter applicationAdapter;
    /**
     * Assigned in onCreateView before initView runs; initView reads it, so calling initView first
     * would dereference null.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_application_market_all_twopanes, container, false);

        initView();
        return view;
    }

    private void initView() {
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        listView = (ListView) view.findViewById(R.id.list_application_market);

        // A new adapter is created each time the view is created, so a recreated view does not
        // reuse an old adapter.
        applicationAdapter = new ApplicationMarketAdapter();

        listView.setAdapter(applicationAdapter);
    }

    private void initData() {

    }


    public class ApplicationMarketAdapter extends BaseAdapter {


        @Override
        public int getCount() {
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Only a null convertView is inflated; recycled rows reuse the holder stored in their
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();

                // Inflating with a null parent means the item root's layout_* attributes are not
                // applied to the row.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_application_market, null);
                holder.tv_image = (ImageView) convertView.findViewById(R.id.tv_item_img);
                holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
                holder.tv_info = (TextView) convertView.findViewById(R.id.item_info);
                holder.tv_go = (Button) convertView.findViewById(R.id.item_btn_go);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }

        private class ViewHolder {

            private ImageView tv_image;
            private TextView tv_name;
            private TextView tv_info;
            private Button tv_go;
        }
    }

}
