/*
 * Shows friend-request records, held as JSONObjects, in rows of the item_validate layout and lets
 * the user accept incoming requests. Each bind first resets the row to a default state. It then
 * branches on whether the record's other_chat_id equals the logged-in user's chat id, which marks
 * a request the user sent. For other records, status "1" shows the added label and a created_at
 * more than three days old shows the expired label; otherwise the agree button stays visible.
 * Accepting calls the friend client's handRequest, and on success sets the record's status to "1"
 * in place and refreshes the list on the UI thread.
 */
package com.cydaza.im_component.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendNoticeAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, which is then used by
     * reference.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    /**
     * An Activity rather than a plain Context is kept because the accept callback needs
     * runOnUiThread.
     */
    private Activity context;

    public FriendNoticeAdapter(List<JSONObject> jsonObjects, Activity activity) {
        this.dataList = jsonObjects;
        this.context = activity;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_validate, viewGroup, false);
        }

        // A freshly inflated view has no tag, so the holder is created on the first bind and
        // reused afterwards.
        ViewHolder holder = (ViewHolder) view.getTag();

        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        final JSONObject object = dataList.get(i);
        // Recycled rows keep the visibility left by their previous record, so every optional
        // widget is reset before the branches below.
        holder.validate_message.setVisibility(View.GONE);
        holder.btnAgree.setVisibility(View.VISIBLE);
        holder.tvAdd.setVisibility(View.GONE);
        holder.tvPass.setVisibility(View.GONE);
        //我发给对方的请求
        if (object.optString("other_chat_id").equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id())) {
            ImageUtils.getInstance().showDrawable(R.drawable.def_user_avatar,holder.avatar);
            // org.json's optString returns "" for a missing key, so a missing other_name falls
            // back to other_nickname.
            holder.name.setText(!TextUtils.isEmpty(object.optString("other_name")) ? object.optString("other_name") : object.optString("other_nickname"));
            holder.btnAgree.setVisibility(View.GONE);
        } else {
            // A missing or empty other_avatar gives "", so the default avatar is used.
            if (!object.optString("other_avatar").isEmpty()) {
                ImageUtils.getInstance().showUrl(object.optString("other_avatar"), 0, 0, holder.avatar);
            } else {
                ImageUtils.getInstance().showDrawable(R.drawable.def_user_avatar, holder.avatar);
            }
            holder.name.setText(object.optString("other_nickname"));

            if (!"".equals(object.optString("message"))) {
                holder.validate_message.setText(object.optString("message"));
                holder.validate_message.setVisibility(View.VISIBLE);
            }

            // The added state is checked first, so an accepted request never shows the expired
            // label, however old it is.
            if (object.optString("status").equals("1")) {
                holder.btnAgree.setVisibility(View.GONE);
                holder.tvAdd.setVisibility(View.VISIBLE);
            } else if(getTimeMillis(object.optString("created_at")) > 3){
                holder.btnAgree.setVisibility(View.GONE);
                holder.tvPass.setVisibility(View.VISIBLE);
            }

            // The listener is set again on each bind so that it captures this row's record rather
            // than one from a previous use of the view.
            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IMSdkClient.getInstance().getImFriendClient().handRequest(object.optString("other_account_id"), 1, new ResultListener() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // Editing the shared JSONObject changes the entry in dataList, so
                                // the next bind takes the status "1" branch and shows the added
                                // label.
                                object.put("status", "1");
                                // notifyDataSetChanged is posted to the UI thread, whatever thread
                                // the result listener is called on.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
            });

            holder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        return view;
    }

    /**
     * 传入时间与当前时间相差多少天，传入格式为 "yyyy-MM-dd HH:mm:ss"，解析失败返回0
     */
    private long getTimeMillis(String start) {
        long diffDays = 0;
        // A new formatter is created on each call and parses in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateStart;//传入系统格式的时间
        Date dateEnd;//获取系统当前时间的Date
        dateEnd = new Date();
        try {
            dateStart = format.parse(start);
            // Integer division truncates, so 36 hours gives 1 day, and a time in the future gives
            // zero or a negative number.
            diffDays = (dateEnd.getTime() - dateStart.getTime()) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return diffDays;//返回相隔多少天
    }


    /**
     * Caches the row's child views; the constructor looks them up once for each inflated view.
     */
    static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView btnReject;
        TextView tvAgree;
        TextView validate_message;
        Button btnAgree;
        TextView tvAdd;//已添加
        TextView tvPass;//已过期
        RelativeLayout validate_rel;

        ViewHolder(View view) {
            avatar = view.findViewById(R.id.validate_avatar);
            name = view.findViewById(R.id.validate_name);
            btnReject = view.findViewById(R.id.btn_reject);
            tvAgree = view.findViewById(R.id.tv_agree);
            btnAgree = view.findViewById(R.id.btn_agree);
            tvAdd = view.findViewById(R.id.tv_add);
            tvPass = view.findViewById(R.id.tv_pass);
            validate_rel = view.findViewById(R.id.validate_rel);
            validate_message = view.findViewById(R.id.validate_message);


        }
    }
}
