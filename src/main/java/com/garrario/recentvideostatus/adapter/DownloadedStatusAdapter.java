/*
 * Binds a list of local file paths to RecyclerView rows, each showing the file as a Glide-loaded
 * thumbnail with share and delete buttons. The adapter and its inner view holders share the
 * filePaths list. A holder reads its row's path by layout position, then either shares the file
 * through a FileProvider content URI or deletes it from disk and drops the path from the list. The
 * list is the caller's own object, so removals made here are visible to whoever passed it in.
 */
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

public class DownloadedStatusAdapter extends RecyclerView.Adapter<DownloadedStatusAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    /**
     * Row order follows this list, and getItemCount returns its size, so an empty list shows no
     * rows.
     */
    ArrayList<String> filePaths;

    public DownloadedStatusAdapter(BaseActivity baseActivity, ArrayList<String> filePaths) {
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

        // The path string is handed to Glide as is; the placeholder drawable shows until the file
        // decodes, and RESULT keeps the decoded, resized image in the disk cache.
        Glide.with(baseActivity).load(filePaths.get(position)).placeholder(R.drawable.memes_round_box).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.videoThumb);
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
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
            switch (view.getId()) {

                case R.id.rel_share: {

                    // The authority is the package name plus ".provider"; FileProvider throws
                    // IllegalArgumentException when the file lies outside the paths that provider
                    // is configured to serve.
                    Uri imageUri = FileProvider.getUriForFile(baseActivity, baseActivity.getPackageName() + ".provider", new File(filePaths.get(getLayoutPosition())));
                    Intent shareIntent = new Intent();
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "videostatus");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/*");
                    baseActivity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));

                    break;
                }

                case R.id.rel_delete: {

                    File fdelete = new File(filePaths.get(getLayoutPosition()));
                    // A path whose file is already gone is skipped silently, with no list change
                    // and no toast.
                    if (fdelete.exists()) {
                        if (fdelete.delete()) {
                            filePaths.remove(getLayoutPosition());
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
