package com.garrario.recentvideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrario.recentvideostatus.views.fragments.VideosFragment;
import com.garrario.recentvideostatus.views.videos.UnderCategoryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in server, activities started as the app starts them, and the main
 * looper run until the server's replies have arrived.
 */
public final class App {

    private App() {
    }

    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Creates and shows the activity that the app's launcher intent names.
     */
    public static AppCompatActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls.asSubclass(AppCompatActivity.class), intent).setup().get();
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Creates and shows the activity that from started last, which must be of class cls.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Waits for the next activity that from starts, from any thread, and returns its intent.
     */
    public static Intent started(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Waits until the file saved under folder of external storage holds the stand-in's media file
     * videostatus/assets/media, and returns it.
     */
    public static File saved(String folder, String media) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + new File(media).getName());
        byte[] expected = Files.readAllBytes(new File(StandInServer.HOME, "videostatus/assets/" + media).toPath());
        waitFor(() -> file.length() == expected.length);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
        return file;
    }

    /**
     * Checks that the chooser shares the file as an ACTION_SEND stream.
     */
    public static void assertSharesFile(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(file.getAbsolutePath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    /**
     * The Videos tab's categories, once loaded.
     */
    public static RecyclerView videoCategories(FragmentActivity dashboard) throws InterruptedException {
        RecyclerView categories = fragment(dashboard, VideosFragment.class).getView().findViewById(R.id.recycler_view_videos);
        waitFor(() -> categories.getAdapter() != null);
        return categories;
    }

    /**
     * Taps the Videos tab's category at position and returns the screen that it opens.
     */
    public static UnderCategoryActivity openCategory(FragmentActivity dashboard, int position) throws InterruptedException {
        rows(videoCategories(dashboard)).get(position).performClick();
        return next(dashboard, UnderCategoryActivity.class);
    }

    /**
     * Waits for the shown tab's list, then taps each row and collects the URLs that it plays.
     */
    public static List<String> playedUrls(UnderCategoryActivity screen) throws Exception {
        View tab = screen.getSupportFragmentManager().findFragmentById(R.id.frame_layput_container).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view_latest);
        App.waitFor(() -> list.getAdapter() != null);
        List<String> urls = new ArrayList<>();
        for (View row : App.rows(list)) {
            row.findViewById(R.id.rel_parent).performClick();
            urls.add(shadowOf(screen).getNextStartedActivity().getStringExtra("video_url"));
        }
        return urls;
    }

    /**
     * Lays the list out and returns its rows' views, one per adapter position.
     */
    public static List<View> rows(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 100_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            rows.add(recyclerView.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    public static List<String> texts(RecyclerView recyclerView, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(recyclerView)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
