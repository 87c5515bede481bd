package com.garrario.recentvideostatus.model;

/**
 * Body of videoUpload: the category and the names of the files already sent over FTP.
 */
public class UploadVideoInput {
    private String video_category_id;
    private String video_name;
    private String thumbnail;

    public void setVideo_category_id(String video_category_id) {
        this.video_category_id = video_category_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
