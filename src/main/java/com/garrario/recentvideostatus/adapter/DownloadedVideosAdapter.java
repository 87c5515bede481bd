package com.garrario.recentvideostatus.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.videos.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

public class DownloadedVideosAdapter extends RecyclerView.Adapter<DownloadedVideosAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    ArrayList<String> filePaths;

    public DownloadedVideosAdapter(BaseActivity baseActivity, ArrayList<String> filePaths) {
        this.baseActivity = baseActivity;
        this.filePaths = filePaths;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.row_downloaded_status, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // A fresh decoder is built for every bind; it draws bitmaps from Glide's shared pool and
        // asks for ARGB_8888 output, four bytes per pixel.
        BitmapPool bitmapPool = Glide.get(baseActivity).getBitmapPool();
        // Thumbnail is the video frame at 6000000 microseconds.
        VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(6000000);
        FileDescriptorBitmapDecoder bitmapDecoder = new FileDescriptorBitmapDecoder(videoBitmapDecoder, bitmapPool, DecodeFormat.PREFER_ARGB_8888);

        // asBitmap routes the load through the video decoder above, and override(50, 50) requests
        // a 50 by 50 pixel target, so the frame is scaled down before it reaches the ImageView.
        Glide.with(baseActivity)
                .load(filePaths.get(position))
                .asBitmap()
                .override(50, 50)
                .videoDecoder(bitmapDecoder)
                .into(holder.videoThumb);

    }

    @Override
    public int getItemCount() {
        return filePaths.size();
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

            itemView.findViewById(R.id.card_view_).setOnClickListener(this);
            itemView.findViewById(R.id.rel_delete).setOnClickListener(this);
            itemView.findViewById(R.id.rel_share).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.card_view_: {
                    Intent intent = new Intent(baseActivity, VideoPlayActivity.class);
                    // The extra is named video_url but carries a local file path here;
                    // LatestVideosAdapter fills the same key with a remote URL.
                    intent.putExtra("video_url",filePaths.get(getLayoutPosition()));
                    baseActivity.startActivity(intent);
                    break;
                }

                case R.id.rel_delete: {

                    File fdelete = new File(filePaths.get(getLayoutPosition()));
                    if (fdelete.exists()) {
                        // If the file exists but delete fails, only the toast fires and the row
                        // stays.
                        if (fdelete.delete()) {
                            // The path is removed before notifyDataSetChanged so the rebind sees
                            // the shorter list; otherwise the next bind would reload the deleted
                            // path.
                            filePaths.remove(getLayoutPosition());
                            notifyDataSetChanged();
                            baseActivity.showToast("Item Deleted Successfully");
                        } else {
                            baseActivity.showToast("Item Not found");
                        }
                    }

                    break;
                }

                case R.id.rel_share: {

                    Uri imageUri = FileProvider.getUriForFile(baseActivity, baseActivity.getPackageName() + ".provider", new File(filePaths.get(getLayoutPosition())));
                    Intent shareIntent = new Intent();
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "videostatus");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Replaces the earlier text/plain type; the chooser title still reads Share
                    // Image!.
                    shareIntent.setType("video/*");
                    baseActivity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));

                    break;
                }

            }
        }
    }
}
