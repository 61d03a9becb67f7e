/*
 * Shows collected image and video messages in a grid, with a multi-select mode for removing them
 * from the collection. onCreate sets the screen direction and layout, wires the views, then loads
 * the collect list once and keeps only "img" and "video" messages in datalist. The select button
 * and the back button switch isSelect through channgeSelect. isSelect decides whether each cell
 * shows its checkbox, and checking a box adds its message to selectList. The delete button sends
 * one collect request with 0 for each selected message. Each success removes that message from the
 * grid, and selection mode ends right after the requests go out. Tapping a cell opens the image or
 * video viewer for its url.
 */
package com.cydaza.im_component.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.ImageViewActivity;
import com.cydaza.im_component.activity.VideoActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

public class CollectImgVedioListActivity extends BaseActivity {
    private EaseTitleBar easeTitleBar;
    private GridView gridView;
    private List<IMSdkMessage> datalist = new ArrayList<>();
    private CollectImgVedioListAdapter adapter = new CollectImgVedioListAdapter();
    /**
     * Read by getView to show or hide every checkbox. Changed only inside channgeSelect.
     */
    private boolean isSelect = false;
    /**
     * Messages whose checkbox is ticked. Cleared whenever selection mode is left.
     */
    private List<IMSdkMessage> selectList = new ArrayList<>();
    private Button delete_btn;
    private TextView select_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_collect_img_vedio_list);
        initView();
        initData();
    }

    private void initView() {
        select_tv = findViewById(R.id.select_tv);
        delete_btn = findViewById(R.id.delete_btn);
        easeTitleBar = findViewById(R.id.title_bar);
        gridView = findViewById(R.id.gridview);
        easeTitleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        gridView.setAdapter(adapter);
        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Passing the current state makes channgeSelect flip it: leave the mode when in it,
               // enter it otherwise.
               channgeSelect(isSelect);
            }
        });
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // A copy is iterated, so removals from selectList, in onSuccess or in the clear
               // done by channgeSelect(true) below, cannot disturb the loop.
               for(final IMSdkMessage imSdkMessage : new ArrayList<>(selectList)){
                   // Each selected message gets its own request. A message whose request fails
                   // stays in datalist and remains visible.
                   IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResCallBack() {
                       @Override
                       public void onSuccess(String s) {
                           selectList.remove(imSdkMessage);
                           datalist.remove(imSdkMessage);
                           adapter.notifyDataSetChanged();
                       }

                       @Override
                       public void onError(int i, String s) {

                       }
                   });

               }
               adapter.notifyDataSetChanged();
               // true leaves selection mode. It clears selectList, hides the delete button and
               // resets the select label, without waiting for the requests above.
               channgeSelect(true);
            }
        });
        easeTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode the back button only cancels the selection; outside it, the
                // activity closes.
                if(isSelect){
                    channgeSelect(isSelect);
                }else{
                    finish();
                }
            }
        });
    }

    private void initData() {
        // Unlike the file list, datalist is not cleared first, so every successful call appends.
        // onCreate is the only caller here.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 10000000, new IMSdkMessageListCallback() {
            @Override
            public void onSuccess(List<IMSdkMessage> messages) {
                for(IMSdkMessage imSdkMessage:messages){
                    // Keeps types "img" and "video". For example, of messages typed img, file and
                    // video, two cells are shown.
                    if(imSdkMessage.getType().equals("img") || imSdkMessage.getType().equals("video")){
                        datalist.add(imSdkMessage);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    // Leaves multi-select mode when select is true, otherwise enters it
    private void channgeSelect(boolean select) {
        if(select){
            isSelect = false;
            adapter.notifyDataSetChanged();
            // selectList is cleared after the redraw is requested. Rebound checkboxes then show
            // unchecked, because getView detaches each listener before setting the box from
            // selectList.
            selectList.clear();
            select_tv.setText("多选");
            delete_btn.setVisibility(View.GONE);
        }else{
            isSelect = true ;
            // Entering the mode keeps selectList as it is. That list is empty at this point,
            // because every exit clears it.
            delete_btn.setVisibility(View.VISIBLE);
            select_tv.setText("取消");
            adapter.notifyDataSetChanged();
        }
    }

    class CollectImgVedioListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Hodler holder = null;
            if(convertView == null){
                convertView = LayoutInflater.from(CollectImgVedioListActivity.this).inflate(R.layout.item_collect_img_vedio,null);
                holder = new Hodler();
                holder.big_img = convertView.findViewById(R.id.big_img);
                holder.start_img = convertView.findViewById(R.id.start_img);
                holder.checkBox = convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            }else{
                holder = (Hodler) convertView.getTag();
            }
            // Cell size is the display width minus 14dp (converted by DensityUtil), split four
            // ways with integer division. For example, if 14dp converts to 42px on a 1080px
            // display, (1080 - 42) / 4 = 259.
            int width = ((WindowManager) CollectImgVedioListActivity.this.getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()-DensityUtil.dip2px(CollectImgVedioListActivity.this.getBaseContext() ,14.0F);
            width = width / 4;
            // Width and height are the same, which makes each image a square cell.
            RelativeLayout.LayoutParams layout_parms = new RelativeLayout.LayoutParams(
                    width, width);
            holder.big_img.setLayoutParams(layout_parms);
           // Every bind shows whether this row's message is selected. The previous row's listener
           // is detached first so that an earlier message stays in selectList.
           holder.checkBox.setOnCheckedChangeListener(null);
           holder.checkBox.setChecked(selectList.contains(getItem(position)));
            // Visibility comes from isSelect on every bind, which is why channgeSelect calls
            // notifyDataSetChanged to show or hide all boxes.
            holder.checkBox.setVisibility(isSelect?View.VISIBLE:View.GONE);
            final IMSdkMessage imSdkMessage = (IMSdkMessage) getItem(position);
            // "video".equals(...) avoids a call on a null type. Any other type falls to the image
            // branch, which hides the play overlay and always loads the url.
            if("video".equals(imSdkMessage.getType())){
                holder.start_img.setVisibility(View.VISIBLE);
                // The thumbnail is requested when it is non-empty, otherwise the url when it is
                // non-empty.
                if(imSdkMessage.getThumb()!=null && imSdkMessage.getThumb().length()>0){
                    ImageUtils.getInstance().showUrl(imSdkMessage.getThumb(),0,0,holder.big_img);
                }else if(imSdkMessage.getUrl()!=null && imSdkMessage.getUrl().length()>0){
                    ImageUtils.getInstance().showUrl(imSdkMessage.getUrl(),0,0,holder.big_img);
                }
            }else{
                holder.start_img.setVisibility(View.GONE);
                ImageUtils.getInstance().showUrl(imSdkMessage.getUrl(),0,0,holder.big_img);
            }
            // The listener is attached only after setChecked. Setting the restored state therefore
            // never adds a message to selectList or removes one from it.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        // Ticking a box adds the message to selectList and unticking removes it.
                        // The delete button later works from this list.
                        selectList.add(imSdkMessage);
                    }else{
                        selectList.remove(imSdkMessage);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Type "img" opens ImageViewActivity with the url under "curUrl". Every other
                    // type opens VideoActivity with it under "videoUrl". This also happens in
                    // selection mode.
                    if(imSdkMessage.getType().equals("img")){
                        intent.setClass(CollectImgVedioListActivity.this, ImageViewActivity.class);
                        intent.putExtra("curUrl", imSdkMessage.getUrl());
                    }else{
                        intent.setClass(CollectImgVedioListActivity.this, VideoActivity.class);
                        intent.putExtra("videoUrl", imSdkMessage.getUrl());
                    }
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holder for one cell's image, checkbox and play overlay, stored as the convertView tag
         * for reuse.
         */
        class Hodler{
            ImageView big_img;
            CheckBox checkBox;
            ImageView start_img ;
        }
    }
}
