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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists locally saved status images. Each entry is a file path, used as the Glide source and again
 * for share and delete.
 */
public class DownloadedStatusAdapter extends RecyclerView.Adapter<DownloadedStatusAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    ArrayList<String> videoResponseArrayList;

    public DownloadedStatusAdapter(BaseActivity baseActivity, ArrayList<String> videoResponseArrayList) {
        this.baseActivity = baseActivity;
        this.videoResponseArrayList = videoResponseArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.row_downloaded_status, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The stored path is loaded directly, and the placeholder shows until Glide has decoded
        // the file.
        Glide.with(baseActivity).load(videoResponseArrayList.get(position)).placeholder(R.drawable.memes_round_box).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.videoThumb);
    }

    @Override
    public int getItemCount() {
        return videoResponseArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        Button letsmeet;

        RelativeLayout main_rel_lay;
        TextView where_me, user_details_name;

        ImageView videoThumb;

        public MyViewHolder(View itemView) {
            super(itemView);

            videoThumb = itemView.findViewById(R.id.video_thumb);

            itemView.findViewById(R.id.rel_share).setOnClickListener(this);
            itemView.findViewById(R.id.rel_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is read at click time, so a recycled holder always acts on the row
            // it currently shows.
            switch (view.getId()) {

                case R.id.rel_share: {

                    Uri imageUri = FileProvider.getUriForFile(baseActivity, baseActivity.getPackageName() + ".provider", new File(videoResponseArrayList.get(getLayoutPosition())));
                    Intent shareIntent2 = new Intent();
                    shareIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent2.setAction(Intent.ACTION_SEND);
                    shareIntent2.putExtra(Intent.EXTRA_TEXT, "videostatus");
                    shareIntent2.setType("text/plain");
                    shareIntent2.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent2.setType("image/*");
                    baseActivity.startActivity(Intent.createChooser(shareIntent2, "Share Image!"));

                    break;
                }

                case R.id.rel_delete: {

                    // When the file is already gone, nothing happens, not even a toast.
                    File fdelete = new File(videoResponseArrayList.get(getLayoutPosition()));
                    if (fdelete.exists()) {
                        if (fdelete.delete()) {
                            // The entry is removed only after the file delete succeeds, so the
                            // list and the disk stay in step. Every row after this one shifts
                            // down, hence the full rebind.
                            videoResponseArrayList.remove(getLayoutPosition());
                            notifyDataSetChanged();
                            baseActivity.showToast("Item Deleted Successfully");
                        } else {
                            baseActivity.showToast("Item Not found");
                        }
                    }

                    break;
                }

            }
        }
    }
}
