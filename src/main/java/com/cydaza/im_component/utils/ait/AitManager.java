package com.cydaza.im_component.utils.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.cydaza.im_component.UI.GroupSelectNoticeActivity;
import com.cydaza.imsdk.moudule.im.model.IMConversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the @-mentions of a group chat's input box. Typing "@" opens the member picker
 * (GroupSelectNoticeActivity, request code 202); its result, or a long press on an avatar, puts
 * "@name " into the text. Deleting into a mention removes all of it. getAitMember gives the
 * account ids still mentioned ("all" for everyone).
 */
public class AitManager implements TextWatcher {
    private final Context context;
    private final IMConversation conversation;
    private final List<AitBlock> blocks = new ArrayList<>();
    /** Mentions of a text that left the box at once (sent): still reported until reset. */
    private final List<String> cleared = new ArrayList<>();
    private AitTextChangeListener textChangeListener;
    /** Index of the "@" typed last; the picked name goes right after it. */
    private int curPos;
    /** True while this class changes the text itself through the listener. */
    private boolean ignoreTextChange;
    private int textLength;
    private AitBlock deleted;

    private static class AitBlock {
        final String accountId;
        final int length;
        int start;

        AitBlock(String accountId, int start, int length) {
            this.accountId = accountId;
            this.start = start;
            this.length = length;
        }
    }

    public AitManager(Context context, IMConversation conversation) {
        this.context = context;
        this.conversation = conversation;
    }

    public void setTextChangeListener(AitTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public List<String> getAitMember() {
        List<String> members = new ArrayList<>();
        for (String id : cleared) {
            if (!members.contains(id)) {
                members.add(id);
            }
        }
        for (AitBlock block : blocks) {
            if (!members.contains(block.accountId)) {
                members.add(block.accountId);
            }
        }
        return members;
    }

    public void reset() {
        blocks.clear();
        cleared.clear();
        deleted = null;
    }

    /**
     * isLongClick: the name comes from an avatar and "@name " goes at the end of the text;
     * otherwise it comes from the picker and "name " follows the "@" just typed.
     */
    public void onActivityResult(int requestCode, int resultCode, boolean isLongClick, Intent data) {
        if (requestCode != GroupSelectNoticeActivity.REQUEST_SELECT_AIT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra("nickname");
        String accountId = data.getStringExtra("account_id");
        if (name == null || accountId == null) {
            return;
        }
        String content = isLongClick ? "@" + name + " " : name + " ";
        int start = isLongClick ? textLength : Math.min(curPos + 1, textLength);
        int blockStart = isLongClick ? start : start - 1;
        if (textChangeListener != null) {
            ignoreTextChange = true;
            textChangeListener.onTextAdd(content, start, content.length());
            ignoreTextChange = false;
        }
        blocks.add(new AitBlock(accountId, blockStart, name.length() + 2));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            // the input bar empties the box before it hands the text on to be sent
            for (AitBlock block : blocks) {
                cleared.add(block.accountId);
            }
            blocks.clear();
        }
        Iterator<AitBlock> it = blocks.iterator();
        while (it.hasNext()) {
            AitBlock block = it.next();
            int end = block.start + block.length;
            if (start >= end) {
                continue;
            }
            if (start + before <= block.start) {
                block.start += count - before;
            } else {
                // the change reaches into the mention: it is no longer one
                it.remove();
                if (!ignoreTextChange && before == 1 && count == 0) {
                    deleted = block;
                }
            }
        }
        if (!ignoreTextChange && before == 0 && count == 1 && s.charAt(start) == '@') {
            curPos = start;
            GroupSelectNoticeActivity.start(context, conversation);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        textLength = s.length();
        if (deleted != null && textChangeListener != null) {
            AitBlock block = deleted;
            deleted = null;
            ignoreTextChange = true;
            textChangeListener.onTextDelete(block.start, block.length);
            ignoreTextChange = false;
        }
    }
}
