/*
 * Holds a HomeUserSonFragment as a child in fl_content and passes on its own arguments. On
 * loadData, the child is created once, added if it isn't attached yet and shown otherwise.
 * Visibility changes log a page event when the fragment becomes visible and stop audio when it is
 * hidden.
 */
package com.pelsalio.moyuapp.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.utils.AudioUtil;

public class HomeUserFragment extends BaseFragment {
    private Bundle arguments;
    private HomeUserSonFragment homeUserSonFragment;


    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_content, null);
    }

    @Override
    public void init() {
        arguments = getArguments();
    }

    /**
     * Always returns false, whatever the fragment's real visibility.
     */
    public boolean isVisibleToUser() {
        return false;
    }

    @Override
    protected void loadData() {
        // The child is created lazily on the first load and reused afterwards, with the same
        // arguments bundle.
        if (homeUserSonFragment == null) {
            homeUserSonFragment = new HomeUserSonFragment();
            homeUserSonFragment.setArguments(arguments);
        }
        if (!homeUserSonFragment.isAdded()) {
            // State-loss-tolerant commits let this transaction run even after the host's state has
            // been saved.
            getChildFragmentManager().beginTransaction().add(R.id.fl_content, homeUserSonFragment).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(homeUserSonFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is created, hint changes neither log the event nor stop audio.
        if (isFragmentCreate()) {
            if (isVisibleToUser) {
                mobclickAgentOnEvent("Skim_index_MeetTab_page");
            } else {
                AudioUtil.getInstance().stop();
            }
        }
    }
}
