package com.solvatec.solvatec.view.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * A button drawn darker while it is pressed, and normally again once released.
 */
public class DarkenedButton extends AppCompatButton {

    /**
     * Black at 25% opacity, laid over the pixels the view has drawn only, so transparent parts
     * (rounded corners, insets) stay transparent.
     */
    static final int PRESSED_SHADE = 0x40000000;

    private boolean darkened = false;

    public DarkenedButton(Context context) {
        super(context);
    }

    public DarkenedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DarkenedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed() != darkened) {
            darkened = isPressed();
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isPressed()) {
            super.draw(canvas);
            return;
        }
        // The shade is drawn over the finished view in an offscreen layer rather than set as a
        // color filter, so the background tint that AppCompat sets stays untouched.
        int saved = beginShade(this, canvas);
        super.draw(canvas);
        endShade(canvas, saved);
    }

    @SuppressWarnings("deprecation")
    static int beginShade(View view, Canvas canvas) {
        // The flagged form of saveLayer exists on every API level the app supports.
        return canvas.saveLayer(view.getScrollX(), view.getScrollY(),
                view.getScrollX() + view.getWidth(), view.getScrollY() + view.getHeight(),
                null, Canvas.ALL_SAVE_FLAG);
    }

    static void endShade(Canvas canvas, int saved) {
        canvas.drawColor(PRESSED_SHADE, PorterDuff.Mode.SRC_ATOP);
        canvas.restoreToCount(saved);
    }
}
