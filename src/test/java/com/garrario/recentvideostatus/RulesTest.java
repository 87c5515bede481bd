/*
 * Checks rules that cut across screens: behaviour with no network on launch and on
 * pull-to-refresh, the toast shown when the server answers with a code other than 200, the
 * first-letter helper, and that hiding the loader from a worker thread only takes effect once the
 * main looper runs. Only serverMessageShowsWhenCodeIsNot200 calls App.startServer here.
 */
package com.garrario.recentvideostatus;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garrario.recentvideostatus.utils.FirstWordUtils;
import com.garrario.recentvideostatus.views.StatusByCategoryActivity;
import com.garrario.recentvideostatus.views.fragments.DpFragment;
import com.garrario.recentvideostatus.views.fragments.MemesFragment;
import com.garrario.recentvideostatus.views.fragments.StatusFragment;
import com.garrario.recentvideostatus.views.fragments.VideosFragment;
import com.garrario.recentvideostatus.views.videos.UnderCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void offlineToastsAndRequestsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline before the dashboard launches.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppCompatActivity dashboard = App.launch();
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        View videos = App.fragment(dashboard, VideosFragment.class).getView();
        // The offline toast appears at launch, and the Videos list is left with no adapter and its
        // progress bar gone, so nothing waits on a load.
        assertNull(((android.support.v7.widget.RecyclerView) videos.findViewById(R.id.recycler_view_videos)).getAdapter());
        assertEquals(View.GONE, videos.findViewById(R.id.progress_bar).getVisibility());

        List<Class<? extends Fragment>> tabs = Arrays.asList(VideosFragment.class, StatusFragment.class, DpFragment.class, MemesFragment.class);
        for (int i = 0; i < tabs.size(); i++) {
            ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(i);
            shadowOf(getMainLooper()).idle();
            SwipeRefreshLayout swipe = App.fragment(dashboard, tabs.get(i)).getView().findViewById(R.id.swiperefresh);
            App.pull(swipe);
            // A pull while offline must end with refreshing false, not a spinner left running. The
            // fragment's simple name is the assertion message, so a failure names the tab.
            assertFalse(tabs.get(i).getSimpleName(), swipe.isRefreshing());
        }
    }

    @Test
    public void serverMessageShowsWhenCodeIsNot200() throws Exception {
        App.startServer();
        // Category id 99 matches nothing, and the screen must toast the server's own message for
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusByCategoryActivity.class).putExtra("category_id", "99");
        Robolectric.buildActivity(StatusByCategoryActivity.class, intent).setup();
        // The toast appears only after the reply arrives asynchronously, so the test polls for it
        // instead of checking once.
        App.waitFor(() -> "No category with id 99".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstLetterCapitalChangesOnlyTheFirstLetter() {
        // Only the first character changes: "dP" becomes "DP", not "Dp". An empty string comes
        // back empty, and null comes back as null without throwing.
        assertEquals("Good morning", FirstWordUtils.firstLetterCapital("good morning"));
        assertEquals("DP", FirstWordUtils.firstLetterCapital("dP"));
        assertEquals("", FirstWordUtils.firstLetterCapital(""));
        assertNull(FirstWordUtils.firstLetterCapital(null));
    }

    @Test
    public void loaderChangesOnlyOnMainThread() throws Exception {
        UnderCategoryActivity screen = Robolectric.buildActivity(UnderCategoryActivity.class).setup().get();
        screen.aviLoader.setVisibility(View.VISIBLE);
        // hideDialog runs on a plain thread and join waits for that thread to end, yet the loader
        // stays visible. Only idling the main looper applies GONE, so the change is queued to the
        // main thread.
        Thread worker = new Thread(screen::hideDialog);
        worker.start();
        worker.join();
        assertEquals(View.VISIBLE, screen.aviLoader.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, screen.aviLoader.getVisibility());
    }
}
