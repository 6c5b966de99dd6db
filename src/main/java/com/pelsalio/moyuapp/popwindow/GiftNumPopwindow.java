/*
 * Popup that holds one row per GiftNumBean, each inflated from item_gift_num into ll_nums and
 * showing the number and its text. A tap on a row reports that bean to the listener and then
 * dismisses the popup. showUp measures the content and places it above an anchor view, keeping it
 * on screen at the top-left.
 */
package com.pelsalio.moyuapp.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.gift.GiftNumBean;
import com.pelsalio.moyuapp.view.popwindow.BasePopWindow;

import java.util.List;

/** List of gift counts ("1314 一生一世") shown above the count button; a pick closes it. */
public class GiftNumPopwindow extends BasePopWindow {

    public interface OnSelectGiftCountListener {
        void onSelectedCount(GiftNumBean bean);
    }

    /**
     * Read when a row is tapped, so a listener set after construction still gets picks. While it
     * is null, a tap only closes the popup.
     */
    private OnSelectGiftCountListener listener;

    public GiftNumPopwindow(Context context, List<GiftNumBean> nums) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.pop_gift_num, null);
        LinearLayout llNums = content.findViewById(R.id.ll_nums);
        // A null list gives an empty popup instead of failing.
        if (nums != null) {
            for (GiftNumBean bean : nums) {
                // Inflated with llNums as the parent so the row gets LinearLayout layout params,
                // but not attached here; addView below attaches it.
                View row = LayoutInflater.from(context).inflate(R.layout.item_gift_num, llNums, false);
                ((TextView) row.findViewById(R.id.tv_num)).setText(String.valueOf(bean.getNum()));
                ((TextView) row.findViewById(R.id.tv_text)).setText(bean.getText());
                row.setOnClickListener(v -> {
                    if (listener != null) listener.onSelectedCount(bean);
                    dismiss();
                });
                llNums.addView(row);
            }
        }
        setContentView(content);
    }

    public void setOnSelectGiftCountListener(OnSelectGiftCountListener listener) {
        this.listener = listener;
    }

    /** Shows the list just above the anchor, right edges aligned. */
    public void showUp(Context context, View anchor) {
        View content = getContentView();
        // The content may never have been laid out yet, so it is measured with no size limits to
        // learn its natural width and height before placement.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // x aligns the right edges and y puts the popup's bottom at the anchor's top. For example,
        // an anchor at (600, 1200) that is 100 px wide, with content of 300 by 500 px, gives x =
        // 400 and y = 700.
        int x = location[0] + anchor.getWidth() - content.getMeasuredWidth();
        int y = location[1] - content.getMeasuredHeight();
        // Negative positions are clamped to 0. A list taller than the space above the anchor
        // therefore starts at the window top and can overlap the anchor.
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
