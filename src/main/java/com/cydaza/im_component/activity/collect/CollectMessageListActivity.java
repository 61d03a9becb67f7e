/*
 * Lists the user's collected text messages and lets each one be opened or removed. onCreate binds
 * the title bar and list, then initData requests the collect list as one large page and keeps only
 * txt entries in datalist, which the inner adapter renders. A tap on a row opens
 * CollectMessageInfoActivity with the message as an extra. A long press shows a one-item popup
 * whose choice sends a collect request with 0 and, on success, drops the row from datalist.
 */
package com.cydaza.im_component.activity.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class CollectMessageListActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private ListView listView;

    /**
     * Only txt messages, filled by initData; the adapter and the removal callback both work on
     * this list.
     */
    private List<IMSdkMessage> datalist = new ArrayList<>();
    /**
     * Attached in initView before data arrives; the list stays empty until initData's success
     * callback notifies it.
     */
    private CollectMessageListAdater adater = new CollectMessageListAdater();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_list_layout);
        initView();
        initData();
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.listview);

        listView.setAdapter(adater);

        titleBar.setTitle("聊天");
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData()  {

        // Page 1 with a page size of 1000000 asks for the whole collect list at once; other
        // message types are discarded below.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(1, 1000000, new IMSdkMessageListCallback() {
            @Override
            public void onSuccess(List<IMSdkMessage> imSdkMessages) {

                for (IMSdkMessage imSdkMessage : imSdkMessages) {
                    // For example a response of txt, img, txt keeps two rows.
                    if (imSdkMessage.getType().equals("txt")) {
                        datalist.add(imSdkMessage);
                    }
                }

                adater.notifyDataSetChanged();

            }
            @Override
            public void onError(int error, final String msg) {
                // The toast is posted through runOnUiThread, so it shows on the main thread
                // whatever thread the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CollectMessageListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


    }

    class CollectMessageListAdater extends BaseAdapter {
        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int i) {
            return datalist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Holder holder;
            if (convertView == null) {
                // Each row view is inflated once and then reused through the Holder stored in its
                // tag.
                convertView = LayoutInflater.from(CollectMessageListActivity.this).inflate(R.layout.item_collect_message_list, null);
                holder = new Holder();
                holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
                holder.from_tv = (TextView) convertView.findViewById(R.id.from_tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            IMSdkMessage im = (IMSdkMessage) getItem(i);
            // The message text gets smiley spans; the second line is the sender's nickname and the
            // creation time from TimeUtils.QQFormatTime.
            holder.content_tv.setText(EaseSmileUtils.getSmiledText(CollectMessageListActivity.this, im.getMsg()));
            holder.from_tv.setText(im.getFromNickName() + "   " + TimeUtils.QQFormatTime(im.getCreate()));

            // Listeners are set again on every bind, so a recycled row always acts on the message
            // it now shows.
            setLongClick(CollectMessageListActivity.this, im, convertView);
            return convertView;
        }

        /**
         * Installs both handlers on the row: a tap opens the detail screen and a long press shows
         * the popup menu.
         */
        private void setLongClick(Activity context, IMSdkMessage imSdkMessage, View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, CollectMessageInfoActivity.class);
                    // IMSdkMessage is passed as a Serializable extra, and
                    // CollectMessageInfoActivity reads it back under the same key.
                    intent.putExtra("message", imSdkMessage);
                    startActivity(intent);
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                     @Override
                     public boolean onLongClick(View v) {

                         PopupMenuView popupMenuView = new PopupMenuView(context);
                         // Single menu entry; the click handler compares the clicked title with
                         // the same string resource before acting.
                         popupMenuView.setMenuItems(Arrays.asList(
                                 new OptionMenu(context.getString(R.string.popup_msg_uncollect))
                         ));
                         popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                             @Override
                             public boolean onOptionMenuClick(int position, OptionMenu menu) {

                                 if (context.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())) {
                                     // On success the row is removed and the list refreshed; on
                                     // error only a toast is shown and the row stays.
                                     IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResCallBack() {
                                         @Override
                                         public void onSuccess(String response) {

                                             datalist.remove(imSdkMessage);
                                             adater.notifyDataSetChanged();
                                         }
                                         @Override
                                         public void onError(int error, final String msg) {
                                             context.runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                                 }
                                             });
                                         }
                                     });
                                 }
                                 // Returning true marks the menu click as handled, whatever its
                                 // title was.
                                 return true;
                             }
                         });
                         popupMenuView.show(v);
                         // Returning true consumes the long press, so no tap click fires after it.
                         return true;
                     }
                 }
            );
        }

        /**
         * Holds a row's two text views and lives in the row's tag.
         */
        class Holder {
            TextView content_tv;
            TextView from_tv;
        }
    }
}
