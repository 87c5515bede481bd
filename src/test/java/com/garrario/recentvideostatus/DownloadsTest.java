package com.garrario.recentvideostatus;

import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrario.recentvideostatus.download.DownloadStatusFragment;
import com.garrario.recentvideostatus.download.DownloadedData;
import com.garrario.recentvideostatus.download.DownloadedVideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private AppCompatActivity dashboard;

    @Before
    public void launch() throws Exception {
        App.startServer();
        dashboard = App.launch();
    }

    @Test
    public void savedFilesListToDeleteAndShare() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "creatuvewhatsappvideostatus/status");
        // mkdirs returning true also asserts that the folder did not exist before this test.
        assertTrue(folder.mkdirs());
        File saved = new File(folder, "saved.png");
        // Only the file's presence, sharing and deletion are checked, so three arbitrary bytes are
        // enough content.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});

        // The file is already on disk before this click, so the Status tab can only show it if it
        // scans the folder when its view is built.
        dashboard.findViewById(R.id.ll_download).performClick();
        DownloadedData downloads = App.next(dashboard, DownloadedData.class);
        TabLayout tabs = downloads.findViewById(R.id.tabs);
        String[] titles = {"Videos", "Status", "DP", "Memes"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        // No video file was written, so the Videos tab must show its no-videos text.
        View noVideos = App.fragment(downloads, DownloadedVideosFragment.class).getView().findViewById(R.id.text_view_no_videos_found);
        assertEquals(View.VISIBLE, noVideos.getVisibility());

        RecyclerView statuses = App.fragment(downloads, DownloadStatusFragment.class).getView().findViewById(R.id.recycler_view_videos);
        View row = App.rows(statuses).get(0);
        row.findViewById(R.id.rel_share).performClick();
        // The share intent is taken from activities started by the downloads screen, since the row
        // belongs to one of its fragments.
        App.assertSharesFile(App.started(downloads), saved, "image/*");

        // Deleting must remove the file on disk, drop the row so the adapter holds zero items, and
        // toast the success text.
        row.findViewById(R.id.rel_delete).performClick();
        assertFalse(saved.exists());
        assertEquals(0, statuses.getAdapter().getItemCount());
        assertEquals("Item Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }
}
