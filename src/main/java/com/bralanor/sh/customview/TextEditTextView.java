/*
 * EditText subclass with only the XML inflation constructor, so it can be declared in layouts but
 * not built from a Context alone.
 */
package com.bralanor.sh.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框
 */
public class TextEditTextView extends AppCompatEditText {

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
