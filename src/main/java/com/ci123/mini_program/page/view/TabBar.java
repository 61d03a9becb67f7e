/*
 * Builds one equal-width, 50 dp TextView per TabItemInfo from the AppConfig and keeps child i
 * paired with list entry i. A click sends that item's pagePath to the OnSwitchTabListener.
 * switchTab and setTabBarItem change only the state, then call refresh, which restyles every item
 * from the current path and the item fields. The list's TabItemInfo objects are edited in place.
 */
package com.ci123.mini_program.page.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ci123.mini_program.config.AppConfig;
import com.ci123.mini_program.model.TabItemInfo;
import com.ci123.mini_program.utils.DensityUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bottom bar of an app's tab pages: one item (icon over text) per tabBar entry of app.json,
 * the current one in the selected colour and icon.
 */
public class TabBar extends LinearLayout {

    public interface OnSwitchTabListener {
        void switchTab(String url);
    }

    private final AppConfig mAppConfig;
    private final List<TabItemInfo> mItems;
    private OnSwitchTabListener mListener;
    private String mCurrentPath;

    public TabBar(Context context, AppConfig appConfig) {
        super(context);
        mAppConfig = appConfig;
        // Each item adds its TextView in list order, and refresh finds an item's view by the same
        // index. Null entries still get an empty view so that the later indexes stay aligned.
        mItems = appConfig.getTabItemList();
        setBackgroundColor(appConfig.getTabBarBackgroundColor());
        int height = DensityUtil.dip2px(context, 50);
        for (final TabItemInfo item : mItems) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null entry's view ignores clicks, and nothing happens before a listener is
                    // set.
                    if (mListener != null && item != null) {
                        mListener.switchTab(item.pagePath);
                    }
                }
            });
            // A width of 0 with weight 1 splits the bar evenly. For example, 4 items each take a
            // quarter.
            addView(view, new LayoutParams(0, height, 1));
        }
        // mCurrentPath is still null here, so no item is selected until switchTab is called.
        refresh();
    }

    public void setOnSwitchTabListener(OnSwitchTabListener listener) {
        mListener = listener;
    }

    /**
     * Marks the item whose pagePath is path as the current one.
     */
    public void switchTab(String path) {
        mCurrentPath = path;
        refresh();
    }

    /**
     * {"index", "text", "iconPath", "selectedIconPath"}: changes the given fields of one item.
     */
    public void setTabBarItem(String text) {
        try {
            JSONObject params = new JSONObject(text);
            int index = params.getInt("index");
            // An out-of-range index or a null entry is ignored. A missing or non-integer "index"
            // throws and ends up in the catch below.
            if (index < 0 || index >= mItems.size() || mItems.get(index) == null) {
                return;
            }
            TabItemInfo item = mItems.get(index);
            // A key left out of the call keeps the item's current value.
            item.text = params.optString("text", item.text);
            item.iconPath = params.optString("iconPath", item.iconPath);
            item.selectedIconPath = params.optString("selectedIconPath", item.selectedIconPath);
            refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        // Icon paths are appended to this folder path exactly as given.
        String root = mAppConfig.getMiniAppSourcePath(getContext());
        for (int i = 0; i < mItems.size(); i++) {
            TabItemInfo item = mItems.get(i);
            if (item == null) {
                continue;
            }
            TextView view = (TextView) getChildAt(i);
            // An item with no pagePath is never selected, even while mCurrentPath is also null.
            boolean selected = item.pagePath != null && TextUtils.equals(mCurrentPath, item.pagePath);
            view.setText(item.text);
            view.setTextColor(mAppConfig.getTabBarColor(selected));
            String icon = selected ? item.selectedIconPath : item.iconPath;
            // An empty path, or a file that cannot be decoded, leaves the item with no icon.
            Drawable drawable = TextUtils.isEmpty(icon) ? null : Drawable.createFromPath(root + icon);
            if (drawable != null) {
                // setCompoundDrawables draws a drawable only within the bounds already set on it,
                // so each icon is sized to 24 dp square here.
                int size = DensityUtil.dip2px(getContext(), 24);
                drawable.setBounds(0, 0, size, size);
            }
            // The top slot puts the icon above the text.
            view.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
