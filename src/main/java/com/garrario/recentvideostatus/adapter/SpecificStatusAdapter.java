/*
 * Adapter that inflates specific_status_lay rows and binds nothing to them. Because getItemCount
 * is fixed at 0, the RecyclerView never asks it for a row.
 */
package com.garrario.recentvideostatus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrario.recentvideostatus.R;

/**
 * UnderStatus's list. It is given no data, so it shows no rows.
 */
public class SpecificStatusAdapter extends RecyclerView.Adapter<SpecificStatusAdapter.MyViewHolder> {

    private Context context;

    public SpecificStatusAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout parameters resolve against
        // the RecyclerView, which attaches the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.specific_status_lay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With 0 here, neither onCreateViewHolder nor onBindViewHolder is called.
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
