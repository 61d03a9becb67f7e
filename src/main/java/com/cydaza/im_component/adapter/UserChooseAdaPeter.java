/*
 * Shows a swipeable list of users held as JSON objects, each with a name and avatar, and a delete
 * action revealed by swiping. Tapping delete sends the user's account_id to the SDK friend
 * client's deleteUserBlock. On success that same object is removed from the shared list and the
 * list is redrawn on the UI thread; on failure the SDK message is toasted. The swipe row closes as
 * soon as the request is sent, without waiting for the result.
 */
package com.cydaza.im_component.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserChooseAdaPeter extends BaseSwipeAdapter {
    private Activity mContext;
    /**
     * The caller's list object is stored directly; each successful delete removes an entry from
     * it.
     */
    private List<JSONObject> mDatas;

    public UserChooseAdaPeter(Activity context, List<JSONObject> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id, and fillValues uses it to find the
        // SwipeLayout.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup arg1) {
        return LayoutInflater.from(mContext).inflate(R.layout.listview_item, null);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        ImageView temp_avatar = (ImageView) convertView.findViewById(R.id.group_avatar);
        TextView temp_name = (TextView) convertView.findViewById(R.id.txt_name);
        // optString gives an empty string for a missing key, so a user without a name, or with an
        // empty one, shows the nickname instead.
        if (mDatas.get(position).optString("name").equals("")) {
            temp_name.setText(mDatas.get(position).optString("nickname"));
        } else {
            temp_name.setText(mDatas.get(position).optString("name"));
        }
        final SwipeLayout sl = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        TextView delete = (TextView) convertView.findViewById(R.id.delete);
        // Both branches set an image, so a reused row view never keeps an earlier user's picture.
        if (!mDatas.get(position).optString("avatar").isEmpty()) {
            ImageUtils.getInstance().showUrl(mDatas.get(position).optString("avatar"), R.drawable.def_user_avatar,
                    R.drawable.def_user_avatar, temp_avatar);
        }else {
            ImageUtils.getInstance().showDrawable(R.drawable.def_user_avatar,
                    temp_avatar);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read and captured at click time, so the success callback removes
                // that object rather than whatever sits at this position by then.
                final JSONObject user = mDatas.get(position);
                try {
                    // getString throws JSONException when account_id is missing, and the catch
                    // below only logs it; an empty id also skips the request, so neither case does
                    // anything visible.
                    if (!TextUtils.isEmpty(user.getString("account_id"))) {
                        List<String> list = new ArrayList<>();
                        list.add(user.optString("account_id"));
                        IMSdkClient.getInstance().getImFriendClient().deleteUserBlock(list, new ResultListener() {
                            @Override
                            public void onSuccess(String s) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // notifyDataSetChanged must follow the removal so the list
                                        // drops the row; both run on the UI thread because the SDK
                                        // callback may not.
                                        mDatas.remove(user);
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onError(int i, final String s) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        sl.close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
