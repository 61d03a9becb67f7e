/*
 * Fragment for the manage-app screen that inflates its two-pane layout and binds the back icon,
 * the done text and a ListView. It also declares an inner BaseAdapter, TheAdapter, whose rows use
 * item_application_manage and cache their views in a holder.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class ApplicationManageAppFragment extends Fragment {
    private ListView list;
    private ImageView imgBack;
    private TextView tvDone;
    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument, false, leaves attaching the returned root to the container to the
        // fragment manager.
        view = inflater.inflate(R.layout.fragment_application_manage_app_twopanes,container,false);
        initView(view);
        return view;
    }

    /**
     * Every lookup runs against the root passed in, which must be the freshly inflated fragment
     * layout.
     */
    private void initView(View view){
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        tvDone = (TextView) view.findViewById(R.id.tv_done);
        list = (ListView) view.findViewById(R.id.list);
    }

    /**
     * Inner (non-static) class, so it can call the enclosing fragment's getLayoutInflater. It
     * reports zero items and no item data.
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
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_application_manage, null);
                viewHolder.imgLeft = (ImageView) view.findViewById(R.id.img_left);
                viewHolder.imgDescending = (ImageView) view.findViewById(R.id.img_descending);
                viewHolder.tvName = (TextView) view.findViewById(R.id.txt_name);
                viewHolder.listView = (LinearLayout) view.findViewById(R.id.llayout_content);
                view.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) view.getTag();
            }
            return view;
        }
        /**
         * Holds the left and descending icons, the name text and the llayout_content container of
         * one row, cached in the row's tag.
         */
        private class ViewHolder {
            ImageView imgLeft,imgDescending;
            TextView tvName;
            LinearLayout listView;

        }
    }



}
