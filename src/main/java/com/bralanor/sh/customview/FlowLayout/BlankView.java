/*
 * Gives a plain view whose background is the app's red color resource; it draws nothing else.
 */
package com.bralanor.sh.customview.FlowLayout;

import android.content.Context;
import android.view.View;

import com.bralanor.sh.R;

public class BlankView extends View {
    public BlankView(Context context) {
        super(context);
        setBackgroundColor(context.getResources().getColor(R.color.red));
    }
}
