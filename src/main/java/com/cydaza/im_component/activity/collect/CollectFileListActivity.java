/*
 * Shows only the collected messages whose type is "file", taken from a single getCollectList
 * request for page 1 with a page size of 1000000. The inner adapter reads datalist directly and
 * shows each file's name, its sender with a formatted time, and its formatted size. Long-pressing
 * a row opens a one-item popup menu; choosing the uncollect entry calls collect with 0 for that
 * message and, on success, removes it from datalist and refreshes the list. Errors from either
 * request are shown as toasts on the UI thread.
 */
package com.cydaza.im_component.activity.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class CollectFileListActivity extends BaseActivity {


    private EaseTitleBar titleBar;
    private ListView listView;
    /**
     * Filled only by initData and shrunk only by a successful uncollect; the adapter reads it
     * directly.
     */
    private List<IMSdkMessage> datalist = new ArrayList<>();


    /**
     * A non-static inner class, so it reads the activity's datalist without copying it.
     */
    private CollectFileListAdapter adater = new CollectFileListAdapter();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_list_layout);
        initView();
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.listview);
        listView.setAdapter(adater);

        titleBar.setTitle("文件");
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        //查询所有文件类型
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 1000000, new IMSdkMessageListCallback() {
            @Override
            public void onSuccess(List<IMSdkMessage> list) {
                // Assumes a non-null list, and every message's getType() must be non-null for the
                // equals call.
                for(IMSdkMessage msg : list){
                    if(msg.getType().equals("file")){
                        datalist.add(msg);
                    }
                }
                adater.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // The error toast is posted to the UI thread with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CollectFileListActivity.this, msg, Toast.LENGTH_SHORT).show();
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; the holder caches its
            // three text views through setTag.
            if (null == convertView) {
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_collect_file, null);
                holder = new ViewHolder();
                holder.from_tv = convertView.findViewById(R.id.from_tv);
                holder.lenth_tv = convertView.findViewById(R.id.lenth_tv);
                holder.title = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            IMSdkMessage imSdkMessage = (IMSdkMessage) getItem(position);
            holder.title.setText(imSdkMessage.getFile_name());
            // Sender nickname and formatted creation time, separated by four spaces.
            holder.from_tv.setText(imSdkMessage.getFromNickName()+"    "+ TimeUtils.QQFormatTime(imSdkMessage.getCreate()));
            holder.lenth_tv.setText(FileUtils.getFormatSize(imSdkMessage.getFileSize()));
            // The long-press listener is attached again on every bind, so a recycled row always
            // acts on the message it currently shows.
            setLongClick(CollectFileListActivity.this,imSdkMessage,convertView);
            return convertView;
        }


        /*长按取消收藏*/
        private void setLongClick(final Activity context, final IMSdkMessage imSdkMessage, final View view) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenuView popupMenuView = new PopupMenuView(context);
                    List<OptionMenu> optionMenus = new ArrayList<>();
                    optionMenus.add(new OptionMenu(context.getString(R.string.popup_msg_uncollect)));
                    popupMenuView.setMenuItems(optionMenus);
                    popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            // The chosen title is compared with the same string resource that
                            // labels the only menu entry.
                            if (context.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())) {
                                // The message is passed to collect with 0 for this uncollect
                                // option.
                                IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResCallBack() {
                                    @Override
                                    public void onSuccess(String mo_messageid) {
                                        // The item is removed from datalist only after the server
                                        // call succeeds, then the adapter is refreshed.
                                        datalist.remove(imSdkMessage);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }
                            // Returning true reports the menu click as handled.
                            return true;
                        }
                    });
                    popupMenuView.show(v);
                    // Returning false reports the long press as not consumed, even though the menu
                    // has already been shown.
                    return false;
                }
            });
        }

        /**
         * Holds the row's three text views so that recycled rows skip the findViewById lookups.
         */
        class ViewHolder {

            TextView title;
            TextView from_tv;
            TextView lenth_tv;
        }

    }

}
