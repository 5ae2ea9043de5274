/*
 * View holder for the bond rescue error layout, exposing its title, its message and its action
 * button. It binds no data, so callers set the texts and the click handling directly.
 */
package br.com.dalnevio.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BondRescueErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnErrorAction;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * The subclass passes the button, the message and the title in this order.
   */
  protected BondRescueErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnErrorAction, TextView tvErrorMessage, TextView tvErrorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnErrorAction = btnErrorAction;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
  }
}
