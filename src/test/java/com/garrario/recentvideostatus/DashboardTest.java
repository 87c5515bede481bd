/*
 * Exercises the dashboard activity: the drawer and four tabs it shows at launch, how each page
 * change recolours the status bar, toolbar and tab strip, how back closes an open drawer before
 * leaving, and the intents two drawer items start. Before every test, the @Before method calls
 * App.startServer and then App.launch, and the tests read the activity that App.launch returns.
 * The last test builds UnderStatus by itself instead of reaching it from the dashboard.
 */
package com.garrario.recentvideostatus;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrario.recentvideostatus.views.DashboardActivity;
import com.garrario.recentvideostatus.views.videos.UnderStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Set by launch before each test, and every test reads the dashboard through it.
     */
    private AppCompatActivity activity;

    @Before
    public void launch() throws Exception {
        App.startServer();
        activity = App.launch();
    }

    @Test
    public void launcherShowsDrawerAndFourTabs() {
        // Checks that Robolectric created the app's own Application subclass, VideoStatus, and not
        // a default Application.
        assertTrue(activity.getApplication() instanceof VideoStatus);
        assertTrue(activity instanceof DashboardActivity);
        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // Titles are matched by position, so the tab order is fixed: Videos at index 0 through
        // Memes at index 3.
        String[] titles = {"Videos", "Status", "DP", "Memes"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void changingPageTintsStatusBarToolbarAndTabs() {
        // The array is indexed by page number, so page 2 must produce colorPrimary3.
        int[] colors = {R.color.colorPrimary, R.color.colorPrimary2, R.color.colorPrimary3, R.color.colorPrimary4};
        ViewPager pager = activity.findViewById(R.id.container);
        // Pages are visited out of order, including a jump back to 0, so each check comes after a
        // real move from a page with a different colour.
        for (int page : new int[]{2, 1, 3, 0}) {
            pager.setCurrentItem(page);
            // getColor turns the resource id into the same ARGB int that getStatusBarColor and
            // ColorDrawable.getColor return, so the three comparisons are like for like.
            int color = activity.getResources().getColor(colors[page]);
            assertEquals(color, activity.getWindow().getStatusBarColor());
            // The cast requires the toolbar and tab backgrounds to be plain ColorDrawables, and
            // any other drawable throws ClassCastException here.
            assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
            assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.tabs).getBackground()).getColor());
        }
    }

    @Test
    public void backClosesOpenDrawerBeforeLeaving() throws Exception {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Robolectric draws nothing, so the drawer's slide is stepped through computeScroll.
        drawer.openDrawer(GravityCompat.START);
        // App.waitFor polls this condition, which steps the slide once per poll and then reports
        // whether the drawer is fully open.
        App.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // The first back press, with the drawer open, must close the drawer and must not finish
        // the activity.
        activity.onBackPressed();
        App.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // The activity is still not finishing, which shows the drawer consumed the first press;
        // only the second press, with the drawer shut, finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestVideoOpensStoreLinkOrToastsWithoutApp() {
        activity.findViewById(R.id.ll_request_video).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garrario.recentvideostatus", view.getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity matches a started intent, so the second click can only produce the toast if the
        // click handler catches that failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ll_request_video).performClick();
        assertEquals("Unable to find app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicySharesAppLink() {
        activity.findViewById(R.id.ll_privacy_policy).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the test unwraps it
        // before checking the action and text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the text is compared, so any wording placed before the store link still
        // passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.garrario.recentvideostatus"));
    }

    @Test
    public void underStatusOpensWithEmptyList() {
        // Built with no extras and no server data behind it, the screen must still show its list
        // and set an adapter holding zero items rather than leaving it null.
        UnderStatus underStatus = Robolectric.buildActivity(UnderStatus.class).setup().get();
        RecyclerView list = underStatus.findViewById(R.id.status_recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
