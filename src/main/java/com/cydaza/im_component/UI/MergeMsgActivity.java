/*
 * Shows a forwarded bundle of chat messages, passed in as a JSON array string, as a scrolling
 * list, and lets the user open nested bundles the same way. onCreate binds the views first, then
 * initData fills the title bar, parses the array into msgList and loads sender-id maps for
 * nicknames and avatars. The adapter reads those three fields on every bind: getItemViewType picks
 * a text, attachment or nested-bundle layout from each message's inner "type", and
 * onBindViewHolder hands the row to the matching handle method. A nested bundle starts a new
 * instance of this activity with the same two extras it reads, so deeper levels reuse all of this
 * code.
 */
package com.cydaza.im_component.UI;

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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MergeMsgActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Starts as an empty array so the list shows zero rows, rather than failing, when the
     * "mergeContent" extra cannot be parsed.
     */
    private JSONArray msgList = new JSONArray();
    /**
     * Sender id to nickname; get returns null for unknown senders, and that null reaches the name
     * and avatar calls as is.
     */
    private Map<String, String> mapNickname = new HashMap<>();
    private Map<String, String> mapAvatar = new HashMap<>();

    /**
     * initView must run before initData, because initData uses titleBar and recyclerView, which
     * are only set by findViewById in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_merge_list);
        initView();
        initData();
    }

    /**
     * Reads the "mergeTitle" and "mergeContent" extras, the same keys handleMergeMerge writes when
     * it opens a nested bundle. The adapter is attached last, after msgList and both maps are
     * filled, so the first bind already sees the full data.
     */
    private void initData() {
        String mergeTitle = getIntent().getStringExtra("mergeTitle");
        titleBar.setTitle(mergeTitle);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //内容列表
        String mergeContent = getIntent().getStringExtra("mergeContent");
        // A JSONException is only logged; msgList then keeps its empty initial value and the list
        // has no rows.
        try {
            msgList = new JSONArray(mergeContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //获取聊天对象的昵称
        mapNickname = MapDataUtils.getHashMapData(MergeMsgActivity.this,"myFriendChatData");

        //获取头像
        mapAvatar = MapDataUtils.getHashMapData(MergeMsgActivity.this,"myFriendAvatar");

        MergeListAdapter adapter = new MergeListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(MergeMsgActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_merge);
    }

    /**
     * Each element of msgList is an object whose "Content" field is itself a JSON string, parsed
     * again on every bind and type lookup, holding "type", "msg" and per-type fields.
     */
    private class MergeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int MSG_TYPE_TXT = 0;
        private final int MSG_TYPE_IMG = 1;
        private final int MSG_TYPE_MERGE = 2;
        /**
         * Sender of the row just above the one being bound, in list order. A row
         * hides its avatar when its sender equals this value, so consecutive messages from one
         * sender show the avatar only once.
         */
        private String lastChatId = "";

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view;
            // Any other view type falls back to the text layout, matching getItemViewType, which
            // maps unknown message types to text.
            switch (viewType) {
                case MSG_TYPE_TXT:
                    view = getLayoutInflater().inflate(R.layout.item_merge_txt, viewGroup, false);
                    return new MergeTxtHolder(view);
                case MSG_TYPE_IMG:
                    view = getLayoutInflater().inflate(R.layout.item_merge_image, viewGroup, false);
                    return new MergeImgHolder(view);
                case MSG_TYPE_MERGE:
                    view = getLayoutInflater().inflate(R.layout.item_merge_merge, viewGroup, false);
                    return new MergeMergeHolder(view);
                default:
                    view = getLayoutInflater().inflate(R.layout.item_merge_txt, viewGroup, false);
                    return new MergeTxtHolder(view);
            }
        }

        /**
         * lastChatId comes from element i - 1 of the list, not from the row bound before, so
         * avatar hiding is the same whether the user scrolls up or down. Example with senders A,
         * A, B: row 0 compares with "" and shows A's avatar, row 1 matches A and hides it, row 2
         * shows B's. A JSONException leaves the holder's views with whatever they showed before.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            try {
                JSONObject curMsg = (JSONObject) msgList.get(i);
                JSONObject content = new JSONObject(curMsg.optString("Content"));
                String curSender = curMsg.optString("Sender");
                lastChatId = i > 0 ? ((JSONObject) msgList.get(i - 1)).optString("Sender") : "";
                String curNickname = mapNickname.get(curSender);
                String curAvatar = mapAvatar.get(curSender);
                if (viewHolder instanceof MergeTxtHolder) {
                    handleMergeTxt((MergeTxtHolder) viewHolder, curMsg, content, curSender, curAvatar, curNickname);
                } else if (viewHolder instanceof MergeImgHolder) {
                    handleMergeImage((MergeImgHolder) viewHolder, curMsg, content, curSender, curAvatar, curNickname);
                } else if (viewHolder instanceof MergeMergeHolder) {
                    handleMergeMerge((MergeMergeHolder) viewHolder, curMsg, content, curSender, curAvatar, curNickname);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return msgList.length();
        }

        /**
         * "img", "video" and "file" share the attachment layout and are told apart later in
         * handleMergeImage; "txt" and unknown types become text. If parsing fails, RecyclerView's
         * default type 0 is returned, which equals MSG_TYPE_TXT.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                JSONObject curMsg = (JSONObject) msgList.get(position);
                JSONObject content = new JSONObject(curMsg.optString("Content"));
                String msgType = content.optString("type");
                switch (msgType) {
                    case "img":
                    case "video":
                    case "file":
                        return MSG_TYPE_IMG;
                    case "merge":
                        return MSG_TYPE_MERGE;
                    case "txt":
                    default:
                        return MSG_TYPE_TXT;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return super.getItemViewType(position);
        }


        /**
         * INVISIBLE rather than GONE keeps the avatar's space, so a run of messages from one
         * sender stays aligned under the first avatar. The name and time are set on every row,
         * whether or not the avatar shows.
         */
        private void handleMergeTxt(MergeTxtHolder mergeTxtHolder, final JSONObject curMsg, final JSONObject content, String curSender, String curAvatar, String curNickname) {
            //处理显示发言者信息
            if (lastChatId.equals(curMsg.optString("Sender"))) {
                mergeTxtHolder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = curSender;
                mergeTxtHolder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setUserAvatar(MergeMsgActivity.this, curAvatar, curNickname, 12, (IMAvatarImage) mergeTxtHolder.imgAvatar);
            }

            mergeTxtHolder.tvUserName.setText(curNickname);
            mergeTxtHolder.tvMsgTime.setText(TimeUtils.QQFormatTime(curMsg.optLong("Timestamp")));
            mergeTxtHolder.tvMsgContent.setText(content.optString("msg"));
        }


        /**
         * Attachment row: the "type" field picks the icon, and only images get a click action.
         * Only "img", "video" and "file" reach this method, because getItemViewType gives this
         * layout to no other type.
         */
        private void handleMergeImage(MergeImgHolder mergeImgHolder, final JSONObject curMsg, final JSONObject content, String curSender, String curAvatar, String curNickname) {
            //处理显示发言者信息
            if (lastChatId.equals(curMsg.optString("Sender"))) {
                mergeImgHolder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = curSender;
                mergeImgHolder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setUserAvatar(MergeMsgActivity.this, curAvatar, curNickname, 12, (IMAvatarImage) mergeImgHolder.imgAvatar);
            }

            //处理根据内容进行跳转
            mergeImgHolder.tvUserName.setText(curNickname);
            mergeImgHolder.tvMsgTime.setText(TimeUtils.QQFormatTime(curMsg.optLong("Timestamp")));
            String msgType = content.optString("type");
            // Clears the listener a recycled holder may still carry from an earlier image row, so
            // video and file rows do not open an old image.
            mergeImgHolder.relContent.setOnClickListener(null);
            switch (msgType) {
                case "img":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_pic, mergeImgHolder.imgContentType);

                    //点击图片
                    mergeImgHolder.relContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent;
                            // Images taller than 2000 go to LongImageViewActivity, others to
                            // ImageViewActivity; e.g. height 3000 opens the long viewer, height
                            // 1500 the normal one. Both get the image address in the "curUrl"
                            // extra.
                            if (content.optJSONObject("size").optInt("height") > 2000) {
                                intent = new Intent(getBaseContext(), LongImageViewActivity.class);
                            } else {
                                intent = new Intent(getBaseContext(), ImageViewActivity.class);
                            }
                            intent.putExtra("curUrl", content.optString("url"));
                            startActivity(intent);
                        }
                    });
                    break;
                case "video":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_video, mergeImgHolder.imgContentType);
                    break;
                case "file":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_file, mergeImgHolder.imgContentType);
                    break;
            }
            mergeImgHolder.tvFilename.setText(content.optString("file_name"));
            // For images "size" is an object with "width" and "height", shown as e.g. "800 * 600";
            // for video and file it is a number passed to FileUtils.getFormatSize.
            if (msgType.equals("img")) {
                JSONObject size = content.optJSONObject("size");
                mergeImgHolder.tvFileSize.setText(size.optInt("width") + " * " + size.optInt("height"));
            } else {
                mergeImgHolder.tvFileSize.setText(FileUtils.getFormatSize(content.optDouble("size")));
            }
        }

        /**
         * Nested bundle row: the inner message's "msg" field holds another JSON array string,
         * summarized here by getMergeTitle and getMergeContent.
         */
        private void handleMergeMerge(MergeMergeHolder mergeMergeHolder, final JSONObject curMsg, final JSONObject content, String curSender, String curAvatar, String curNickname) {
            //处理显示发言者信息
            if (lastChatId.equals(curMsg.optString("Sender"))) {
                mergeMergeHolder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = curSender;
                mergeMergeHolder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setUserAvatar(MergeMsgActivity.this, curAvatar, curNickname, 12, (IMAvatarImage) mergeMergeHolder.imgAvatar);
            }

            //处理根据内容进行跳转
            mergeMergeHolder.tvUserName.setText(curNickname);
            mergeMergeHolder.tvMsgTime.setText(TimeUtils.QQFormatTime(curMsg.optLong("Timestamp")));

            //内容
            final String mergeTitle = getMergeTitle(content);//合并消息的标题
            mergeMergeHolder.tvMergeTitle.setText(mergeTitle);
            mergeMergeHolder.tvMergeContent.setText(getMergeContent(content));

            //添加数据并跳转
            mergeMergeHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MergeMsgActivity.this, MergeMsgActivity.class);
                    intent.putExtra("mergeTitle", mergeTitle);
                    intent.putExtra("mergeContent", content.optString("msg"));
                    startActivity(intent);
                }
            });
        }

        /**
         * Builds the title from the first inner message only: when both its Sender and Receiver
         * have nicknames the result reads "<sender>和<receiver>的聊天记录", otherwise it falls back to
         * the fixed group-chat title. An empty inner array or a missing Sender or Receiver throws
         * JSONException, and the method then returns "".
         */
        private String getMergeTitle(JSONObject content) {
            StringBuilder mergeTitle = new StringBuilder();
            try {
                JSONArray msgList = new JSONArray(content.optString("msg"));
                JSONObject msgObj = (JSONObject) msgList.get(0);
                String fromChatId = msgObj.getString("Sender");
                String toChatId = msgObj.getString("Receiver");

                //获取聊天对象的昵称
                Map<String, String> newMapNickname = MapDataUtils.getHashMapData(MergeMsgActivity.this,"myFriendChatData");
                String fromNickname = newMapNickname.get(fromChatId);
                String toNickname = newMapNickname.get(toChatId);

                //设置标题
                if (fromNickname != null && toNickname != null) {
                    mergeTitle.append(fromNickname)
                            .append("和")
                            .append(toNickname)
                            .append("的聊天记录");
                } else {
                    mergeTitle.append("群聊的聊天记录");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mergeTitle.toString();
        }

        /**
         * Preview text of at most four lines, one per inner message, each "<nickname>：<text or
         * tag>"; a sender without a nickname is shown by its id. Only "txt" shows its message
         * text; file, video, img and merge show fixed bracketed tags.
         */
        private String getMergeContent(JSONObject content) {
            StringBuilder mergeContent = new StringBuilder();
            try {
                JSONArray msgList = new JSONArray(content.optString("msg"));
                // The i < 4 bound caps the preview at the first four messages however long the
                // array is.
                for (int i = 0; i < msgList.length() && i < 4; i++) {
                    JSONObject msgObj = (JSONObject) msgList.get(i);
                    JSONObject msgContent = new JSONObject(msgObj.optString("Content"));
                    String fromChatId = msgObj.getString("Sender");
                    String fromNickname = MapDataUtils.getHashMapData(MergeMsgActivity.this,"myFriendChatData").get(fromChatId);
                    if (fromNickname == null) {
                        fromNickname = fromChatId;
                    }
                    String msgType = msgContent.optString("type");
                    // A type not listed here adds no text for that message, but the newline below
                    // is still added, leaving an empty preview line.
                    switch (msgType) {
                        case "txt":
                            mergeContent.append(fromNickname).append("：").append(msgContent.optString("msg"));
                            break;
                        case "file":
                            mergeContent.append(fromNickname).append("：").append("[文件]");
                            break;
                        case "video":
                            mergeContent.append(fromNickname).append("：").append("[视频]");
                            break;
                        case "img":
                            mergeContent.append(fromNickname).append("：").append("[图片]");
                            break;
                        case "merge":
                            mergeContent.append(fromNickname).append("：").append("[聊天记录]");
                            break;
                    }
                    // Newlines go only between entries: with 6 messages, entries 0 to 3 are
                    // written and newlines follow 0, 1 and 2, giving four lines with no trailing
                    // newline; with 2 messages only entry 0 is followed by one.
                    if (i < msgList.length() - 1 && i < 3) {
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
     * Row views for a text message, looked up once when the holder is created and reused on each
     * bind.
     */
    private static class MergeTxtHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvUserName;
        TextView tvMsgContent;
        TextView tvMsgTime;

        MergeTxtHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.txt_user_name);
            tvMsgContent = itemView.findViewById(R.id.txt_msg_content);
            tvMsgTime = itemView.findViewById(R.id.txt_msg_time);
        }
    }

    /**
     * Attachment row views; relContent is the click target that handleMergeImage sets or clears on
     * each bind.
     */
    static class MergeImgHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvUserName;
        ImageView imgContentType;
        TextView tvFilename;
        TextView tvFileSize;
        TextView tvMsgTime;
        RelativeLayout relContent;

        MergeImgHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.txt_user_name);
            imgContentType = itemView.findViewById(R.id.img_msg_picture);
            tvFilename = itemView.findViewById(R.id.txt_file_name);
            tvFileSize = itemView.findViewById(R.id.txt_file_size);
            tvMsgTime = itemView.findViewById(R.id.txt_msg_time);
            relContent = itemView.findViewById(R.id.rlayout_not_txt);
        }
    }

    /**
     * Nested-bundle row views; layoutContent is looked up by the same id as the attachment row's
     * click area and opens the nested bundle.
     */
    static class MergeMergeHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvUserName;
        TextView tvMergeTitle;
        TextView tvMergeContent;
        TextView tvMsgTime;
        RelativeLayout layoutContent;

        MergeMergeHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.txt_user_name);
            tvMergeTitle = itemView.findViewById(R.id.txt_merge_title);
            tvMergeContent = itemView.findViewById(R.id.txt_merge_content);
            tvMsgTime = itemView.findViewById(R.id.txt_msg_time);
            layoutContent = itemView.findViewById(R.id.rlayout_not_txt);
        }
    }

}
