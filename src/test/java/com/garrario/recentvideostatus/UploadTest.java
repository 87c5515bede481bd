/*
 * Drives the upload screen opened from the dashboard's upload item. launch waits until the
 * category spinner has four entries, so every test starts with categories loaded. pick stands in
 * for the system picker by answering the started ACTION_GET_CONTENT with a RESULT_OK intent that
 * carries a uri. One test covers a successful upload, where the thumbnail is stored and the video
 * is listed under its category. The other two cover an unreadable video, which shows a failure
 * toast, and pressing upload with nothing chosen.
 */
package com.garrario.recentvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.widget.Spinner;

import com.garrario.recentvideostatus.imagechooser.api.ChooserType;
import com.garrario.recentvideostatus.views.UploadVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private AppCompatActivity dashboard;
    private UploadVideoActivity upload;

    @Before
    public void launch() throws Exception {
        App.startServer();
        dashboard = App.launch();
        dashboard.findViewById(R.id.ll_upload_video).performClick();
        upload = App.next(dashboard, UploadVideoActivity.class);
        Spinner categories = upload.findViewById(R.id.spinner_category);
        App.waitFor(() -> categories.getAdapter() != null);
        // The spinner must hold four categories before any test goes on.
        assertEquals(4, categories.getAdapter().getCount());
    }

    /**
     * Taps the button and answers the ACTION_GET_CONTENT that it starts with uri.
     */
    private void pick(int buttonId, String type, int requestCode, Uri uri) {
        upload.findViewById(buttonId).performClick();
        // The request code checked below is what lets the activity tell a video result from a
        // thumbnail result.
        ShadowActivity.IntentForResult asked = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        assertEquals(type, asked.intent.getType());
        assertEquals(requestCode, asked.requestCode);
        // receiveResult hands back the same intent with RESULT_OK, so the activity's
        // onActivityResult sees the request code that was just checked.
        shadowOf(upload).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void uploadedVideoListsUnderItsCategory() throws Exception {
        // nanoTime makes the name unique on each run, so the thumbnail checked later cannot be
        // left over from an earlier run.
        String name = "upload-" + System.nanoTime();
        File video = File.createTempFile(name, ".mp4");
        // A real video asset under StandInServer.HOME is copied in, so the upload carries actual
        // video bytes.
        Files.copy(new File(StandInServer.HOME, "videostatus/assets/videos/love-1.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        pick(R.id.button_choose_video, "video/*", ChooserType.REQUEST_PICK_VIDEO, Uri.fromFile(video));
        byte[] thumbnail = Files.readAllBytes(new File(StandInServer.HOME, "videostatus/assets/videos/thumbnail/love-1.png").toPath());
        Uri picture = Uri.parse("content://media/external/images/media/" + name + ".png");
        // A content uri cannot be opened as a plain file, so its bytes are registered with the
        // shadow content resolver. The upload then has to read the thumbnail through that
        // resolver.
        shadowOf(upload.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(thumbnail));
        pick(R.id.button_choose_thumbnail, "image/*", ChooserType.REQUEST_PICK_PICTURE, picture);
        // Motivation, fourth in the data file, third in the Videos tab.
        ((Spinner) upload.findViewById(R.id.spinner_category)).setSelection(3);

        upload.findViewById(R.id.button_upload).performClick();
        // A successful upload finishes the screen, and the test waits for that before checking the
        // toast.
        App.waitFor(upload::isFinishing);
        assertEquals("Video Uploaded Successfully.", ShadowToast.getTextOfLatestToast());
        File uploads = new File(StandInServer.HOME, "videostatus/assets/uploads/videos");
        // The stored thumbnail must match the picked bytes exactly and keep the generated name.
        assertArrayEquals(thumbnail, Files.readAllBytes(new File(uploads, "thumbnail/" + name + ".png").toPath()));

        // Category index 2 on the dashboard is Motivation, and its videos must now include one
        // named after the uploaded temp file.
        assertTrue(App.playedUrls(App.openCategory(dashboard, 2))
                .contains("http://www.media-host.example/videostatus/assets/uploads/videos/" + video.getName()));
    }

    @Test
    public void failedUploadShowsWhy() throws Exception {
        // The video uri points at a file that does not exist, so reading it fails. The screen must
        // toast a message that starts with "Failure : " and stay open.
        pick(R.id.button_choose_video, "video/*", ChooserType.REQUEST_PICK_VIDEO, Uri.fromFile(new File("deleted-" + System.nanoTime() + ".mp4")));
        pick(R.id.button_choose_thumbnail, "image/*", ChooserType.REQUEST_PICK_PICTURE, Uri.fromFile(new File(StandInServer.HOME, "videostatus/assets/videos/thumbnail/love-1.png")));
        upload.findViewById(R.id.button_upload).performClick();
        App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failure : "));
        assertFalse(upload.isFinishing());
    }

    @Test
    public void uploadWithoutFilesOnlyToasts() throws Exception {
        // With no category, video or thumbnail chosen, upload only toasts: the screen stays open
        // and no progress dialog is ever shown.
        upload.findViewById(R.id.button_upload).performClick();
        assertEquals("Choose a category, a video and a thumbnail first.", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        assertNull(ShadowProgressDialog.getLatestDialog());
    }
}
