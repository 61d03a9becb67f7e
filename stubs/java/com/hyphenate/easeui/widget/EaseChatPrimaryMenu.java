// Stand-in for EaseUI's EaseChatPrimaryMenu (the maker's customised EaseUI module, not to be had):
// the input row of a chat (text, voice, more, send) on the project's layout
// ease_widget_chat_primary_menu; EaseChatInputMenu drives it.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cydaza.im_component.databinding.EaseWidgetChatPrimaryMenuBinding;

public class EaseChatPrimaryMenu extends RelativeLayout {

    final EaseWidgetChatPrimaryMenuBinding views;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        views = EaseWidgetChatPrimaryMenuBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
