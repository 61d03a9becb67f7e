/*
 * A group admin-management panel that inflates the two-pane layout and finds the list, its
 * surrounding area, the add row and the done button. It attaches an inner BaseAdapter to the list.
 * The adapter's list field starts out null, so getCount reports zero rows and the list stays empty
 * until data is supplied. initView runs before initListener and initData in onCreateView.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

import java.util.List;

public class AdminManageFragement extends Fragment {
    private View view;
    private ListView listView;
    private RelativeLayout adminManageArea;
    private LinearLayout adminManageAdd;
    private Button adminManageDone;

    private adapter adaper;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot set to false lets the root layout params resolve
        // against the parent while leaving the actual attach to the framework.
        view = inflater.inflate(R.layout.activity_group_admin_manage_twopanes,container,false);

        initView(view);
        initListener();
        initData();

        return view;
    }

    private void initData(){

    }

    private void initView(View view){
        listView = view.findViewById(R.id.admin_manege_list);
        adminManageArea = view.findViewById(R.id.admin_manege_area);
        adminManageAdd= view.findViewById(R.id.admin_manege_add);
        adminManageDone =view.findViewById(R.id.admin_manege_done);

        // A new adapter is created each time the view is created, and that instance stays on the
        // ListView.
        adaper = new adapter();
        listView.setAdapter(adaper);
    }

    private void initListener(){

    }



    public class adapter extends BaseAdapter{
        private List list ;
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            // A null list and an empty list both give 0, so with a null list the ListView never
            // asks getView for a row.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // There is no bounds check here; positions come from the ListView, which keeps them
            // within getCount.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its id, so ids do not stay with an item if items move.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; its child views are
            // looked up once and cached in a ViewHolder stored as the row's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_admin_manage,null);

                holder.tv_word = convertView.findViewById(R.id.admin_manege_word);
                holder.tv_image = convertView.findViewById(R.id.admin_manege_avatar);
                holder.tv_name = convertView.findViewById(R.id.admin_manege_name);
                holder.tv_position = convertView.findViewById(R.id.admin_manege_position);
                holder.tv_check = convertView.findViewById(R.id.admin_manege_check);

                convertView.setTag(holder);
            } else {
                // Recycled rows reuse the cached holder instead of searching the view tree again.
                holder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }

        /**
         * Caches one row's child views; despite the tv_ prefix, tv_image is an ImageView and
         * tv_check is a CheckBox.
         */
        private class ViewHolder {
            private TextView tv_word,tv_name,tv_position;
            private ImageView tv_image;
            private CheckBox tv_check;
        }
    }

}
