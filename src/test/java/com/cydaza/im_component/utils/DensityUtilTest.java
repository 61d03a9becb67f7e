/*
 * Checks that the font step saved through DensityUtil lands in shared preferences under
 * "font_size" and maps to a chat text size, with step 0 as the default.
 */
package com.cydaza.im_component.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ci123.cifilemodule.CISpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The font step chosen in the settings sizes the chat text and marks the settings row. */
@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {

    @Test
    public void fontStepIsKeptWhereTheSettingsReadItAndSizesChatText() {
        Context context = RuntimeEnvironment.getApplication();
        // The preference store must be initialised before DensityUtil reads or writes it, and a
        // fresh store yields step 0 here.
        CISpManager.getInstance().init(context);
        assertEquals(0, DensityUtil.getFontSize(context));

        DensityUtil.setFontSize(context, 3);
        assertEquals(Integer.valueOf(3), CISpManager.getInstance().get("font_size", 0));
        // Step 3 maps to a text size of 18.
        assertEquals(18, DensityUtil.getFontSize(context));

        DensityUtil.setFontSize(context, 0);
        assertEquals(0, DensityUtil.getFontSize(context));
    }
}
