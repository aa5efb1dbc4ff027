/*
 * Wires AddCarActivity's views and click handlers from a root view and undoes the wiring on
 * unbind. The one-argument constructor uses the activity's window decor view as the root. Three
 * views get debounced click listeners that call insertImage, confirm and back, and their
 * references are kept so unbind can detach them.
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
import com.solvatec.solvatec.view.custome.DarkenedButton;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private AddCarActivity target;

  private View view2131296332;

  private View view2131296324;

  private View view2131296305;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout, naming the field or method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_logo, "field 'btn_car' and method 'insertImage'");
    target.btn_car = Utils.castView(view, R.id.btn_logo, "field 'btn_car'", DarkenedButton.class);
    view2131296332 = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled, so one tap calls
    // insertImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertImage();
      }
    });
    // These spinners and the title need no listener, so only their fields are set.
    target.sp_carType = Utils.findRequiredViewAsType(source, R.id.sp_carType, "field 'sp_carType'", Spinner.class);
    target.sp_carModel = Utils.findRequiredViewAsType(source, R.id.sp_carModel, "field 'sp_carModel'", Spinner.class);
    target.sp_carYear = Utils.findRequiredViewAsType(source, R.id.sp_carYear, "field 'sp_carYear'", Spinner.class);
    target.sp_carEngine = Utils.findRequiredViewAsType(source, R.id.sp_carEngine, "field 'sp_carEngine'", Spinner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131296324 = view;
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
    AddCarActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_car = null;
    target.sp_carType = null;
    target.sp_carModel = null;
    target.sp_carYear = null;
    target.sp_carEngine = null;
    target.tv_title = null;

    // Removing the listeners drops their references to the activity, which each one holds to
    // forward clicks.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
