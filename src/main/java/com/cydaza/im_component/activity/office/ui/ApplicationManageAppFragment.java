/*
 * Inflates the application management screen and finds its back button, done text and list.
 * TheAdapter is a BaseAdapter that reports zero rows and null items. Its getView inflates an
 * item_application_manage row and keeps a ViewHolder of four child views as that row's tag.
 * initView only looks the views up; no listeners or adapter are attached here.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class ApplicationManageAppFragment extends Fragment {

    private View view;
    private ImageView img_back;
    private TextView tv_done;
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_application_manage_app_twopanes, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        img_back = (ImageView) view.findViewById(R.id.img_back);
        tv_done = (TextView) view.findViewById(R.id.tv_done);
        list = (ListView) view.findViewById(R.id.list);
    }

    /**
     * Non-static inner class, so getLayoutInflater inside it is the enclosing fragment's inflater.
     */
    public class TheAdapter extends BaseAdapter {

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
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_application_manage, null);
                // The holder is built and stored as the tag only on the first inflation; later
                // calls read it back from the tag.
                holder = new ViewHolder();
                holder.img_left = (ImageView) view.findViewById(R.id.img_left);
                holder.img_descending = (ImageView) view.findViewById(R.id.img_descending);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                // The lay_content LinearLayout is kept under the name listView.
                holder.listView = (LinearLayout) view.findViewById(R.id.lay_content);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            return view;
        }

        /**
         * Holds the four child views found by findViewById; getView does not yet fill them with
         * data.
         */
        private class ViewHolder {
            ImageView img_left;
            ImageView img_descending;
            TextView tv_name;
            LinearLayout listView;
        }
    }
}
