/*
 * Builds the complaint screen with a type extra and checks which of its two sections shows, then
 * submits a group complaint. No server is started; the submission is checked only through the
 * toast and the screen finishing.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.im_component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting a group (as the group info screen opens it, type 2) or a user (the friend info screen's type 1). */
@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    @Test
    public void aGroupIsReportedFromItsOwnSectionAndTheScreenCloses() {
        // Type 2 selects the group section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra("type", 2);
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.group_lin).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.signal_lin).getVisibility());

        // The submit control is found by position, as the last child of the sections' parent, so
        // moving it in the layout breaks this lookup.
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.group_lin).getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals("投诉成功，等待处理", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the screen straight away.
        assertTrue(screen.isFinishing());

        // A second screen built with type 1 shows only the user section.
        Intent user = new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra("type", 1);
        ComplaintActivity userScreen = Robolectric.buildActivity(ComplaintActivity.class, user).setup().get();
        assertEquals(View.VISIBLE, userScreen.findViewById(R.id.signal_lin).getVisibility());
        assertEquals(View.GONE, userScreen.findViewById(R.id.group_lin).getVisibility());
    }
}
