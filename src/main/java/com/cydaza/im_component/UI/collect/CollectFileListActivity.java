/*
 * Shows only the file-type messages from the user's collection, and lets a long press remove an
 * item from the collection. onCreate attaches the inner adapter and then fetches the collection
 * once, keeping each message whose type equals the file type's value. The adapter reads datalist
 * directly, so both the initial filtering and later removals go through that list and end with
 * notifyDataSetChanged. Removing an item calls collect with 0 and deletes the row only when the
 * call succeeds.
 */
package com.cydaza.im_component.UI.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityListLayoutBinding;
import com.cydaza.im_component.databinding.ItemCollectFileBinding;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.message.utils.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

/***
 * 收藏消息文件列表页
 */
public class CollectFileListActivity extends BaseActivity {


    private ActivityListLayoutBinding binding;
    /**
     * Filled only by the fetch in onCreate; it is not reloaded when the activity resumes.
     */
    private List<IMSdkMessage> datalist = new ArrayList<>();
    /**
     * An inner class, so it reads the outer datalist without holding a copy.
     */
    private CollectFileListAdapter adater = new CollectFileListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);

        View view = getLayoutInflater().inflate(R.layout.activity_list_layout,null);
        binding = ActivityListLayoutBinding.bind(view);
        setContentView(view);

        initView();
        // Runs after initView so the adapter is already attached when results arrive.
        initData();
    }

    private void initView() {

        binding.listView.setAdapter(adater);
        binding.titleBar.setTitle("文件");
        binding.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    private void initData() {

        // Asks for page 1 with a size of 1000000 so the whole collection arrives in one request;
        // this screen does no paging.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 1000000, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> data) {
                for (IMSdkMessage message : data) {
                    // Each message's type must be non-null, since equals is called on it.
                    if (message.getType().equals(MessageType.MESSAGE_TYPE_FILE.getValue())) {
                        datalist.add(message);
                    }
                }
                adater.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                // Toast must be shown on the UI thread, so the error message is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CollectFileListActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }



    class CollectFileListAdapter extends BaseAdapter {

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
            // Uses the row position as the id, so ids shift when an item is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemCollectFileBinding binding;
            // View-holder pattern: a new row stores its binding in the tag, and a recycled row
            // reads it back instead of looking up the views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_collect_file,null);
                binding  = ItemCollectFileBinding.bind(convertView);
                convertView.setTag(binding);
            }else {
                binding = (ItemCollectFileBinding) convertView.getTag();
            }

            IMSdkMessage message = (IMSdkMessage) getItem(position);
            binding.txtTitle.setText(message.getFile_name());
            // Sender nickname, four spaces, then the creation time formatted by
            // TimeUtils.QQFormatTime.
            binding.txtFrom.setText(message.getSenderNickName()+"    "+TimeUtils.QQFormatTime(message.getCreate()));
            binding.txtLenth.setText(FileUtils.getFormatSize(message.getFileSize()));

            // Re-attached on every bind so a recycled row acts on the message it now shows, not
            // the one it showed before.
            setLongClick(CollectFileListActivity.this,message,convertView);

            return convertView;
        }


        private void setLongClick(final Activity context, final IMSdkMessage imSdkMessage, View inflate) {

            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A new menu is built on each long press, with the uncollect option as its
                    // single item.
                    PopupMenuView popupMenuView = new PopupMenuView(context);
                    popupMenuView.setMenuItems(Arrays.asList(
                            new OptionMenu(context.getString(R.string.popup_msg_uncollect))));
                    popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            // Matched by title, not by position, against the same string resource
                            // used to build the item.
                            if (context.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())) {
                                // The uncollect option passes 0 as the second argument to collect.
                                IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResultListener() {
                                    @Override
                                    public void onSuccess(String data) {
                                        // The message is the same instance held in datalist, so
                                        // remove(Object) finds it by equality.
                                        datalist.remove(imSdkMessage);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                            // Returns true to mark the menu click as handled.
                            return true;
                        }
                    });
                    popupMenuView.show(inflate);
                    // Returns false, so the long press is reported as not consumed even though the
                    // menu is shown.
                    return false;
                }
            });
        }


    }
}
