// Stand-in for PopupMenuView (me.kareluo.ui popmenu, not served): a row of text entries in a
// popup over a view; tapping one reports it and closes the popup when the listener returns true.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuView {

    private final Context context;
    private final PopupWindow window;
    private final LinearLayout row;
    private List<OptionMenu> items = new ArrayList<>();
    private OptionMenuView.OnOptionMenuClickListener listener;

    public PopupMenuView(Context context) {
        this.context = context;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.parseColor("#333333"));
        window = new PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    public void setMenuItems(List<OptionMenu> items) {
        this.items = items;
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        row.removeAllViews();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i).getTitle());
            item.setTextColor(Color.WHITE);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                if (listener == null || listener.onOptionMenuClick(position, items.get(position))) {
                    window.dismiss();
                }
            });
            row.addView(item);
        }
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, locationX(anchor), locationY(anchor));
    }

    private static int locationX(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        return location[0];
    }

    private static int locationY(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        return Math.max(0, location[1] - anchor.getHeight());
    }
}
