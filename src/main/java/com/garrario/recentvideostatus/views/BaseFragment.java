/*
 * Abstract Fragment base that fixes the order of view setup in onCreateView and forwards toasts
 * and the loader to the host activity. Subclasses supply the layout and their view setup, may read
 * their arguments before the views are set up, and call the set*Adapter helpers to get a layout
 * manager.
 */
package com.garrario.recentvideostatus.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base of the app's fragments: inflates getLayoutId, hands the arguments to getDataFromBundle,
 * then calls initViews. Toasts and the loader go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    /**
     * Empty by default. It receives getArguments(), which is null when no arguments were set, so
     * an override must check for null.
     */
    protected void getDataFromBundle(Bundle bundle) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs before initViews so that fields read from the arguments are ready when the views
        // are bound.
        getDataFromBundle(getArguments());
        initViews(view);
        return view;
    }

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity. getActivity
        // returns null before the fragment is attached, so the helpers below then throw
        // NullPointerException.
        return (BaseActivity) getActivity();
    }

    public void showToast(String message) {
        getBaseActivity().showToast(message);
    }

    public void showToast(int resId) {
        getBaseActivity().showToast(resId);
    }

    public void showDialog() {
        getBaseActivity().showDialog();
    }

    public void hideDialog() {
        getBaseActivity().hideDialog();
    }

    protected void setAdapter(RecyclerView recyclerView, List<?> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    protected void setGridAdapter(RecyclerView recyclerView, List<?> list) {
        // The grid is fixed at two columns here, whereas BaseActivity.setGridAdapter takes a
        // spanCount.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }
}
