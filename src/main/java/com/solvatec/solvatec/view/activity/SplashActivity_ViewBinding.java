/*
 * Binds SplashActivity's two language buttons from a root view and wires each one to its language
 * method. The one-argument constructor uses the window's decor view as that root. Each button must
 * exist under its id and be a DarkenedButton, otherwise the lookup throws with an error naming the
 * field and method. The views are kept so unbind can detach their click listeners, and unbind may
 * run only once.
 */
package com.solvatec.solvatec.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.custome.DarkenedButton;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View arabicView;
  private View englishView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_arabic, "field 'btn_arabic' and method 'changeLangToArabic'");
    target.btn_arabic = Utils.castView(view, R.id.btn_arabic, "field 'btn_arabic'", DarkenedButton.class);
    arabicView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // been handled and the next frame posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLangToArabic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_english, "field 'btn_english' and method 'changeLangToEnglish'");
    target.btn_english = Utils.castView(view, R.id.btn_english, "field 'btn_english'", DarkenedButton.class);
    englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLangToEnglish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_arabic = null;
    target.btn_english = null;

    // The listeners capture target, so they are removed to stop the views keeping the activity
    // reachable.
    arabicView.setOnClickListener(null);
    arabicView = null;
    englishView.setOnClickListener(null);
    englishView = null;
  }
}
