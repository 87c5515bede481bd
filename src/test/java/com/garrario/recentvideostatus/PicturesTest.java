package com.garrario.recentvideostatus;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrario.recentvideostatus.views.StatusByCategoryActivity;
import com.garrario.recentvideostatus.views.fragments.DpFragment;
import com.garrario.recentvideostatus.views.fragments.MemesFragment;
import com.garrario.recentvideostatus.views.fragments.StatusFragment;
import com.garrario.recentvideostatus.views.videos.DpByCategoryActivity;
import com.garrario.recentvideostatus.views.videos.ShowStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The Status, DP and Memes tabs: browse, then save and share a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    private AppCompatActivity dashboard;

    @Before
    public void launch() throws Exception {
        App.startServer();
        dashboard = App.launch();
    }

    @Test
    public void categoryListsStatusesToRefreshSaveAndShare() throws Exception {
        // Category names are read from each row's text_view_status and must arrive in this order,
        // so index 2 below is Good morning.
        RecyclerView categories = App.fragment(dashboard, StatusFragment.class).getView().findViewById(R.id.recycler_view_videos);
        App.waitFor(() -> categories.getAdapter() != null);
        assertEquals(Arrays.asList("Attitude", "Friendship", "Good morning"), App.texts(categories, R.id.text_view_status));

        App.rows(categories).get(2).performClick();
        StatusByCategoryActivity screen = App.next(dashboard, StatusByCategoryActivity.class);
        // The chosen category's name must carry over as the next screen's toolbar title.
        assertEquals("Good morning", ((TextView) screen.findViewById(R.id.tool_bar_title)).getText().toString());
        RecyclerView statuses = screen.findViewById(R.id.recycler_view_status_detail);
        App.waitFor(() -> statuses.getAdapter() != null);
        assertEquals(2, statuses.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swiperefresh);
        // The current adapter is kept so the wait below can detect the refresh by the adapter
        // being replaced, which a count check alone would miss.
        RecyclerView.Adapter<?> first = statuses.getAdapter();
        App.pull(swipe);
        App.waitFor(() -> statuses.getAdapter() != first);
        // Once the new adapter is in place, the refresh spinner must already be off and the list
        // must still hold the same two statuses.
        assertFalse(swipe.isRefreshing());
        assertEquals(2, statuses.getAdapter().getItemCount());

        // The first status's image_path lacks the closing "/", and the second's name has a folder.
        View row = App.rows(statuses).get(0);
        // App.saved expects the file under the status folder as good-morning-1.png, so the missing
        // slash in the path must not end up in the saved name.
        row.findViewById(R.id.rel_save).performClick();
        File saved = App.saved("creatuvewhatsappvideostatus/status/", "status/good-morning-1.png");
        row.findViewById(R.id.rel_share).performClick();
        App.assertSharesFile(App.started(screen), saved, "image/*");
        App.rows(statuses).get(1).findViewById(R.id.rel_save).performClick();
        // The expected name keeps the nested folder from the status's name, so saving has to
        // create that subfolder as well.
        App.saved("creatuvewhatsappvideostatus/status/", "status/2026/good-morning-2.png");
    }

    @Test
    public void categoryGridOpensPictureToSaveAndShare() throws Exception {
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(2);
        RecyclerView categories = App.fragment(dashboard, DpFragment.class).getView().findViewById(R.id.recycler_view_dp);
        App.waitFor(() -> categories.getAdapter() != null);
        assertEquals(Arrays.asList("Cool", "Cute", "Nature"), App.texts(categories, R.id.text_view_status));

        App.rows(categories).get(2).performClick();
        DpByCategoryActivity grid = App.next(dashboard, DpByCategoryActivity.class);
        RecyclerView pictures = grid.findViewById(R.id.under_dp_recyclerview);
        App.waitFor(() -> pictures.getAdapter() != null);
        // The span count is read through a GridLayoutManager cast, so the pictures must sit in a
        // two-column grid; any other layout manager fails with ClassCastException.
        assertEquals(2, ((GridLayoutManager) pictures.getLayoutManager()).getSpanCount());
        assertEquals(2, pictures.getAdapter().getItemCount());

        App.rows(pictures).get(1).performClick();
        ShowStatus picture = App.next(grid, ShowStatus.class);
        // The picture screen's title is the category name, Nature, and not a name for the picture
        // itself.
        assertEquals("Nature", ((TextView) picture.findViewById(R.id.tool_bar_title)).getText().toString());
        ImageView image = picture.findViewById(R.id.image_view_thumb);
        // The image loads asynchronously, so the test waits until the view shows a picture before
        // saving.
        App.waitFor(() -> App.showsPicture(image));

        picture.findViewById(R.id.rel_save).performClick();
        File saved = App.saved("creatuvewhatsappvideostatus/dp/", "dp/nature-2.png");
        picture.findViewById(R.id.rel_share).performClick();
        App.assertSharesFile(App.started(picture), saved, "image/*");
    }

    @Test
    public void memesListToDownloadAndShare() throws Exception {
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(3);
        RecyclerView memes = App.fragment(dashboard, MemesFragment.class).getView().findViewById(R.id.memes_recyclerview);
        App.waitFor(() -> memes.getAdapter() != null);
        // Memes are one flat list of three items, with no category step before them.
        assertEquals(3, memes.getAdapter().getItemCount());

        View row = App.rows(memes).get(1);
        // Meme rows use their own ids, rldownload to save and text_view_share to share. The share
        // comes from the dashboard itself because the list sits in one of its fragments.
        row.findViewById(R.id.rldownload).performClick();
        File saved = App.saved("creatuvewhatsappvideostatus/memes/", "memes/meme-2.png");
        row.findViewById(R.id.text_view_share).performClick();
        App.assertSharesFile(App.started(dashboard), saved, "image/*");
    }
}
