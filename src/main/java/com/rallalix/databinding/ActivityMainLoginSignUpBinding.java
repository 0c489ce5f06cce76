/**
 * Written by hand in the form of a generated binding for res/layout/activity_main_login_sign_up.xml.
 */
package com.rallalix.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.rallalix.R;

/**
 * Holds the toolbar of the login and sign-up activity layout, looked up once when the binding is
 * built.
 */
public class ActivityMainLoginSignUpBinding extends ViewDataBinding {
  public final MaterialToolbar mtoolbar;

  protected ActivityMainLoginSignUpBinding(View root) {
    super(root);
    // findViewById returns null if the layout has no view with this id, and the field is then
    // null.
    this.mtoolbar = root.findViewById(R.id.mtoolbar);
  }

  public static ActivityMainLoginSignUpBinding bind(View root) {
    return new ActivityMainLoginSignUpBinding(root);
  }
}
