/*
 * Abstract binding for the currency service fragment layout; it holds the title TextView handed in
 * by the concrete binding's constructor.
 */
package br.com.dalnevio.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInternationalExchangeCurrencyServiceBinding extends ViewDataBinding {
  /**
   * Non-null, because the concrete binding passes the view it mapped at index 1.
   */
  @NonNull
  public final TextView tvCurrencyServiceTitle;

  protected FragmentInternationalExchangeCurrencyServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCurrencyServiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCurrencyServiceTitle = tvCurrencyServiceTitle;
  }
}
