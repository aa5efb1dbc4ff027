/*
 * An image button that, while pressed, draws itself with a dark shade over its background and
 * image. It reuses DarkenedButton's shared layer helpers, so both button types darken in exactly
 * the same way.
 */
package com.solvatec.solvatec.view.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * An image button drawn darker (background and image) while it is pressed, and normally again
 * once released.
 */
public class DarkenedImageButton extends AppCompatImageButton {

    /**
     * The pressed state at the last redraw, so the button redraws only when that state flips.
     */
    private boolean darkened = false;

    public DarkenedImageButton(Context context) {
        super(context);
    }

    public DarkenedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DarkenedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed() != darkened) {
            darkened = isPressed();
            // draw depends on isPressed, so the view must be redrawn whenever the pressed state
            // changes.
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isPressed()) {
            super.draw(canvas);
            return;
        }
        // The offscreen layer must be opened before super.draw and closed after it, so the shade
        // covers only what this view drew.
        int saved = DarkenedButton.beginShade(this, canvas);
        super.draw(canvas);
        DarkenedButton.endShade(canvas, saved);
    }
}
