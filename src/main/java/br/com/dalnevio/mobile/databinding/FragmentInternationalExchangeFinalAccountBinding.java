/*
 * Abstract binding type for the final account fragment layout; it adds no views and just forwards
 * its constructor arguments to ViewDataBinding.
 */
package br.com.dalnevio.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentInternationalExchangeFinalAccountBinding extends ViewDataBinding {
  protected FragmentInternationalExchangeFinalAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
