/*
 * Shows two identity-verification tabs in a ViewPager2 under a MagicIndicator tab strip, and
 * closes when a SumbitCardEvent is posted. init registers with EventBus, fills fragmentList and
 * sets the pager adapter, then links the indicator labels to the pager. onDestroy unregisters from
 * EventBus. Activity results are passed on to every fragment the fragment manager holds.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.event.SumbitCardEvent;
import com.pelsalio.moyuapp.ui.identity.fragment.IdentifyCardFragment;
import com.pelsalio.moyuapp.ui.identity.fragment.IdentityManMadeFragment;
import com.pelsalio.moyuapp.utils.CommonNavigatorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityCardActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Index order must match the tab labels set in init: position 0 is IdentifyCardFragment under
     * "快捷认证", position 1 is IdentityManMadeFragment under "人工认证".
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_card;
    }

    /**
     * Appends both fragments on every call, so it is called once, from init; a second call would
     * give the adapter four items.
     */
    private void initAdapter() {
        fragmentList.add(new IdentifyCardFragment());
        fragmentList.add(new IdentityManMadeFragment());

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // Returns the instances held in fragmentList rather than new ones. After a
                // recreation the pager shows the fragments it restored instead.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitCardEvent(SumbitCardEvent event) {
        // The event can arrive while the activity is already closing, so finish is not called a
        // second time.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    protected void init() {
        super.init();

        // Registered here and unregistered in onDestroy, so events are only received between those
        // two calls.
        EventBus.getDefault().register(this);

        initAdapter();


        // Must run after initAdapter, because the indicator is tied to the pager's items; the two
        // labels line up with the two fragments by position.
        CommonNavigatorUtil.setNavigator(mMagicIndicator, Arrays.asList("快捷认证", "人工认证"), viewPager);

    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every tab the pager holds, so each fragment has to check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back icon is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
