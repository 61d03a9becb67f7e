/*
 * Checks that the application market, its search, the full list, the segments and the management
 * panes inflate their layouts. Each fragment is placed in turn into one plain FragmentActivity,
 * and the test asserts that a key view of its layout exists. The panes make no server calls here,
 * so the market list is expected to have an adapter with no rows. The segments screen is a
 * separate activity built on its own.
 */
package com.cydaza.im_component.UI.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.office.adapter.MarketSegmentsAdapter;
import com.cydaza.im_component.UI.office.ui.ApplicationManageAppFragment;
import com.cydaza.im_component.UI.office.ui.ApplicationManageFragment;
import com.cydaza.im_component.UI.office.ui.ApplicationManageGroupEditFragment;
import com.cydaza.im_component.UI.office.ui.ApplicationManageGroupFragment;
import com.cydaza.im_component.UI.office.ui.ApplicationMarketFragment;
import com.cydaza.im_component.UI.office.ui.ApplicationMarketSearchFragment;
import com.cydaza.im_component.UI.office.ui.MarketSegmentsActivity;
import com.cydaza.im_component.activity.office.ui.ApplicationMarketAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The application market, its search, the full list, the segments and the management panes open
 * with their layouts. They ask the server for nothing: their lists have no rows yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationMarketTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets a freshly set-up
     * host activity.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * commitNow runs the replace at once, so the fragment's view exists when this returns. Each
     * call replaces the pane shown before.
     */
    private Fragment show(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void marketSearchAndManagePanesOpen() {
        Fragment market = show(new ApplicationMarketFragment());
        ListView office = market.getView().findViewById(R.id.list_office);
        assertTrue(office.getAdapter() instanceof MarketSegmentsAdapter);
        // Zero rows, because nothing fills the list without a server.
        assertEquals(0, office.getAdapter().getCount());

        assertNotNull(show(new ApplicationMarketSearchFragment()).getView().findViewById(R.id.txt_cancel));
        ListView all = show(new ApplicationMarketAllFragment()).getView().findViewById(R.id.list_application_market);
        assertNotNull(all.getAdapter());

        assertNotNull(show(new ApplicationManageFragment()).getView().findViewById(R.id.list_work));
        assertNotNull(show(new ApplicationManageAppFragment()).getView().findViewById(R.id.list));
        assertNotNull(show(new ApplicationManageGroupFragment()).getView().findViewById(R.id.img_back));
        assertNotNull(show(new ApplicationManageGroupEditFragment()).getView().findViewById(R.id.edt_manage));

        // The segments screen is an activity, so it is built directly rather than through show.
        MarketSegmentsActivity segments = Robolectric.buildActivity(MarketSegmentsActivity.class).setup().get();
        assertNotNull(segments.findViewById(R.id.list_view));
    }
}
