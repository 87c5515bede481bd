/*
 * Shows a SpecificStatusAdapter in a one-column grid; unlike the other screens it extends
 * AppCompatActivity directly and reads no intent data.
 */
package com.garrario.recentvideostatus.views.videos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.SpecificStatusAdapter;

public class UnderStatus extends AppCompatActivity {

    RecyclerView status_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_status);

        status_recyclerview = findViewById(R.id.status_recyclerview);
        // A fixed size lets RecyclerView skip remeasuring itself when the adapter's content
        // changes.
        status_recyclerview.setHasFixedSize(true);

        // A span count of 1 puts one item in each row, laying items out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(UnderStatus.this ,1);
        status_recyclerview.setLayoutManager(gridLayoutManager);


        SpecificStatusAdapter adapter = new SpecificStatusAdapter(UnderStatus.this);
        status_recyclerview.setAdapter(adapter);
    }
}
