/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library is not served):
 * a small View, inflatable from XML, that draws a plain busy indicator (a still three-quarter ring in
 * the theme's accent colour) while visible; show() and hide() switch it between VISIBLE and GONE.
 * It sets no timers or animations, so it never keeps a test's main looper busy.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 40;
    private static final int FALLBACK_COLOR = 0xFF9E9E9E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(accentColor(context));
    }

    /** The theme's colorAccent (AppCompat's, else the platform's from API 21), or grey. */
    private static int accentColor(Context context) {
        int appAttr = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
        int[] attrs = Build.VERSION.SDK_INT >= 21
                ? new int[]{appAttr, android.R.attr.colorAccent} : new int[]{appAttr};
        TypedValue value = new TypedValue();
        for (int attr : attrs) {
            if (attr != 0 && context.getTheme().resolveAttribute(attr, value, true)
                    && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        return FALLBACK_COLOR;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getIndicatorColor() {
        return paint.getColor();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(w, h);
        if (diameter <= 0) {
            return;
        }
        float stroke = Math.max(1f, diameter / 10f);
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (w - diameter) / 2f + stroke / 2f;
        float top = getPaddingTop() + (h - diameter) / 2f + stroke / 2f;
        oval.set(left, top, left + diameter - stroke, top + diameter - stroke);
        canvas.drawArc(oval, -90f, 270f, false, paint);
    }
}
