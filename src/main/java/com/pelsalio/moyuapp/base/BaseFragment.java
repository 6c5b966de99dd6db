package com.pelsalio.moyuapp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: the view comes from initView() (or initBindView() when that gives null), ButterKnife
 * is bound to it, then init() and initData() run. The view is built once per fragment and kept
 * when the page's view is recreated (as BaseDialogFragment does), so this setup runs once.
 * loadData() runs once, when the view exists and the page is visible to the user (pages in a
 * ViewPager load when first shown).
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected FragmentActivity mActivity;
    private View rootView;
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean dataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Kept even after detach, unlike mContext.
        mActivity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, mobclickAgentOnEvent does nothing.
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A kept view must leave its old parent before it is attached again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
            // The kept view is returned as is, so none of the setup below runs again.
            return rootView;
        }
        rootView = initView();
        if (rootView == null) {
            rootView = initBindView(inflater, container);
        }
        // The view is bound once. Because the view is reused, it is unbound in onDestroy rather
        // than onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        // initData runs before onViewCreated, so it runs before loadData.
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is never reset, so later view recreations cannot trigger another load.
        viewCreated = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists (as in a ViewPager), so the load also waits
        // for viewCreated.
        tryLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void tryLoadData() {
        if (viewCreated && !dataLoaded && getUserVisibleHint()) {
            // The flag is set before loadData, so a re-entrant call cannot load twice.
            dataLoaded = true;
            loadData();
        }
    }

    /** The page's view, or null to build it with initBindView(). */
    public abstract View initView();

    /** Builds the view (e.g. with a ViewBinding) when initView() gives null. */
    public View initBindView(LayoutInflater inflater, ViewGroup container) {
        // Thrown when neither initView nor initBindView provides a view.
        throw new IllegalStateException(getClass().getSimpleName() + ": initView() returned null and initBindView() is not overridden");
    }

    /** Sets up the views. */
    public abstract void init();

    public void initData() {
    }

    /** Loads the page's data the first time it is shown. */
    protected void loadData() {
    }

    public boolean isFragmentCreate() {
        // True once the first view has been created, and it stays true.
        return viewCreated;
    }

    public void mobclickAgentOnEvent(String eventId) {
        if (mContext != null) {
            MobclickAgent.onEvent(mContext, eventId);
        }
    }
}
