/*
 * Shows a list of Dp records as pictures loaded by Glide and opens ShowStatus when one is tapped.
 * onBindViewHolder and the holder's click handler both build the address through imageUrl, so the
 * opened screen gets the same URL as the bound picture. The list and category name given to the
 * constructor are shared by the adapter and every holder.
 */
package com.garrario.recentvideostatus.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.model.DpByCategoryResponse;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.videos.ShowStatus;

import java.util.ArrayList;

/**
 * Grid of the pictures of one DP category. A tap opens ShowStatus with the picture.
 */
public class SpecificDpAdapter extends RecyclerView.Adapter<SpecificDpAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    private ArrayList<DpByCategoryResponse.Dp> dpArrayList;
    private String categoryName;

    public SpecificDpAdapter(BaseActivity baseActivity, ArrayList<DpByCategoryResponse.Dp> dpArrayList, String categoryName) {
        this.baseActivity = baseActivity;
        this.dpArrayList = dpArrayList;
        this.categoryName = categoryName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout parameters are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.row_specific_dp, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The dp_round_box placeholder shows until the picture arrives; DiskCacheStrategy.RESULT
        // keeps the final, transformed image in Glide's disk cache.
        Glide.with(baseActivity).load(imageUrl(position)).placeholder(R.drawable.dp_round_box).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mDpImageView);
    }

    @Override
    public int getItemCount() {
        return dpArrayList.size();
    }

    /**
     * Joins the host prefix, image_path and image_name, which relies on image_path ending in "/":
     * path "dp/love/" and name "a.jpg" give ".../videostatus/dp/love/a.jpg".
     */
    private String imageUrl(int position) {
        return "http://www.media-host.example/videostatus/" + dpArrayList.get(position).getImage_path()
                + dpArrayList.get(position).getImage_name();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mDpImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The inflated row's root view must itself be an ImageView, or this cast throws
            // ClassCastException.
            mDpImageView = (ImageView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition picks the row in the current layout; the extras carry the
            // category, the file name and the same URL that onBindViewHolder loaded.
            Intent intent = new Intent(baseActivity, ShowStatus.class);
            intent.putExtra("category_name", categoryName);
            intent.putExtra("image_name", dpArrayList.get(getLayoutPosition()).getImage_name());
            intent.putExtra("image_url", imageUrl(getLayoutPosition()));
            baseActivity.startActivity(intent);
        }
    }
}
