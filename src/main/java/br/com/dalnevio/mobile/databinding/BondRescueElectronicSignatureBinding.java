/*
 * View holder for the bond rescue electronic signature layout, exposing the signature field and
 * the confirm button. It binds no data, so callers read and wire these views themselves.
 */
package br.com.dalnevio.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BondRescueElectronicSignatureBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirmSignature;

  @NonNull
  public final EditText etElectronicSignature;

  /**
   * The subclass passes both views already cast, in this order.
   */
  protected BondRescueElectronicSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirmSignature, EditText etElectronicSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmSignature = btnConfirmSignature;
    this.etElectronicSignature = etElectronicSignature;
  }
}
