// Stand-in for EmojiTextView (com.vanniktech:emoji). The served library can't be used here: its
// resources need the CardView library, which the build may not add (the project holds CardView's
// R as its own code), and its views refuse to work until an emoji image provider is installed,
// which the code never does. Messages carry Unicode emoji, which a plain text view draws.
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
