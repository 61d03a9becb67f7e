/*
 * Shows a forwarded bundle of chat messages as a vertical list; the bundle arrives as a JSON array
 * string in the "mergeContent" intent extra and its title in "mergeTitle". onCreate finds the
 * views, then initData parses the array, loads the stored nickname and avatar maps and attaches
 * the inner adapter, which reads msgList and both maps straight from the activity. The adapter
 * picks a row layout from the "type" inside each message's "Content" JSON and binds sender, time
 * and body. Tapping a nested bundle row starts another instance of this activity with the nested
 * array, so each screen shows one level of nesting.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MergeMsgActivity extends BaseActivity {
    private EaseTitleBar titleBar;

    private RecyclerView recyclerView;

    /**
     * Starts as an empty array, so the list shows no rows when the extra cannot be parsed.
     */
    private JSONArray msgList = new JSONArray();

    /**
     * Maps a sender id, as found in "FromUserid", to a display name; replaced in initData by the
     * map stored under "myFriendData".
     */
    private Map<String, String> mapNickName = new HashMap<>();

    /**
     * Maps a sender id to an avatar URL; replaced in initData by the map stored under
     * "myFriendAvatar".
     */
    private Map<String, String> mapAvatar = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_merge_list);
        // initView must run first because initData calls methods on titleBar and recyclerView.
        initView();
        initData();
    }

    private void initData(){
        final String mergeTitle = getIntent().getStringExtra("mergeTitle");
        titleBar.setTitle(mergeTitle);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String mergeContent = getIntent().getStringExtra("mergeContent");
        // If the extra is not a valid JSON array, the exception is only logged and msgList keeps
        // its empty value.
        try {
            msgList = new JSONArray(mergeContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A sender id missing from these maps gives a null name and a null avatar URL when its row
        // is bound.
        mapNickName = MapDataUtils.getHashMapData(this, "myFriendData");
        mapAvatar = MapDataUtils.getHashMapData(this, "myFriendAvatar");

        // Attached only after msgList and both maps are set, since the adapter reads those fields
        // on every bind.
        MergeListAdapter adapter = new MergeListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(){
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_merge);
    }

    private class MergeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * View type ids: "img", "video" and "file" messages share MSG_TYPE_IMG, and any other
         * value falls back to MSG_TYPE_TXT.
         */
        private final int MSG_TYPE_TXT = 0;

        private final int MSG_TYPE_IMG = 1;

        private final int MSG_TYPE_MERGE = 2;

        // Sender of the message above the row being bound; consecutive messages from the same sender hide the avatar
        private String lastChatId = "";

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Any id other than the three constants falls back to the text layout; the default
            // branch reuses the view variable declared in the first case, which Java allows within
            // one switch block.
            switch (viewType) {
                case MSG_TYPE_TXT:
                    View view = getLayoutInflater().inflate(R.layout.item_merge_txt, parent, false);
                    return new MergeTxtHolder(view);
                case MSG_TYPE_IMG:
                    View imgView = getLayoutInflater().inflate(R.layout.item_merge_image, parent, false);
                    return new MergeImgHolder(imgView);
                case MSG_TYPE_MERGE:
                    View mergeView = getLayoutInflater().inflate(R.layout.item_merge_merge, parent, false);
                    return new MergeMergeHolder(mergeView);
                default:
                    view = getLayoutInflater().inflate(R.layout.item_merge_txt, parent, false);
                    return new MergeTxtHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            try {
                // "Content" holds a second JSON document encoded as a string, so it is parsed
                // again here; if it fails to parse, the catch below only logs and the holder keeps
                // whatever it showed before.
                JSONObject msgObj = (JSONObject) msgList.get(position);
                final JSONObject content = new JSONObject(msgObj.optString("Content"));
                String chatId = msgObj.optString("FromUserid");
                String hostNickName = mapNickName.get(chatId);
                String avatarUrl = mapAvatar.get(chatId);
                // Recomputed from the element at position - 1 on every bind, so avatar grouping
                // does not depend on the order rows are bound. Position 0 gets "", so the first
                // row shows its avatar unless its sender id is empty. Example: senders A, A, B
                // show, hide, show.
                lastChatId = position > 0 ? ((JSONObject) msgList.get(position - 1)).optString("FromUserid") : "";

                // The holder class matches the id from getItemViewType, so each message is bound
                // by the handler for its type.
                if (holder instanceof MergeTxtHolder){
                    handleMergeTxt((MergeTxtHolder)holder,msgObj,content,chatId,avatarUrl,hostNickName);
                } else if (holder instanceof MergeImgHolder) {
                    handleMergeImage((MergeImgHolder) holder, msgObj, content, chatId, avatarUrl, hostNickName);
                } else if (holder instanceof MergeMergeHolder) {
                    handleMergeMerge((MergeMergeHolder) holder, msgObj, content, chatId, avatarUrl, hostNickName);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return msgList.length();
        }

        @Override
        public int getItemViewType(int position) {
            try {
                JSONObject msgInfo = (JSONObject) msgList.get(position);
                // The variable holds the message's type string, not a position. An unknown type
                // falls through to the final return as text; a parse failure returns the base
                // value, which is 0, the same as MSG_TYPE_TXT.
                String pos = new JSONObject(msgInfo.optString("Content")).optString("type");
                switch (pos) {
                    case "txt":
                        return MSG_TYPE_TXT;
                    case "img":
                    case "video":
                    case "file":
                        return MSG_TYPE_IMG;
                    case "merge":
                        return MSG_TYPE_MERGE;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return super.getItemViewType(position);
            }
            return MSG_TYPE_TXT;
        }

        /**
         * Binds a text row: avatar grouping, the sender name, the "Timestamp" formatted by
         * TimeUtils.QQFormatTime, and the body taken from the "msg" field of the parsed content.
         */
        private void handleMergeTxt(MergeTxtHolder holder,JSONObject msgObj,JSONObject content,String chatId,String avatarUrl,String nickname){
            // The comparison is against the sender of the message at position - 1, which
            // onBindViewHolder stores before each bind.
            if (lastChatId.equals(msgObj.optString("FromUserid"))){
                // INVISIBLE rather than GONE keeps the avatar's space, so grouped messages stay
                // aligned with rows that show one.
                holder.imgAvatar.setVisibility(View.INVISIBLE);
            }else{
                // The next call to onBindViewHolder overwrites this value before it is read again.
                lastChatId = chatId;
                holder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(avatarUrl, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.imgAvatar);
            }
            holder.tvUserName.setText(nickname);
            holder.tvMsgTime.setText(TimeUtils.QQFormatTime(msgObj.optLong("Timestamp")));
            holder.tvMsgContent.setText(content.optString("msg"));

        }

        /**
         * Binds a media row for image, video or file messages; each type gets its own icon, and
         * only images react to a tap.
         */
        private void handleMergeImage(MergeImgHolder holder, JSONObject msgObj, final JSONObject content,
                                      String chatId, String avatarUrl,
                                      String nickname) {
            if (lastChatId.equals(msgObj.optString("FromUserid"))) {
                holder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = chatId;
                holder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(avatarUrl, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.imgAvatar);
            }
            holder.tvUserName.setText(nickname);
            holder.tvMsgTime.setText(TimeUtils.QQFormatTime(msgObj.optLong("Timestamp")));
            String message = content.optString("type");
            // Holders are recycled, so the listener from a previous image row is cleared first;
            // video and file rows are left with none.
            holder.relContent.setOnClickListener(null);
            switch (message) {
                case "img":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_pic, holder.imgContentType);
                    holder.relContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent;
                            // For images "size" is an object holding width and height, whereas for
                            // video and file messages it is a plain number.
                            JSONObject imgSize = content.optJSONObject("size");
                            // Very tall images open in the long-image viewer
                            if (imgSize.optInt("height") > 2000) {
                                intent = new Intent(getBaseContext(), LongImageViewActivity.class);
                            }else{
                                intent = new Intent(getBaseContext(), ImageViewActivity.class);
                            }
                            // Both viewers receive the image address under the same "curUrl" key.
                            intent.putExtra("curUrl", content.optString("url"));
                            startActivity(intent);
                        }
                    });
                    break;
                case "video":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_video, holder.imgContentType);
                    break;
                case "file":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_file, holder.imgContentType);
                    break;
            }
            holder.tvFilename.setText(content.optString("file_name"));
            // Video and file sizes go through FileUtils.getFormatSize, while images show their
            // pixel size, for example 1080 * 1920.
            if (!message.equals("img")) {
                holder.tvFileSize.setText(FileUtils.getFormatSize(content.optDouble("size")));
            } else {
                JSONObject imgSize = content.optJSONObject("size");
                holder.tvFileSize.setText(imgSize.optInt("width") + " * " + imgSize.optInt("height"));
            }
        }

        /**
         * Binds a row that is itself a forwarded bundle: a generated title, a short preview of its
         * messages, and a tap that opens the nested bundle.
         */
        private void handleMergeMerge(MergeMergeHolder holder, JSONObject msgObj, final JSONObject content,
                                      String chatId, String avatarUrl,
                                      String nickname) {
            if (lastChatId.equals(msgObj.optString("FromUserid"))) {
                holder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = chatId;
                holder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(avatarUrl, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.imgAvatar);
            }
            holder.tvUserName.setText(nickname);
            holder.tvMsgTime.setText(TimeUtils.QQFormatTime(msgObj.optLong("Timestamp")));
            // Computed once and captured as final, so the child screen's title bar shows the same
            // text as this row.
            final String mergeTitle = getMergeTitle(content);
            holder.tvMergeTitle.setText(mergeTitle);
            holder.tvMergeContent.setText(getMergeContent(content));
            holder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The nested "msg" value is passed on as the raw JSON string, which the new
                    // instance parses in its own initData.
                    Intent intent = new Intent(MergeMsgActivity.this, MergeMsgActivity.class);
                    intent.putExtra("mergeTitle", mergeTitle);
                    intent.putExtra("mergeContent", content.optString("msg"));
                    startActivity(intent);
                }
            });
        }

        /**
         * Builds the title from the first message only, looking up the names of its "FromUserid"
         * and "Receiver" in the stored nickname map. If either name is unknown, a fixed group-chat
         * title is used. An empty array, or a first message without either key, throws
         * JSONException, which is logged, and the title is "".
         */
        private String getMergeTitle(JSONObject content) {
            StringBuilder mergeTitle = new StringBuilder();
            try {
                JSONArray array = new JSONArray(content.optString("msg"));
                JSONObject msgItem = (JSONObject) array.get(0);
                String sender = msgItem.getString("FromUserid");
                String receiver = msgItem.getString("Receiver");
                // Reloads the stored map on each call instead of using mapNickName.
                Map<String, String> nickMap = MapDataUtils.getHashMapData(MergeMsgActivity.this, "myFriendData");
                String sendName = nickMap.get(sender);
                String receiverName = nickMap.get(receiver);
                if (sendName == null || receiverName == null) {
                    mergeTitle.append("群聊的聊天记录");
                }else {
                    mergeTitle.append(sendName).append("和").append(receiverName).append("的聊天记录");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mergeTitle.toString();
        }

        /**
         * Builds a preview of up to four lines in the form name followed by a full-width colon and
         * a summary. Text messages show their "msg", other known types show a bracketed label, and
         * an unknown type adds nothing to its line. If parsing fails partway, the lines built so
         * far are returned.
         */
        private String getMergeContent(JSONObject obj) {
            StringBuilder mergeContent = new StringBuilder();
            try {
                JSONArray contentArray = new JSONArray(obj.optString("msg"));
                for (int i = 0; i < contentArray.length(); i++) {
                    // Preview shows at most the first four messages
                    if (i >= 4) {
                        break;
                    }

                    JSONObject msgObj = (JSONObject) contentArray.get(i);
                    JSONObject innerObj = new JSONObject(msgObj.optString("Content"));
                    String sender = msgObj.getString("FromUserid");

                    // Reloaded for every message; an unknown sender id is shown as the raw id.
                    Map<String, String> nickMap = MapDataUtils.getHashMapData(MergeMsgActivity.this, "myFriendData");
                    String sendName = nickMap.get(sender);
                    if (sendName == null) {
                        sendName = sender;
                    }
                    switch (innerObj.optString("type")) {
                        case "txt":
                            mergeContent.append(sendName).append("：").append(innerObj.optString("msg"));
                            break;
                        case "img":
                            mergeContent.append(sendName).append("：[图片]");
                            break;
                        case "video":
                            mergeContent.append(sendName).append("：[视频]");
                            break;
                        case "file":
                            mergeContent.append(sendName).append("：[文件]");
                            break;
                        case "merge":
                            mergeContent.append(sendName).append("：[聊天记录]");
                            break;
                    }
                    // Adds a newline only between lines. With six messages, newlines follow
                    // indexes 0, 1 and 2 but not 3, giving four lines with no trailing break; with
                    // two messages, only index 0 gets one.
                    if (i < contentArray.length() - 1 && i < 3) {
                        mergeContent.append("\n");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mergeContent.toString();
        }
    }

    /**
     * Looks up the text row's child views once when the row is inflated, so binding does not
     * search the view tree again.
     */
    private class MergeTxtHolder extends RecyclerView.ViewHolder{

        private ImageView imgAvatar;

        private TextView tvUserName;

        private TextView tvMsgContent;

        private TextView tvMsgTime;

        MergeTxtHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvMsgContent = itemView.findViewById(R.id.tv_msg_content);
            tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        }
    }

    /**
     * Holds the views of a media row; relContent is the clickable body used for image taps.
     */
    private class MergeImgHolder extends RecyclerView.ViewHolder {

        private ImageView imgAvatar;

        private TextView tvUserName;

        private ImageView imgContentType;

        private TextView tvFilename;

        private TextView tvFileSize;

        private TextView tvMsgTime;

        private RelativeLayout relContent;

        MergeImgHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            imgContentType = itemView.findViewById(R.id.img_msg_picture);
            tvFilename = itemView.findViewById(R.id.tv_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
            tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
            // The media and nested bundle layouts both use the layout_not_txt id for their
            // clickable body.
            relContent = itemView.findViewById(R.id.layout_not_txt);
        }
    }

    /**
     * Holds the views of a nested bundle row; layoutContent receives the tap that opens the
     * bundle.
     */
    private class MergeMergeHolder extends RecyclerView.ViewHolder {

        private ImageView imgAvatar;

        private TextView tvUserName;

        private TextView tvMergeTitle;

        private TextView tvMergeContent;

        private TextView tvMsgTime;

        private RelativeLayout layoutContent;

        MergeMergeHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvMergeTitle = itemView.findViewById(R.id.tv_merge_title);
            tvMergeContent = itemView.findViewById(R.id.tv_merge_content);
            tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
            layoutContent = itemView.findViewById(R.id.layout_not_txt);
        }
    }
}
