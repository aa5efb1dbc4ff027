/*
 * Connects ClientSignupActivity's annotated fields and click methods to the views under a given
 * root, and undoes that in unbind. The constructor looks up each view by id, casts it to the
 * field's type and gives four views debouncing click listeners that call insertImage, gps, exit
 * and signUp. Those four views are kept in fields so unbind can remove their listeners. After
 * unbind, the activity's view fields are null, and a second unbind throws.
 */
package com.solvatec.solvatec.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.solvatec.R;
import com.solvatec.solvatec.view.custome.DarkenedButton;

public class ClientSignupActivity_ViewBinding implements Unbinder {
  private ClientSignupActivity target;

  private View view2131296332;

  private View view2131296329;

  private View view2131296326;

  private View view2131296340;

  @UiThread
  public ClientSignupActivity_ViewBinding(ClientSignupActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientSignupActivity_ViewBinding(final ClientSignupActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description when the id is missing or the view has a different
    // type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'et_confirmPassword'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // One lookup serves both the btn_car field and the insertImage click, since both use btn_logo.
    view = Utils.findRequiredView(source, R.id.btn_logo, "field 'btn_car' and method 'insertImage'");
    target.btn_car = Utils.castView(view, R.id.btn_logo, "field 'btn_car'", DarkenedButton.class);
    view2131296332 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertImage();
      }
    });
    target.sp_carType = Utils.findRequiredViewAsType(source, R.id.sp_carType, "field 'sp_carType'", Spinner.class);
    target.sp_carModel = Utils.findRequiredViewAsType(source, R.id.sp_carModel, "field 'sp_carModel'", Spinner.class);
    // The layout id is sp_caryear, in lower case, while the field is sp_carYear.
    target.sp_carYear = Utils.findRequiredViewAsType(source, R.id.sp_caryear, "field 'sp_carYear'", Spinner.class);
    target.sp_carEngine = Utils.findRequiredViewAsType(source, R.id.sp_carEngine, "field 'sp_carEngine'", Spinner.class);
    target.sp_country = Utils.findRequiredViewAsType(source, R.id.sp_country, "field 'sp_country'", Spinner.class);
    target.sp_region = Utils.findRequiredViewAsType(source, R.id.sp_region, "field 'sp_region'", Spinner.class);
    target.sp_city = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'sp_city'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_gps, "field 'btn_gps' and method 'gps'");
    target.btn_gps = Utils.castView(view, R.id.btn_gps, "field 'btn_gps'", DarkenedButton.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gps();
      }
    });
    // exit and signUp have no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'exit'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'signUp'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSignupActivity target = this.target;
    // target also acts as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_password = null;
    target.et_confirmPassword = null;
    target.et_mobile = null;
    target.et_email = null;
    target.btn_car = null;
    target.sp_carType = null;
    target.sp_carModel = null;
    target.sp_carYear = null;
    target.sp_carEngine = null;
    target.sp_country = null;
    target.sp_region = null;
    target.sp_city = null;
    target.btn_gps = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
