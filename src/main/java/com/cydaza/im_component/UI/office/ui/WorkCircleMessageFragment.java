/*
 * Inflates the two-pane work-circle message screen and keeps its back button, clear-messages text,
 * message list and detail panel in fields. onCreateView calls initView right after inflating, so
 * every lookup runs against the new tree. An inner BaseAdapter inflates message rows and stores
 * each row's five child views in a ViewHolder set as the row's tag.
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

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;

public class WorkCircleMessageFragment extends Fragment {

    /**
     * Root of the inflated layout, assigned in onCreateView and returned to the fragment manager.
     */
    private View view;
    private ImageView imgBack;//返回按钮
    private TextView messageClean;//清空消息
    private ListView messageList;//消息列表
    private LinearLayout messageContentShow;//消息查看详情显示

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would give the view a parent twice.
        view = inflater.inflate(R.layout.fragment_work_circle_message_twopanes, container, false);
        initView(view);
        return view;
    }

    /**
     * Each lookup searches only the given inflated tree, so this must run after the inflate call
     * and before any of these fields is used.
     */
    private void initView(View view){
        imgBack=(ImageView) view.findViewById(R.id.img_back);
        messageClean=(TextView) view.findViewById(R.id.txt_message_clean);
        messageList=(ListView) view.findViewById(R.id.list_message);
        messageContentShow=(LinearLayout) view.findViewById(R.id.llayout_message_content_show);
    }

    //Adapter
    public class WorkCircleMessageAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if(view==null){
                view=getLayoutInflater().inflate(R.layout.item_work_circle_message,null);
                // The holder is made only when a row layout is first inflated, so the five
                // findViewById lookups happen once per row view instead of on every bind.
                ViewHolder holder=new ViewHolder();
                //五个子部件
                holder.imgComment=(ImageView) view.findViewById(R.id.img_comment);
                holder.commentName=(TextView) view.findViewById(R.id.txt_comment_name);
                holder.commentContent=(LinearLayout) view.findViewById(R.id.llayout_comment_content);
                holder.commentTime=(TextView) view.findViewById(R.id.txt_comment_time);
                holder.commentAbout=(LinearLayout)view.findViewById(R.id.llayout_comment_about);
                view.setTag(holder);//将holder绑定给view
            }else{
                ViewHolder holder=(ViewHolder)view.getTag();
            }

            return view;
        }

        //holder
        private class ViewHolder{
            //五个子部件
            ImageView imgComment;
            TextView commentName;
            LinearLayout commentContent;
            TextView commentTime;
            LinearLayout commentAbout;
        }
    }

}
