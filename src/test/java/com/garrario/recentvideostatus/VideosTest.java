/*
 * Covers the Videos tab from the category grid through playback to the downloads screen.
 * App.openCategory opens a category screen whose container starts with a RandomFragment, and
 * showTab switches between its Popular, Latest and Old lists. App.playedUrls returns the video
 * urls the current list holds, and those are compared with MEDIA plus file names. Other tests
 * rebind an adapter row by hand, show the empty-category text, and play a video first from its url
 * and then from the saved copy.
 */
package com.garrario.recentvideostatus;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.garrario.recentvideostatus.adapter.VideosAdapter;
import com.garrario.recentvideostatus.download.DownloadedData;
import com.garrario.recentvideostatus.download.DownloadedVideosFragment;
import com.garrario.recentvideostatus.model.VideoCategoryResponse;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.videodetail.OldestFragment;
import com.garrario.recentvideostatus.views.videodetail.RandomFragment;
import com.garrario.recentvideostatus.views.videos.UnderCategoryActivity;
import com.garrario.recentvideostatus.views.videos.VideoPlayActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Base url that category videos are expected to play from; the expected lists append file
     * names to it.
     */
    private static final String MEDIA = "http://www.media-host.example/videostatus/assets/videos/";

    private AppCompatActivity dashboard;

    @Before
    public void launch() throws Exception {
        App.startServer();
        dashboard = App.launch();
    }

    private void showTab(UnderCategoryActivity screen, int tabId) {
        screen.findViewById(tabId).performClick();
        // Fragment transactions run on the main looper, so idling it puts the new tab's fragment
        // in the container before the test looks it up.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void categoryTabsListItsVideos() throws Exception {
        // Categories are listed in this order, so openCategory indexes 0 to 3 mean Funny, Love,
        // Motivation and Sad.
        assertEquals(Arrays.asList("Funny", "Love", "Motivation", "Sad"), App.texts(App.videoCategories(dashboard), R.id.text_view_status));
        UnderCategoryActivity love = App.openCategory(dashboard, 1);
        assertTrue(love.getSupportFragmentManager().findFragmentById(R.id.frame_layput_container) instanceof RandomFragment);
        List<String> random = App.playedUrls(love);
        List<String> latest = Arrays.asList(MEDIA + "love-2.mp4", MEDIA + "love-1.mp4");
        // The random tab's order is not fixed, so only the sets of urls are compared.
        assertEquals(new HashSet<>(latest), new HashSet<>(random));

        showTab(love, R.id.text_view_popular);
        // Popular is checked only by count.
        assertEquals(2, App.playedUrls(love).size());
        showTab(love, R.id.text_view_latest);
        // Latest lists love-2 before love-1, and Old must give the exact reverse while the
        // container switches to OldestFragment.
        assertEquals(latest, App.playedUrls(love));
        showTab(love, R.id.text_view_old);
        assertTrue(love.getSupportFragmentManager().findFragmentById(R.id.frame_layput_container) instanceof OldestFragment);
        List<String> old = new ArrayList<>(latest);
        Collections.reverse(old);
        assertEquals(old, App.playedUrls(love));
    }

    @Test
    public void rowReboundToCategoryWithoutImageDropsOldPicture() throws Exception {
        // Gson's fromJson reads leniently, so the unquoted names and single quotes parse. The
        // second category has no image fields, so those stay null.
        ArrayList<VideoCategoryResponse.Video_categories> categories = new Gson().fromJson(
                "[{name: 'Love', image_path: 'assets/categories/', image_name: 'love.png'}, {name: 'New'}]",
                new TypeToken<ArrayList<VideoCategoryResponse.Video_categories>>() {
                }.getType());
        RecyclerView grid = App.videoCategories(dashboard);
        // A new adapter replaces the dashboard's own, so the test controls which categories the
        // rows are bound to.
        VideosAdapter adapter = new VideosAdapter((BaseActivity) dashboard, categories);
        grid.setAdapter(adapter);
        View row = App.rows(grid).get(0);
        ImageView image = row.findViewById(R.id.image_view_title);
        // Row 0's picture loads asynchronously, so the test waits until it shows before rebinding.
        App.waitFor(() -> App.showsPicture(image));

        // Binding the same holder to position 1, which has no image, does what a recycled row goes
        // through; the image view must be cleared and not keep Love's picture.
        adapter.onBindViewHolder((VideosAdapter.MyViewHolder) grid.getChildViewHolder(row), 1);
        assertFalse(App.showsPicture(image));
    }

    @Test
    public void categoryWithoutVideosShowsNoItemText() throws Exception {
        UnderCategoryActivity sad = App.openCategory(dashboard, 3);
        View noItem = sad.findViewById(R.id.text_view_no_item_found);
        // Sad has no videos, so the no-item text must become visible once loading ends.
        App.waitFor(() -> noItem.getVisibility() == View.VISIBLE);
    }

    @Test
    public void videoPlaysAndSavedCopyPlaysFromDownloads() throws Exception {
        UnderCategoryActivity funny = App.openCategory(dashboard, 0);
        showTab(funny, R.id.text_view_latest);
        RecyclerView list = funny.getSupportFragmentManager().findFragmentById(R.id.frame_layput_container).getView().findViewById(R.id.recycler_view_latest);
        // The latest list fills asynchronously, and its first row is expected to be funny-1.
        App.waitFor(() -> list.getAdapter() != null);
        View first = App.rows(list).get(0);

        // Tapping the row's parent opens the player, which must have started playing the remote
        // url.
        first.findViewById(R.id.rel_parent).performClick();
        VideoPlayActivity player = App.next(funny, VideoPlayActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(MEDIA + "funny-1.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        first.findViewById(R.id.rel_save).performClick();
        // Saving writes the video into the app's videos folder under its own file name.
        File saved = App.saved("creatuvewhatsappvideostatus/videos/", "videos/funny-1.mp4");

        // Downloads is opened after the save, so its Videos tab lists the copy.
        dashboard.findViewById(R.id.ll_download).performClick();
        DownloadedData downloads = App.next(dashboard, DownloadedData.class);
        RecyclerView savedList = App.fragment(downloads, DownloadedVideosFragment.class).getView().findViewById(R.id.recycler_view_videos);
        View savedRow = App.rows(savedList).get(0);
        savedRow.findViewById(R.id.rel_share).performClick();
        App.assertSharesFile(App.started(downloads), saved, "video/*");
        savedRow.performClick();
        VideoPlayActivity localPlayer = App.next(downloads, VideoPlayActivity.class);
        // Tapping the saved row plays the local file's absolute path, not the remote url.
        assertEquals(saved.getAbsolutePath(), shadowOf((VideoView) localPlayer.findViewById(R.id.video_view)).getVideoURIString());
    }
}
