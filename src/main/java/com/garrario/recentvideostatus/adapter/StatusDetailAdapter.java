/*
 * Shows one status image per row, with save and share actions. Binding loads an image URL built
 * from path, "/" and name. A tap on either action area rebuilds the same URL and passes it to
 * DownloadImage, together with a fixed folder and the image name.
 */
package com.garrario.recentvideostatus.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.download.DownloadImage;
import com.garrario.recentvideostatus.model.StatusByCategoryResponse;
import com.garrario.recentvideostatus.views.BaseActivity;

import java.util.ArrayList;

public class StatusDetailAdapter extends RecyclerView.Adapter<StatusDetailAdapter.MyViewHolder> {

    private ArrayList<StatusByCategoryResponse.Status> statusArrayList;
    BaseActivity baseActivity;

    public StatusDetailAdapter(BaseActivity baseActivity, ArrayList<StatusByCategoryResponse.Status> statusArrayList) {
        this.baseActivity = baseActivity;
        this.statusArrayList = statusArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the row root's layout_* attributes are not applied during inflation.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.row_detail_status, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // When the name is null no load starts, and any image or pending load left from a recycled
        // row is cleared.
        if (statusArrayList.get(position).getImage_name() != null) {
            // Here a "/" is inserted, so path "x" and name "y.jpg" give ".../videostatus/x/y.jpg".
            String url = "http://media-host.example/videostatus/" + statusArrayList.get(position).getImage_path() + "/" + statusArrayList.get(position).getImage_name();

            Glide.with(baseActivity).load(url).placeholder(R.drawable.status_round_box)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mTitleImageView);
        } else {
            Glide.clear(holder.mTitleImageView);
        }
    }

    @Override
    public int getItemCount() {
        return statusArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mTitleImageView;

        public MyViewHolder(View view) {
            super(view);

            mTitleImageView = view.findViewById(R.id.image_view_status);

            // Both action areas share this holder as their listener; onClick picks the action by
            // view id.
            view.findViewById(R.id.rel_share).setOnClickListener(this);
            view.findViewById(R.id.rel_save).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // A new DownloadImage is built for each tap from the hosting activity.
            DownloadImage downloadImage = new DownloadImage(baseActivity);

            // Built before the switch from the row at its current layout position, using the same
            // form as the URL loaded in binding.
            String urls = "http://media-host.example/videostatus/" + statusArrayList.get(getLayoutPosition()).getImage_path() + "/" + statusArrayList.get(getLayoutPosition()).getImage_name();

            switch (v.getId()) {
                case R.id.rel_save:

                    // Save and share pass the same folder and the remote image name, whose last
                    // part becomes the local file name.
                    downloadImage.saveImageToSdCard(urls,"/creatuvewhatsappvideostatus/status/",statusArrayList.get(getLayoutPosition()).getImage_name());

                    break;
                case R.id.rel_share:

                    // Same arguments as the save branch; only the DownloadImage method differs.
                    downloadImage.shareImage(urls,"/creatuvewhatsappvideostatus/status/",statusArrayList.get(getLayoutPosition()).getImage_name());

                    break;
            }
        }
    }
}
