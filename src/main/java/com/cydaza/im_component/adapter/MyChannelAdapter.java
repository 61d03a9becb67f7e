/*
 * Lists the user's channels, marking the one currently logged in and showing each channel's unread
 * count, and switches login when another channel's row is tapped. getView builds the rows, and a
 * tap on a non-current row calls handleChannelClick. That method asks LoginUtils to switch; on
 * success it flips the isCurrentLogin flags in the shared list and posts initData to the hosting
 * activity. Errors, whether thrown or reported, end in hideLoading and a toast through showError.
 * The activity must be an IMMainActivity, because the loading and reload calls cast it to that
 * type.
 */
package com.cydaza.im_component.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.cydaza.imsdk.utils.SDKException;

import java.util.List;

/**
 * 我的频道的适配器
 */
public class MyChannelAdapter extends BaseAdapter {

    /**
     * The caller's list object is stored directly, and handleChannelClick changes its items'
     * current-login flags in place.
     */
    List<ChannelEntity> list;
    private Activity activity;

    public MyChannelAdapter(List<ChannelEntity> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // An empty list returns null instead of indexing into it; when items exist, i goes
        // straight to get.
        return list.size() > 0 ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so no listener
        // or visibility state carries over from another channel.
        View mView = LayoutInflater.from(activity).inflate(R.layout.item_my_channel, null);
        final TextView channelName = mView.findViewById(R.id.tv_channelName);
        TextView unreadNum = mView.findViewById(R.id.tv_unread_num);
        ImageView imgCur = mView.findViewById(R.id.img_cur);

        channelName.setText(String.valueOf(list.get(i).getChannelName()));
        //表示为当前登录频道的标准
        if (list.get(i).isCurrentLogin()) {
            imgCur.setVisibility(View.VISIBLE);
        } else {
            imgCur.setVisibility(View.GONE);
            // Only rows of other channels get a listener, so tapping the current channel does
            // nothing.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        handleChannelClick(i);
                    } catch (SDKException e) {
                        e.printStackTrace();
                        // the loading shown for the switch goes again, and the user is told why
                        ((IMMainActivity) activity).hideLoading();
                        showError(500, e.getMessage());
                    }
                }
            });
        }
        if (list.get(i).getUnreadNum() == 0) {
            unreadNum.setVisibility(View.GONE);
        } else {
            unreadNum.setVisibility(View.VISIBLE);
            // The badge caps at 99: an unread count of 150 shows "99", while 7 shows "7".
            unreadNum.setText(String.valueOf(list.get(i).getUnreadNum() <= 99 ? list.get(i).getUnreadNum() : 99));
        }
        return mView;
    }

    /**
     * 切换频道
     */
    public void handleChannelClick(final int postion) throws SDKException {
        ((IMMainActivity) activity).showLoading();
        //根据新频道切换登录
        LoginUtils.switchChannel(list.get(postion), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Exactly one item ends up current: the clicked position gets true and all others
                // false, so tapping position 2 of 4 leaves only item 2 flagged.
                for (int i = 0; i < list.size(); i++) {
                    if (i != postion) {
                        list.get(i).setCurrentLogin(false);
                    } else {
                        list.get(i).setCurrentLogin(true);
                    }
                }
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ((IMMainActivity) activity).initData();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                // The loading shown for the switch is hidden again. Only the message reaches the
                // user; the error code is dropped.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ((IMMainActivity) activity).hideLoading();
                    }
                });
                showError(i, s);
            }
        });
    }

    public void showError(int code, final String msg) {
        // runOnUiThread lets this be called from the SDK error callback as well as from the click
        // handler.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
