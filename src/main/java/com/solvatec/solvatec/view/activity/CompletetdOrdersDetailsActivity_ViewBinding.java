/*
 * Wires the order-details activity to its layout. The constructor looks up each annotated view
 * under the given root and stores it in the activity's fields. It also attaches click listeners
 * that call showMap and back. It keeps the two clicked views so unbind can detach their listeners
 * and clear every field, and a binding can be unbound only once.
 */
package com.solvatec.solvatec.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.custome.DarkenedButton;

public class CompletetdOrdersDetailsActivity_ViewBinding implements Unbinder {
  private CompletetdOrdersDetailsActivity target;

  /**
   * Keeps the map button so unbind can remove its listener; the next field does the same for the
   * back area.
   */
  private View view2131296339;

  private View view2131296305;

  @UiThread
  public CompletetdOrdersDetailsActivity_ViewBinding(CompletetdOrdersDetailsActivity target) {
    // With only the activity given, the window's decor view is the root that every lookup
    // searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletetdOrdersDetailsActivity_ViewBinding(final CompletetdOrdersDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in the message.
    target.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
    target.tv_clientMobile = Utils.findRequiredViewAsType(source, R.id.tv_clientMobile, "field 'tv_clientMobile'", TextView.class);
    target.tv_clientAddress = Utils.findRequiredViewAsType(source, R.id.tv_clientAddress, "field 'tv_clientAddress'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.tv_execDate = Utils.findRequiredViewAsType(source, R.id.tv_execDate, "field 'tv_execDate'", TextView.class);
    // One lookup serves both the field and the click handler, hence the message naming both;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_showMap, "field 'btn_showMap' and method 'showMap'");
    target.btn_showMap = Utils.castView(view, R.id.btn_showMap, "field 'btn_showMap'", DarkenedButton.class);
    view2131296339 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, so a double tap opens
    // the map only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_Service = Utils.findRequiredViewAsType(source, R.id.recycler_service, "field 'recycler_Service'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The back area has no field in the activity, so it is found only to attach its listener.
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
    CompletetdOrdersDetailsActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clientName = null;
    target.tv_clientMobile = null;
    target.tv_clientAddress = null;
    target.tv_totalPrice = null;
    target.tv_execDate = null;
    target.btn_showMap = null;
    target.recycler = null;
    target.recycler_Service = null;
    target.tv_title = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
