/*
 * Binds a list of status categories into rows that show a picture and a name, and opens
 * StatusByCategoryActivity for the tapped row. Binding builds each image URL from the row's path
 * and name and hands it to Glide. The holder sends taps on the row layout to onClick. The list is
 * read by position both when binding and when tapping, so the extras sent reflect the list's
 * contents at the moment of the tap.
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
import com.garrario.recentvideostatus.model.StatusResponse;
import com.garrario.recentvideostatus.utils.SquareImageView;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.StatusByCategoryActivity;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.MyViewHolder> {

    /**
     * Kept by reference from the constructor; getItemCount reports its size, and binding and
     * clicks both index into it.
     */
    private ArrayList<StatusResponse.Status_categories> categoriesArrayList;
    BaseActivity baseActivity;

    public StatusAdapter(BaseActivity baseActivity, ArrayList<StatusResponse.Status_categories> categoriesArrayList) {
        this.baseActivity = baseActivity;
        this.categoriesArrayList = categoriesArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the inflater does not apply the root element's layout_* attributes
        // from the row XML.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.videos_adapter_lay, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Rows whose image name is null skip the image load and clear the view.
        if (categoriesArrayList.get(position).getImage_name() != null) {
            // Path and name are joined with no separator, so a path "a/" with a name "b.jpg" gives
            // ".../videostatus/a/b.jpg".
            String url = "http://media-host.example/videostatus/" + categoriesArrayList.get(position).getImage_path() + categoriesArrayList.get(position).getImage_name();

            // The placeholder shows until the load finishes; RESULT caches the decoded and
            // transformed image on disk rather than the source.
            Glide.with(baseActivity).load(url).placeholder(R.drawable.status_round_box)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mTitleImageView);
        } else {
            // Clearing also cancels a load started by an earlier binding, so that row's picture
            // cannot arrive late into this recycled view.
            Glide.clear(holder.mTitleImageView);
        }

        String categoryName= categoriesArrayList.get(position).getName();

        // TextUtils.isEmpty treats null and "" alike, so both show "N/A".
        if(!TextUtils.isEmpty(categoryName))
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

            // The holder is its own listener, so onClick tells sources apart by view id.
            view.findViewById(R.id.main_lay).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.main_lay:
                    Intent intent = new Intent(baseActivity, StatusByCategoryActivity.class);
                    // getLayoutPosition gives the row's index as currently laid out, and the name
                    // and id are read from the list at that index.
                    intent.putExtra("category_name",categoriesArrayList.get(getLayoutPosition()).getName());
                    intent.putExtra("category_id",categoriesArrayList.get(getLayoutPosition()).getId());
                    baseActivity.startActivity(intent);
                    break;
            }
        }
    }
}
