/*
 * TextView that scrolls its text as a marquee without being focused. The constructors make it
 * single-line with marquee ellipsizing, and isFocused reports true, since TextView runs a marquee
 * only while it is focused or selected.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class MarqueeTextView  extends TextView {
    public MarqueeTextView(Context context) {
        this(context,null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }



    void setupMarquee(){
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true);

    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMarquee();
    }

    @ViewDebug.ExportedProperty(category = "focus")
    @Override
    public boolean isFocused() {
        // Always true, so each instance keeps scrolling even while another view holds focus.
        return true;
    }
}
