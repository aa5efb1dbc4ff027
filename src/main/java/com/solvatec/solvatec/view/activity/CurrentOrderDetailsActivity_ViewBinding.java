/*
 * Connects CurrentOrderDetailsActivity to its layout through ButterKnife. The constructor looks up
 * every annotated view in the source view, assigns it to the activity's fields, and attaches click
 * listeners that forward to the activity's handlers. The clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners later. Binding must happen after the
 * layout is set, and unbind may run only once; after it, the activity's view fields are null.
 */
package com.solvatec.solvatec.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.custome.DarkenedButton;

public class CurrentOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; when it is null, the bindings have been cleared.
   */
  private CurrentOrderDetailsActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. btn_clear and
   * btn_confirm have no activity field, so these fields are the only references to them.
   */
  private View view2131296339;

  private View view2131296318;

  private View view2131296323;

  private View view2131296320;

  private View view2131296324;

  @UiThread
  public CurrentOrderDetailsActivity_ViewBinding(CurrentOrderDetailsActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentOrderDetailsActivity_ViewBinding(final CurrentOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // source or the view has another type.
    target.tv_clientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'tv_clientName'", TextView.class);
    target.tv_paymentType = Utils.findRequiredViewAsType(source, R.id.tv_paymentType, "field 'tv_paymentType'", TextView.class);
    target.tv_clientMobile = Utils.findRequiredViewAsType(source, R.id.tv_clientMobile, "field 'tv_clientMobile'", TextView.class);
    target.tv_clientAddress = Utils.findRequiredViewAsType(source, R.id.tv_clientAddress, "field 'tv_clientAddress'", TextView.class);
    target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
    target.tv_execDate = Utils.findRequiredViewAsType(source, R.id.tv_execDate, "field 'tv_execDate'", TextView.class);
    // A view that has both a field and a handler is looked up once, cast for the field, stored for
    // unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_showMap, "field 'btn_showMap' and method 'showMap'");
    target.btn_showMap = Utils.castView(view, R.id.btn_showMap, "field 'btn_showMap'", DarkenedButton.class);
    view2131296339 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls showMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_callClient, "field 'btn_callClient' and method 'callClient'");
    target.btn_callClient = Utils.castView(view, R.id.btn_callClient, "field 'btn_callClient'", DarkenedButton.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClient();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_companyCall, "field 'btn_companyCall' and method 'callCompany'");
    target.btn_companyCall = Utils.castView(view, R.id.btn_companyCall, "field 'btn_companyCall'", DarkenedButton.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callCompany();
      }
    });
    target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signature_pad'", SignaturePad.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_service = Utils.findRequiredViewAsType(source, R.id.recycler_service, "field 'recycler_service'", RecyclerView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // btn_clear and btn_confirm have only handlers, so they are stored for unbind but never cast
    // to a type.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clearPad'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPad();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOrderDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null here, so its code must not touch them after unbind.
    target.tv_clientName = null;
    target.tv_paymentType = null;
    target.tv_clientMobile = null;
    target.tv_clientAddress = null;
    target.tv_totalPrice = null;
    target.tv_execDate = null;
    target.btn_showMap = null;
    target.btn_callClient = null;
    target.btn_companyCall = null;
    target.signature_pad = null;
    target.recycler = null;
    target.recycler_service = null;
    target.linear = null;
    target.tv_title = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
