/**
 * Written by hand in the form of a generated binding for res/layout/fragment_validation_pin.xml:
 * the next button is enabled while the view model's enabledNext is true.
 */
package com.rallalix.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.chaos.view.PinView;
import com.rallalix.R;
import com.rallalix.ui.login_sign_up_section.verification_pin.PinViewModel;

/**
 * Exposes the PIN screen's views. The enabled state of the next button needs both a view model and
 * a lifecycle owner, and they may be set in either order.
 */
public class FragmentValidationPinBinding extends ViewDataBinding {
  public final PinView pinView;

  public final Button nextButton;

  public final Button resendButton;

  private PinViewModel mPinViewmodel;

  protected FragmentValidationPinBinding(View root) {
    super(root);
    this.pinView = root.findViewById(R.id.pinView);
    this.nextButton = root.findViewById(R.id.nextButton);
    this.resendButton = root.findViewById(R.id.resendButton);
  }

  public static FragmentValidationPinBinding bind(View root) {
    return new FragmentValidationPinBinding(root);
  }

  public PinViewModel getPinViewmodel() {
    return mPinViewmodel;
  }

  public void setPinViewmodel(PinViewModel pinViewmodel) {
    this.mPinViewmodel = pinViewmodel;
    // Both setters try to start observing, so whichever of them runs second is the one that begins
    // observation.
    observe();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    observe();
  }

  private void observe() {
    // Returns without doing anything until both the view model and the lifecycle owner are
    // present.
    if (mPinViewmodel == null || getLifecycleOwner() == null) return;
    // A null or false value disables the button; only Boolean.TRUE enables it.
    mPinViewmodel.getEnabledNext().observe(getLifecycleOwner(), enabled -> nextButton.setEnabled(Boolean.TRUE.equals(enabled)));
  }
}
