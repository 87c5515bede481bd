/*
 * Activity that plays one video in a VideoView as soon as it is created.
 */
package com.garrario.recentvideostatus.views.videos;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.BaseActivity;

/**
 * Plays the "video_url" extra, a remote URL or a local file path, with the standard controls.
 */
public class VideoPlayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initViews() {
        VideoView videoView = findViewById(R.id.video_view);
        // The MediaController anchored to the VideoView provides the play, pause and seek
        // controls.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        // Starts right after the Uri is set; VideoView begins playback once the media is prepared.
        videoView.start();
    }
}
