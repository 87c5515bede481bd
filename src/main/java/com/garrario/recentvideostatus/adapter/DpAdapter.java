/*
 * Shows display-picture categories in RecyclerView rows, each with a remote thumbnail and a name,
 * and opens DpByCategoryActivity for the tapped category. Binding builds the image URL from a
 * fixed base plus the category's image_path and image_name. The view holder reads the same list at
 * its layout position to pass the category's name and id along as extras.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.model.DpCategoriesResponse;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.videos.DpByCategoryActivity;

import java.util.ArrayList;

public class DpAdapter extends RecyclerView.Adapter<DpAdapter.MyViewHolder> {

    BaseActivity baseActivity;
    private ArrayList<DpCategoriesResponse.Dp_categories> categoriesArrayList;

    public DpAdapter(BaseActivity baseActivity, ArrayList<DpCategoriesResponse.Dp_categories> categoriesArrayList) {
        this.baseActivity = baseActivity;
        this.categoriesArrayList = categoriesArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.videos_adapter_lay, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Only image_name is null-checked; with a null name the view is cleared so a recycled row
        // does not keep the previous category's picture or a pending load. For image_path "dp/"
        // and image_name "x.jpg" the URL ends in videostatus/dp/x.jpg.
        if (categoriesArrayList.get(position).getImage_name() != null) {
            String final_image_url = "http://www.media-host.example/videostatus/" + categoriesArrayList.get(position).getImage_path()
                    + categoriesArrayList.get(position).getImage_name();
            Glide.with(baseActivity).load(final_image_url).placeholder(R.drawable.dp_round_box).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mTitleImageView);
        } else {
            Glide.clear(holder.mTitleImageView);
        }

        String categoryName = categoriesArrayList.get(position).getName();
        // TextUtils.isEmpty treats null and "" alike, so either shows N/A.
        if (!TextUtils.isEmpty(categoryName)) {
            holder.mTextViewStatus.setText(categoryName);
        } else {
            holder.mTextViewStatus.setText("N/A");
        }
    }

    @Override
    public int getItemCount() {
        return categoriesArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView mTitleImageView;
        TextView mTextViewStatus;
        Button letsmeet;

        RelativeLayout main_lay;
        TextView where_me;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitleImageView = itemView.findViewById(R.id.image_view_title);
            mTextViewStatus = itemView.findViewById(R.id.text_view_status);
            // Clicks are taken on the row's main_lay container, not on the image or text alone,
            // and routed to onClick below.
            itemView.findViewById(R.id.main_lay).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.main_lay: {
                    Intent intent = new Intent(baseActivity, DpByCategoryActivity.class);
                    // category_name and category_id are the keys DpByCategoryActivity must read;
                    // the name is passed raw, so it may be null or empty even though the row
                    // showed N/A.
                    intent.putExtra("category_name", categoriesArrayList.get(getLayoutPosition()).getName());
                    intent.putExtra("category_id", categoriesArrayList.get(getLayoutPosition()).getId());
                    baseActivity.startActivity(intent);
                    break;
                }
            }
        }
    }
}
