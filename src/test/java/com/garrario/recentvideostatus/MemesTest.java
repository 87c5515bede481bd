package com.garrario.recentvideostatus;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrario.recentvideostatus.views.fragments.MemesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemesTest {

    private AppCompatActivity dashboard;

    @Before
    public void launch() throws Exception {
        App.startServer();
        dashboard = App.launch();
    }

    @Test
    public void memesListToDownloadAndShare() throws Exception {
        ((ViewPager) dashboard.findViewById(R.id.container)).setCurrentItem(3);
        RecyclerView memes = App.fragment(dashboard, MemesFragment.class).getView().findViewById(R.id.memes_recyclerview);
        App.waitFor(() -> memes.getAdapter() != null);
        assertEquals(3, memes.getAdapter().getItemCount());

        View row = App.rows(memes).get(1);
        row.findViewById(R.id.rldownload).performClick();
        File saved = App.saved("creatuvewhatsappvideostatus/memes/", "memes/meme-2.png");
        row.findViewById(R.id.text_view_share).performClick();
        App.assertSharesFile(App.started(dashboard), saved);
    }
}
