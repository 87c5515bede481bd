/*
 * Displays one image chosen elsewhere and lets the user save or share it. initViews reads
 * category_name, image_name and image_url from the launching intent, puts the name in the toolbar,
 * and loads the url with Glide. The save and share buttons each build a DownloadImage and pass it
 * the same url, folder string and file name.
 */
package com.garrario.recentvideostatus.views.videos;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.download.DownloadImage;
import com.garrario.recentvideostatus.views.BaseActivity;

public class ShowStatus extends BaseActivity {

    private ConstraintLayout mConstraintLayout;
    private String categoryName;
    private String imageName;
    private String mImageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_status;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initViews() {

        setStatusBarColor(R.color.colorPrimary3);
        mConstraintLayout = findViewById(R.id.cl_tool_bar);
        mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));
        TextView textView =  findViewById(R.id.tool_bar_title);
        // Any extra missing from the intent comes back null.
        categoryName = getIntent().getStringExtra("category_name");
        imageName = getIntent().getStringExtra("image_name");
        mImageUrl = getIntent().getStringExtra("image_url");

        textView.setText(categoryName);

        ImageView imageView = findViewById(R.id.image_view_thumb);
        // The placeholder drawable fills the view until Glide has loaded the url.
        Glide.with(this).load(mImageUrl).placeholder(R.drawable.dp_round_box).into(imageView);

        findViewById(R.id.image_view_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.rel_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new DownloadImage is made on each click, so no state carries over between
                // saves.
                DownloadImage downloadImage = new DownloadImage(ShowStatus.this);
                downloadImage.saveImageToSdCard(mImageUrl, "/creatuvewhatsappvideostatus/dp", imageName);
            }
        });

        findViewById(R.id.rel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadImage downloadImage = new DownloadImage(ShowStatus.this);
                // Same arguments as the save action; only the DownloadImage method differs.
                downloadImage.shareImage(mImageUrl, "/creatuvewhatsappvideostatus/dp", imageName);

            }
        });


    }
}
