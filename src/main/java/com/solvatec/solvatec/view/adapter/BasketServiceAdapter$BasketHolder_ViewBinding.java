/*
 * Fills the five view fields of a BasketServiceAdapter row holder from its item view, and nulls
 * them again on unbind. Each lookup requires the view to exist and be of the given type; the
 * string names the field in the error raised otherwise. No listeners are set here, so unbind only
 * clears fields, and calling it a second time throws IllegalStateException.
 */
package com.solvatec.solvatec.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.custome.DarkenedImageButton;

public class BasketServiceAdapter$BasketHolder_ViewBinding implements Unbinder {
  private BasketServiceAdapter.BasketHolder target;

  @UiThread
  public BasketServiceAdapter$BasketHolder_ViewBinding(BasketServiceAdapter.BasketHolder target,
      View source) {
    this.target = target;

    target.ibtn_delete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtn_delete'", DarkenedImageButton.class);
    target.privateServiceLayout = Utils.findRequiredViewAsType(source, R.id.privateServiceLayout, "field 'privateServiceLayout'", LinearLayout.class);
    target.tv_serviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_serviceTitle, "field 'tv_serviceTitle'", TextView.class);
    target.tv_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    // The nested list in each basket row has the id R.id.recycler and is stored in the field
    // recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketServiceAdapter.BasketHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what marks this binding as used.
    this.target = null;

    target.ibtn_delete = null;
    target.privateServiceLayout = null;
    target.tv_serviceTitle = null;
    target.tv_servicePrice = null;
    target.recyclerView = null;
  }
}
