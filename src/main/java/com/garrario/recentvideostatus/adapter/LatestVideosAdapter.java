/*
 * Lists remote videos from a category response in RecyclerView rows with server-hosted thumbnails,
 * letting the user stream a video or save it to local storage. Every URL here is a fixed base
 * followed by video_path and then either thumbnail or video_name. The view holder reads the shared
 * list at its layout position. Tapping the row opens VideoPlayActivity with the streaming URL, and
 * the save button hands the URL to DownloadImage along with a target folder and a file name
 * stripped to its last path segment.
 */
package com.garrario.recentvideostatus.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.download.DownloadImage;
import com.garrario.recentvideostatus.model.VideosByCategoryResponse;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.videos.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

public class LatestVideosAdapter extends RecyclerView.Adapter<LatestVideosAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    /**
     * Row order follows this list, which is held as given rather than copied.
     */
    ArrayList<VideosByCategoryResponse.Videos> videosArrayList;

    public LatestVideosAdapter(BaseActivity baseActivity, ArrayList<VideosByCategoryResponse.Videos> videosArrayList) {
        this.baseActivity = baseActivity;
        this.videosArrayList = videosArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.specific_status_lay, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Thumbnail and video share the video_path prefix; a null thumbnail clears the view so a
        // recycled row drops its old image and any pending load.
        if (videosArrayList.get(position).getThumbnail() != null) {
            String final_image_url = "http://www.media-host.example/videostatus/" + videosArrayList.get(position).getVideo_path()
                    + videosArrayList.get(position).getThumbnail();
            Glide.with(baseActivity).load(final_image_url).placeholder(R.drawable.video_round_box).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.videoThumb);
        } else {
            Glide.clear(holder.videoThumb);
        }

    }

    @Override
    public int getItemCount() {
        return videosArrayList.size();
    }

    /**
     * Keeps only the last path segment so the saved file lands directly in the target folder:
     * "clips/a.mp4" becomes "a.mp4". A null name stays null.
     */
    private static String localFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        Button letsmeet;

        RelativeLayout main_rel_lay;
        TextView where_me, user_details_name;

        ImageView videoThumb;

        public MyViewHolder(View itemView) {
            super(itemView);

            videoThumb = itemView.findViewById(R.id.video_thumb);

            itemView.findViewById(R.id.rel_parent).setOnClickListener(this);
            itemView.findViewById(R.id.rel_save).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.rel_parent: {

                    // Playing needs a non-null video_path; otherwise the tap does nothing.
                    if (videosArrayList.get(getLayoutPosition()).getVideo_path() != null) {
                        String videoUrl = "http://www.media-host.example/videostatus/" + videosArrayList.get(getLayoutPosition()).getVideo_path()
                                + videosArrayList.get(getLayoutPosition()).getVideo_name();

                        Intent intent = new Intent(baseActivity, VideoPlayActivity.class);
                        intent.putExtra("video_url", videoUrl);
                        baseActivity.startActivity(intent);
                    }
                    break;
                }

                case R.id.rel_save: {
                    String videoUrl = "http://www.media-host.example/videostatus/" + videosArrayList.get(getLayoutPosition()).getVideo_path()
                            + videosArrayList.get(getLayoutPosition()).getVideo_name();
                    // A new DownloadImage is created for each tap, bound to the hosting activity.
                    DownloadImage mDownloadImage = new DownloadImage(baseActivity);
                    String path = "/creatuvewhatsappvideostatus/videos/";
                    // The URL keeps the server's full video_name, while the local copy uses only
                    // its last segment, via localFileName.
                    mDownloadImage.saveImageToSdCard(videoUrl, path, localFileName(videosArrayList.get(getLayoutPosition()).getVideo_name()));
                    break;
                }

            }
        }
    }
}
