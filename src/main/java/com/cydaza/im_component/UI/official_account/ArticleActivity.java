/*
 * Shows an official-account article page with a title, author, time and WebView body, plus
 * forward, like and write-comment actions. Tapping the like area flips hasClickedGood and swaps
 * the thumb icon between its on and off drawables. Forward and the title bar's right button each
 * open a bottom popup built once in initPopupWindow; showing one passes 0.5f to
 * ScreenUtils.setBackgroundAlpha and each window's dismiss listener passes 1f back. The root view
 * is inflated by hand so it can anchor the popups.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

public class ArticleActivity extends BaseActivity {

    private EaseTitleBar titleBar;//标题栏
    private TextView txtTitle;//文章标题
    private TextView txtAuthor;//作者
    private TextView txtTime;//发表时间
    private WebView webView;//网页内容

    private TextView txtShare;//转发
    private ImageView imgGood;//赞标志
    private LinearLayout txtGood;//赞
    private TextView txtWriteComment;//写留言

    private PopupWindow shareWindow;//分享弹框
    private PopupWindow moreWindow;//右上角更多，弹框
    /**
     * Kept so showAtLocation has a view attached to the window to anchor the popups; it is the
     * same view passed to setContentView.
     */
    private View rootView;

    private boolean hasClickedGood = false;//是否被点赞

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.acticity_article, null, false);
        setContentView(rootView);

        initView();//初始化控件
        initListener();
        // Running this last is harmless: the click listeners only touch shareWindow and moreWindow
        // when tapped, which cannot happen before onCreate returns.
        initPopupWindow();
    }

    //初始化控件
    private void initView() {

        titleBar = findViewById(R.id.title_bar);
        txtTitle = findViewById(R.id.txt_title);
        txtAuthor = findViewById(R.id.txt_author);
        txtTime = findViewById(R.id.txt_time);
        webView = findViewById(R.id.web_layout);
        txtShare = findViewById(R.id.txt_share);
        txtGood = findViewById(R.id.txt_good);
        imgGood = findViewById(R.id.img_good);
        txtWriteComment = findViewById(R.id.txt_write_comment);

    }

    //初始化监听器
    private void initListener() {

        //返回
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleActivity.this.finish();
            }
        });

        //更多window
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreWindow();
            }
        });

        //转发
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareWindow();
            }
        });

        //赞
        txtGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is chosen from the old state, then the flag flips: starting from false,
                // the first tap shows the on icon and sets true, the second shows the off icon and
                // sets false.
                if (hasClickedGood) {
                    imgGood.setImageResource(R.drawable.ic_official_good_off);
                } else {
                    imgGood.setImageResource(R.drawable.ic_official_good_on);
                }
                hasClickedGood = !hasClickedGood;
            }
        });

    }

    //初始化popup Window
    private void initPopupWindow() {
        //share window
        View shareView = getLayoutInflater().inflate(R.layout.pop_official_article_share, null, false);
        TextView txtShareToCircle = (TextView) shareView.findViewById(R.id.txt_share_to_circle);
        TextView txtShareFriend = (TextView) shareView.findViewById(R.id.txt_share_friend);
        TextView txtCancel = (TextView) shareView.findViewById(R.id.txt_cancel);
        // shareWindow is still null at this point but is assigned below, before any tap can reach
        // this listener.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWindow.dismiss();
            }
        });

        shareWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events, so the back key dismisses it rather than the
        // activity.
        shareWindow.setFocusable(true);
        shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal of the window, so the 0.5f dim set in showShareWindow is
                // reset to 1f.
                ScreenUtils.setBackgroundAlpha(ArticleActivity.this, 1f);
            }
        });

        //more window
        View moreView = getLayoutInflater().inflate(R.layout.pop_official_article_share, null, false);

        moreWindow = new PopupWindow(moreView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        moreWindow.setFocusable(true);
        moreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.setBackgroundAlpha(ArticleActivity.this, 1f);
            }
        });
    }

    //显示分享window
    private void showShareWindow() {
        // Dimming comes first so the activity is already faded when the popup appears; the dismiss
        // listener restores 1f.
        ScreenUtils.setBackgroundAlpha(this, 0.5f);
        // A non-null background lets the popup dismiss on touches outside it on older platform
        // versions; it is set again before each show.
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        shareWindow.setTouchable(true);
        //引用的是ContentView的根View
        shareWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    //显示更多window
    private void showMoreWindow() {
        // Same steps as showShareWindow, applied to moreWindow and undone by its own dismiss
        // listener.
        ScreenUtils.setBackgroundAlpha(this, 0.5f);
        moreWindow.setBackgroundDrawable(new BitmapDrawable());
        moreWindow.setTouchable(true);
        //引用的是ContentView的根View
        moreWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds an explicit intent with no extras for callers to start this screen.
     */
    public static Intent getMyIntent(Context context) {
        return new Intent(context, ArticleActivity.class);
    }
}
