/*
 * Offers a choice of two radio options for phone call notes and reports the picked option as an
 * index, 0 or 1, to an optional OnChoiceListener when the confirm button is tapped. initView
 * preselects the first option and keeps selectedIndex in step with the RadioGroup. The close icon
 * dismisses without reporting anything.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ClickUtils;

/**
 * 设置电话备注提醒弹窗
 */
public class CallNoteDialog extends BaseDialog {

    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private int selectedIndex;// 0 第一项 1 第二项

    public CallNoteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {

        // check runs before the change listener is attached, so the listener does not fire for the
        // preselection and selectedIndex has to be set by hand.
        mRg.check(R.id.rb_one);
        selectedIndex = 0;
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.rb_one){
                    selectedIndex = 0;
                }else{
                    // Any id other than rb_one maps to 1, including -1 if the group's check is
                    // cleared.
                    selectedIndex = 1;
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_note;
    }

    @OnClick({R.id.iv_del, R.id.tv_sure})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_sure:// 确定
                // When ClickUtils.isFastClick() returns false the tap is ignored and the dialog
                // stays open.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if(choiceListener != null){
                    choiceListener.onSelect(selectedIndex);
                }
                dismiss();
                break;
        }

    }

    /**
     * Public and may be null; onClick checks it before calling it.
     */
    public OnChoiceListener choiceListener;

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public interface OnChoiceListener{
        void onSelect(int selectIndex);
    }
}
