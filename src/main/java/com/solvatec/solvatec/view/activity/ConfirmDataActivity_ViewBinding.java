/*
 * Connects ConfirmDataActivity to its layout. The constructor finds each required view under the
 * root, stores it in the activity and attaches debouncing click listeners that call addTime, gps,
 * confirm and back. The four clicked views are kept so unbind can detach their listeners and null
 * every field, and a binding can be unbound only once.
 */
package com.solvatec.solvatec.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.custome.DarkenedButton;

public class ConfirmDataActivity_ViewBinding implements Unbinder {
  private ConfirmDataActivity target;

  /**
   * Kept only so unbind can reach the time button's listener; the next three fields do the same
   * for the GPS button, the confirm button and the back area.
   */
  private View view2131296341;

  private View view2131296329;

  private View view2131296324;

  private View view2131296305;

  @UiThread
  public ConfirmDataActivity_ViewBinding(ConfirmDataActivity target) {
    // Without an explicit root, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDataActivity_ViewBinding(final ConfirmDataActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the
    // message names the field.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.check_policy = Utils.findRequiredViewAsType(source, R.id.check_policy, "field 'check_policy'", CheckBox.class);
    // One lookup serves both the field and the click handler, hence the message naming both;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btn_time' and method 'addTime'");
    target.btn_time = Utils.castView(view, R.id.btn_time, "field 'btn_time'", DarkenedButton.class);
    view2131296341 = view;
    // The debouncing listener drops clicks that repeat too quickly, so one fast double tap opens
    // only one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gps, "field 'btn_gps' and method 'gps'");
    target.btn_gps = Utils.castView(view, R.id.btn_gps, "field 'btn_gps'", DarkenedButton.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gps();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The confirm button has no field in the activity, so it is found only to attach its listener.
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
    ConfirmDataActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_address = null;
    target.check_policy = null;
    target.btn_time = null;
    target.btn_gps = null;
    target.tv_title = null;

    // Detaching each listener stops the views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
