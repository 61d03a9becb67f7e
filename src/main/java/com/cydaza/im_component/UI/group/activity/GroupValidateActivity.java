/*
 * Shows the pending join requests for a group and lets the user approve or reject each one. The
 * static launcher puts the conversation into the intent and onCreate reads it back. initView
 * attaches the adapter before initData asks the group client for the request list, so the adapter
 * exists when the result arrives. Results come back through ResultListener callbacks and are moved
 * onto the UI thread before dataList or any view is touched. Each row's agree and reject buttons
 * call acceptJoinGroup with the request id, then patch that row's JSON status in place so the list
 * updates without refetching.
 */
package com.cydaza.im_component.UI.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 入群待验证页面
 */

public class GroupValidateActivity extends BaseActivity {

  private ListView listView;
  private GroupNoticeAdapter adapter;
  /**
   * Parsed request objects in server order, shared with the adapter. initData fills it once, and a
   * handled request is changed in place rather than replaced.
   */
  private List<JSONObject> dataList = new ArrayList<>();
  private EaseTitleBar titleBar;
  IMConversation conversation;
  private String groupId;

  /**
   * Entry point for this screen: the IMConversation travels as a Serializable extra, and onCreate
   * reads it under the same key, so the two keys must stay in step.
   */
  public static void startActivity(Activity context, IMConversation conversation) {
    Intent intent = new Intent(context, GroupValidateActivity.class);
    intent.putExtra("conversation", conversation);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScreenUtils.setScreenDirection(this);
    setContentView(R.layout.activity_group_validate);
    conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
    initView();
    initData();
  }

  private void initView() {
    listView = findViewById(R.id.list_group_agree);
    titleBar = findViewById(R.id.title_group_validate);
    titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    adapter = new GroupNoticeAdapter();
    listView.setAdapter(adapter);
  }

  /**
   * Requests are fetched by the conversation's group id, and the response string is parsed as a
   * JSON array of objects. Each element is appended to dataList, an empty array only shows a
   * toast, and a parse failure is logged and leaves the list unchanged.
   */
  private void initData() {
    IMSdkClient.getInstance()
        .getImGroupClient()
        .getNotifyApplyGroupList(
            conversation.getGid(),
            new ResultListener() {
              @Override
              public void onSuccess(String s)  {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    try {
                      JSONArray array = new JSONArray(s);
                      if (array.length() == 0) {
                        Toast.makeText(GroupValidateActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                      } else {
                        for (int i = 0; i < array.length(); i++) {
                          dataList.add(array.optJSONObject(i));
                        }
                      }
                      // The refresh runs in both branches, so the list shows whatever was
                      // appended, including nothing.
                      adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }
                });
              }

              @Override
              public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    Toast.makeText(GroupValidateActivity.this,msg,Toast.LENGTH_SHORT).show();
                  }
                });
              }
            });
  }

  /**
   * Caches the row's child views so findViewById runs once per inflated row. It is stored as the
   * row view's tag.
   */
  static class ViewHolder {
    ImageView avatar;

    TextView name;
    TextView status;
    TextView btnReject;
    TextView btnAgree;

    ViewHolder(View view) {
      avatar = view.findViewById(R.id.validate_avatar);
      name = view.findViewById(R.id.validate_name);
      status = view.findViewById(R.id.validate_state);
      btnReject = view.findViewById(R.id.btn_reject);
      btnAgree = view.findViewById(R.id.btn_agree);
    }
  }

  class GroupNoticeAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return dataList.size();
    }

    @Override
    public Object getItem(int position) {
      return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(GroupValidateActivity.this).inflate(R.layout.item_validate,parent,false);
      }
      // A recycled row carries its holder in the tag. The null check also covers a freshly
      // inflated row, which has no tag yet.
      ViewHolder holder = (ViewHolder) convertView.getTag();
      if (holder == null) {
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }
      // The object is captured as final so the click callbacks below update the request bound
      // here. Listeners are set again on every bind because recycled rows move between positions.
      final JSONObject object = dataList.get(position);

      // The avatar is always the default drawable, and no image is loaded from the request data.
      ImageUtils.getInstance().showDrawable(R.drawable.def_user_avatar,holder.avatar);
      // The display name falls back to nickname. For example, {name:"", nickname:"abc"} shows abc,
      // while any non-empty name is used in preference.
      String key = "";
      if (TextUtils.isEmpty(object.optString("name"))){
        key = "nickname";
      }else {
        key = "name";
      }
      holder.name.setText(object.optString(key));
      // Status "0" means still pending and shows both buttons. "1" shows the agreed text, and any
      // other value, including "2" or a missing status (optString gives ""), shows the refused
      // text.
      if (object.optString("status").equals("0")) {
        holder.btnAgree.setVisibility(View.VISIBLE);
        holder.btnReject.setVisibility(View.VISIBLE);
        holder.status.setVisibility(View.GONE);
      } else {
        holder.btnAgree.setVisibility(View.GONE);
        holder.btnReject.setVisibility(View.GONE);
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setText(object.optString("status").equals("1") ? getString(R.string.btn_agree_into_group) : getString(R.string.btn_refuse_into_group));
      }
      holder.btnAgree.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A second argument of 1 approves the request. On success the same value is written into
          // the row's status, so the row switches to the agreed text without reloading.
          IMSdkClient.getInstance()
              .getImGroupClient()
              .acceptJoinGroup(
                  object.optString("id"), 1, new ResultListener() {
                    @Override
                    public void onSuccess(String s) {
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          try {
                            object.put("status","1");
                          } catch (JSONException e) {
                            e.printStackTrace();
                          }
                          adapter.notifyDataSetChanged();
                        }
                      });
                    }

                    @Override
                    public void onError(int i,final String msg)  {
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          // On failure the row keeps status "0", so both buttons stay available
                          // for another try.
                          Toast.makeText(
                              getApplicationContext(),
                                  msg, Toast.LENGTH_SHORT)
                              .show();
                        }
                      });
                    }
                  });
        }
      });
      holder.btnReject.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The same call with code 2 rejects the request. The local status becomes "2", which the
          // bind logic shows as the refused text.
          IMSdkClient.getInstance()
              .getImGroupClient()
              .acceptJoinGroup(
                  object.optString("id"), 2, new ResultListener() {
                    @Override
                    public void onSuccess(String s) {
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          try {
                            object.put("status","2");
                          } catch (JSONException e) {
                            e.printStackTrace();
                          }
                          adapter.notifyDataSetChanged();
                        }
                      });
                    }

                    @Override
                    public void onError(int i,final String msg)  {
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          Toast.makeText(
                              getApplicationContext(),
                              msg, Toast.LENGTH_SHORT)
                              .show();
                        }
                      });
                    }
                  });
        }
      });

      return convertView;
    }
  }
}
