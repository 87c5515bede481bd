/*
 * Shows meme images fetched from a server in RecyclerView rows, with buttons to download an image
 * or share it. Binding and clicks both build the same URL from the list entry at the row's
 * position: a fixed base plus image_path and image_name. Both actions go through DownloadImage
 * with the memes folder and a local name cut down to the last segment of image_name.
 */
package com.garrario.recentvideostatus.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.download.DownloadImage;
import com.garrario.recentvideostatus.model.MemesResponse;
import com.garrario.recentvideostatus.views.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class MemesAdapter extends RecyclerView.Adapter<MemesAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    private ArrayList<MemesResponse.Memes> memesArrayList;

    public MemesAdapter(BaseActivity baseActivity, ArrayList<MemesResponse.Memes> memesArrayList) {
        this.baseActivity = baseActivity;
        this.memesArrayList = memesArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.row_memes, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows with a null image_name skip loading and clear the view. Otherwise the URL is base +
        // image_path + image_name.
        if (memesArrayList.get(position).getImage_name() != null) {
            String final_image_url = "http://www.media-host.example/videostatus/" + memesArrayList.get(position).getImage_path()
                    + memesArrayList.get(position).getImage_name();
            Glide.with(baseActivity).load(final_image_url).placeholder(R.drawable.memes_round_box).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mTitleImageView);
        } else {
            Glide.clear(holder.mTitleImageView);
        }
    }

    @Override
    public int getItemCount() {
        return memesArrayList.size();
    }

    /**
     * Reduces image_name to its final path segment, e.g. "set/cat.png" to "cat.png"; a null name
     * is returned as null.
     */
    private static String localFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView mTitleImageView;
        private TextView mShareTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitleImageView = itemView.findViewById(R.id.image_view_status);
            mShareTextView = itemView.findViewById(R.id.text_view_share);
            // rel_parent is registered as a click target, but onClick's switch has no case for it,
            // so a row tap only builds the helper and URL below.
            itemView.findViewById(R.id.rel_parent).setOnClickListener(this);
            itemView.findViewById(R.id.rldownload).setOnClickListener(this);
            mShareTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The helper and URL are built on every click, before the switch, for whichever row
            // was tapped at its current layout position.
            DownloadImage mDownloadImage = new DownloadImage(baseActivity);
            String final_image_url = "http://www.media-host.example/videostatus/" + memesArrayList.get(getLayoutPosition()).getImage_path()
                    + memesArrayList.get(getLayoutPosition()).getImage_name();
            switch (view.getId()) {

                case R.id.rldownload: {
                    // Download saves under the memes folder using the shortened local name.
                    mDownloadImage.saveImageToSdCard(final_image_url, "/creatuvewhatsappvideostatus/memes/", localFileName(memesArrayList.get(getLayoutPosition()).getImage_name()));
                    break;
                }

                case R.id.text_view_share: {
                    // Share passes the same URL, folder and local name as download, leaving the
                    // fetch and the share to DownloadImage.
                    mDownloadImage.shareImage(final_image_url, "/creatuvewhatsappvideostatus/memes/", localFileName(memesArrayList.get(getLayoutPosition()).getImage_name()));
                    break;
                }

            }
        }
    }
}
