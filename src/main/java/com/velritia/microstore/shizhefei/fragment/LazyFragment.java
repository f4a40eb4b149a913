/*
 * The framework always receives a fresh empty frame from onCreateView. buildView runs
 * onCreateViewLazy into that frame either at once, if the fragment is already visible, or later
 * from setUserVisibleHint. rootView and viewBuilt together make the build happen once per view.
 * onDestroyView clears them, so the next view is built again. Subclasses fill the frame with
 * setContentView and look up views through findViewById.
 */
package com.velritia.microstore.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment whose view is built only when it is first shown: onCreateView returns an empty
 * frame, and onCreateViewLazy runs once the fragment is user-visible (at once outside a pager).
 */
public class LazyFragment extends Fragment {
    private FrameLayout rootView;
    private View contentView;
    private Bundle savedState;
    private boolean viewBuilt;
    private Context applicationContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here, while getActivity() is set, and handed out by getApplicationContext.
        applicationContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(getActivity());
        // Kept so that a later build from setUserVisibleHint receives the state that came with
        // this view.
        savedState = savedInstanceState;
        viewBuilt = false;
        if (getUserVisibleHint()) {
            buildView();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null before onCreateView and after onDestroyView, so a hint in those windows
        // only records visibility; onCreateView then builds the view if the hint is true.
        if (isVisibleToUser && rootView != null && !viewBuilt) {
            buildView();
        }
    }

    private void buildView() {
        // Set before the subclass hook runs, so a visibility change during the hook cannot start a
        // second build.
        viewBuilt = true;
        onCreateViewLazy(savedState);
    }

    /** Builds the view (setContentView) the first time the fragment is shown. */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void setContentView(int layoutResID) {
        // Clears any earlier content, so a second call replaces the first.
        rootView.removeAllViews();
        // Inflating against rootView with attachToRoot false keeps the layout's own layout params;
        // addView then attaches the result.
        contentView = LayoutInflater.from(getActivity()).inflate(layoutResID, rootView, false);
        rootView.addView(contentView);
    }

    public View findViewById(int id) {
        // Searches only the content set by setContentView, and returns null until then.
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the frame and the content makes setUserVisibleHint skip building until the next
        // onCreateView.
        rootView = null;
        contentView = null;
        viewBuilt = false;
    }
}
