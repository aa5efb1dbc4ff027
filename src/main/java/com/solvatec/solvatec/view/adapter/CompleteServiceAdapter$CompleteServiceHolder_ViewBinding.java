/*
 * Fills the five view fields of a CompleteServiceAdapter row holder from its item view and nulls
 * them on unbind. A missing view or one of the wrong type throws with the field named in the
 * message. unbind throws IllegalStateException if called a second time.
 */
package com.solvatec.solvatec.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.custome.DarkenedButton;

public class CompleteServiceAdapter$CompleteServiceHolder_ViewBinding implements Unbinder {
  private CompleteServiceAdapter.CompleteServiceHolder target;

  @UiThread
  public CompleteServiceAdapter$CompleteServiceHolder_ViewBinding(
      CompleteServiceAdapter.CompleteServiceHolder target, View source) {
    this.target = target;

    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_expert = Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'tv_expert'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_dateService = Utils.findRequiredViewAsType(source, R.id.tv_dateService, "field 'tv_dateService'", TextView.class);
    // The view with id tv_rate must be a DarkenedButton in the row layout, as the holder field is
    // typed.
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", DarkenedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteServiceAdapter.CompleteServiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.tv_orderNo = null;
    target.tv_expert = null;
    target.tv_date = null;
    target.tv_dateService = null;
    target.tv_rate = null;
  }
}
