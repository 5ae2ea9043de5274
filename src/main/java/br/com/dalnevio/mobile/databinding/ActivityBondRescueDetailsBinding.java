/*
 * Typed view holder for the bond rescue details layout. It exposes the amount field, the rescue
 * button, the progress bar and the two bond text views, and keeps the ClientBond shown in them.
 * The subclass fills these fields and implements the setter that refreshes the texts.
 */
package br.com.dalnevio.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.dalnevio.mobile.rendavariavel.rescuetitle.ClientBond;

public abstract class ActivityBondRescueDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRescue;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBondBalance;

  @NonNull
  public final TextView tvBondName;

  /**
   * Written only through the setter; getClientBonds returns it unchanged and returns null until it
   * is set.
   */
  @Bindable
  protected ClientBond mClientBonds;

  /**
   * The subclass passes the views already found and cast, in this parameter order.
   */
  protected ActivityBondRescueDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRescue, EditText etAmount, ProgressBar progressBar, TextView tvBondBalance, TextView tvBondName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRescue = btnRescue;
    this.etAmount = etAmount;
    this.progressBar = progressBar;
    this.tvBondBalance = tvBondBalance;
    this.tvBondName = tvBondName;
  }

  public abstract void setClientBonds(@Nullable ClientBond clientBonds);

  @Nullable
  public ClientBond getClientBonds() { return mClientBonds; }
}
