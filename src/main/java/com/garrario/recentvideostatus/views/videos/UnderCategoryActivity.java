/*
 * Hosts four tabs that show one category's videos through different fragments inside a single
 * container. initViews copies category_name and category_id from the launching intent into one
 * Bundle, highlights the Random tab and places a RandomFragment. onClick then recolors the tabs
 * and swaps in a new fragment for the tapped one, passing the same Bundle each time. The
 * highlighted tab uses colorPrimary2 and the other three use colorPrimary, so only one tab stands
 * out.
 */
package com.garrario.recentvideostatus.views.videos;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.videodetail.LatestFragment;
import com.garrario.recentvideostatus.views.videodetail.OldestFragment;
import com.garrario.recentvideostatus.views.videodetail.PopularFragment;
import com.garrario.recentvideostatus.views.videodetail.RandomFragment;

public class UnderCategoryActivity extends BaseActivity implements View.OnClickListener {

    private TextView mRandomTextView, mPopularTextView, mLatestTextView, mOldTextView;
    private FrameLayout mFrameLayout;
    /**
     * Built once in initViews and reused for every fragment, so each tab gets the same category
     * name and id.
     */
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_under_category;
    }

    protected void initViews() {
       bundle = new Bundle();
       // aviLoader is inherited rather than declared here; it is assigned before the first
       // fragment is placed.
       aviLoader = findViewById(R.id.avi_loader);

        mRandomTextView = findViewById(R.id.text_view_random);
        mPopularTextView = findViewById(R.id.text_view_popular);
        mLatestTextView = findViewById(R.id.text_view_latest);
        mOldTextView = findViewById(R.id.text_view_old);
        mFrameLayout = findViewById(R.id.frame_layput_container);

        mRandomTextView.setOnClickListener(this);
        mLatestTextView.setOnClickListener(this);
        mOldTextView.setOnClickListener(this);
        mPopularTextView.setOnClickListener(this);

        String categoryName =  getIntent().getStringExtra("category_name");
        String categoryId =  getIntent().getStringExtra("category_id");
        bundle.putString("category_name", categoryName);
        bundle.putString("category_id", categoryId);

        // These starting colors match the Random tab that is shown first and must stay in step
        // with the fragment chosen below.
        mLatestTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        mPopularTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRandomTextView.setTextColor(getResources().getColor(R.color.colorPrimary2));
        mOldTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

        replaceFragment(R.id.frame_layput_container, new RandomFragment(), bundle);
        TextView textView =  findViewById(R.id.tool_bar_title);
        // The title is always the fixed text Videos; the category name travels only in the bundle.
        textView.setText("Videos");
        findViewById(R.id.image_view_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Every branch sets all four colors, so the previous highlight is cleared whichever tab
        // was active. Ids other than the four tabs fall through and change nothing.
        switch (view.getId()){
            case R.id.text_view_random:
                mRandomTextView.setTextColor(getResources().getColor(R.color.colorPrimary2));
                mPopularTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mLatestTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mOldTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                // A fresh fragment is created on every tap, even for the tab already showing, so
                // nothing from the earlier instance is reused.
                replaceFragment(R.id.frame_layput_container, new RandomFragment(), bundle);
                break;

            case R.id.text_view_popular:
                mRandomTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mPopularTextView.setTextColor(getResources().getColor(R.color.colorPrimary2));
                mLatestTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mOldTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                replaceFragment(R.id.frame_layput_container, new PopularFragment(), bundle);
                break;

            case R.id.text_view_latest:
                mRandomTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mPopularTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mLatestTextView.setTextColor(getResources().getColor(R.color.colorPrimary2));
                mOldTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                replaceFragment(R.id.frame_layput_container, new LatestFragment(), bundle);

                break;

            case R.id.text_view_old:
                mRandomTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mPopularTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mLatestTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                mOldTextView.setTextColor(getResources().getColor(R.color.colorPrimary2));
                // Of the four tabs, only OldestFragment changes the order of what it receives, by
                // reversing it.
                replaceFragment(R.id.frame_layput_container, new OldestFragment(), bundle);
                break;
        }
    }
}
