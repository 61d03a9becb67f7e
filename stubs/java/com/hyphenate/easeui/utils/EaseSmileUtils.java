// Stand-in for EaseUI's EaseSmileUtils (the maker's customised EaseUI module, not to be had). The
// messages carry Unicode emoji, which text views draw themselves, and the project ships no
// emoticon pictures to put in place of codes, so the text comes back as it is, as a Spannable.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
