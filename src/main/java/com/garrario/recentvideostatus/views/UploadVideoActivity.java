/*
 * Activity that loads the video categories into a spinner, lets the user pick a video and a
 * thumbnail through the system content picker, and on upload builds an UploadVideoInput for
 * UploadVideoApi. Category replies arrive in onSuccess and fill mCategories, which upload indexes
 * by the spinner's position. Picked files return through onActivityResult, which copies content
 * Uris into the cache folder. Upload goes ahead only when both files and a category are set.
 */
package com.garrario.recentvideostatus.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.api.UploadVideoApi;
import com.garrario.recentvideostatus.api.VideoCategoryApi;
import com.garrario.recentvideostatus.imagechooser.api.ChooserType;
import com.garrario.recentvideostatus.model.UploadVideoInput;
import com.garrario.recentvideostatus.model.VideoCategoryResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks a category, a video and a thumbnail, then hands them to UploadVideoApi.
 */
public class UploadVideoActivity extends BaseActivity implements VideoCategoryApi.VideosCallback, View.OnClickListener {

    private Spinner mCategorySpinner;
    private Button mVideoButton, mThumbnailButton;
    /**
     * Null until onSuccess runs; it holds the categories in the same order as the spinner's names,
     * so a spinner position indexes it directly.
     */
    private ArrayList<VideoCategoryResponse.Video_categories> mCategories;
    /**
     * Each stays null until a pick succeeds; upload checks both before it sends anything.
     */
    private File mVideoFile, mThumbnailFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_video;
    }

    @Override
    protected void initViews() {
        // Setting aviLoader lets BaseActivity's showDialog and hideDialog toggle this screen's
        // loader.
        aviLoader = findViewById(R.id.avi_loader);
        mCategorySpinner = findViewById(R.id.spinner_category);
        mVideoButton = findViewById(R.id.button_choose_video);
        mThumbnailButton = findViewById(R.id.button_choose_thumbnail);
        mVideoButton.setOnClickListener(this);
        mThumbnailButton.setOnClickListener(this);
        findViewById(R.id.button_upload).setOnClickListener(this);
        // Requested once for each onCreate; the reply arrives in onSuccess.
        new VideoCategoryApi(this, this).fetchVideosCategories();
    }

    @Override
    public void onSuccess(ArrayList<VideoCategoryResponse.Video_categories> video_categories) {
        mCategories = video_categories;
        ArrayList<String> names = new ArrayList<>();
        // Names are added in list order, so spinner position i matches mCategories.get(i).
        for (VideoCategoryResponse.Video_categories category : video_categories) {
            names.add(category.getName());
        }
        mCategorySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_choose_video:
                pick("video/*", ChooserType.REQUEST_PICK_VIDEO);
                break;
            case R.id.button_choose_thumbnail:
                pick("image/*", ChooserType.REQUEST_PICK_PICTURE);
                break;
            case R.id.button_upload:
                upload();
                break;
        }
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, leaves the current choice unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = toFile(data.getData());
        if (file == null) {
            return;
        }
        // requestCode shows which picker returned, so the file becomes either the video or the
        // thumbnail, and its name is shown on that button.
        if (requestCode == ChooserType.REQUEST_PICK_VIDEO) {
            mVideoFile = file;
            mVideoButton.setText(file.getName());
        } else if (requestCode == ChooserType.REQUEST_PICK_PICTURE) {
            mThumbnailFile = file;
            mThumbnailButton.setText(file.getName());
        }
    }

    /**
     * A file Uri is used as it is; any other Uri is copied into the cache folder through the
     * ContentResolver. Null, after a toast, when it cannot be read.
     */
    private File toFile(Uri uri) {
        // A file Uri already names a path, so it is used without a copy.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The copy is named after the Uri's last path segment and placed inside getCacheDir().
        File file = new File(getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, and each pass writes only length bytes of
            // the buffer: a 20000-byte file is copied in passes of 8192, 8192 and 3616 bytes.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return file;
        } catch (IOException e) {
            showToast(e.getMessage());
            return null;
        }
    }

    private void upload() {
        int position = mCategorySpinner.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when the spinner has no items, such as before
        // onSuccess has filled it, so this check also covers a null mCategories.
        if (mVideoFile == null || mThumbnailFile == null || position < 0) {
            showToast(R.string.choose_video_and_thumbnail);
            return;
        }
        UploadVideoInput input = new UploadVideoInput();
        // The request body carries only the file names; the files themselves go to UploadVideoApi
        // beside it.
        input.setVideo_category_id(mCategories.get(position).getId());
        input.setVideo_name(mVideoFile.getName());
        input.setThumbnail(mThumbnailFile.getName());
        new UploadVideoApi(this, mVideoFile, mThumbnailFile, input).uploadMultiPartFile();
    }
}
