package com.garrario.recentvideostatus.views;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Base of the app's screens: sets the layout from getLayoutId, then calls initViews. Subclasses
 * that override the set*Adapter methods call super first, which sets the layout manager.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The loader that showDialog and hideDialog toggle; null on screens without one.
     */
    public AVLoadingIndicatorView aviLoader;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * May be called from any thread: the loader is changed on the main thread.
     */
    public void showDialog() {
        setLoaderVisibility(View.VISIBLE);
    }

    public void hideDialog() {
        setLoaderVisibility(View.GONE);
    }

    private void setLoaderVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aviLoader != null) {
                    aviLoader.setVisibility(visibility);
                }
            }
        });
    }

    protected void setAdapter(RecyclerView recyclerView, List<?> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void setGridAdapter(RecyclerView recyclerView, List<?> list, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
    }

    protected void replaceFragment(int containerId, Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }
}
