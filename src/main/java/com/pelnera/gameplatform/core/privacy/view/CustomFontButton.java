package com.pelnera.gameplatform.core.privacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The privacy screen's button, inflated from its layout.
 */
public class CustomFontButton extends Button {
    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
