/*
 * Implements a 3x3 pattern input. Each draw places nine dot centers from the view width, fills the
 * dots, rings the nodes already in the path, and links them with lines ending at the finger. Touch
 * down and move events add the dot under the finger to pathNodes once each; on touch up the path
 * becomes a digit string handed to the OnCompleteListener, and the path is cleared. mPoints is
 * filled only while drawing, so hit testing relies on at least one draw having happened.
 */
package com.bralanor.sh.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 概要:轨迹监听控件
 */

public class LocusPassView extends View {
    private int color = Color.RED;
    /**
     * Indexed [column][row]; a node number is column * 3 + row, so top-left is 0, bottom-left is 2
     * and top-middle is 3.
     */
    private PointF[][] mPoints = new PointF[3][3]; // 保存圆心数组
    private Paint mPaint;
    private int mHeight;
    private int mWidth;
    private float centerRadius;
    private float circleRadius;
    /**
     * Ordered node numbers 0 to 8 touched so far, each at most once.
     */
    private List<Integer> pathNodes = new ArrayList<>();
    /**
     * Last finger position, used as the loose end of the trailing line.
     */
    private float cX;
    private float cY;
    OnCompleteListener listener;

    public LocusPassView(Context context) {
        super(context);
        init();
    }

    public LocusPassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawcircle(canvas);
        drawLines(canvas);
    }

    private void drawLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        // Lines reuse the color set in drawcircle, which runs first in onDraw.
        mPaint.setStrokeWidth(circleRadius / 20);
        int x;
        int y;
        PointF curP = null;
        for (int i = 0; i < pathNodes.size(); i++) {
            x = pathNodes.get(i) / 3;
            y = pathNodes.get(i) % 3;
            if (curP != null) {
                canvas.drawLine(curP.x, curP.y, mPoints[x][y].x, mPoints[x][y].y, mPaint);
            }
            curP = new PointF(mPoints[x][y].x, mPoints[x][y].y);
        }
        // After touch up the path is cleared, so curP stays null and no trailing line is drawn to
        // the old finger position.
        if (curP != null) {
            canvas.drawLine(curP.x, curP.y, cX, cY, mPaint);
        }
    }

    private void drawcircle(Canvas canvas) {
        mPaint.setColor(color);
        int x, y;
        mPaint.setStyle(Paint.Style.FILL);
        for (x = 0; x < 3; x++) {
            for (y = 0; y < 3; y++) {
                // Integer division: with width 300, centers fall at 100 * (x + 1) - 50, that is
                // 50, 150 and 250 on both axes, because the vertical spacing also uses the width.
                mPoints[x][y] = new PointF(mWidth / 3 * (x + 1) - mWidth / 6, mWidth / 3 * (y + 1) - mWidth / 6);
                canvas.drawCircle(mPoints[x][y].x, mPoints[x][y].y, centerRadius, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circleRadius / 20);
        // Each node in the path gets an outer ring of radius circleRadius around its filled dot.
        for (x = 0; x < pathNodes.size(); x++) {
            int x1 = pathNodes.get(x) / 3;
            int y1 = pathNodes.get(x) % 3;
            canvas.drawCircle(mPoints[x1][y1].x, mPoints[x1][y1].y, circleRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move extend the path and move the trailing line; other actions such as
        // cancel match neither branch and leave the path as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            cX = event.getX();
            cY = event.getY();
            detectGetPoint(cX, cY);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                // returnPass clears pathNodes itself; the else branch clears it when there is no
                // listener, so both ways reset the path on release.
                listener.onComplete(returnPass(pathNodes));
            } else {
                pathNodes.clear();
            }
        }
        postInvalidate();
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    private String returnPass(List<Integer> pathNodes) {
        String pass = "";
        for (int node : pathNodes) {
            // Nodes are single digits 0 to 8 and never repeat, so the path 0, 4, 8 becomes "048"
            // and the string length equals the number of nodes.
            pass += node;
        }
        pathNodes.clear();
        return pass;
    }

    /**
     * 检测当前位置是否在圆内
     */
    public void detectGetPoint(float x, float y) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if ((mPoints[i][j].x - x) * (mPoints[i][j].x - x) + (mPoints[i][j].y - y) * (mPoints[i][j].y - y)
                        < 4 * centerRadius * centerRadius) {
                    int p = i * 3 + j;
                    if (!pathNodes.contains(p)) {
                        pathNodes.add(p);
                    }

                    // Returns at the first hit, even for an already-visited dot, since no other
                    // dot can also be within range.
                    return;
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = w;
        // Integer division happens before conversion to float, so width 300 gives centerRadius 12
        // and circleRadius 25.
        centerRadius = w / 24;
        circleRadius = w / 12;
    }

    /**
     * Returns this for chaining; with no listener set, released paths are discarded.
     */
    public LocusPassView setListener(OnCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnCompleteListener {
        void onComplete(String pass);
    }

}
