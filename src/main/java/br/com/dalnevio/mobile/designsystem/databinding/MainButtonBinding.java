/*
 * Abstract binding for main_button exposing the Button and a bindable MainButtonModel; the
 * concrete binding implements setPrimaryButton, while getPrimaryButton only reads the protected
 * field.
 */
package br.com.dalnevio.mobile.designsystem.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.dalnevio.mobile.designsystem.model.MainButtonModel;

public abstract class MainButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButtonButton;

  /**
   * Stays null until a subclass stores a model; getPrimaryButton returns it as is.
   */
  @Bindable
  protected MainButtonModel mPrimaryButton;

  protected MainButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButtonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButtonButton = primaryButtonButton;
  }

  public abstract void setPrimaryButton(@Nullable MainButtonModel primaryButton);

  @Nullable
  public MainButtonModel getPrimaryButton() { return mPrimaryButton; }
}
