package com.brilavo.fakeid.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A key of the in-app Hindi keyboard in aadhar_create. Its tag is the text that the key types.
 */
public class KeyboardButton extends Button {
    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes the key in pixels, keeping the layout params of the row that holds it.
     */
    public void setLayoutParams(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
