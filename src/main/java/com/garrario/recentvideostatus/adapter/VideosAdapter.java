/*
 * Binds video categories into rows that show a picture and a name, and opens UnderCategoryActivity
 * for the tapped row. Binding builds the image URL from the row's path and name and loads it with
 * Glide, using a video placeholder. Each holder listens for taps on its row layout. It reads the
 * tapped row's name and id from the shared list by layout position and sends them as intent
 * extras.
 */
package com.garrario.recentvideostatus.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.model.VideoCategoryResponse;
import com.garrario.recentvideostatus.utils.SquareImageView;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.videos.UnderCategoryActivity;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.MyViewHolder> {

    /**
     * Held by reference; its size is the item count, and binding and clicks index into it by
     * position.
     */
    private ArrayList<VideoCategoryResponse.Video_categories> categoriesArrayList;
    BaseActivity baseActivity;

    public VideosAdapter(BaseActivity baseActivity, ArrayList<VideoCategoryResponse.Video_categories> categoriesArrayList) {
        this.baseActivity = baseActivity;
        this.categoriesArrayList = categoriesArrayList;
    }

    @NonNull
    @Override
    public VideosAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null parent leaves the row root's layout_* attributes unapplied.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.videos_adapter_lay, null);
        return new VideosAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideosAdapter.MyViewHolder holder, int position) {

        // A null image name starts no load, and clears the picture a recycled row still shows.
        if (categoriesArrayList.get(position).getImage_name() != null) {
            // No separator is added between path and name, so path "a/" with name "b.jpg" yields
            // ".../videostatus/a/b.jpg".
            String url = "http://media-host.example/videostatus/" + categoriesArrayList.get(position).getImage_path() + categoriesArrayList.get(position).getImage_name();

            // RESULT stores the transformed image in Glide's disk cache, and the placeholder shows
            // until the load completes.
            Glide.with(baseActivity).load(url).placeholder(R.drawable.video_round_box)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mTitleImageView);
        } else {
            Glide.clear(holder.mTitleImageView);
        }

        String categoryName = categoriesArrayList.get(position).getName();

        // A null name and an empty name both fall through to "N/A".
        if (!TextUtils.isEmpty(categoryName))
            holder.mTextViewStatus.setText(categoryName);
        else
            holder.mTextViewStatus.setText("N/A");

    }


    @Override
    public int getItemCount() {
        return categoriesArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SquareImageView mTitleImageView;
        TextView mTextViewStatus;
        RelativeLayout main_lay;
        Button letsmeet;
        TextView where_me;

        public MyViewHolder(View view) {
            super(view);
            mTitleImageView = view.findViewById(R.id.image_view_title);
            mTextViewStatus = view.findViewById(R.id.text_view_status);

            // The holder handles its own clicks and tells them apart by view id in onClick.
            view.findViewById(R.id.main_lay).setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.main_lay:
                    Intent intent = new Intent(baseActivity, UnderCategoryActivity.class);
                    // Name and id are read at tap time from the list entry at the row's current
                    // layout position.
                    intent.putExtra("category_name", categoriesArrayList.get(getLayoutPosition()).getName());
                    intent.putExtra("category_id",categoriesArrayList.get(getLayoutPosition()).getId());
                    baseActivity.startActivity(intent);
                    break;
            }
        }
    }
}
