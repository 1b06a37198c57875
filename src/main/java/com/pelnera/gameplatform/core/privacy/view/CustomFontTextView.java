package com.pelnera.gameplatform.core.privacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The privacy screen's text, inflated from its layout.
 */
public class CustomFontTextView extends TextView {
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
