/*
 * Draws a pill-shaped background behind normal TextView text: a rounded rectangle whose corner
 * radius is half the view height, so the left and right ends are semicircles. The fill is either
 * the solid bgcolor or, when isGradient is set, a horizontal linear gradient from leftcolor to
 * rightcolor. Size is learned in onSizeChanged, which rebuilds the gradient, and onDraw paints the
 * shape before letting the superclass draw the text on top.
 */
package com.bralanor.sh.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bralanor.sh.R;

/**
 * 概要:左右边框半圆控件
 */

public class LRHalfTextView extends AppCompatTextView {
    /**
     * Read in every onDraw to choose between the gradient shader and the solid bgcolor fill.
     */
    private boolean isGradient; // 是否渐变
    private int bgcolor; // 背景色
    private int leftcolor; // 背景色  渐变色
    private int rightcolor; // 背景色   渐变色
    private Paint mPaint;
    /**
     * Zero until the first onSizeChanged; drawing and the gradient use these cached values, not
     * getWidth() or getHeight().
     */
    private int mHeight;
    private int mWidth;
    /**
     * colors holds the gradient's left and right ends, copied from leftcolor and rightcolor by
     * initGradient, which also rebuilds the gradient for the current size.
     */
    private int[] colors = new int[2];
    private Shader mLinearGradient;

    // java代码创建
    public LRHalfTextView(Context context) {
        // Built from code, the fields keep Java defaults: all colors 0, which is fully transparent
        // ARGB, and isGradient false.
        super(context);
        init();
    }

    // 静态创建
    public LRHalfTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // All colors default to translucent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LRHalfTextView);
        bgcolor = array.getColor(R.styleable.LRHalfTextView_lrh_bgColor, context.getResources().getColor(R.color.translucent));
        isGradient = array.getBoolean(R.styleable.LRHalfTextView_lrh_isGradient, false);
        leftcolor = array.getColor(R.styleable.LRHalfTextView_lrh_leftColor, context.getResources().getColor(R.color.translucent));
        rightcolor = array.getColor(R.styleable.LRHalfTextView_lrh_rightColor, context.getResources().getColor(R.color.translucent));
        // All attributes are read before this call because a recycled TypedArray must not be used
        // again.
        array.recycle();
        // Runs after the attributes are read so initGradient builds the shader from the XML
        // colors.
        init();
    }

    private void initGradient() {
        colors[0] = leftcolor;
        colors[1] = rightcolor;
        // The gradient runs along the vertical middle from x 0 to x mWidth, and CLAMP repeats the
        // end colors beyond it; before layout mWidth and mHeight are 0, so this first shader is
        // degenerate until onSizeChanged rebuilds it.
        mLinearGradient = new LinearGradient(0, mHeight / 2, mWidth, mHeight / 2, colors,
                null, Shader.TileMode.CLAMP);
    }

    private void init() {
        mPaint = new Paint();
        initGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // Clearing the shader in the solid branch is needed because the same Paint is reused, and
        // a shader left from an earlier gradient draw would override setColor.
        if (isGradient) {
            mPaint.setShader(mLinearGradient);
        } else {
            mPaint.setShader(null);
            mPaint.setColor(bgcolor);
        }
        RectF rect = new RectF(0, 0, mWidth, mHeight);
        // With width 120 and height 40, the rect is 0,0,120,40 with radii 20, giving semicircular
        // ends of radius 20; an odd height such as 41 gives radius 20 through integer division.
        canvas.drawRoundRect(rect, mHeight / 2, mHeight / 2, mPaint);
        mPaint.setColor(getCurrentTextColor());
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // The gradient depends on the width, so it is rebuilt on every size change while enabled;
        // if gradient is switched on later, setGradient rebuilds it with the size cached here.
        if (isGradient) {
            initGradient();
        }
    }

    public int getBgcolor() {
        return bgcolor;
    }

    /**
     * Needs no shader rebuild because the solid fill reads bgcolor at each draw; the new value
     * appears at the next redraw.
     */
    public LRHalfTextView setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
        return this;
    }

    public int getLeftcolor() {
        return leftcolor;
    }

    /**
     * Changing a color updates the colors array and the shader.
     */
    public LRHalfTextView setLeftcolor(int leftcolor) {
        this.leftcolor = leftcolor;
        initGradient();
        return this;
    }

    public int getRightcolor() {
        return rightcolor;
    }

    public LRHalfTextView setRightcolor(int rightcolor) {
        this.rightcolor = rightcolor;
        initGradient();
        return this;
    }

    public boolean isGradient() {
        return isGradient;
    }

    /**
     * Rebuilds the shader in either case, so turning the gradient on after layout uses the current
     * width.
     */
    public LRHalfTextView setGradient(boolean gradient) {
        isGradient = gradient;
        initGradient();
        return this;
    }

}
