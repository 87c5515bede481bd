package com.garrario.recentvideostatus;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.garrario.recentvideostatus.views.fragments.VideosFragment;
import com.garrario.recentvideostatus.views.videos.UnderCategoryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
     * Creates and shows the activity that the app's launcher intent names. FileProvider keeps the
     * folders it shares by class, and each test has its own external storage, so they are read anew.
     */
    public static AppCompatActivity launch() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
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
     * Checks that the chooser shares the file as an ACTION_SEND stream of the given type, through a
     * content Uri that the receiver is allowed to read.
     */
    public static void assertSharesFile(Intent chooser, File file, String type) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            byte[] buffer = new byte[8192];
            for (int length; (length = in.read(buffer)) > 0; ) {
                read.write(buffer, 0, length);
            }
        }
        assertArrayEquals(Files.readAllBytes(file.toPath()), read.toByteArray());
    }

    /**
     * Pulls the layout down: it shows its indicator and runs its refresh listener, as a swipe does.
     */
    public static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Whether Glide shows a loaded picture, faded in from the placeholder or straight from its
     * memory cache.
     */
    public static boolean showsPicture(ImageView image) {
        Drawable drawable = image.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideDrawable;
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
