/*
 * Walks the account manager under the mine tab's settings. MineScreens logs Alice in before each
 * test, openAccounts reaches ManageAccountActivity, and addAccount fills the login dialog that the
 * list's footer opens. A successful add ends with the manager starting IMMainActivity with
 * add_account set to "1", and after that the logged-in chat id belongs to the new account. In this
 * file the server's organisation gateway is opened only around logins and is closed in a finally
 * block, so a failed wait does not leave it open.
 */
package com.cydaza.im_component.UI.mine;

import static com.cydaza.im_component.ChatTestSupport.waitFor;
import static com.cydaza.im_component.MineScreens.next;
import static com.cydaza.im_component.MineScreens.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.MineScreens;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.MineFragment;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.moudule.im.client.IMFileManageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Alice adds Bob's account in the account manager, then switches back to her own. */
@RunWith(RobolectricTestRunner.class)
public class ManageAccountTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        // Every test starts with Alice logged in.
        MineScreens.logIn(server, "13800000001", "alice-pw");
    }

    @After
    public void stop() throws Exception {
        ChatTestSupport.closeAll();
        server.stop();
    }

    /**
     * Taps settings in the mine tab, then the manage-account item on the screen that opens next.
     */
    private static ManageAccountActivity openAccounts() throws Exception {
        MineFragment mine = MineScreens.mineTab();
        mine.getView().findViewById(R.id.txt_setting).performClick();
        return tapAndOpen(next(mine.getActivity()), R.id.txt_manage_account);
    }

    /** The account row's tag for the current login shows. */
    private static boolean current(ListView accounts, int position) {
        // Builds the row freshly from the adapter, so it reflects the login that is current when
        // called.
        return accounts.getAdapter().getView(position, null, accounts).findViewById(R.id.tag_current_account).getVisibility() == View.VISIBLE;
    }

    private void waitForMainScreen(ManageAccountActivity accounts) {
        // The main screen starts after the login answers. Peeking waits without taking the intent,
        // and the next line takes it.
        waitFor(() -> shadowOf(accounts).peekNextStartedActivity() != null);
        Intent main = shadowOf(accounts).getNextStartedActivity();
        assertEquals(IMMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("add_account"));
    }

    /** Opens the add-an-account login (the list's footer) and logs in with what is typed. */
    private void addAccount(ManageAccountActivity accounts, String organisation, String phone, String password) throws Exception {
        ListView list = accounts.findViewById(R.id.list_account);
        // The adapter's last position is the add-an-account footer.
        Ui.tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        List<View> windows = Ui.roots();
        // The login dialog is the newest window root.
        View login = windows.get(windows.size() - 1);
        ((EditText) login.findViewById(R.id.edt_channel)).setText(organisation);
        ((EditText) login.findViewById(R.id.edt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void anotherAccountIsAddedAndSwitchedTo() throws Exception {
        ManageAccountActivity accounts = openAccounts();
        assertEquals(3, ((ListView) accounts.findViewById(R.id.list_account)).getAdapter().getCount()); // header, Alice, "add an account"
        addBob(accounts);
        // After the add, the current chat id is Bob's.
        assertEquals("10002", IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id());

        accounts = openAccounts();
        ListView both = accounts.findViewById(R.id.list_account);
        // The list now holds the header, both accounts and the footer.
        assertEquals(4, both.getAdapter().getCount());
        assertEquals("13800000001", ((TextView) both.getAdapter().getView(1, null, both).findViewById(R.id.txt_user_name)).getText().toString());
        // Row 1 is Alice's account, no longer marked current, while row 2 is Bob's.
        assertFalse(current(both, 1));
        assertTrue(current(both, 2));
        server.openOrgGateway(300_000);
        try {
            // Tapping Alice's row logs her back in and starts the main screen as adding does.
            both.performItemClick(null, 1, 1);
            waitForMainScreen(accounts);
        } finally {
            server.closeOrgGateway();
        }
        assertEquals("10001", IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id());
    }

    @Test
    public void aMissingFieldOrAWrongPasswordGetsTheAccountManagersMessage() throws Exception {
        ManageAccountActivity accounts = openAccounts();
        addAccount(accounts, "", "13800000002", "bob-pw");
        // An empty organisation fails with its toast, and this attempt runs without the gateway
        // open.
        assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
        server.openOrgGateway(300_000);
        try {
            addAccount(accounts, "Sample Org", "13800000002", "wrong");
            waitFor(() -> accounts.getString(R.string.toast_pwd_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.closeOrgGateway();
        }
        // Neither failed attempt started the main screen.
        assertNull(shadowOf(accounts).getNextStartedActivity());
    }

    @Test
    public void theChatFilesFollowTheAccountSwitchedTo() throws Exception {
        ManageAccountActivity accounts = openAccounts();
        ChatPeer bob = new ChatPeer(server.wsUrl(), "10002");
        // Bob sends Alice an 8-byte file named plan.pdf as kind 4 addressed to her account.
        bob.send(4, "10001", ChatTestSupport.media(server, "file", "plan.pdf", "%PDF-1.4".getBytes(), ",\"size\":8"));
        bob.close();
        ChatActivity.startFromConversation(accounts, ChatLogin.conversation("Bob"));
        next(accounts);
        waitFor(() -> IMFileManageClient.getInstance().getChatFileSize() == 8); // in Alice's chat files
        addBob(accounts);
        // After the switch to Bob, the file client holds no cached files.
        assertTrue(IMFileManageClient.getInstance().getCacheList().isEmpty());
    }

    /** Adds Bob's account, its organisation found by the search, and waits for his main screen. */
    private void addBob(ManageAccountActivity accounts) throws Exception {
        server.openOrgGateway(300_000);
        try {
            addAccount(accounts, "Sample Org", "13800000002", "bob-pw");
            waitForMainScreen(accounts);
        } finally {
            server.closeOrgGateway();
        }
    }
}
