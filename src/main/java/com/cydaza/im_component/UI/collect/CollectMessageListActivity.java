/*
 * Lists the user's collected messages and lets the user open or remove each one. initData asks the
 * IM client for the collect list, keeps only text messages in datalist and refreshes the adapter.
 * The inner adapter draws datalist and, on every getView, rebinds the tap and long-press handlers
 * to the row's message. A tap opens CollectMessageInfoActivity with the message. A long press
 * shows a one-item popup that calls the client's collect with 0 and, on success, removes the
 * message from datalist and refreshes. datalist is the one list shared by the adapter, the load
 * callback and the removal callback.
 */
package com.cydaza.im_component.UI.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityListLayoutBinding;
import com.cydaza.im_component.databinding.ItemCollectMessageListBinding;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class CollectMessageListActivity extends BaseActivity {
    private ActivityListLayoutBinding binding;
    /**
     * Only text-type messages are ever added, so rows show text content alone.
     */
    private List<IMSdkMessage> datalist=new ArrayList<>();
    /**
     * The adapter reads datalist on every call, so changes to the list appear only after
     * notifyDataSetChanged.
     */
    private CollectMessageListAdater adater=new CollectMessageListAdater();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding= ActivityListLayoutBinding.bind(getLayoutInflater().inflate(R.layout.activity_list_layout,null));
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        binding.listView.setAdapter(adater);
        binding.titleBar.setTitle("聊天");
        binding.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Positions index straight into datalist, so getCount, getItem and getItemId agree only while
     * every change to datalist is followed by notifyDataSetChanged.
     */
    class CollectMessageListAdater extends BaseAdapter{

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
            // The position doubles as the id, so ids shift when a row above is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemCollectMessageListBinding binding;
            // Row recycling: a new row stores its binding as the tag, and a reused row takes the
            // binding back from the tag instead of binding again.
            if (convertView==null){
                convertView= LayoutInflater.from(CollectMessageListActivity.this).inflate(R.layout.item_collect_message_list,null);
                binding=ItemCollectMessageListBinding.bind(convertView);
                convertView.setTag(binding);
            }else {
                binding= (ItemCollectMessageListBinding) convertView.getTag();
            }
            IMSdkMessage imSdkMessage=(IMSdkMessage) getItem(position);
            binding.txtContent.setText(imSdkMessage.getMsg());
            // Nickname, three spaces, then the creation time from TimeUtils.QQFormatTime.
            binding.txtFrom.setText(imSdkMessage.getSenderNickName()+"   "+ TimeUtils.QQFormatTime(imSdkMessage.getCreate()));
            // This runs for recycled rows too, replacing their listeners so they act on the
            // message now shown, not the one the view held before.
            setLongClick(CollectMessageListActivity.this,imSdkMessage,convertView);
            return convertView;
        }

        /**
         * Sets the tap handler as well as the long-press handler on the row.
         */
        private void setLongClick(Activity activity,IMSdkMessage imSdkMessage,View itemView){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(activity, CollectMessageInfoActivity.class);
                    // CollectMessageInfoActivity reads this extra back with getSerializableExtra
                    // under the same key.
                    intent.putExtra("message",imSdkMessage);
                    startActivity(intent);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PopupMenuView popupMenuView=new PopupMenuView(activity);
                    // The menu has one item, titled with the popup_msg_uncollect string.
                    popupMenuView.setMenuItems(Arrays.asList(new OptionMenu(activity.getString(R.string.popup_msg_uncollect))));
                    popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            // Matching the title against the same resource string selects the
                            // uncollect action. Any other title does nothing and still returns
                            // true.
                            if (activity.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())){
                                // Called with the row's message and 0. The list changes only in
                                // onSuccess, so the row stays until the client reports success.
                                IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResultListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // remove(Object) drops the first element equal to this
                                        // message, and the refresh redraws the list without it.
                                        datalist.remove(imSdkMessage);
                                        notifyDataSetChanged();

                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        // The error toast is posted to the UI thread with
                                        // runOnUiThread.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                });
                            }
                            return true;
                        }
                    });
                    popupMenuView.show(itemView);
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    return true;
                }
            });
        }

        class  Holder{
            TextView from_tv;
            TextView content_tv;

        }
    }




    private void initData(){
        // Requests the collect list with 1 and 1000000 as arguments. Results reach the screen only
        // by being added to datalist in onSuccess.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 1000000, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> list) {
                for (IMSdkMessage imSdkMessage:list){
                    // Compares the message's type with the text type's value and skips messages of
                    // any other type.
                    if (imSdkMessage.getType().equals(MessageType.MESSAGE_TYPE_TXT.getValue())){
                        datalist.add(imSdkMessage);
                    }
                }
                // One refresh after the whole batch has been added.
                adater.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                // Shows the client's error text as a short toast.
                Toast.makeText(CollectMessageListActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
