/*
 * Inflates a two-pane layout and stores references to its image, text label, list and content
 * container. It also declares a BaseAdapter subclass that reports no rows and inflates item rows,
 * keeping their child views in a ViewHolder stored as the row's tag.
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

public class WorkCircleMessageFragment extends Fragment {
    private View view;
    private ImageView imgBack;
    private TextView messageClean;
    private ListView messageList;
    private LinearLayout messageContentShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself. Passing container still lets the layout's root parameters resolve against it.
        view = inflater.inflate(R.layout.work_circle_message_twopanes,container,false);
        // initView must run after inflation, because it searches the tree that was just inflated.
        initView(view);
        return view;
    }

    private void initView(View view) {
        imgBack = view.findViewById(R.id.img_back);
        messageClean = view.findViewById(R.id.message_clean);
        messageList = view.findViewById(R.id.message_list);
        messageContentShow = view.findViewById(R.id.message_content_show);
    }

    /**
     * getCount returns 0, so a ListView using this adapter shows no rows and never asks getView
     * for one.
     */
    public class WorkCircleMessageAdapter extends BaseAdapter {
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
            if (view == null){
                // Inflating with a null parent drops the layout parameters declared on the item
                // layout's root.
                view = getLayoutInflater().inflate(R.layout.item_work_circle_message,null);
                viewHolder = new ViewHolder();
                viewHolder.comment_img = view.findViewById(R.id.comment_img);
                viewHolder.comment_name = view.findViewById(R.id.comment_name);
                viewHolder.comment_content = view.findViewById(R.id.comment_content);
                viewHolder.comment_time = view.findViewById(R.id.comment_time);
                viewHolder.comment_about = view.findViewById(R.id.comment_about);
                // The holder is stored as the tag so a reused row reads it back through getTag
                // instead of repeating the findViewById lookups.
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }
            return view;
        }

        private class ViewHolder{
            ImageView comment_img;
            TextView comment_name,comment_time;
            LinearLayout comment_content,comment_about;
        }
    }


}
