/*
 * FrameLayout for the slide area, created from layout XML through its two-argument constructor.
 */
package net.renvavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home page's slide area.
 */
public class SlideShowView extends FrameLayout {

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
