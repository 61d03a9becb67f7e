/*
 * Shows the user's collected messages, with one row per message whose layout depends on its type:
 * text, image, video, audio, merged chat history or file. Each row's click opens either the
 * merged-history screen or a detail screen. A long press offers to remove the item from the
 * collection. When the server call succeeds, the item is removed from the adapter's list and the
 * list redraws. getMergeTitle builds the merged-history title both for the row text and for the
 * extra passed on click.
 */
package com.cydaza.im_component.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.MergeMsgActivity;
import com.cydaza.im_component.UI.collect.CollectMessageInfoActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectAdapter extends BaseAdapter {
    /**
     * Shared with the caller; notifyDataSetChanged(List) can swap it, and a successful uncollect
     * removes entries from it.
     */
    private List<IMSdkMessage> list;
    private List<IMSdkMessage> selectList = new ArrayList<>();

    public CollectAdapter(List<IMSdkMessage> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    private Activity activity;

    /**
     * Holds a row's child views so that recycled rows skip the lookups; it is stored in the row's
     * tag.
     */
    static class Hodler {
        private RelativeLayout vedioRel;
        private ImageView bigImg, startImg;
        private TextView title, txtFrom,txtLength;
        private RelativeLayout messgeInfo;


    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Hodler hodler;
        if (view == null) {
            // A new holder is made only for a freshly inflated row; a recycled row returns its
            // existing holder from the tag.
            view = LayoutInflater.from(activity).inflate(R.layout.item_activity_collect, null);
            hodler = new Hodler();
            hodler.bigImg = view.findViewById(R.id.img_big);
            hodler.startImg = view.findViewById(R.id.img_start);
            hodler.title = view.findViewById(R.id.txt_title);
            hodler.txtFrom = view.findViewById(R.id.txt_from);
            hodler.vedioRel = view.findViewById(R.id.rlayout_vedio);
            hodler.messgeInfo = view.findViewById(R.id.rlayout_messge_info);
            hodler.txtLength = view.findViewById(R.id.txt_length);
            view.setTag(hodler);
        } else {
            hodler = (Hodler) view.getTag();
        }
        IMSdkMessage message = list.get(i);
        MessageType type = MessageType.getType(message.getType());
        // Square thumbnails for images and videos are 80dp on each side, converted to pixels for
        // the device's density.
        int width = DensityUtil.dip2px(activity, 80);
        switch (type) {
            case MESSAGE_TYPE_TXT:
                hodler.messgeInfo.setVisibility(View.VISIBLE);
                hodler.vedioRel.setVisibility(View.GONE);
                hodler.txtLength.setVisibility(View.GONE);
                hodler.title.setVisibility(View.VISIBLE);
                hodler.title.setText(message.getMsg());
                break;
            case MESSAGE_TYPE_IMG:
                hodler.title.setVisibility(View.GONE);
                hodler.messgeInfo.setVisibility(View.GONE);
                hodler.txtLength.setVisibility(View.GONE);
                hodler.vedioRel.setVisibility(View.VISIBLE);
                hodler.startImg.setVisibility(View.GONE);
                // Images get a fixed-size thumbnail, and ease_default_image is passed both as the
                // loading image and as the error image.
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                hodler.bigImg.setLayoutParams(layoutParams);
                ImageUtils.getInstance().showUrl(message.getUrl(), R.drawable.ease_default_image, R.drawable.ease_default_image, hodler.bigImg);
                break;
            case MESSAGE_TYPE_VIDEO:
                hodler.vedioRel.setVisibility(View.VISIBLE);
                hodler.startImg.setVisibility(View.VISIBLE);
                hodler.title.setVisibility(View.GONE);
                hodler.messgeInfo.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, width);
                hodler.bigImg.setLayoutParams(layoutParams1);
                // A video frame is loaded only when the URL is non-null and non-empty; otherwise
                // the image view is left as it is.
                if (message.getUrl() != null && !"".equals(message.getUrl())) {
                    FileUtils.getInstance().getNetVideoBitmap(message.getUrl(), hodler.bigImg);

                }
                break;
            case MESSAGE_TYPE_AUDIO:
                hodler.title.setVisibility(View.VISIBLE);
                hodler.txtLength.setVisibility(View.GONE);
                hodler.messgeInfo.setVisibility(View.VISIBLE);
                hodler.vedioRel.setVisibility(View.VISIBLE);
                hodler.startImg.setVisibility(View.GONE);
                // Length is in seconds and shown as mm:ss, for example 125 gives "02:05"; minutes
                // are taken mod 60, so 3725 seconds shows "02:05" as well.
                hodler.title.setText(String.format("%02d:%02d", message.getLength() / 60 % 60, message.getLength() % 60));
                hodler.bigImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.ease_chatfrom_voice_playing));
                break;
            case MESSAGE_TYPE_MERGE:
                hodler.messgeInfo.setVisibility(View.VISIBLE);
                hodler.vedioRel.setVisibility(View.GONE);
                hodler.txtLength.setVisibility(View.GONE);
                hodler.title.setVisibility(View.VISIBLE);
                hodler.title.setText(getMergeTitle(message));
                break;
            case MESSAGE_TYPE_FILE:
                hodler.vedioRel.setVisibility(View.VISIBLE);
                hodler.startImg.setVisibility(View.GONE);
                hodler.title.setText(message.getFile_name());
                hodler.title.setVisibility(View.VISIBLE);
                hodler.txtLength.setVisibility(View.VISIBLE);
                // The file size is turned into readable text by FileUtils.getFormatSize and shown
                // under the file name.
                hodler.txtLength.setText(FileUtils.getFormatSize(message.getFileSize()));
                hodler.messgeInfo.setVisibility(View.VISIBLE);
                hodler.bigImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.ease_chat_item_file));
                break;
            default:
                break;
        }
        // Sender nickname and formatted creation time, with three spaces between them.
        hodler.txtFrom.setText(message.getSenderNickName() + "   " + TimeUtils.QQFormatTime(message.getCreate()));
        // Listeners are set again on every bind, so a recycled row acts on the message it now
        // shows.
        setClick(activity, message, view);
        return view;
    }

    /**
     * 获取合并消息标题
     */
    private String getMergeTitle(IMSdkMessage message) {
        // On a JSON error, or when the array is empty, nothing is appended and an empty title is
        // returned.
        StringBuilder result = new StringBuilder();
        JSONArray mergeArray;
        try {
            // The message body of a merged message is a JSON array of the forwarded messages; only
            // the first entry is used to name the two sides.
            mergeArray = new JSONArray(message.getMsg());
            if (mergeArray.length() > 0) {
                JSONObject info = mergeArray.getJSONObject(0);
                String from = info.getString("SenderUserId");
                String to = info.getString("ReceiverUserId");
                // The names come from the locally stored "myFriendData" map, which maps a user id
                // to a display name; ids missing from it give null.
                Map<String, String> data = MapDataUtils.getHashMapData(activity, "myFriendData");
                String fromName = data.get(from);
                String toName = data.get(to);
                // A single chat gets "A和B的聊天记录" only when both ids are found; a group chat gets a
                // fixed group title; any other case, including a single chat with an unknown id,
                // gets the plain title.
                if (fromName != null && toName != null && message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
                    result.append(fromName).append("和").append(toName).append("的聊天记录");
                } else if (message.getChat_type() == ChatType.GROUP_CHAT.getValue()) {
                    result.append("群聊的聊天记录");
                } else {
                    result.append("聊天记录");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Replaces the backing list and redraws; the new list becomes the one later uncollects remove
     * from.
     */
    public void notifyDataSetChanged(List<IMSdkMessage> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private void setClick(final Activity context, final IMSdkMessage imSdkMessage, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Merged messages open the merged-history screen with the title and the raw JSON
                // body; every other type passes the whole message object to the detail screen.
                if(imSdkMessage.getType().equals(MessageType.MESSAGE_TYPE_MERGE.getValue())){
                    intent.setClass(context, MergeMsgActivity.class);
                    intent.putExtra("mergeTitle", getMergeTitle(imSdkMessage));
                    intent.putExtra("mergeContent", imSdkMessage.getMsg());
                }else{
                    intent.setClass(context, CollectMessageInfoActivity.class);
                    intent.putExtra("message", imSdkMessage);
                }
                context.startActivity(intent);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenuView popupMenuView = new PopupMenuView(context);
                // The popup has exactly one entry, the uncollect action, and the click handler
                // checks that title before acting.
                popupMenuView.setMenuItems(Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_uncollect))));
                popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                    @Override
                    public boolean onOptionMenuClick(int index, OptionMenu menu) {
                        if (context.getString(R.string.popup_msg_uncollect).equals(menu.getTitle())) {
                            // Passing 0 as the second argument is the uncollect request; the row
                            // changes only after onSuccess, and on failure the server's message is
                            // shown in a toast.
                            IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 0, new ResultListener() {
                                @Override
                                public void onSuccess(String data) {
                                    // Removes the entry from the shared list by equals() and
                                    // redraws, so the row disappears without reloading.
                                    list.remove(imSdkMessage);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(int code, final String msg) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        return true;
                    }
                });
                popupMenuView.show(v);
                return true;
            }
        });
    }

}
