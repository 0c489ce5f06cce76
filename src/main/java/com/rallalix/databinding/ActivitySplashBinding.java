/**
 * Written by hand in the form of a generated binding for res/layout/activity_splash.xml.
 */
package com.rallalix.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.rallalix.R;
import com.rallalix.custom_views.CustomProgressHud;

/**
 * Binds the splash layout's toolbar and progress view once, at construction. The fields never
 * change afterwards.
 */
public class ActivitySplashBinding extends ViewDataBinding {
  public final MaterialToolbar mtoolbar;

  public final CustomProgressHud progressCircular;

  protected ActivitySplashBinding(View root) {
    super(root);
    this.mtoolbar = root.findViewById(R.id.mtoolbar);
    // Either field is null if the root's layout lacks the id, because findViewById returns null
    // rather than throwing.
    this.progressCircular = root.findViewById(R.id.progressCircular);
  }

  /**
   * Each call builds a new binding around root.
   */
  public static ActivitySplashBinding bind(View root) {
    return new ActivitySplashBinding(root);
  }
}
