/*
 * Shows a conversation's locally stored images and videos in a four-column grid grouped under
 * month headers, and lets the user select items to forward, merge-forward, collect or download.
 * onCreate binds the views, routes the header and action clicks to onClick, then asks the IM SDK
 * for the list. Its callback interleaves month strings with messages in dataList, and RecAdapter
 * renders each element by its type. The select-mode flag and selectList are shared by the
 * adapter's checkboxes and the action handlers in onClick. Forward and merge start a chooser
 * activity for a result, and an OK result hides the bottom action bar.
 */
package com.cydaza.im_component.UI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.listener.OnDownloadListener;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class LocalImageListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only used by showAcitonButtom to choose which group of the bottom bar is shown: this one
     * shows the forward/merge group.
     */
    private static final String ACTION_REVOKE = "revoke";
    private static final String ACTION_DELETE = "delete";
    /**
     * Mixed list: String elements are month headers and IMSdkMessage elements are grid cells.
     * RecAdapter tells them apart with instanceof, so no other element type may be added.
     */
    List<Object> dataList;
    private RecyclerView recyclerView;
    private ImageView btnBack;
    private TextView btnSelect,btnCancel;
    RecAdapter recAdapter;
    private LinearLayout layoutActions;
    private ImageView btnShare,btnCollect,btnDelete,btnDownload;
    private TextView actionForWard,actionMerge,actionDelete,actionCancel;
    private RelativeLayout rLayoutActionRes;
    private ImageView imgActionRes;
    /**
     * Target directory for downloaded images, under the external storage root; savePhoto rejects
     * file names that resolve outside it.
     */
    private final String appDir=Environment.getExternalStorageDirectory()+"/ci123/im_img/";
    private String conversationId;
    /**
     * Read by onBindViewHolder, so any change must be followed by notifyDataSetChanged for the
     * checkboxes to appear or hide.
     */
    private boolean isSelectMode=false;
    /**
     * Filled and emptied by the checkbox listeners in onBindViewHolder and cleared when select
     * mode is cancelled. Collect, download, forward and merge all act on it.
     */
    private List<IMSdkMessage> selectList=new ArrayList<>();//被选中的消息列表
    private LinearLayout lLayoutActionButtom,lLayoutActionRevoke;

    public LocalImageListActivity(){
        dataList=new ArrayList<>();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(Color.parseColor("#282827"),LocalImageListActivity.this);
        setContentView(R.layout.activity_local_image);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        recyclerView=findViewById(R.id.rec_pic_and_video);
        btnBack=findViewById(R.id.img_back);
        btnSelect=findViewById(R.id.txt_select);
        btnCancel=findViewById(R.id.txt_cancel);
        layoutActions=findViewById(R.id.llayout_action);
        btnShare=findViewById(R.id.img_share);
        btnCollect=findViewById(R.id.img_collect);
        btnDelete=findViewById(R.id.btn_delete);
        btnDownload=findViewById(R.id.btn_download);
        rLayoutActionRes=findViewById(R.id.rlayout_action_result);
        imgActionRes=findViewById(R.id.img_action_result);
        lLayoutActionButtom=findViewById(R.id.llayout_aciton_buttom);
        lLayoutActionRevoke=findViewById(R.id.llayout_action_revoke);
        actionForWard=findViewById(R.id.txt_aciton_forward);
        actionMerge=findViewById(R.id.txt_aciton_merge);
        actionDelete=findViewById(R.id.txt_aciton_delete);
        actionCancel=findViewById(R.id.txt_aciton_cancel);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        actionForWard.setOnClickListener(this);
        actionMerge.setOnClickListener(this);
        actionDelete.setOnClickListener(this);
        actionCancel.setOnClickListener(this);
    }

    /**
     * Reads the conversation id from the intent extra "conversation_id"; it is passed to the SDK
     * and to the merge title as is.
     */
    private void initData() {
        conversationId=getIntent().getStringExtra("conversation_id");
        recAdapter=new RecAdapter();
        GridLayoutManager layoutManager=new GridLayoutManager(this,4);
        // Header rows take the full width and every media cell takes one of the 4 spans, so a
        // month with 6 items lays out as one header row, then a row of 4 and a row of 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if(recAdapter.getItemViewType(position)==RecAdapter.TYPE_DATE){
                    return 4;
                }else {
                    return 1;
                }

            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recAdapter);
        IMSdkClient.getInstance().getImMessageClient().getLocalImageList(conversationId, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> data) {
                // Each message's create value is treated as epoch milliseconds and reduced to a
                // year/month key. A header is inserted whenever the key differs from the previous
                // message's. For months A, A, B this gives [A, m1, m2, B, m3]; messages share a
                // header only while they are adjacent in data.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM", Locale.CHINA);
                String lastMonthMs="";//上一张图片的年月时间字符串
                for(IMSdkMessage message:data){
                    Date date=new Date(message.getCreate());
                    String curMonthMs=simpleDateFormat.format(date);
                    if(!lastMonthMs.equals(curMonthMs)){//与上一张图片，不在一个时间段
                        dataList.add(curMonthMs);
                        lastMonthMs=curMonthMs;
                    }
                    dataList.add(message);
                }
                // dataList is appended to without clearing, so this callback is expected to run
                // once per activity.
                recAdapter.notifyDataSetChanged();
                // The cast works because GridLayoutManager extends LinearLayoutManager. Scrolling
                // to the last index lands on the last row, so the view opens at the bottom of the
                // list.
                LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(recAdapter.getItemCount()-1,0);

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.img_back){
            finish();
        }else if(id==R.id.txt_select){
            // Entering select mode rebinds every cell so the checkboxes show, swaps Select for
            // Cancel, shows the action layout and raises the bottom padding from 20dp to 70dp.
            isSelectMode=true;
            recAdapter.notifyDataSetChanged();
            btnCancel.setVisibility(View.VISIBLE);
            btnSelect.setVisibility(View.GONE);
            layoutActions.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0,0,0, DensityUtil.dip2px(this,70));
        }else if(id==R.id.txt_cancel){
            // Leaving select mode drops every selection, so checkboxes start unchecked next time.
            isSelectMode=false;
            recAdapter.notifyDataSetChanged();
            selectList.clear();
            btnCancel.setVisibility(View.GONE);
            btnSelect.setVisibility(View.VISIBLE);
            layoutActions.setVisibility(View.GONE);
            recyclerView.setPadding(0,0,0, DensityUtil.dip2px(this,20));
        }else if(id==R.id.img_share){
            // The share button opens the bottom bar with the forward and merge choices, which call
            // revoke with type 0 or 1.
            showAcitonButtom(ACTION_REVOKE);
        }else if(id==R.id.img_collect){
            if(selectList.size()==0){
                Toast.makeText(LocalImageListActivity.this,"选择为空",Toast.LENGTH_SHORT).show();
            }else {
                // One collect request goes out per selected message. The result overlay is shown
                // only by the success callback of the last index in selectList; success callbacks
                // for other indexes show nothing, and each failure shows its own message.
                for(int i=0;i<selectList.size();i++){
                    final int itemIndex=i;
                    IMSdkClient.getInstance().getImMessageClient().collect(selectList.get(i), 1, new ResultListener() {
                        @Override
                        public void onSuccess(final String data) {
                            if(itemIndex==selectList.size()-1){
                                showActionResult(R.drawable.ic_collect_action);
                            }
                        }

                        @Override
                        public void onError(int errorCode, final String msg) {
                            Toast.makeText(LocalImageListActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }else if(id==R.id.btn_delete){
            // The bottom bar opens in delete mode even when nothing is selected.
            showAcitonButtom(ACTION_DELETE);
        }else if(id==R.id.btn_download){
            if(selectList.size()==0){
                Toast.makeText(LocalImageListActivity.this,"选择为空",Toast.LENGTH_SHORT).show();
            }else {
                // Each selected image is downloaded into appDir.
                for(int i=0;i<selectList.size();i++){
                    savePhoto(selectList.get(i));
                }
                // The overlay appears as soon as the downloads are enqueued, while each download
                // reports its own outcome later by toast.
                showActionResult(R.drawable.ic_save_photo);
            }
        }else if(id==R.id.txt_aciton_forward){
            revoke(0);
        }else if(id==R.id.txt_aciton_merge){
            revoke(1);
        }else if(id==R.id.txt_aciton_cancel){
            // Hiding the bar leaves selectList and select mode as they are.
            lLayoutActionButtom.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the given drawable in the result overlay and hides it after 1500 ms. The Handler is
     * created on the calling thread, which is the UI thread when called from onClick.
     */
    private void showActionResult(int pic){
        imgActionRes.setImageResource(pic);
        rLayoutActionRes.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rLayoutActionRes.setVisibility(View.GONE);
                    }
                });
            }
        },1500);
    }
    /**
     * The bar shows either the forward/merge group or the delete button. Any other action string
     * only makes the bar visible without changing which group shows.
     */
    private void showAcitonButtom(String action){
        lLayoutActionButtom.setVisibility(View.VISIBLE);
        if(TextUtils.equals(ACTION_REVOKE,action)){
            lLayoutActionRevoke.setVisibility(View.VISIBLE);
            actionDelete.setVisibility(View.GONE);
        }else if(TextUtils.equals(ACTION_DELETE,action)){
            lLayoutActionRevoke.setVisibility(View.GONE);
            actionDelete.setVisibility(View.VISIBLE);
        }

    }
    /**
     * forwardType 0 is a plain forward and 1 a merged forward, and the selected messages travel
     * under "forward_mssage". For a merge, the title joins the conversation's name, or its id when
     * no conversation is found, with the logged-in user's name in fixed Chinese text.
     */
    private void revoke(int forwardType){
        Intent intent=new Intent();
        intent.setClass(LocalImageListActivity.this,UserChooseRevokeActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("forward_type",forwardType);
        bundle.putSerializable("forward_mssage", (Serializable) selectList);
        if(forwardType==1){
            //获取合并聊天记录标题
            List<IMConversation> conversations= IMSdkClient.getInstance().getImConversationClient().getConversationById(conversationId);
            if(conversations!=null&&!conversations.isEmpty()){
                bundle.putCharSequence("title",conversations.get(0).getName()+"和"+IMSdkClient.getInstance().getImLoginClient().getUserInfo().getName()+"的聊天记录");
            }else {
                bundle.putCharSequence("title",conversationId+"和"+IMSdkClient.getInstance().getImLoginClient().getUserInfo().getName()+"的聊天记录");
            }
        }
        intent.putExtras(bundle);
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent,UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
    }
    /**
     * Holder for a full-width month header row.
     */
    private static class DateHolder extends RecyclerView.ViewHolder{

        TextView date;
        DateHolder(View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.txt_item_local_title);
        }
    }
    /**
     * Holder for one media cell: thumbnail, video marker and selection checkbox.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder{
        ImageView imgImage;
        CheckBox checkBox;
        TextView tvVideo;
        ItemHolder(View view){
            super(view);
            imgImage=view.findViewById(R.id.img_image);
            tvVideo=view.findViewById(R.id.tv_video);
            checkBox=view.findViewById(R.id.checkbox);
        }
    }
    /**
     * Renders dataList directly: the item count and each row's type both come from it, so dataList
     * and the adapter must be changed together with a notify call.
     */
    private class RecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        static final int TYPE_DATE=1;
        static final int TYPE_ITEM=2;
        @Override
        public int getItemViewType(int position) {
            if(dataList.get(position) instanceof String){
                return TYPE_DATE;
            }
            return TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder viewHolder;
            if(viewType==TYPE_DATE){
                view=getLayoutInflater().inflate(R.layout.item_local_image_header,parent,false);
                viewHolder=new DateHolder(view);
            }else {
                view=getLayoutInflater().inflate(R.layout.item_local_image,parent,false);
                viewHolder=new ItemHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if(holder instanceof DateHolder){
                String date= (String) dataList.get(position);
                ((DateHolder) holder).date.setText(date);
            }else {
                final IMSdkMessage message = (IMSdkMessage) dataList.get(position);
                String url=message.getUrl();
                ImageUtils.getInstance().showUrl(url,R.drawable.chat_img_default,R.drawable.chat_img_default,((ItemHolder) holder).imgImage);
                // The video marker shows for every type other than "img".
                if(message.getType().equals("img")){
                    ((ItemHolder) holder).tvVideo.setVisibility(View.GONE);
                }else {
                    ((ItemHolder) holder).tvVideo.setVisibility(View.VISIBLE);
                }
                ((ItemHolder) holder).checkBox.setOnCheckedChangeListener(null);
                ((ItemHolder) holder).checkBox.setChecked(selectList.contains(message));
                // Outside select mode the checkbox is hidden and keeps no listener, so nothing can
                // change selectList.
                if(isSelectMode){
                    ((ItemHolder) holder).checkBox.setVisibility(View.VISIBLE);
                    ((ItemHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if(b){
                                selectList.add(message);
                            }else {
                                selectList.remove(message);
                            }
                        }
                    });
                }else {
                    ((ItemHolder) holder).checkBox.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
    /**
     * Canonicalises both paths so that ".." parts and links are resolved before comparing. "a.jpg"
     * resolves to base plus separator plus "a.jpg" and passes, while "../x.jpg" resolves above
     * base and fails. "." resolves to base itself and fails because the separator is required. An
     * IOException counts as outside.
     */
    private boolean isInsideAppDir(String fileName) {
        try {
            String base = new File(appDir).getCanonicalPath();
            String target = new File(appDir, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void savePhoto(final IMSdkMessage imMessage) {
        // The directory check applies only when a file name is present; a null name goes straight
        // to the download builder.
        String fileName = imMessage.getFile_name();
        if (fileName != null && !isInsideAppDir(fileName)) {
            return;
        }

        // The download runs asynchronously through the network client, writing into appDir under
        // the message's file name.
        CiNetworkClient.download().url(imMessage.getUrl())
                .path(appDir)
                .fileName(fileName)
                .build()
                .enqueue(new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(Response response,File file) {
                        // The toast is posted with runOnUiThread so it is shown on the UI thread
                        // whichever thread the listener runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LocalImageListActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onDownLoadTotal(long l) {

                    }

                    @Override
                    public void onDownloading(int i) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LocalImageListActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the forward chooser hides the bottom bar; the selection and
        // select mode are kept.
        if(requestCode==UserChooseRevokeActivity.REQUEST_SEND_REVOKE&&resultCode==RESULT_OK){
            lLayoutActionButtom.setVisibility(View.GONE);
        }
    }
}
