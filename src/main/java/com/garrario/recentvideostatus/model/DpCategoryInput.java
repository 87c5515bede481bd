package com.garrario.recentvideostatus.model;

/**
 * Request body of the by-category lookups; only the id of the list asked for is set.
 */
public class DpCategoryInput {
    private String video_category_id;
    private String status_category_id;
    private String dp_category_id;

    public void setVideo_category_id(String video_category_id) {
        this.video_category_id = video_category_id;
    }

    public void setStatus_category_id(String status_category_id) {
        this.status_category_id = status_category_id;
    }

    public void setDp_category_id(String dp_category_id) {
        this.dp_category_id = dp_category_id;
    }
}
