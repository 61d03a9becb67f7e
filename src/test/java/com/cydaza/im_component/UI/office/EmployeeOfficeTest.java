/*
 * Hosts the office tab in a plain FragmentActivity, as the main screen does, with Alice logged in
 * to a StubServer. The test waits until the organisation's mini-program app appears, taps it and
 * checks that the resulting intent targets MPService. It then taps the work-circle and meeting
 * entries and checks which activity each one starts. The server is started inside the test and
 * stopped after it.
 */
package com.cydaza.im_component.UI.office;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ci123.mini_program.service.MPService;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Screens;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.office.ui.EmployeeOfficeFragment;
import com.cydaza.im_component.UI.office.ui.WorkCircleActivity;
import com.cydaza.meeting.phone.activity.HomePageActivity;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The office tab, hosted as the main screen hosts its tabs: the organisation's mini-program apps
 * come from the server; opening one fetches it and shows its page; the meeting entry opens the
 * meeting home on a phone, the work-circle entry the work circle.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeOfficeTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theOrganisationsAppOpensItsPageAndTheMeetingEntryOpensTheMeetingHome() throws Exception {
        // Starts the server and logs in through OfficeLogin, which the other office and search
        // tests also use.
        server = OfficeLogin.start("13800000001", "alice-pw");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up right away.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EmployeeOfficeFragment()).commitNow();

        ViewGroup apps = main.findViewById(R.id.flex_box_mini_pro);
        // The app list is filled asynchronously from the server. The test waits until the one
        // seeded app has been added as a child view.
        Screens.waitFor(() -> apps.getChildCount() == 1);
        TextView app = (TextView) apps.getChildAt(0);
        assertEquals("Demo", app.getText().toString());

        app.performClick();
        // A one-element array holds the intent, because the lambda can only capture effectively
        // final locals. The intent is captured during the wait so it is not consumed twice.
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MPService.class.getName(), started[0].getComponent().getClassName());

        // Lets queued main-looper work finish before the entry rows are tapped.
        shadowOf(getMainLooper()).idle();
        Ui.tap(main.findViewById(R.id.rlayout_work_circle));
        // Each tap's started activity is read right after the tap, so the two intents are not
        // mixed up.
        assertEquals(WorkCircleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.tap(main.findViewById(R.id.rlayout_meeting));
        assertEquals(HomePageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
