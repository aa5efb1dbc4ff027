/*
 * Connects CompanySignupActivity to its layout: it looks up each annotated view inside a root
 * view, stores it in the matching field, and attaches click listeners that call insertImage, gps,
 * exit and signUp. The four views that receive listeners are also kept in private fields so that
 * unbind can detach them. Every lookup is required, so the constructor can only succeed once the
 * layout holding these ids is in place. unbind reverses every assignment and may be called only
 * once.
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

public class CompanySignupActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this to null, which is how a second unbind is detected.
   */
  private CompanySignupActivity target;

  /**
   * Holds the btn_logo view only so that unbind can remove its click listener; the next three
   * fields do the same for btn_gps, btn_exit and btn_signup.
   */
  private View view2131296332;

  private View view2131296329;

  private View view2131296326;

  private View view2131296340;

  @UiThread
  public CompanySignupActivity_ViewBinding(CompanySignupActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanySignupActivity_ViewBinding(final CompanySignupActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the described field if the id is absent or
    // the view has another type, rather than leaving the field null.
    target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirmPass = Utils.findRequiredViewAsType(source, R.id.et_confirmPass, "field 'et_confirmPass'", EditText.class);
    target.et_commercialRecord = Utils.findRequiredViewAsType(source, R.id.et_commercialRecord, "field 'et_commercialRecord'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_employer_name = Utils.findRequiredViewAsType(source, R.id.et_employer_name, "field 'et_employer_name'", EditText.class);
    target.et_employer_mobile = Utils.findRequiredViewAsType(source, R.id.et_employer_mobile, "field 'et_employer_mobile'", EditText.class);
    target.et_companyMobile = Utils.findRequiredViewAsType(source, R.id.et_companyMobile, "field 'et_companyMobile'", EditText.class);
    // A view with both a field and a click method is found once, cast for the field and then given
    // the listener, so the field and the handler share one instance.
    view = Utils.findRequiredView(source, R.id.btn_logo, "field 'btn_logo' and method 'insertImage'");
    target.btn_logo = Utils.castView(view, R.id.btn_logo, "field 'btn_logo'", DarkenedButton.class);
    view2131296332 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls insertImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertImage();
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
    target.sp_country = Utils.findRequiredViewAsType(source, R.id.sp_country, "field 'sp_country'", Spinner.class);
    target.sp_region = Utils.findRequiredViewAsType(source, R.id.sp_region, "field 'sp_region'", Spinner.class);
    target.sp_city = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'sp_city'", Spinner.class);
    // btn_exit and btn_signup bind no field, so no cast is needed and each view is kept only for
    // its listener.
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
    CompanySignupActivity target = this.target;
    // Reading the target into a local and nulling the field first makes any later unbind throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release these views; the listeners removed next also
    // hold a reference to the target.
    target.et_companyName = null;
    target.et_password = null;
    target.et_confirmPass = null;
    target.et_commercialRecord = null;
    target.et_email = null;
    target.et_employer_name = null;
    target.et_employer_mobile = null;
    target.et_companyMobile = null;
    target.btn_logo = null;
    target.btn_gps = null;
    target.sp_country = null;
    target.sp_region = null;
    target.sp_city = null;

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
