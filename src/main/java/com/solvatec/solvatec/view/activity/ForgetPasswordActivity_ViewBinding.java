/*
 * Connects `ForgetPasswordActivity`'s bound fields to the views under a root view and makes the
 * send button call `target.send()`. `unbind` reverses this by nulling the fields and detaching the
 * listener, and it may run only once.
 */
package com.solvatec.solvatec.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in `unbind`; null marks the bindings as already released.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept only so `unbind` can remove the send button's click listener.
   */
  private View view2131296337;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has a different type, so the
    // layout must supply all six views with these types.
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", LinearLayout.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", LinearLayout.class);
    target.third = Utils.findRequiredViewAsType(source, R.id.third, "field 'third'", LinearLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_newPass = Utils.findRequiredViewAsType(source, R.id.et_newPass, "field 'et_newPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
    view2131296337 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, which prevents repeated `send()` calls from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first = null;
    target.second = null;
    target.third = null;
    target.et_mobile = null;
    target.et_code = null;
    target.et_newPass = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
