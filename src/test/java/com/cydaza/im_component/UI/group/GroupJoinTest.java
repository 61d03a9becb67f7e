package com.cydaza.im_component.UI.group;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.RequestGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking to join a group, and the managers' answer. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Test
    public void requestScreenAsksForTheGroupIdThenTheMessage() {
        RequestGroupActivity activity = Robolectric.setupActivity(RequestGroupActivity.class);
        activity.findViewById(R.id.btn_request_group).performClick();
        assertEquals("群id不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_group_id)).setText("g100");
        activity.findViewById(R.id.btn_request_group).performClick();
        assertEquals("请填写验证消息", ShadowToast.getTextOfLatestToast());
    }
}
