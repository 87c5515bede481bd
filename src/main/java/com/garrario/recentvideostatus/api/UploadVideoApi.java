/*
 * Chains two FTP uploads and a REST call: the video file, then the thumbnail, then the video's
 * metadata. The class is its own UploadTask.UploadCallback, so each finished upload calls back
 * into onSuccess, where the reported count picks the next step. UploadTask calls back only on
 * success, so a failed upload ends the chain there. The REST step hides the activity's dialog and
 * either finishes the activity or toasts the reason.
 */
package com.garrario.recentvideostatus.api;

import com.garrario.recentvideostatus.model.Response;
import com.garrario.recentvideostatus.model.UploadVideoInput;
import com.garrario.recentvideostatus.views.BaseActivity;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;

public class UploadVideoApi implements UploadTask.UploadCallback {
    BaseActivity baseActivity;
    File videoFile;
    UploadVideoInput uploadVideoInput;

    File thumbnailFile;

    public UploadVideoApi(BaseActivity baseActivity, File videoFile, File thumbnailFile, UploadVideoInput uploadVideoInput) {
        this.baseActivity = baseActivity;
        this.videoFile = videoFile;
        this.thumbnailFile = thumbnailFile;
        this.uploadVideoInput = uploadVideoInput;
    }


    public void uploadMultiPartFile() {
        // Starts at count 0 so success reports 1; the directory passed to execute() is the one
        // used, not the constructor's.
        new UploadTask(baseActivity, videoFile, 0, "videostatus/assets/uploads/video", this).execute("videostatus/assets/uploads/videos");
    }


    @Override
    public void onSuccess(int count) {
        // 1 means the video is up, so the thumbnail task starts at 1 and its success reports 2,
        // which sends the metadata.
        if (count == 1) {
            new UploadTask(baseActivity, thumbnailFile, 1, "videostatus/assets/uploads/video", this).execute("videostatus/assets/uploads/videos/thumbnail");
        } else if (count > 1) {
            uploadData();
        }
    }

    private void uploadData() {
        GetRestAdapter.getRestAdapter().uploadImagePost(uploadVideoInput).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                baseActivity.hideDialog();
                if (response != null && response.body() != null) {
                    // The body's own code string decides success; any other value toasts the
                    // server's message and leaves the activity open.
                    if (response.body().getCode().equals("200")) {
                        baseActivity.showToast("Video Uploaded Successfully.");
                        baseActivity.finish();
                    } else {
                        baseActivity.showToast(response.body().getMessage());
                    }
                } else {
                    baseActivity.showToast("Server error");
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                baseActivity.hideDialog();
                baseActivity.showToast(t.getMessage());
            }
        });
    }

}
