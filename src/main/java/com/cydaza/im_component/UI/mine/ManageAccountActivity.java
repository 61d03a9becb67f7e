/*
 * Shows the saved login records for this app, lets the user switch to one by tapping it, add one
 * through a login popup, or delete records other than the current one in a manage mode. Records
 * are ChannelEntity objects stored as a JSON list under the key "im_org_account_list".
 * getAllAccount reads that list into accountEntityList, and the delete popup writes it back. Every
 * login resolves the typed organization name through UserApi.searchOrganization and builds a
 * ChannelEntity from the matching item's deploy_info. It then updates the LiveClient host, calls
 * LoginUtils.loginChannel and, on success, restarts IMMainActivity. The loading, delete and login
 * popups are created once in onCreate and shown or dismissed from listeners and callbacks, with
 * showError as the shared failure exit.
 */
package com.cydaza.im_component.UI.mine;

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

import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.api.UserApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.cydaza.imsdk.utils.SDKException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the cancel, close and manage header buttons, telling them apart by view id in
 * onClick.
 */
public class ManageAccountActivity extends BaseActivity implements View.OnClickListener{
    
    private View rootView;
    /**
     * Switches the screen between switching accounts and managing them; changeUI and
     * AccountAdapter.getView both read it to decide what is visible.
     */
    private boolean isManageMode = false;
    private TextView btnManage, btnCancel, btnClose;
    private ListView lvAccount;
    private AccountAdapter accountAdapter;
    private TextView tvManageAccountTips, tvClearAccountTips, tvClearAccountDesc;
    private View footer;
    /**
     * Stored login records. The list view has a header at position 0, so list position p shows
     * index p - 1.
     */
    private List<ChannelEntity> accountEntityList;
    private PopupWindow loadingWindow, deleteWindow, loginWindow;
    /**
     * Organization search results. ChannelAdapter holds this same list object, so loadChannel
     * clears and refills it in place; assigning a new list here would leave the adapter showing
     * stale data.
     */
    List<JSONObject> dataList = new ArrayList<>();
    private boolean isShowPwd = false;
    private TextView btnDeleteAccount;
    /**
     * Set by a row's clear button just before the delete popup opens; the popup's delete button
     * removes this entity.
     */
    private ChannelEntity deleteEntity = null;
    /**
     * currentEntity is read once in getAllAccount and used to mark and protect the account that is
     * logged in now.
     */
    private ChannelEntity currentEntity, chooseChannel;
    private ListView mechanismList;
    private ChannelAdapter channelAdapter;
    /**
     * Lets the organization field start a search on text change; it is turned off while a picked
     * name is written into the field.
     */
    private boolean needSearchOrg = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(ManageAccountActivity.this);
        rootView = getLayoutInflater().inflate(R.layout.activity_switch_account, null, false);
        setContentView(rootView);
        initView();
        initListener();
        initDeleteWindow();
        initLoginWindow();
        initLoadingWindow();
        getAllAccount();
    }

    private void initView() {
        btnCancel = findViewById(R.id.txt_cancel);
        btnClose = findViewById(R.id.txt_close);
        btnManage = findViewById(R.id.txt_manage);
        lvAccount = findViewById(R.id.list_account);
        // Header and footer are added here, before getAllAccount sets the adapter, so they wrap
        // the account rows.
        View headView = getLayoutInflater().inflate(R.layout.header_account_manage, null, false);
        footer = getLayoutInflater().inflate(R.layout.footer_account_manage, null, false);
        tvManageAccountTips = headView.findViewById(R.id.txt_tips_manage);
        tvClearAccountTips = headView.findViewById(R.id.txt_tips_clear);
        tvClearAccountDesc = headView.findViewById(R.id.txt_desc_clear);
        // The footer row opens the login popup to add a new account and asks for the soft
        // keyboard.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                popupInputMethodWindow();
            }
        });
        lvAccount.addHeaderView(headView);
        lvAccount.addFooterView(footer);
    }

    private void initListener() {
        btnCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnManage.setOnClickListener(this);
        lvAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (accountEntityList == null || accountEntityList.size() == 0
                        || position < 1 || position > accountEntityList.size()){
                    return;
                }
                // Example: with 3 records, rows 1 to 3 map to indexes 0 to 2. The footer at
                // position 4 fails the size check above and is ignored.
                ChannelEntity entity = accountEntityList.get(position - 1);
                if (entity != null){
                    // Tapping the current account does nothing. Any other record logs in again
                    // with its stored account, password and organization name, and the loading
                    // popup is shown first so login can dismiss it.
                    if (!entity.isCurrentLogin()){
                        loadingWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        login(entity.getAccount(), entity.getPwd(), entity.getChannelName());
                    }
                }
            }
        });
    }

    /**
     * Builds the delete confirmation popup, whose button text is filled in per record by
     * AccountAdapter.
     */
    private void initDeleteWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_delete_account, null, false);
        btnDeleteAccount = popView.findViewById(R.id.btn_delete_account);
        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After removal the whole list is serialized again and written under the same key,
                // so the record stays gone on the next getAllAccount. The
                // "intent.action.account.delete" broadcast then tells any registered receiver
                // about the change.
                accountEntityList.remove(deleteEntity);
                accountAdapter.notifyDataSetChanged();
                deleteWindow.dismiss();
                Gson gson = new Gson();
                CISpManager.getInstance().put("im_org_account_list", gson.toJson(accountEntityList));
                Intent intent = new Intent();
                intent.setAction("intent.action.account.delete");
                sendBroadcast(intent);
            }
        });
        TextView btnClose = popView.findViewById(R.id.txt_cancel);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWindow.dismiss();
            }
        });
        // Full-screen popup that is touchable and outside-touchable, with a background drawable
        // set alongside those flags.
        deleteWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        deleteWindow.setBackgroundDrawable(new BitmapDrawable());
        deleteWindow.setOutsideTouchable(true);
        deleteWindow.setTouchable(true);
    }

    /**
     * Reuses the login layout inside a full-screen popup and makes its close image visible so the
     * popup can be dismissed.
     */
    private void initLoginWindow() {
        View view = getLayoutInflater().inflate(R.layout.activity_login_new, null, false);
        ImageView btnClose = view.findViewById(R.id.img_close);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWindow.dismiss();
            }
        });
        final EditText edtPhone = view.findViewById(R.id.edt_account);
        final EditText edtPwd = view.findViewById(R.id.edt_pwd);
        final EditText edtOrg = view.findViewById(R.id.edt_channel);
        final ImageView btnShowPwd = view.findViewById(R.id.img_pwd_is_show);
        final Button btnLogin = view.findViewById(R.id.btn_login);
        // This is the activity's ListView field; ChannelAdapter has a field of the same name that
        // holds the JSON list instead.
        mechanismList = view.findViewById(R.id.list_mechanism);
        channelAdapter = new ChannelAdapter(dataList, this);
        mechanismList.setAdapter(channelAdapter);

        // 编辑框
        edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password starts hidden and the icon starts as hidden, matching isShowPwd being
        // false; the toggle below keeps all three in step.
        btnShowPwd.setImageResource(R.drawable.ic_password_gone);

        // 机构文本变化
        edtOrg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, including deletions down to an empty string, and each run
                // starts a new organization search.
                if (needSearchOrg){
                    loadChannel(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 选中机构后填入机构名称
        mechanismList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // needSearchOrg is cleared before setText because setText fires onTextChanged
                // straight away. Without that, picking a name would search again and reopen the
                // list. It is set back to true afterwards so later typing searches again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        needSearchOrg = false;
                        edtOrg.setText(dataList.get(position).optString("name"));
                        edtOrg.requestFocus();
                        // 选中机构后隐藏输入法
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtOrg.getWindowToken(), 0);
                        needSearchOrg = true;
                    }
                });
            }
        });

        // 显示或隐藏输入密码，切换与密码相关的图标
        btnShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isShowPwd and switches the input type between hidden and visible password,
                // with the matching icon.
                if (isShowPwd) {
                    isShowPwd = false;
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnShowPwd.setImageResource(R.drawable.ic_password_gone);
                } else {
                    isShowPwd = true;
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnShowPwd.setImageResource(R.drawable.ic_password_v);
                }
            }
        });

        // 登录点击事件
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading popup is shown before validation; login dismisses it on each failure
                // path, and on success it is dismissed before leaving.
                loadingWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                String account = edtPhone.getText().toString();
                String pwd = edtPwd.getText().toString();
                String channelName = edtOrg.getText().toString();
                login(account, pwd, channelName);
            }
        });
        // Focusable with INPUT_METHOD_NEEDED so the fields in the popup can take keyboard input;
        // SOFT_INPUT_ADJUST_RESIZE resizes the popup content when the keyboard appears.
        loginWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loginWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        loginWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loginWindow.setFocusable(true);
    }

    /**
     * Checks organization name, then account, then password. The first empty one shows its toast,
     * dismisses the loading popup and returns before any network call.
     */
    private void login(final String account, final String pwd, final String channelName) {

        if (TextUtils.isEmpty(channelName)) {
            Toast.makeText(ManageAccountActivity.this, "请选择机构", Toast.LENGTH_SHORT).show();
            loadingWindow.dismiss();
            return;
        }

        if (TextUtils.isEmpty(account)) {
            Toast.makeText(ManageAccountActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            loadingWindow.dismiss();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(ManageAccountActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            loadingWindow.dismiss();
            return;
        }

        // Sign-out happens before the organization lookup, so it takes effect even if the lookup
        // or the login fails afterwards.
        LoginUtils.signOut(this);

        UserApi.getInstance().searchOrganization(channelName, new ResultListener() {
            @Override
            public void onSuccess(String message) {
                try {
                    JSONObject obj = new JSONObject(message);
                    // Only an item with deploy_info whose name equals the typed text exactly is
                    // used, and the first such item wins. A partial name that returns results but
                    // no exact match ends in the lookup error toast.
                    if (obj.has("items")) {
                        JSONArray items = obj.getJSONArray("items");
                        JSONObject thisItemObj = null;
                        for (int idx = 0; idx < items.length(); idx ++) {
                            JSONObject itemObj = items.getJSONObject(idx);
                            if (itemObj.has("deploy_info") && channelName.equals(itemObj.optString("name"))) {
                                thisItemObj = itemObj;
                                break;
                            }
                        }
                        if (thisItemObj == null) {
                            showError("获取机构码失败");
                            return;
                        }

                        JSONArray channelArray = new JSONArray();
                        JSONObject channelObject = new JSONObject();
                        ChannelEntity entity = new ChannelEntity();
                        // deploy_info is read as a string and parsed again. deploy_appid uses get,
                        // which throws JSONException when the key is absent and is caught below;
                        // the other keys use optString and become empty strings when missing.
                        JSONObject deploy_info = new JSONObject(thisItemObj.optString("deploy_info"));
                        channelObject.put("appid", deploy_info.get("deploy_appid"));
                        channelObject.put("appkey", deploy_info.optString("deploy_appkey"));
                        channelObject.put("channel", deploy_info.optString("deploy_channel"));

                        entity.setAppkey(deploy_info.optString("deploy_appkey"));
                        entity.setChannel(deploy_info.optString("deploy_channel"));

                        channelArray.put(channelObject);

                        StringBuilder host = new StringBuilder();
                        host.append("https://").append(deploy_info.optString("backend_host")).append("/index.php/Proxy/proxy?url=/");
                        // The LiveClient host is changed before loginChannel runs, so it keeps the
                        // new value even when the login fails.
                        LiveClient.getInstance().updateHost(host.toString());

                        entity.setAccount(account);
                        entity.setPwd(pwd);
                        entity.setChannelName(channelName);
                        entity.setChannelHost("https://" + deploy_info.optString("backend_host") + "/index.php/Common/login");
                        entity.setSdkHost(host.toString());
                        // Stores a one-element JSON array string holding this organization's
                        // appid, appkey and channel.
                        entity.setChannelServiceID(channelArray.toString());
                        entity.setLastLoginTime(System.currentTimeMillis());

                        LoginUtils.loginChannel(entity, new ResultListener() {
                            @Override
                            public void onSuccess(String message) {
                                // On success the loading popup is closed, IMMainActivity is
                                // started with FLAG_ACTIVITY_CLEAR_TOP and an "add_account" extra
                                // of "1", and this screen finishes.
                                HandlerUtils.post(() -> {
                                    loadingWindow.dismiss();

                                    Intent intent = new Intent(ManageAccountActivity.this, IMMainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("add_account", "1");
                                    startActivity(intent);
                                    finish();
                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                // Codes 209 and 210 show their own string resources; any other
                                // code shows the error text the callback gave.
                                switch (code) {
                                    case 209 :
                                        showError(getString(R.string.toast_phone_unregist));
                                        break;
                                    case 210 :
                                        showError(getString(R.string.toast_pwd_error));
                                        break;
                                    default:
                                        showError(error);
                                        break;
                                }
                            }
                        });
                    } else {
                        showError("获取机构码失败");
                    }
                } catch (JSONException | SDKException e) {
                    e.printStackTrace();
                    showError("获取机构码失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg);
            }
        });
    }

    /**
     * Full-screen popup shown while a login runs; the login paths and showError dismiss it.
     */
    private void initLoadingWindow() {
        View view = getLayoutInflater().inflate(R.layout.layout_loading, null, false);
        loadingWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingWindow.setBackgroundDrawable(new BitmapDrawable());
        loadingWindow.setTouchable(true);
    }

    /**
     * Manage mode hides manage, close, the manage tip and the add-account footer, and shows cancel
     * and the clear texts. The adapter is refreshed so getView re-evaluates each row's clear
     * button.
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

    /**
     * With nothing stored, the empty default string makes Gson return null, so an empty list is
     * used instead and later code never sees a null list.
     */
    private void getAllAccount(){
        String data = CISpManager.getInstance().get("im_org_account_list", "");
        Gson gson = new Gson();
        accountEntityList = gson.fromJson(data, new TypeToken<List<ChannelEntity>>() {}.getType());
        if (accountEntityList == null){
            accountEntityList = new ArrayList<>();
        }
        accountAdapter = new AccountAdapter();
        lvAccount.setAdapter(accountAdapter);

        // Read after the list is loaded; the adapter compares each row with it on every getView.
        currentEntity = LoginUtils.getCurrentLoginChannel();
    }

    /**
     * Fills the organization dropdown from a search. Like login, it keeps only items that have
     * deploy_info.
     */
    private void loadChannel(final String channelName) {
        UserApi.getInstance().searchOrganization(channelName, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    final List<JSONObject> result = new ArrayList<>();
                    JSONObject object = new JSONObject(data);
                    // A response with no "items" key leaves the previous dropdown contents
                    // unchanged, and a JSON error only prints the stack trace.
                    if (object.has("items")) {
                        JSONArray array = object.getJSONArray("items");
                        for (int idx = 0; idx < array.length(); idx ++) {
                            JSONObject dataObj = array.getJSONObject(idx);
                            if (dataObj.has("deploy_info")) {
                                result.add(dataObj);
                            }
                        }
                        // The filtered list is built first and swapped into dataList in one posted
                        // step, so the adapter never sees a half-filled list. The dropdown is
                        // hidden when no item qualifies.
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                dataList.clear();
                                dataList.addAll(result);
                                mechanismList.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                                channelAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, final String msg) {
                // On a search error the dropdown is hidden and the callback's message is shown as
                // a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mechanismList.setVisibility(View.GONE);
                        Toast.makeText(ManageAccountActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Cancel leaves manage mode, manage enters it, and both rebuild the UI through changeUI;
        // close finishes the activity.
        int id = v.getId();
        if (id == R.id.txt_cancel){
            isManageMode = false;
            changeUI();
        } else if (id == R.id.txt_close){
            finish();
        } else if (id == R.id.txt_manage){
            isManageMode = true;
            changeUI();
        }
    }




    /**
     * Lists organization search results by name. It holds the activity's dataList by reference, so
     * changes made in loadChannel show up after notifyDataSetChanged.
     */
    public class ChannelAdapter extends BaseAdapter {

        List<JSONObject> mechanismList;

        ChannelAdapter(List<JSONObject> list, Context context) {
            this.mechanismList = list;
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
            // convertView is ignored, so a new row is inflated on every call.
            convertView = getLayoutInflater().inflate(R.layout.mechanism_item, parent, false);
            TextView txtMechanismName = convertView.findViewById(R.id.txt_mechanism_name);
            txtMechanismName.setText(mechanismList.get(position).optString("name"));
            return convertView;
        }
    }

    /**
     * Reads the activity's accountEntityList directly instead of holding its own copy, so removals
     * from the delete popup show up after notifyDataSetChanged.
     */
    public class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return accountEntityList == null ? 0 :accountEntityList.size();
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
            if (convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_account_manage, null, false);
            }
            // The holder is cached in the view tag, so a recycled row skips the findViewById
            // calls.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ChannelEntity entity = accountEntityList.get(position);

            ImageUtils.getInstance().showUrl(accountEntityList.get(position).getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, holder.avatar);
            holder.account.setText(entity.getAccount());
            holder.tagOrg.setText(entity.getChannelName());
            // The current account is matched by equal account and organization name, not by object
            // identity. Records reloaded from storage can therefore still match.
            if (currentEntity != null && entity.getAccount().equals(currentEntity.getAccount()) && entity.getChannelName().equals(currentEntity.getChannelName())){
                holder.tagCurrent.setVisibility(View.VISIBLE);
            } else {
                holder.tagCurrent.setVisibility(View.GONE);
            }

            // A clear button appears only in manage mode, only for rows that are not the current
            // account, and only when currentEntity is not null; with no current login no row can
            // be cleared. The listener is set again on every getView so a recycled row always
            // points at its own entity.
            if (currentEntity != null && isManageMode && (!entity.getAccount().equals(currentEntity.getAccount()) || !entity.getChannelName().equals(currentEntity.getChannelName()))){
                holder.btnClear.setVisibility(View.VISIBLE);
                holder.btnClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteEntity = entity;
                        StringBuilder builder = new StringBuilder();
                        // The delete button text names the account and its organization in
                        // parentheses.
                        builder.append("删除 ").append(entity.getAccount()).append("(").append(entity.getChannelName()).append(")").append(" 的登录记录");
                        btnDeleteAccount.setText(builder);
                        deleteWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    }
                });
            } else {
                holder.btnClear.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Posting with a zero delay runs the toggle after the current click has been handled and the
     * login popup is showing. toggleSoftInput then opens the keyboard for it.
     */
    private void popupInputMethodWindow() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Caches the row's avatar, account name, current-account tag, organization tag and clear
     * button.
     */
    public static class ViewHolder{
        ImageView avatar;
        TextView account, tagCurrent, tagOrg, btnClear;
        public ViewHolder(View rootView){
            avatar = rootView.findViewById(R.id.img_user_avatar);
            account = rootView.findViewById(R.id.txt_user_name);
            tagCurrent = rootView.findViewById(R.id.tag_current_account);
            tagOrg = rootView.findViewById(R.id.tag_account_org);
            btnClear = rootView.findViewById(R.id.img_clear);
        }
    }

    /**
     * Common failure exit: posts through HandlerUtils to dismiss the loading popup and show the
     * message, so it can be called from network callbacks.
     */
    public void showError(final String msg) {
        HandlerUtils.post(() -> {
            loadingWindow.dismiss();
            Toast.makeText(ManageAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
        });
    }
}
