/*
 * Walks the official-account screens using only the sample data they build themselves. The test
 * starts from the push list, checks the row counts of the pushes and recent accounts, then follows
 * taps from screen to screen. Each step opens the next activity from the intent the previous
 * screen started, via open. Along the way it checks the article like, the multi-article "more"
 * link, the account list and notifications popup, and the chat menu and keyboard toggle. It also
 * checks the follow button on the overview, the about page, and clearing the search box.
 */
package com.cydaza.im_component.UI.official_account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The official accounts with the sample data their screens supply (they ask no server): the push
 * list with the recent accounts, an article and its like, the account list and its notifications,
 * the account's chat with its menu, the overview and the about page, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialAccountTest {

    /**
     * Consumes the next intent started from the given screen, checks its target class and builds
     * that activity with the same intent. It must be called right after the action that started
     * the screen.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void pushesArticlesAccountsChatOverviewAndSearch() {
        AllMsgListActivity pushes = Robolectric.buildActivity(AllMsgListActivity.class).setup().get();
        ListView pushList = pushes.findViewById(R.id.list_push_msg);
        // Three sample pushes and seven recent accounts.
        assertEquals(3, pushList.getAdapter().getCount());
        assertEquals(7, ((RecyclerView) pushes.findViewById(R.id.recycler_recent_official)).getAdapter().getItemCount());
        // The adapter builds row 1, a single-article push, outside the list. Tapping its article
        // area opens the article.
        View single = pushList.getAdapter().getView(1, null, pushList);
        single.findViewById(R.id.llayout_single_article).performClick();
        ArticleActivity article = open(pushes, ArticleActivity.class);
        Ui.tap(article.findViewById(R.id.txt_good));
        // Tapping like swaps the like icon to the "on" drawable resource.
        assertEquals(R.drawable.ic_official_good_on, shadowOf(((android.widget.ImageView) article.findViewById(R.id.img_good)).getDrawable()).getCreatedFromResId());

        // Row 2 is a multi-article push. Its "more" label counts the articles not shown, and
        // tapping it hides the label.
        View multi = pushList.getAdapter().getView(2, null, pushList);
        TextView more = multi.findViewById(R.id.txt_more_article);
        assertEquals("余下5篇", more.getText().toString());
        more.performClick();
        assertEquals(View.GONE, more.getVisibility());

        ((EaseTitleBar) pushes.findViewById(R.id.title_bar)).getRightLayout().performClick();
        // The title bar's right button on the push list opens the account list, which holds twelve
        // sample accounts.
        OfficialListActivity accounts = open(pushes, OfficialListActivity.class);
        ListView accountList = accounts.findViewById(R.id.list_official);
        assertEquals(12, accountList.getAdapter().getCount());
        ((EaseTitleBar) accounts.findViewById(R.id.title_bar)).getRightLayout().performClick();
        // The right button on the account list shows a popup. Its notification entry opens a list
        // of four notices.
        PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        actions.getContentView().findViewById(R.id.txt_notification_list).performClick();
        OfficialNotifyActivity notices = open(accounts, OfficialNotifyActivity.class);
        assertEquals(4, ((RecyclerView) notices.findViewById(R.id.recycler_official_notify)).getAdapter().getItemCount());

        // Clicking the first account row opens that account's chat.
        accountList.performItemClick(accountList.getChildAt(0), 0, 0);
        OfficialChatActivity chat = open(accounts, OfficialChatActivity.class);
        ViewGroup menu = chat.findViewById(R.id.llayout_official_menu);
        // The third entry of the chat's bottom menu.
        assertEquals("中文菜单", ((TextView) menu.getChildAt(2).findViewById(R.id.txt_menu_text)).getText().toString());
        // The keyboard icon switches the bar from the menu to the input box.
        chat.findViewById(R.id.img_keyboard).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.input_menu).getVisibility());

        ((EaseTitleBar) chat.findViewById(R.id.chat_title_bar)).getRightLayout().performClick();
        OverviewActivity overview = open(chat, OverviewActivity.class);
        View enter = overview.findViewById(R.id.txt_enter_official);
        // Before following, the enter button is hidden. Tapping follow shows it and hides the
        // follow button once the looper has run.
        assertFalse(enter.isShown());
        Ui.tap(overview.findViewById(R.id.txt_concern));
        shadowOf(getMainLooper()).idle();
        assertTrue(enter.isShown());
        assertFalse(overview.findViewById(R.id.txt_concern).isShown());
        // The description row opens the about page.
        Ui.tap(overview.findViewById(R.id.llayout_desc));
        open(overview, AboutOfficialActivity.class);

        // The push list is still usable after the screens above, and its search row opens the
        // search screen.
        Ui.tap(pushes.findViewById(R.id.llayout_official_search));
        OfficialSearchActivity search = open(pushes, OfficialSearchActivity.class);
        EditText key = search.findViewById(R.id.edt_search);
        key.setText("中台");
        // The clear button empties the search box.
        search.findViewById(R.id.img_clear).performClick();
        assertEquals("", key.getText().toString());
    }
}
