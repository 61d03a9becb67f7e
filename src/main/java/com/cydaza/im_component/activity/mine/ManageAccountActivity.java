/*
 * Lists the organization accounts saved on this device, lets the user remove saved entries, and
 * logs in to another account. The saved list is Gson JSON under the preference key
 * "im_org_account_list"; getAllAccount parses it into accountEntityList, which AccountAdapter
 * shows between a tips header and a footer that opens the login popup. Manage mode, set by the
 * title buttons, gives each non-current row a clear button that opens the delete popup; confirming
 * rewrites the preference and sends a broadcast. In the login popup, typed organization names
 * start searches that fill dataList, picking a result sets subOrgKey, and login ends the current
 * session first.
 */
package com.cydaza.im_component.activity.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ci123.meeting.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.IMMainActivity;
import com.cydaza.im_component.entity.OrgAccountEntity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.api.UserApi;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.wssdk.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:多账号切换视图
 */
public class ManageAccountActivity extends BaseActivity implements View.OnClickListener {

    private View rootView;

    /**
     * Visible only in manage mode; its click leaves manage mode.
     */
    private TextView btnCancel;

    /**
     * Hidden in manage mode; its click finishes the activity.
     */
    private TextView btnClose;

    /**
     * Hidden in manage mode; its click turns manage mode on.
     */
    private TextView btnManage;

    private ListView lvAccount;

    private AccountAdapter accountAdapter;

    /**
     * Footer row of lvAccount; clicking it opens loginWindow. changeUI hides it in manage mode, so
     * no login can start from the list then.
     */
    private View footer;

    /**
     * Header tip shown only outside manage mode; the two below are shown only inside it.
     */
    private TextView tvManageAccountTips;

    private TextView tvClearAccountTips;

    private TextView tvClearAccountDesc;

    /**
     * Read by changeUI and by AccountAdapter.getView. When true, rows other than the current
     * account get a clear button.
     */
    private boolean isManageMode = false;

    private PopupWindow deleteWindow;

    private PopupWindow loginWindow;

    /**
     * Shown over rootView while a login request runs and dismissed in both login callbacks.
     */
    private PopupWindow loadingWindow;

    /**
     * Filled in getAllAccount and never null afterwards, because a null parse result is replaced
     * by an empty list. Written back to the preference after each confirmed delete.
     */
    private List<OrgAccountEntity> accountEntityList;

    /**
     * Account LoginUtils reports as logged in, read once in getAllAccount. Rows with the same
     * phone and sub org key are tagged current and get no clear button.
     */
    private OrgAccountEntity currentEntity;

    private TextView btnDeleteAccount;

    /**
     * Organization search results. orgAdapter holds this same list object.
     */
    List<JSONObject> dataList = new ArrayList<>();

    private ListView mechanismList;

    private OrgAdapter orgAdapter;

    /**
     * Set only when a search result is picked. Login is refused while it is empty.
     */
    private String subOrgKey = "";

    private boolean isShowPwd = false;

