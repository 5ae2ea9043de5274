/*
 * Typed view holder for the bond rescue success layout. It exposes the close button and the text
 * views for the bond name, the rescued amount and the remaining balance, and keeps the
 * BondRescueResponse they show. The subclass supplies the views and implements the setter.
 */
package br.com.dalnevio.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.dalnevio.mobile.rendavariavel.rescuetitle.BondRescueResponse;

public abstract class ActivityBondRescueSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSuccessClose;

  @NonNull
  public final TextView tvSuccessAmount;

  @NonNull
  public final TextView tvSuccessBondName;

  @NonNull
  public final TextView tvSuccessRemainingBalance;

  /**
   * Null until setBondResponse runs; getBondResponse returns it unchanged.
   */
  @Bindable
  protected BondRescueResponse mBondResponse;

  /**
   * The subclass passes the views already cast, in this parameter order.
   */
  protected ActivityBondRescueSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSuccessClose, TextView tvSuccessAmount, TextView tvSuccessBondName, TextView tvSuccessRemainingBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSuccessClose = btnSuccessClose;
    this.tvSuccessAmount = tvSuccessAmount;
    this.tvSuccessBondName = tvSuccessBondName;
    this.tvSuccessRemainingBalance = tvSuccessRemainingBalance;
  }

  public abstract void setBondResponse(@Nullable BondRescueResponse bondResponse);

  @Nullable
  public BondRescueResponse getBondResponse() { return mBondResponse; }
}
