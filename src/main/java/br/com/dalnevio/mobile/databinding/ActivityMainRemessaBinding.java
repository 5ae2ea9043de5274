/*
 * Binding base for the main remessa layout, with no variables and no views exposed beyond the
 * root.
 */
package br.com.dalnevio.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainRemessaBinding extends ViewDataBinding {
  protected ActivityMainRemessaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
