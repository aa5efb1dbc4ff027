/*
 * Looks up the single title TextView of a MainServicesAdapter row, throwing with the field name if
 * it is missing or of another type, and nulls it on unbind.
 */
package com.solvatec.solvatec.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;

public class MainServicesAdapter$ServicesHolder_ViewBinding implements Unbinder {
  private MainServicesAdapter.ServicesHolder target;

  @UiThread
  public MainServicesAdapter$ServicesHolder_ViewBinding(MainServicesAdapter.ServicesHolder target,
      View source) {
    this.target = target;

    target.tv_serviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_serviceTitle, "field 'tv_serviceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainServicesAdapter.ServicesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.tv_serviceTitle = null;
  }
}
