package com.cydaza.im_component.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import com.cydaza.im_component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitlebarLayoutBindingTest {

    @Test
    public void inflatesTheTitleBarWithItsThreeTexts() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);

        TitlebarLayoutBinding binding = TitlebarLayoutBinding.inflate(LayoutInflater.from(context), parent, true);
        binding.titlebarTitle.setText("Chats");

        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(3, binding.getRoot().getChildCount());
        assertSame(binding.titlebarTitle, binding.getRoot().findViewById(R.id.titlebar_title));
        assertEquals("Chats", binding.titlebarTitle.getText().toString());
    }
}
