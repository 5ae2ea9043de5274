/*
 * Concrete binding for default_checkbox_component, where the root view is itself the CheckBox.
 * mapBindings fills a single slot with that root. The root goes straight to the parent's
 * defaultCheckboxComponent field rather than to a separate root field. No variables or observed
 * fields exist, so setVariable rejects every id and executeBindings only resets the dirty flag.
 */
package br.com.dalnevio.mobile.designsystem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Layout default_checkbox_component: root CheckBox defaultCheckboxComponent, no variables. */
public class DefaultCheckboxComponentBindingImpl extends DefaultCheckboxComponentBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * Null because the only mapped view is the root, reached at index 0 without an id lookup.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DefaultCheckboxComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DefaultCheckboxComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[0]);
    this.defaultCheckboxComponent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
