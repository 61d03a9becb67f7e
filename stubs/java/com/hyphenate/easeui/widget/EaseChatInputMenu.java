// Stand-in for EaseUI's EaseChatInputMenu (the maker's customised EaseUI module, not to be had):
// the chat input on the project's layouts ease_widget_chat_input_menu and
// ease_layout_chat_primary_menu: type and send, hold to talk, and the grid of extra actions.
// There is no emoji panel.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cydaza.im_component.databinding.EaseLayoutChatPrimaryMenuBinding;
import com.cydaza.im_component.databinding.EaseWidgetChatInputMenuBinding;
import com.cydaza.im_component.databinding.EaseWidgetChatPrimaryMenuBinding;

public class EaseChatInputMenu extends FrameLayout {

    public interface ChatInputMenuListener {
        void onTextChange(CharSequence s, int start, int before, int count);

        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onOfficialModeClicked();
    }

    public interface MenuResizeListener {
        void onChange();
    }

    private final EaseWidgetChatInputMenuBinding binding;
    private final EaseWidgetChatPrimaryMenuBinding primary;
    private ChatInputMenuListener listener;
    private MenuResizeListener resizeListener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = EaseWidgetChatInputMenuBinding.inflate(inflater, this, true);
        primary = EaseLayoutChatPrimaryMenuBinding.inflate(inflater, binding.primaryMenuContainer, true).getRoot().views;
        primary.rlFace.setVisibility(GONE);
        primary.btnOfficialMenu.setVisibility(GONE);
        primary.etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showSendOrMore();
                if (listener != null) {
                    listener.onTextChange(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        primary.btnSend.setOnClickListener(v -> {
            String content = primary.etSendmessage.getText().toString();
            primary.etSendmessage.setText("");
            if (listener != null) {
                listener.onSendMessage(content);
            }
        });
        primary.btnSetModeVoice.setOnClickListener(v -> setVoiceMode(true));
        primary.btnSetModeKeyboard.setOnClickListener(v -> setVoiceMode(false));
        primary.btnPressToSpeak.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        primary.btnMore.setOnClickListener(v -> {
            boolean open = binding.extendMenuContainer.getVisibility() != VISIBLE;
            hideSoftInput();
            binding.extendMenuContainer.setVisibility(open ? VISIBLE : GONE);
            binding.extendMenu.setVisibility(open ? VISIBLE : GONE);
            resized();
        });
        primary.btnOfficialMenu.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOfficialModeClicked();
            }
        });
        primary.etSendmessage.setOnClickListener(v -> hideExtendMenuContainer(false));
    }

    /** Back to the text row with the extra actions closed. */
    public void init() {
        setVoiceMode(false);
        hideExtendMenuContainer(false);
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        binding.extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setMenuResizeListener(MenuResizeListener listener) {
        this.resizeListener = listener;
    }

    /** Official accounts get a button that switches to their menu. */
    public void setIsOfficialMode(boolean officialMode) {
        primary.btnOfficialMenu.setVisibility(officialMode ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return primary.etSendmessage;
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        primary.etSendmessage.addTextChangedListener(watcher);
    }

    /** Puts text at the cursor (a draft, a name after @). */
    public void insertText(String text) {
        EditText edit = primary.etSendmessage;
        int start = Math.max(edit.getSelectionStart(), 0);
        edit.getText().insert(start, text);
        setVoiceMode(false);
    }

    /** Closes the extra actions; hideKeyboard closes the soft keyboard too. */
    public void hideExtendMenuContainer(boolean hideKeyboard) {
        boolean wasOpen = binding.extendMenuContainer.getVisibility() == VISIBLE;
        binding.extendMenuContainer.setVisibility(GONE);
        binding.extendMenu.setVisibility(GONE);
        binding.emojiconMenuContainer.setVisibility(GONE);
        if (hideKeyboard) {
            hideSoftInput();
        }
        if (wasOpen) {
            resized();
        }
    }

    private void setVoiceMode(boolean voice) {
        primary.btnSetModeVoice.setVisibility(voice ? GONE : VISIBLE);
        primary.btnSetModeKeyboard.setVisibility(voice ? VISIBLE : GONE);
        primary.btnPressToSpeak.setVisibility(voice ? VISIBLE : GONE);
        primary.edittextLayout.setVisibility(voice ? GONE : VISIBLE);
        if (voice) {
            hideExtendMenuContainer(true);
        }
        showSendOrMore();
    }

    private void showSendOrMore() {
        boolean canSend = primary.edittextLayout.getVisibility() == VISIBLE
                && !TextUtils.isEmpty(primary.etSendmessage.getText());
        primary.btnSend.setVisibility(canSend ? VISIBLE : GONE);
        primary.btnMore.setVisibility(canSend ? GONE : VISIBLE);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(primary.etSendmessage.getWindowToken(), 0);
        }
    }

    private void resized() {
        if (resizeListener != null) {
            resizeListener.onChange();
        }
    }
}
