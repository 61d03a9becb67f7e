/*
 * Runs the login screen: the user picks an organization, enters an account and password, and signs
 * in, which opens IMMainActivity. On start it loads saved accounts from CISpManager into the
 * account field and a drop-down. It may also show a one-time agreement dialog. When launched as
 * the app's main entry with a current saved channel, it logs that channel in at once. Typing in
 * the organization field calls UserApi.searchOrganization and refills dataList, which backs
 * mechanismAdapter. The login button repeats that search, takes sub_org_key through getCode and
 * calls LoginUtils.login; failures go through showError.
 */
package com.cydaza.im_component.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.mine.AgreementActivity;
import com.cydaza.im_component.UI.mine.ServiceAgreementActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.im_component.utils.api.UserApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    static final String TAG = "LOGIN_ACTIVITY";
    /*登录控件*/
    EditText edtAccount;
    EditText edtPwd;
    Button btnLogin;
    ListView mechanismList;
    EditText mechanism;
    mechanismAdapter mechanismAdapter;
    ListView account_list;
    ImageView xiala_img;
    ImageView phone_clear;
    ImageView pwd_clear;
    ImageView pwd_is_show;
    RelativeLayout layout_loading;
    private ImageView btnClose;
    TextView loginMoreDevices;
    /**
     * Organization results from the latest search. mechanismAdapter holds this same list instance,
     * so it is changed in place with clear and add rather than replaced, or the drop-down would
     * keep showing the old list.
     */
    List<JSONObject> dataList = new ArrayList<>();
    boolean isShowPwd = false;
    /**
     * Organization last picked from the drop-down or matched by getCode. It starts as an empty
     * object, so getCode yields an empty sub_org_key until something has been chosen or matched.
     */
    JSONObject chooseJson = new JSONObject();
    String subOrgKey ="";
    /**
     * Read from the "add_account" extra. When true, initView shows a close button that simply
     * finishes this screen.
     */
    private boolean isAddAccount = false;
    AccountAdapter accountAdapter;
    /**
     * Saved accounts parsed from the JSON stored under "im_org_account_list". AccountAdapter reads
     * this field directly on every call, so reassigning it in getAllAccount is picked up without a
     * new adapter.
     */
    List<ChannelEntity> accountEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        ScreenUtils.setScreenDirection(LoginActivity.this);
        // Read before initView, because initView checks it to decide whether to show the close
        // button.
        isAddAccount = getIntent().getBooleanExtra("add_account",false);
        setContentView(R.layout.im_login);
        // The order matters. getAllAccount needs the views and accountAdapter made by initView,
        // and initListener runs last, so the text watcher is not yet attached when getAllAccount
        // fills the organization field and no search fires at startup.
        initView();
        getAllAccount();
        initListener();
        // Opened by the launcher with a saved login, it logs that in again and goes on to the main screen.
        ChannelEntity current = LoginUtils.getCurrentLoginChannel();
        if (current != null && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            // The overlay is cleared by showError on failure; on success the activity finishes.
            layout_loading.setVisibility(View.VISIBLE);
            LoginUtils.loginChannel(current, new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    startActivity(new Intent(LoginActivity.this, IMMainActivity.class));
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    showError(code, msg);
                }
            });
        }
    }

    /**
     * Replaces dataList with the "items" array of the search response. The visibility change and
     * adapter refresh are posted to the UI thread, since they touch views from inside the
     * callback.
     */
    private void searchChannel(String name) {
        UserApi.getInstance().searchOrganization(name, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Cleared before parsing, so the drop-down never mixes results from two
                    // searches.
                    dataList.clear();
                    JSONArray array = new JSONObject(data).getJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        dataList.add(item);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result hides the drop-down instead of showing an empty
                            // list.
                            if (dataList.size() > 0) {
                                mechanismList.setVisibility(View.VISIBLE);
                            } else {
                                mechanismList.setVisibility(View.GONE);
                            }
                            mechanismAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mechanismList.setVisibility(View.GONE);
                        layout_loading.setVisibility(View.GONE);
                        Toast.makeText(getBaseContext(),msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Restores saved accounts. Gson returns null for the empty default string, and that case takes
     * the else branch, which sets an empty list and returns early. For example, with nothing
     * stored the list stays empty, so the arrow handler never opens the drop-down.
     */
    private void getAllAccount() {
        String data = CISpManager.getInstance().get("im_org_account_list", "");
        Gson gson = new Gson();
        accountEntityList = gson.fromJson(data, new TypeToken<List<ChannelEntity>>(){}.getType());
        // Replaces the adapter set in initView with a fresh one bound to the parsed list.
        if(accountEntityList!=null){
            accountAdapter = new AccountAdapter();
            account_list.setAdapter(accountAdapter);
        }else{
            accountEntityList = new ArrayList<>();
            accountAdapter.notifyDataSetChanged();
            return;
        }
        // The first entry flagged as the current login fills the account and organization fields;
        // the password field is left empty.
        for (int i=0; i<accountEntityList.size(); i++){
            if(accountEntityList.get(i).isCurrentLogin()) {
                ChannelEntity entity = accountEntityList.get(i);
                edtAccount.setText(entity.getAccount());
                mechanism.setText(entity.getChannelName());
                break;
            }
        }
    }

    private void initView() {
        loginMoreDevices = findViewById(R.id.login_more_devices);
        layout_loading = findViewById(R.id.layout_loading);
        edtAccount = findViewById(R.id.edt_account);
        edtPwd = findViewById(R.id.edt_pwd);
        btnLogin = findViewById(R.id.btn_login);
        mechanismList = findViewById(R.id.mechanism_list);
        mechanism = findViewById(R.id.edt_channel);
        account_list = findViewById(R.id.account_list);
        xiala_img = findViewById(R.id.xiala_img);
        phone_clear = findViewById(R.id.account_clear);
        pwd_clear = findViewById(R.id.pwd_clear);
        pwd_is_show = findViewById(R.id.pwd_is_show);

        // The adapter is given dataList itself, not a copy, so later searches only need
        // notifyDataSetChanged.
        mechanismAdapter = new mechanismAdapter(dataList, LoginActivity.this);
        mechanismList.setAdapter(mechanismAdapter);
        accountAdapter = new AccountAdapter();
        account_list.setAdapter(accountAdapter);
        // Applies the initial hidden-password state and icon.
        isShowPwd(isShowPwd);
        if(isAddAccount){
            btnClose = findViewById(R.id.btn_close);
            btnClose.setVisibility(View.VISIBLE);
           btnClose.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           });
        }

        // Shows the agreement dialog until the user confirms it once. Confirming stores "agreed"
        // under "show_secret_tips", so the dialog is not shown again. Cancelling finishes the
        // activity without storing anything, so the dialog returns on the next launch.
        if(TextUtils.isEmpty(CISpManager.getInstance().get("show_secret_tips", ""))){
            SpannableString content = new SpannableString(getString(R.string.tips_secret));

            // The span offsets are fixed character positions in R.string.tips_secret. Characters
            // 126 to 135 (end 136 exclusive) open AgreementActivity, and 139 to 148 open
            // ServiceAgreementActivity. If that string's text changes, these offsets must change
            // too, and a range past its length makes setSpan throw.
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#576B95")),126,126+10,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                    startActivity(intent);
                }
            },126,126+10,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            content.setSpan(new ForegroundColorSpan(Color.parseColor("#576B95")),139,139+10,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoginActivity.this, ServiceAgreementActivity.class);
                    startActivity(intent);
                }
            },139,139+10,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            new CustomDialog.Builder(LoginActivity.this)
                    .showTitle(true)
                    .showCancel(true)
                    .showContent(true)
                    .title("服务协议和隐私政策")
                    .content(content)
                    .cancelText("暂不使用")
                    .confirmText("同意")
                    .contentAlign(1)
                    .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(CustomDialog mdialog) {
                            finish();
                        }
                    })
                    .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(CustomDialog mdialog) {
                            mdialog.dismiss();
                            CISpManager.getInstance().put("show_secret_tips","agreed");
                        }
                    })
                    .build()
                    .show();
        }
    }

    private void initListener() {
        // The QR-code login link is wired only if the layout shows it at this point; toggling its
        // visibility later adds no listener.
        if(loginMoreDevices!=null){
            if(loginMoreDevices.getVisibility()==View.VISIBLE){
                loginMoreDevices.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(LoginActivity.this, QrcodeLoginActivity.class);
                        startActivity(i);
                    }
                });
            }
        }
        this.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is shown and the button disabled to block repeated taps. Each
                // failure path turns the button back on, either in the validation branch below or
                // through showError.
                layout_loading.setVisibility(View.VISIBLE);
                btnLogin.setClickable(false);
                String phone = edtAccount.getText().toString();
                String pwd = edtPwd.getText().toString();
                String channelName = LoginActivity.this.mechanism.getText().toString();
                SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this);
                // Any empty field stops the login here, before any network call.
                if (phone.equals("") || pwd.equals("") || mechanism.getText().toString().length() == 0) {
                    Toast.makeText(LoginActivity.this, "请输入完整用户信息", Toast.LENGTH_SHORT).show();
                    layout_loading.setVisibility(View.GONE);
                    btnLogin.setClickable(true);
                    return;
                }
                // The search is repeated with the typed organization name, so login works even if
                // the user never picked from the drop-down. The response replaces dataList, which
                // getCode then scans.
                UserApi.getInstance().searchOrganization(channelName, new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            dataList.clear();
                            JSONArray array = new JSONObject(data).getJSONArray("items");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.optJSONObject(i);
                                dataList.add(item);
                            }
                            // No organization matched the typed name at all, so there is no key to
                            // log in with.
                            if (dataList.size() == 0) {
                                showError(500, "获取机构码失败");
                                return;
                            }
                            // getCode picks the item whose name exactly equals the typed text.
                            subOrgKey = getCode(channelName);
                            LoginUtils.login(getBaseContext(), phone, pwd, channelName, subOrgKey,new ResultListener() {
                                @Override
                                public void onSuccess(String data) {
                                    Intent mainIntent = new Intent(LoginActivity.this, IMMainActivity.class);
                                    LoginActivity.this.startActivity(mainIntent);
                                    LoginActivity.this.finish();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    // Codes 209 and 210 are replaced by localized messages for an
                                    // unregistered account and a wrong password; any other code
                                    // shows the server message as given.
                                    switch (code) {
                                        case 209:
                                            showError(code, LoginActivity.this.getString(R.string.phone_unregist));
                                            break;
                                        case 210:
                                            showError(code, LoginActivity.this.getString(R.string.pwd_error));
                                            break;
                                        default:
                                            showError(code, msg);
                                            break;
                                    }
                                    layout_loading.setVisibility(View.GONE);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showError(500, "获取机构码失败");
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        showError(code, msg);
                    }
                });

            }
        });

        // Losing focus hides the organization drop-down.
        mechanism.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!b) {
                            mechanismList.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        mechanism.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change starts a new search. That includes the setText in the
                // drop-down item handler, so picking an item searches again with its name.
                searchChannel(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        edtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    account_list.setVisibility(View.GONE);
                }
            }
        });

        mechanismList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The position indexes dataList, because that list backs mechanismList.
                        chooseJson = dataList.get(i);
                        mechanism.setText(chooseJson.optString("name"));
                        mechanism.requestFocus();
                        SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this);
                    }
                });
            }
        });

        account_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChannelEntity entity = accountEntityList.get(i);
                edtAccount.setText(entity.getAccount());
                account_list.setVisibility(View.GONE);
                // A rotation of 360 draws the arrow the same as 0, pointing back in its closed
                // direction; 180 is used for the open state.
                xiala_img.setRotation(360);
                SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this);
            }
        });
        xiala_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (account_list.getVisibility() == View.VISIBLE) {
                    xiala_img.setRotation(360);
                    account_list.setVisibility(View.GONE);
                } else {
                    // The drop-down opens only when at least one saved account exists.
                    if(accountEntityList.size()>0) {
                        xiala_img.setRotation(180);
                        account_list.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        phone_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtAccount.setText("");
            }
        });
        pwd_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtPwd.setText("");
            }
        });
        pwd_is_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowPwd){
                    isShowPwd = false;
                    isShowPwd(isShowPwd);
                }else {
                    isShowPwd = true;
                    isShowPwd(isShowPwd);
                }
            }
        });
    }

    /**
     * Switches the password field between the visible and hidden password input variations and
     * swaps the eye icon to match. The caller updates isShowPwd first, so the field and the flag
     * stay in step.
     */
    private void isShowPwd(boolean is) {
        if (is) {
            //如果选中，显示密码
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pwd_is_show.setImageResource(R.drawable.ic_password_v);
        } else {
            //否则隐藏密码
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwd_is_show.setImageResource(R.drawable.ic_password_gone);
        }
    }


    /**
     * Shows the "name" field of each organization JSON in a row of mechanism_item. Each getView
     * call inflates a new row.
     */
    public class mechanismAdapter extends BaseAdapter {

        /**
         * This is the activity's dataList instance, so the activity's clear and add calls change
         * what this adapter shows.
         */
        List<JSONObject> mechanismList;
        private Context mContext;

        public mechanismAdapter(List<JSONObject> mechanismList, Context context) {
            this.mechanismList = mechanismList;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mechanismList.size();
        }

        @Override
        public JSONObject getItem(int i) {
            return mechanismList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.mechanism_item, null);

            TextView name = itemLayout.findViewById(R.id.txt_mechanism_name);
            try {
                name.setText(mechanismList.get(i).optString("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemLayout;
        }
    }
    /**
     * Lists saved accounts by their account string, reusing the mechanism_item row layout.
     */
    public class AccountAdapter extends BaseAdapter {

        /**
         * How many items are in the data set represented by this Adapter.
         *
         * @return Count of items.
         */
        @Override
        public int getCount() {
            // A null list gives a count of 0, which keeps the ListView safe before the saved
            // accounts are loaded.
            return accountEntityList==null?0:accountEntityList.size();
        }

        /**
         * Get the data item associated with the specified position in the data set.
         *
         * @param position Position of the item whose data we want within the adapter's
         *                 data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int position) {
            return accountEntityList.get(position);
        }

        /**
         * Get the row id associated with the specified position in the list.
         *
         * @param position The position of the item within the adapter's data set whose row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Get a View that displays the data at the specified position in the data set. You can either
         * create a View manually or inflate it from an XML layout file. When the View is inflated, the
         * parent View (GridView, ListView...) will apply layout constraints defined by the LayoutParams
         * of the View.
         *
         * @param position    The position of the item within the adapter's data set of the item whose view
         *                    we want.
         * @param convertView The old view to reuse, if possible. Note: You should check that this view
         *                    is non-null and of an appropriate type before using. If it is not possible to convert
         *                    this view to display the correct data, this method can create a new view.
         * @param parent      The parent that this view will eventually be attached to
         * @return A View corresponding to the data at the specified position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemLayout = LayoutInflater.from(getBaseContext()).inflate(R.layout.mechanism_item, null);
            TextView name = itemLayout.findViewById(R.id.txt_mechanism_name);
            name.setText(accountEntityList.get(position).getAccount());
            return itemLayout;
        }
    }


    /**
     * Finds the dataList entry whose "name" exactly equals the given name, stores it in
     * chooseJson, and returns its "sub_org_key". If no entry matches, the last chosen JSON is used
     * instead. For example, for results ["AB", "A"] and typed "A", the second item is chosen. If
     * "A" is absent but an earlier pick was "AB", AB's key is returned.
     */
    String getCode(String name) {
        for (int i = 0; i < dataList.size(); i++) {
            JSONObject json = dataList.get(i);
            if (json.optString("name").equals(name)) {
                chooseJson = json;
                break;
            }
        }
        return chooseJson.optString("sub_org_key");
    }

    /**
     * Runs on the UI thread, because it is called from network callbacks. It hides the loading
     * overlay, shows the message as a toast and re-enables the login button.
     */
    public void showError(int code, String mess) {
        LoginActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout_loading.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, mess, Toast.LENGTH_SHORT).show();
                LoginActivity.this.btnLogin.setClickable(true);
            }
        });
    }
}
