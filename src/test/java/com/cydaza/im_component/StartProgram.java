package com.cydaza.im_component;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.LoginActivity;
import com.cydaza.stubserver.StubServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program (README "Start the program"): the stand-in server, then the launcher under
 * Robolectric with the real Application. It leaves target/start/login.png and login.txt; given
 * -Dorg, -Daccount and -Dpassword it logs in and leaves main.png and main.txt as well.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        server.openOrgGateway(10000);
        File folder = new File("target/start");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            Screens.waitFor(() -> true);
            Screens.record(login, folder, "login");
            String account = System.getProperty("account");
            if (account == null) return;
            ((EditText) login.findViewById(R.id.edt_channel)).setText(System.getProperty("org", ""));
            ((EditText) login.findViewById(R.id.edt_account)).setText(account);
            ((EditText) login.findViewById(R.id.edt_pwd)).setText(System.getProperty("password", ""));
            login.findViewById(R.id.btn_login).performClick();
            Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                System.out.println("login refused: " + ShadowToast.getTextOfLatestToast());
                Screens.record(login, folder, "login");
                return;
            }
            IMMainActivity main = Robolectric.buildActivity(IMMainActivity.class, next).setup().get();
            long until = System.currentTimeMillis() + 3000;
            Screens.waitFor(() -> System.currentTimeMillis() > until);
            Screens.record(main, folder, "main");
        } finally {
            System.out.println("screens left in " + folder.getAbsolutePath());
            server.stop();
        }
    }
}
