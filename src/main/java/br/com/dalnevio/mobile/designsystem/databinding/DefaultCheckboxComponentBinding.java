/*
 * Abstract binding whose one exposed view is the layout's CheckBox, passed in by the concrete
 * binding and fixed for the binding's life.
 */
package br.com.dalnevio.mobile.designsystem.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DefaultCheckboxComponentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox defaultCheckboxComponent;

  protected DefaultCheckboxComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox defaultCheckboxComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultCheckboxComponent = defaultCheckboxComponent;
  }
}
