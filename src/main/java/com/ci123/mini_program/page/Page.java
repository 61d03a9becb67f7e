/*
 * Hosts one mini program page: a navigation bar on top, a tab bar at the bottom only on the tab
 * home page, and one or more PageWebViews, each wrapped in a pull-to-refresh layout. Navigation
 * calls (launch, navigate, redirect, back, switch tab) resolve a page path to a local .html file
 * and load it into mCurrentWebView, then run lifecycle JavaScript there. Messages from the page go
 * to the OnEventListener, and native events go back into the page as javascript: URLs via
 * subscribeHandler and invokeCallbackHandler. JavaScript drives native input overlays in order:
 * setInputPosition creates mEditView, setInputFocus attaches it, updateInputPosition and
 * setInputValue adjust it, and blur removes it. Detaching from the window destroys every web view.
 */
package com.ci123.mini_program.page;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ci123.mini_program.R;
import com.ci123.mini_program.config.AppConfig;
import com.ci123.mini_program.interfaces.IBridge;
import com.ci123.mini_program.interfaces.OnEventListener;
import com.ci123.mini_program.model.TabItemInfo;
import com.ci123.mini_program.page.view.NavigationBar;
import com.ci123.mini_program.page.view.PageWebView;
import com.ci123.mini_program.page.view.TabBar;
import com.ci123.mini_program.trace.MPTrace;
import com.ci123.mini_program.utils.DensityUtil;
import com.ci123.mini_program.utils.InputManagerHelper;
import com.ci123.mini_program.web.MPWebViewClient;
import com.ci123.mini_program.widget.CustomKeyboardEditText;
import com.ci123.mini_program.widget.EventEditText;
import com.ci123.mini_program.widget.KeyboardListenLayout;
import com.ci123.mini_program.widget.MPEditText;
import com.ci123.mini_program.widget.ToastView;
import com.ci123.mini_program.widget.X5SwipeRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class Page extends LinearLayout implements IBridge, TabBar.OnSwitchTabListener, InputManagerHelper.IKeyboardHeightChange {

    /**
     * Open types passed to loadUrl and kept in mPageOpenType; within this class, only REDIRECT_TO
     * changes how content is loaded.
     */
    public static final String APP_LAUNCH = "appLaunch";
    public static final String SWITCH_TAB = "switchTab";
    public static final String NAVIGATE_TO = "navigateTo";
    public static final String NAVIGATE_BACK = "navigateBack";
    public static final String REDIRECT_TO = "redirectTo";


    public static final String TAG = "Page";


    private NavigationBar mNavigationBar;
    private TabBar mTabBar;
    private FrameLayout mWebLayout;
    private ToastView mToastView;

    /**
     * Target of every page load, every lifecycle or bridge script and every refresh call. It is
     * set as each web view is created and again by switchTab, so after initTabPage it points at
     * the last tab's view until a tab is switched.
     */
    private PageWebView mCurrentWebView;

    private OnEventListener mEventListener;
    /**
     * Both written by loadUrl and switchTab; the runnable posted by loadUrl reads these fields
     * when it runs, not the values it was called with.
     */
    private String mPagePath;
    private String mPageOpenType;
    private AppConfig mAppConfig;

    private boolean isHomePage;
    private Context mContext;

    /**
     * The one native input overlay currently in use; replaced by setInputPosition and reset to
     * null after its blur removal if it is still the same view.
     */
    private EventEditText mEditView;


    private InputMethodManager inputMethodManager;
    private KeyboardListenLayout mKeyboardLayout;


    /**
     * 输入框中选中文本的起止位置。
     */
    private int mInputStartSelect = -1;
    /**
     * Both stay -1 until the first selection change is reported, and getSelectedTextRange returns
     * them as they are.
     */
    private int mInputEndSelect = -1;

    private InputManagerHelper inputManagerHelper;

    public Page(Context context, String pagePath, AppConfig appConfig, boolean isHomePage) {
        super(context);
        this.mContext = context;
        this.mAppConfig = appConfig;
        this.isHomePage = isHomePage;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        init(context, pagePath);
    }

    private void init(Context context, String pagePath) {
        inflate(context, R.layout.mp_page, this);

        // The context must be an Activity, or this cast throws; this page receives keyboard height
        // changes through onKeyboardHeightChange.
        this.inputManagerHelper = InputManagerHelper.attachToActivity((Activity) mContext);
        inputManagerHelper.setKeyboardHeightChange(this);

        mKeyboardLayout = findViewById(R.id.key_layout);

        LinearLayout topLayout = findViewById(R.id.top_layout);
        LinearLayout bottomLayout = findViewById(R.id.bottom_layout);
        mWebLayout = findViewById(R.id.web_layout);
        mToastView = findViewById(R.id.toast_view);

        mNavigationBar = new NavigationBar(context, mAppConfig);
        topLayout.addView(mNavigationBar);

        // The tab layout is used only when the page is a tab page and is also the home page. A tab
        // page opened in any other way gets a single web view, and the back button stays enabled.
        if (mAppConfig.isTabPage(context, pagePath) && isHomePage) {
            initTabPage(context, bottomLayout);
            mNavigationBar.disableNavigationBack(true);
        } else {
            initSinglePage(context);
            mNavigationBar.disableNavigationBack(false);
        }
    }

    /**
     * 初始化Tab页面，每个Tab对应一个由SwipeRefreshLayout包裹的WebView。
     */
    private void initTabPage(Context context, LinearLayout bottomLayout) {
        mTabBar = new TabBar(context, mAppConfig);
        mTabBar.setOnSwitchTabListener(this);
        bottomLayout.setVisibility(VISIBLE);
        bottomLayout.addView(mTabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<TabItemInfo> tabItemList = mAppConfig.getTabItemList();
        // A null tab list creates no web views. A null item creates a web view whose tag is null,
        // which switchTab will never match, so it stays hidden.
        int size = tabItemList == null ? 0 : tabItemList.size();
        for (int i = 0; i < size; i++) {
            TabItemInfo item = tabItemList.get(i);
            String pagePath = item == null ? null : item.pagePath;
            // The tab's pagePath becomes the web view's tag, and switchTab later compares it with
            // the path of the requested URL.
            SwipeRefreshLayout webView = createSwipeRefreshWebView(context, pagePath);
            mWebLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * 初始化单页面的WebView。
     */
    private void initSinglePage(Context context) {
        mWebLayout = findViewById(R.id.web_layout);
        // A null url is passed both as the tag and to the pull-down-refresh lookup, so the
        // config's answer for a null page decides whether refresh starts enabled.
        SwipeRefreshLayout webView = createSwipeRefreshWebView(context, null);
        mWebLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void switchTab(String url) {
        switchTab(url, SWITCH_TAB);
    }


    /**
     * 这里，Android采用的是多WebView并存的方式：显示目标Tab的WebView，隐藏其余的WebView。
     */
    private void switchTab(String url, String type) {
        Uri uri = Uri.parse(url);
        // Only the path part is matched against the tags, so for "pages/home?x=1" the path
        // "pages/home" must equal the tab's pagePath string exactly.
        String path = uri.getPath();

        if (mTabBar != null) {
            mTabBar.switchTab(path);
        }

        // The title lookup gets the full URL, including any query, not just the path.
        mNavigationBar.setTitle(mAppConfig.getPageTitle(mContext, url));

        int count = mWebLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            if (!(mWebLayout.getChildAt(i) instanceof SwipeRefreshLayout)) {
                continue;
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) mWebLayout.getChildAt(i);
            PageWebView webView = (PageWebView) swipeRefreshLayout.getChildAt(0);

            Object object = webView.getTag();
            if (object != null && TextUtils.equals(path, object.toString())) {
                swipeRefreshLayout.setVisibility(VISIBLE);
                mCurrentWebView = webView;
                // The first visit loads the page with the given open type. Later visits only
                // record the URL and set the open type to SWITCH_TAB, even when called with
                // APP_LAUNCH, so the page keeps its state.
                if (TextUtils.isEmpty(webView.getUrl())) {
                    loadUrl(url, type);
                } else {
                    mPagePath = url;
                    mPageOpenType = SWITCH_TAB;
                }
            } else {
                swipeRefreshLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * The web view goes in at index 0 because switchTab and onDetachedFromWindow read
     * getChildAt(0) and cast it to PageWebView. getSwipeRefreshLayout casts the web view's parent
     * back to SwipeRefreshLayout.
     */
    private SwipeRefreshLayout createSwipeRefreshWebView(Context context, String url) {
        // Pull-down refresh is set the same way on the layout and the web view, from the config
        // for this url.
        boolean tabPage = mAppConfig.isEnablePullDownRefresh(context, url);
        SwipeRefreshLayout swipeRefreshLayout = new X5SwipeRefreshLayout(context);
        swipeRefreshLayout.setEnabled(tabPage);
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MPTrace.d(TAG, "start onPullDownRefresh");
            }
        });

        PageWebView webView = new PageWebView(context);
        webView.setTag(url);
        webView.setWebViewClient(new MPWebViewClient(mAppConfig));
        webView.setJsHandler(this);
        webView.setRefreshEnable(tabPage);
        swipeRefreshLayout.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mCurrentWebView = webView;
        return swipeRefreshLayout;
    }

    @Override
    public void publish(String data) {
        MPTrace.d(TAG, data);
    }

    @Override
    public void invoke(String data) {
        // Messages from the page are dropped when no listener has been set.
        if (mEventListener != null) {
            mEventListener.notifyServiceSubscribeHandler(data);
        }
    }

    private void subscribeHandler(String handler, String data) {
        // The handler name goes in unescaped inside single quotes. The data goes in raw, so it
        // must already be a JavaScript expression such as JSON object text.
        String js = String.format("javascript:serviceBridge.subscribeHandler('%s',%s)", handler, data);
        MPTrace.d("MPJSInterface", js);
        mCurrentWebView.loadUrl(js);
    }

    private void invokeCallbackHandler(String callbackId, String data) {
        // String.valueOf turns a null id into "null" before escaping; the data is inserted raw, as
        // in subscribeHandler.
        String js = String.format("javascript:serviceBridge.invokeCallbackHandler('%s',%s)", escapeJsString(String.valueOf(callbackId)), data);
        MPTrace.d("MPJSInterface", js);
        mCurrentWebView.loadUrl(js);
    }

    /**
     * 将文本转换为可放入JavaScript单引号字符串中的形式（非字母数字字符以\\uXXXX表示）。
     */
    private static String escapeJsString(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else {
                String hex = Integer.toHexString(c);
                builder.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    builder.append('0');
                }
                builder.append(hex);
            }
        }
        return builder.toString();
    }

    public void callbackEvent(String callbackId, String data) {
        invokeCallbackHandler(callbackId, data);
    }

    @Override
    public void callback(String callbackId, String data) {

    }

    @Override
    public void onKeyboardHeightChange(int height) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("height", height);
            subscribeHandler("MP-onKeyboardHeightChange", jsonObject.toString());
            if (height == 0 && mEditView != null) {
                mEditView.clearFocus();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MPTrace.d(TAG, String.format("view@%s onAttachedToWindow()", getViewId()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MPTrace.d(TAG, String.format("view@%s onDetachedFromWindow()", getViewId()));

        if (inputMethodManager != null) {
            // Closes any open keyboard, since this page's inputs are going away.
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        mToastView.clearCallbacks();

        /* 解绑Page每个WebView接口的各种依赖关系，释放内存 */
        int count = mWebLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            if (!(mWebLayout.getChildAt(i) instanceof SwipeRefreshLayout)) {
                continue;
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) mWebLayout.getChildAt(i);
            PageWebView webView = (PageWebView) swipeRefreshLayout.getChildAt(0);
            // Each web view is taken out of its refresh layout before destroy is called. Its tag
            // is cleared so switchTab can no longer match it.
            swipeRefreshLayout.removeAllViews();
            webView.setTag(null);
            webView.destroy();
        }
        mWebLayout.removeAllViews();
        removeAllViews();
    }

    public void setEventListener(OnEventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void onLaunchHome(String initialPage) {
        MPTrace.d(TAG, String.format("view@%s onLaunchHome(%s)", getViewId(), initialPage));
        // A tab page is shown by switching to its tab, which loads it only if that tab's web view
        // is still empty; any other page loads into the current web view.
        if (mAppConfig.isTabPage(mContext, initialPage)) {
            switchTab(initialPage, APP_LAUNCH);
        } else {
            loadUrl(initialPage, APP_LAUNCH);
        }
    }

    public void onNavigateTo(String url) {
        MPTrace.d(TAG, String.format("onNavigateTo view@%s, url:%s", getViewId(), url));
        loadUrl(url, NAVIGATE_TO);
    }

    public void onRedirectTo(String url) {
        MPTrace.d(TAG, String.format("onRedirectTo view@%s, url:%s", getViewId(), url));
        loadUrl(url, REDIRECT_TO);
    }


    public void onNavigateBack() {
        MPTrace.d(TAG, String.format("onNavigateBack view@%s", getViewId()));
        // Marks this page as being returned to; the later loadUrl and switchTab calls overwrite
        // it.
        mPageOpenType = NAVIGATE_BACK;

        // Setting a top padding of -1 and restoring 0 after 350 ms changes the keyboard layout's
        // padding twice, and each change asks it to lay out again. The same step runs after every
        // page finishes loading.
        mKeyboardLayout.setPadding(0, -1, 0, 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mKeyboardLayout.setPadding(0, 0, 0, 0);
            }

        }, 350);

        // Calls the page's onShow hook with an empty argument in the current web view.
        String jsFun = String.format("javascript:Bridge.LifeCycle.onShow('%s')", "");
        mCurrentWebView.loadUrl(jsFun);
    }


    public void loadUrl(final String url, final String openType) {
        MPTrace.d(TAG, String.format("loadUrl(%s, %s) view@%s", url, openType, getViewId()));
        // An empty URL, or a page with no current web view yet, is ignored, and the stored path
        // and type are left unchanged.
        if (TextUtils.isEmpty(url) || mCurrentWebView == null) {
            return;
        }

        mPagePath = url;
        mPageOpenType = openType;
        // Loading is posted to this view's message queue. If loadUrl is called twice before the
        // first post runs, both runnables load the second URL and type, because they read the
        // fields.
        post(new Runnable() {
            @Override
            public void run() {
                loadContent(mPagePath, mPageOpenType);
            }
        });
    }


    private void loadContent(String url, final String openType) {
        String query = null;
        String path = url;
        // For "pages/a?x=1&y=2" this gives path "pages/a" and query "x=1&y=2"; with no '?', the
        // query stays null.
        if (url.contains("?")) {
            String[] params = url.split("\\?");
            path = params[0];
            query = params[1];
        }

        // Tab pages get no back button; the title and refresh setting come from the config for the
        // path without its query.
        mNavigationBar.disableNavigationBack(mAppConfig.isTabPage(mContext, path));
        mNavigationBar.setTitle(mAppConfig.getPageTitle(mContext, path));

        boolean isEnablePullDownRefresh = mAppConfig.isEnablePullDownRefresh(mContext, path);

        final PageWebView webView = mCurrentWebView;
        if (webView != null) {
            webView.setRefreshEnable(isEnablePullDownRefresh);
        }

        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isEnablePullDownRefresh);
        }

        url = "file:///" + mAppConfig.getMiniAppSourcePath(getContext()) + path + ".html";
        // On redirect, the WebView's back and forward history is cleared before the new file
        // loads.
        if (REDIRECT_TO.equals(openType)) {
            mCurrentWebView.clearHistory();
        }

        mCurrentWebView.loadUrl(url);

        final String fun = String.format("javascript:Bridge.LifeCycle.onReady('%s')", escapeJsString(String.valueOf(query)));
        // This client replaces the MPWebViewClient installed when the web view was created, for
        // this and every later page in the same view.
        mCurrentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onReady runs in whatever view is current when the page finishes, which is
                // mCurrentWebView at that moment, not necessarily the captured webView.
                mCurrentWebView.loadUrl(fun);


                mKeyboardLayout.setPadding(0, -1, 0, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mKeyboardLayout.setPadding(0, 0, 0, 0);
                    }

                }, 350);
            }
        });


    }

    private SwipeRefreshLayout getSwipeRefreshLayout() {
        if (mCurrentWebView != null) {
            // The web view's parent is always the refresh layout, since createSwipeRefreshWebView
            // is the only place web views are added.
            return (SwipeRefreshLayout) mCurrentWebView.getParent();
        }
        return null;
    }

    public void setNavigationBarTitle(String title) {
        MPTrace.d(TAG, String.format("setNavigationBarTitle view@%s", getViewId()));
        mNavigationBar.setTitle(title);
    }

    public void setNavigationBarColor(int frontColor, int backgroundColor) {
        mNavigationBar.setTitleTextColor(frontColor);
        mNavigationBar.setBackgroundColor(backgroundColor);
    }

    public void showNavigationBarLoading() {
        mNavigationBar.showLoading();
    }

    public void hideNavigationBarLoading() {
        mNavigationBar.hideLoading();
    }

    public void showToast(boolean isToast, String title) {
        mToastView.show(isToast, title, mAppConfig);
    }

    public void hideToast() {
        mToastView.hide();
    }


    public void startPullDownRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        // Starting is skipped when refresh is disabled for this page or when it is already
        // running.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled() && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void stopPullDownRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setInputPosition(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String type = jsonObject.optString("type");
            // "idcard" inputs use CustomKeyboardEditText, which is given the keyboard layout;
            // every other type uses MPEditText. Invalid JSON leaves the previous mEditView in
            // place.
            if (type.equals("idcard")) {
                mEditView = initCardView(jsonObject);
            } else {
                mEditView = initMPView(jsonObject);
            }
            addEditTextEventListener(mEditView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void updateInputPosition(String param) {
        try {
            // Does nothing before setInputPosition has created an input, and ignores malformed
            // JSON without logging.
            if (mEditView == null) return;

            JSONObject jsonObject = new JSONObject(param);
            int left = jsonObject.optInt("x");
            int top = jsonObject.optInt("y");
            int height = jsonObject.optInt("height");


            // Same placement as setInputFocus: 3 dp to the left of x, and centred on the element's
            // vertical span.
            mEditView.setTranslationX(DensityUtil.dip2px(mContext, left - 3));
            mEditView.setTranslationY(DensityUtil.dip2px(mContext, top) - (DensityUtil.dip2px(mContext, height) / 2));

        } catch (JSONException e) {

        }
    }

    public void setInputValue(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String value = jsonObject.optString("value");
            if (mEditView != null) {
                // With no "value" key, optString gives an empty string and the text is cleared.
                mEditView.setText(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInputFocus(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            int width = jsonObject.optInt("width");
            int height = jsonObject.optInt("height");
            int left = jsonObject.optInt("x");
            int top = jsonObject.optInt("y");
            boolean isIDcard = jsonObject.optString("type").equals("idcard");
            // The view is twice the element's height. With top 100 dp, height 40 dp and density 2,
            // translationY is 200 - 40 = 160 px and the view spans 160 to 320 px. Its centre, 240,
            // is the centre of the element's span from 200 to 280 px.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(mContext, width), DensityUtil.dip2px(mContext, height) * 2);
            // Posted to the main thread because it adds views and shows the keyboard. mEditView is
            // read when the runnable runs, so setInputPosition must have run first.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mEditView.setTranslationX(DensityUtil.dip2px(mContext, left - 3));
                    mEditView.setTranslationY(DensityUtil.dip2px(mContext, top) - (DensityUtil.dip2px(mContext, height) / 2));
                    mWebLayout.addView(mEditView, params);
                    mEditView.requestFocus();
                    // Only non-idcard inputs get the system keyboard and are bound to
                    // InputManagerHelper with an offset of 10. An idcard input gets no soft
                    // keyboard here; its CustomKeyboardEditText was configured with the keyboard
                    // layout in setInputPosition.
                    if (!isIDcard) {
                        inputManagerHelper.bind(mKeyboardLayout, mEditView).offset(10);
                        inputMethodManager.showSoftInput(mEditView, 0);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInputBlur(String param) {
        // Losing focus triggers the focus listener added in addEditTextEventListener, which
        // reports the blur and removes the view.
        if (mEditView != null && mEditView.hasFocus()) {
            mEditView.clearFocus();
        }
    }

    private CustomKeyboardEditText initCardView(JSONObject jsonObject) {
        CustomKeyboardEditText keyboardEditText = new CustomKeyboardEditText(mContext);
        keyboardEditText.initParams(jsonObject, mKeyboardLayout);
        return keyboardEditText;
    }

    private MPEditText initMPView(JSONObject jsonObject) {
        return new MPEditText(mContext, jsonObject);
    }

    private void addEditTextEventListener(final EventEditText editText) {
        // Every event is sent to the page with the view's id as "uid", so the page can tell which
        // input it came from.
        editText.setEditTextEventListener(new EventEditText.IEditTextEventListener() {

            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                // Kept for getSelectedTextRange; nothing is sent to the page here.
                mInputStartSelect = selStart;
                mInputEndSelect = selEnd;
            }

            @Override
            public void onTextChange(String value) {
                MPTrace.d(TAG, value);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("value", value);
                    jsonObject.put("uid", editText.getId());
                    // Sends the live text on each change as "MP-input-input"; the confirm, focus
                    // and blur events below send the current text under their own names.
                    subscribeHandler("MP-input-input", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActionDone() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("value", editText.getText().toString());
                    jsonObject.put("uid", editText.getId());
                    subscribeHandler("MP-input-confirm", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFocusChanged(boolean hasFocus) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("value", editText.getText().toString());
                    jsonObject.put("uid", editText.getId());
                    if (hasFocus) {
                        subscribeHandler("MP-input-focus", jsonObject.toString());
                    } else {
                        subscribeHandler("MP-input-blur", jsonObject.toString());
                        if (inputMethodManager != null) {
                            // The keyboard is hidden on every blur, whichever input type lost
                            // focus.
                            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                        }
                        // Removal is posted and acts on this editText; mEditView is cleared only
                        // if it still holds this editText.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                editText.setVisibility(GONE);
                                mWebLayout.removeView(editText);
                                if (mEditView == editText) {
                                    mEditView = null;
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void getSelectedTextRange(String param) {
        JSONObject jsonObject = null;
        // If param is not valid JSON, the reply is still sent, with an empty callback id.
        String callbackID = "";
        try {
            jsonObject = new JSONObject(param);
            callbackID = jsonObject.optString("callbackId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            // Returns the last reported selection, -1 and -1 if none has been reported. Any
            // failure is logged and the call is not retried.
            object.put("start", mInputStartSelect);
            object.put("end", mInputEndSelect);
            object.put("errMsg", "getSelectedTextRange:ok");
            invokeCallbackHandler(callbackID, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setTabBarVisible(boolean visibility) {
        // Needs the tab bar, which initTabPage creates only on the tab home page; on any other
        // page mTabBar is null.
        mTabBar.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setTabBarItem(String text) {
        mTabBar.setTabBarItem(text);
    }


    public int getViewId() {
        // The current web view's id, or 0 when there is none; used to label log lines.
        return mCurrentWebView != null ? mCurrentWebView.getId() : 0;
    }

    /**
     * 禁用父布局（FrameLayout）的所有布局切换动画。
     */
    private void disableParentAnim() {
        ViewParent parent = getParent();
        // Only a FrameLayout parent that has a LayoutTransition is changed; any other parent is
        // left as it is.
        if (parent != null && parent instanceof FrameLayout) {
            LayoutTransition layoutTransition = ((FrameLayout) parent).getLayoutTransition();
            if (layoutTransition != null) {
                layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
                layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
                layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
                layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
                layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
            }
        }
    }

}