    /**
     * Set by a row's clear button just before deleteWindow opens; removed from the list when the
     * user confirms.
     */
    private OrgAccountEntity deleteEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rootView is the content view. It is the anchor for the showAtLocation calls of the three
        // popups.
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        rootView = this.getLayoutInflater().inflate(R.layout.activity_switch_account, null, false);
        setContentView(rootView);
        // initView must run before initListener and getAllAccount, because both use the views it
        // finds. getAllAccount also builds accountAdapter, which changeUI and the delete popup use
        // later.
        initView();
        initListener();
        initDeleteWindow();
        initLoginWindow();
        initLoadingWindow();
        getAllAccount();
    }

    private void initView() {
        btnCancel = findViewById(R.id.btn_cancel);
        btnClose = findViewById(R.id.btn_close);
        btnManage = findViewById(R.id.btn_manage);
        lvAccount = findViewById(R.id.account_list);
        // Tip views are looked up on the header itself because it is not yet attached to any
        // window here, so the activity's findViewById could not reach them.
        View header = getLayoutInflater().inflate(R.layout.header_account_manage, null, false);
        footer = getLayoutInflater().inflate(R.layout.footer_account_manage, null, false);
        tvManageAccountTips = header.findViewById(R.id.tv_tips_manage);
        tvClearAccountTips = header.findViewById(R.id.tv_tips_clear);
        tvClearAccountDesc = header.findViewById(R.id.tv_desc_clear);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the login popup at the bottom of rootView, then asks for the soft
                // keyboard.
                loginWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                popupInputMethodWindow();
            }
        });
        // Header and footer are added here, before getAllAccount calls setAdapter. ListView
        // positions include the header row, while AccountAdapter positions start at the first
        // account.
        lvAccount.addHeaderView(header);
        lvAccount.addFooterView(footer);
    }

    private void initListener() {
        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnManage.setOnClickListener(this);
    }

    private void initDeleteWindow() {
        View deleteView = getLayoutInflater().inflate(R.layout.pop_delete_account, null, false);
        btnDeleteAccount = deleteView.findViewById(R.id.btn_delete_account);
        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteEntity is the instance getView took from accountEntityList, so remove
                // finds it.
                accountEntityList.remove(deleteEntity);
                accountAdapter.notifyDataSetChanged();
                deleteWindow.dismiss();
                Gson gson = new Gson();
                String jsons = gson.toJson(accountEntityList);
                // Saves the remaining list under the same key getAllAccount reads, so the removal
                // persists.
                SharePrefUtil.getInstance(ManageAccountActivity.this).putString("im_org_account_list", jsons);
                Intent intent = new Intent("intent.action.account.delete");
                sendBroadcast(intent);
            }
        });
        TextView btnCancelDeleteAccount = deleteView.findViewById(R.id.btn_cancel);
        btnCancelDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
            }
        });
        // The popup fills the screen. Its background drawable is what lets setOutsideTouchable
        // close it on outside touches.
        deleteWindow = new PopupWindow(deleteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        deleteWindow.setBackgroundDrawable(new BitmapDrawable());
        deleteWindow.setOutsideTouchable(true);
        deleteWindow.setTouchable(true);
    }

    private void initLoginWindow() {
        // Reuses the login screen layout inside a popup; its close button is made visible and only
        // dismisses the popup.
        View loginView = getLayoutInflater().inflate(R.layout.activity_login_new, null, false);
        ImageView btnClose = loginView.findViewById(R.id.btn_close);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWindow.dismiss();
            }
        });
        EditText edtPhone = loginView.findViewById(R.id.edt_account);
        EditText edtPwd = loginView.findViewById(R.id.edt_pwd);
        EditText edtOrg = loginView.findViewById(R.id.edt_channel);
        ImageView ivPwdIsShow = loginView.findViewById(R.id.pwd_is_show);
        Button btnLogin = loginView.findViewById(R.id.btn_login);
        mechanismList = loginView.findViewById(R.id.mechanism_list);
        orgAdapter = new OrgAdapter(dataList, this);
        mechanismList.setAdapter(orgAdapter);
        // The password starts hidden, matching isShowPwd being false.
        edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);    //隐藏密码
        ivPwdIsShow.setImageResource(R.drawable.ic_password_gone);
        edtOrg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a new search. setText in the result click below also
                // fires this, so picking a result searches again for the picked name.
                searchChannel(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mechanismList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onItemClick already runs on the UI thread, where runOnUiThread runs the task at
                // once.
                ManageAccountActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // position indexes dataList directly, because mechanismList has no header
                        // rows.
                        subOrgKey = dataList.get(position).optString("sub_org_key");
                        edtOrg.setText(dataList.get(position).optString("name"));
                        edtOrg.requestFocus();
                        // Hides the keyboard once an organization has been picked.
                        InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(edtOrg.getWindowToken(), 0);
                    }
                });
            }
        });

        ivPwdIsShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between hidden and visible password input and swaps the eye icon to match.
                if (isShowPwd) {
                    isShowPwd = false;
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPwdIsShow.setImageResource(R.drawable.ic_password_gone);
                } else {
                    isShowPwd = true;
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPwdIsShow.setImageResource(R.drawable.ic_password_v);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = edtPhone.getText().toString();
                String pwd = edtPwd.getText().toString();
                String name = edtOrg.getText().toString();
                // Checks run in order: organization key, then phone, then password. The first
                // failure shows a toast and returns before any network call.
                if (TextUtils.isEmpty(subOrgKey)) {
                    Toast.makeText(ManageAccountActivity.this, "请选择机构", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(ManageAccountActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(ManageAccountActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                // Marks the stored current account as no longer current before the new login
                // starts.
                OrgAccountEntity currentAccount = LoginUtils.getCurrentOrgAccount(ManageAccountActivity.this);
                if (currentAccount != null) {
                    currentAccount.setCurrentLogin(false);
                    LoginUtils.updateOrgAccount(ManageAccountActivity.this, currentAccount);
                }
                // Logs out the IM session, stops push and cancels the notification with id 1. All
                // of this happens before the new login, so it stays done even when that login
                // fails.
                IMSdkClient.getInstance().getImLoginClient().loginOut();
                JPushInterface.stopPush(getApplicationContext());
                NotificationManager mNotificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(1);
                // The callbacks wrap UI work in runOnUiThread, so they are not assumed to run on
                // the UI thread.
                LoginUtils.login(ManageAccountActivity.this, account, pwd, name, subOrgKey, new ResCallBack() {
                    @Override
                    public void onSuccess(String res) {
                        ManageAccountActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingWindow.dismiss();
                            }
                        });
                        Intent intent = new Intent(ManageAccountActivity.this, IMMainActivity.class);
                        // With CLEAR_TOP, an IMMainActivity already in the task is brought forward
                        // and the activities above it are finished. The "add_account" extra marks
                        // the launch as coming from this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("add_account", "1");
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ManageAccountActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingWindow.dismiss();
                                Toast.makeText(ManageAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        // Focusable with INPUT_METHOD_NEEDED and ADJUST_RESIZE, so the text fields take input and
        // the keyboard shrinks the popup instead of covering it.
        loginWindow = new PopupWindow(loginView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loginWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        loginWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loginWindow.setFocusable(true);
    }

    private void initLoadingWindow() {
        View loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null, false);
        // Full screen and touchable, but not outside-touchable or focusable. Only the login
        // callbacks dismiss it.
        loadingWindow = new PopupWindow(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingWindow.setBackgroundDrawable(new BitmapDrawable());
        loadingWindow.setTouchable(true);
    }

    /**
     * Each view is shown or hidden from isManageMode. The adapter refresh redraws rows so their
     * clear buttons follow the mode.
     */
    private void changeUI() {
        btnManage.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
        btnClose.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
        tvManageAccountTips.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
        footer.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
        btnCancel.setVisibility(isManageMode ? View.VISIBLE : View.GONE);
        tvClearAccountDesc.setVisibility(isManageMode ? View.VISIBLE : View.GONE);
        tvClearAccountTips.setVisibility(isManageMode ? View.VISIBLE : View.GONE);
        accountAdapter.notifyDataSetChanged();
    }

    private void getAllAccount() {
        String orgAccountList = SharePrefUtil.getInstance(this).getString("im_org_account_list");
        Gson gson = new Gson();
        // The preference holds a JSON array of OrgAccountEntity. A null result from Gson becomes
        // an empty list just below.
        accountEntityList = gson.fromJson(orgAccountList, new TypeToken<List<OrgAccountEntity>>() {
        }.getType());
        if (accountEntityList == null) {
            accountEntityList = new ArrayList<>();
        }
        accountAdapter = new AccountAdapter();
        lvAccount.setAdapter(accountAdapter);
        currentEntity = LoginUtils.getCurrentOrgAccount(ManageAccountActivity.this);
    }

    private void searchChannel(String channelName) {
        // The response is expected to be a JSON array of objects; the picker reads "name" and
        // "sub_org_key" from each.
        UserApi.getInstance().searchOrganization(channelName, new ResCallBack() {
            @Override
            public void onSuccess(String res) {
                try {
                    // dataList is the same list object OrgAdapter holds. It is refilled on the UI
                    // thread and published to the view with notifyDataSetChanged there.
                    List<JSONObject> results = new ArrayList<>();
                    // A response that is not a JSON array throws here. The exception is logged and
                    // the shown results stay as they were.
                    JSONArray array = new JSONArray(res);
                    for (int i = 0; i < array.length(); i++) {
                        results.add(array.optJSONObject(i));
                    }
                    ManageAccountActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dataList.clear();
                            dataList.addAll(results);
                            // An empty result such as "[]" hides the result list; any other count
                            // shows it.
                            if (dataList.size() > 0) {
                                mechanismList.setVisibility(View.VISIBLE);
                            } else {
                                mechanismList.setVisibility(View.GONE);
                            }
                            orgAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ManageAccountActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the list is hidden, but the old dataList contents are kept.
                        mechanismList.setVisibility(View.GONE);
                        Toast.makeText(ManageAccountActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three title buttons by view id. Other clickable views have their own
        // listeners.
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            isManageMode = false;
            changeUI();
        } else if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.btn_manage) {
            isManageMode = true;
            changeUI();
        }
    }

    /**
     * 软键盘弹出框.
     */
    private void popupInputMethodWindow() {
        // The Handler belongs to the main thread. With zero delay, the toggle runs after the
        // current click handler returns, once the popup is on screen. toggleSoftInput shows the
        // keyboard when hidden and hides it when shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Binds rows of accountEntityList; position 0 is the first account, not the header.
     */
    public class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return accountEntityList == null ? 0 : accountEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return accountEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and caches its ViewHolder as the tag, so view lookups happen once
            // per row view.
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_account_manage, null, false);
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            OrgAccountEntity entity = accountEntityList.get(position);
            // Loads the avatar URL through ImageUtils, using the default avatar as both
            // placeholder and error image.
            ImageUtils.getInstance().showUrl(accountEntityList.get(position).getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.avatar);
            holder.account.setText(entity.getPhone());
            holder.tagOrg.setText(entity.getSubOrgName());
            // A row is current only when both phone and sub org key match. For example, the same
            // phone under a different org key counts as a different account, so it can be cleared.
            boolean isCurrent = currentEntity != null && entity.getPhone().equals(currentEntity.getPhone()) && entity.getSubOrgKey().equals(currentEntity.getSubOrgKey());
            if (isCurrent) {
                holder.tagCurrent.setVisibility(View.VISIBLE);
            } else {
                holder.tagCurrent.setVisibility(View.GONE);
            }
            if (isManageMode && !isCurrent) {
                holder.btnClear.setVisibility(View.VISIBLE);
                // The listener is set again on every bind, so a recycled row's button always
                // targets the entity now bound to it.
                holder.btnClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteEntity = entity;
                        StringBuilder text = new StringBuilder();
                        // Builds the confirm button label from the phone and the org name.
                        text.append("删除 ").append(entity.getPhone()).append("(").append(entity.getSubOrgName()).append(")").append(" 的登录记录");
                        btnDeleteAccount.setText(text);
                        deleteWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                });
            } else {
                holder.btnClear.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Holds the row's child views, found once in the constructor.
     */
    public class ViewHolder {

        ImageView avatar;

        TextView account;

        TextView tagCurrent;

        TextView tagOrg;

        TextView btnClear;

        public ViewHolder(View view) {
            avatar = view.findViewById(R.id.user_avatar);
            account = view.findViewById(R.id.user_name);
            tagCurrent = view.findViewById(R.id.tag_current_account);
            tagOrg = view.findViewById(R.id.tag_account_org);
            btnClear = view.findViewById(R.id.btn_clear);
        }
    }

    /**
     * Shows organization search results; the list it holds is dataList itself.
     */
    public class OrgAdapter extends BaseAdapter {
        List<JSONObject> mechanismList;

        OrgAdapter(List<JSONObject> mechanismList, Context ctx) {
            this.mechanismList = mechanismList;
        }

        @Override
        public int getCount() {
            return mechanismList.size();
        }

        @Override
        public JSONObject getItem(int position) {
            return mechanismList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row view; convertView is not reused.
            View paramConvertView = getLayoutInflater().inflate(R.layout.mechanism_item, parent, false);
            TextView mechanismText = paramConvertView.findViewById(R.id.mechanism_name);
            try {
                // optString returns an empty string when "name" is missing, so such a row shows
                // blank.
                String name = mechanismList.get(position).optString("name");
                mechanismText.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return paramConvertView;
        }
    }
}
