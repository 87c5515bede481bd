package com.garrario.recentvideostatus;

import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garrario.recentvideostatus.views.fragments.DpFragment;
import com.garrario.recentvideostatus.views.videos.DpByCategoryActivity;
import com.garrario.recentvideostatus.views.videos.ShowStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DpTest {

    private AppCompatActivity dashboard;

    @Before
    public void launch() throws Exception {
        App.startServer();
        dashboard = App.launch();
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
        assertEquals(2, ((GridLayoutManager) pictures.getLayoutManager()).getSpanCount());
        assertEquals(2, pictures.getAdapter().getItemCount());

        App.rows(pictures).get(1).performClick();
        ShowStatus picture = App.next(grid, ShowStatus.class);
        assertEquals("Nature", ((TextView) picture.findViewById(R.id.tool_bar_title)).getText().toString());
        ImageView image = picture.findViewById(R.id.image_view_thumb);
        // Glide fades from the placeholder to the loaded picture.
        App.waitFor(() -> image.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);

        picture.findViewById(R.id.rel_save).performClick();
        File saved = App.saved("creatuvewhatsappvideostatus/dp/", "dp/nature-2.png");
        picture.findViewById(R.id.rel_share).performClick();
        App.assertSharesFile(App.started(picture), saved);
    }
}
