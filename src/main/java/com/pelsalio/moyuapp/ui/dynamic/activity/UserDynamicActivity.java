package com.pelsalio.moyuapp.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.ui.dynamic.fragment.DynamicListSonFragment;

/**
 * 我的动态 (route in://myDynamicList, the only caller, hands the own user id). DYNAMIC_LIST takes
 * no user id, only a list type, so the page hosts the "my" list.
 */
public class UserDynamicActivity extends BaseActivity {

    /**
     * userId does not reach the intent. The page always opens on the "my" list.
     */
    public static void toActivity(Activity activity, int userId) {
        activity.startActivity(new Intent(activity, UserDynamicActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("我的动态");
        DynamicListSonFragment fragment = new DynamicListSonFragment();
        Bundle args = new Bundle();
        // DynamicListSonFragment reads its list type from the "type" argument. "my" picks the own
        // user's moments.
        args.putString("type", "my");
        fragment.setArguments(args);
        // Adding the fragment on every init has no saved-state check.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
    }
}
