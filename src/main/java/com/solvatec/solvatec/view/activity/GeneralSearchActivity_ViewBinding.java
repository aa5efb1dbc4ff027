/*
 * Binds `GeneralSearchActivity`'s four spinners and title to the views under a root view, and
 * makes the confirm button call `confirm()` and the back layout call `back()`. `unbind` nulls
 * those fields and detaches both listeners, and it may run only once.
 */
package com.solvatec.solvatec.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;

public class GeneralSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in `unbind`; null marks the bindings as already released.
   */
  private GeneralSearchActivity target;

  /**
   * Confirm button, kept so `unbind` can remove its listener.
   */
  private View view2131296324;

  /**
   * Back layout, kept so `unbind` can remove its listener.
   */
  private View view2131296305;

  @UiThread
  public GeneralSearchActivity_ViewBinding(GeneralSearchActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralSearchActivity_ViewBinding(final GeneralSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has a different type, so the
    // layout must supply all five views with these types.
    target.sp_carType = Utils.findRequiredViewAsType(source, R.id.sp_carType, "field 'sp_carType'", Spinner.class);
    target.sp_carModel = Utils.findRequiredViewAsType(source, R.id.sp_carModel, "field 'sp_carModel'", Spinner.class);
    target.sp_carYear = Utils.findRequiredViewAsType(source, R.id.sp_carYear, "field 'sp_carYear'", Spinner.class);
    target.sp_carEngine = Utils.findRequiredViewAsType(source, R.id.sp_carEngine, "field 'sp_carEngine'", Spinner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131296324 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not start `SearchActivity` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.backRelativeLayout, "method 'back'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSearchActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_carType = null;
    target.sp_carModel = null;
    target.sp_carYear = null;
    target.sp_carEngine = null;
    target.tv_title = null;

    // Detaches both click listeners before dropping the view references.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
