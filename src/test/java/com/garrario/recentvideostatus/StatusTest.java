package com.garrario.recentvideostatus;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrario.recentvideostatus.views.StatusByCategoryActivity;
import com.garrario.recentvideostatus.views.fragments.StatusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private AppCompatActivity dashboard;

    @Before
    public void launch() throws Exception {
        App.startServer();
        dashboard = App.launch();
    }

    @Test
    public void categoryListsStatusesToRefreshSaveAndShare() throws Exception {
        RecyclerView categories = App.fragment(dashboard, StatusFragment.class).getView().findViewById(R.id.recycler_view_videos);
        App.waitFor(() -> categories.getAdapter() != null);
        assertEquals(Arrays.asList("Attitude", "Friendship", "Good morning"), App.texts(categories, R.id.text_view_status));

        App.rows(categories).get(2).performClick();
        StatusByCategoryActivity screen = App.next(dashboard, StatusByCategoryActivity.class);
        assertEquals("Good morning", ((TextView) screen.findViewById(R.id.tool_bar_title)).getText().toString());
        RecyclerView statuses = screen.findViewById(R.id.recycler_view_status_detail);
        App.waitFor(() -> statuses.getAdapter() != null);
        assertEquals(2, statuses.getAdapter().getItemCount());

        // A pull runs the layout's refresh listener, as a swipe does.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swiperefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        RecyclerView.Adapter<?> first = statuses.getAdapter();
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        App.waitFor(() -> statuses.getAdapter() != first);
        assertFalse(swipe.isRefreshing());
        assertEquals(2, statuses.getAdapter().getItemCount());

        View row = App.rows(statuses).get(0);
        row.findViewById(R.id.rel_save).performClick();
        File saved = App.saved("creatuvewhatsappvideostatus/status/", "status/good-morning-1.png");
        row.findViewById(R.id.rel_share).performClick();
        App.assertSharesFile(App.started(screen), saved);
    }
}
