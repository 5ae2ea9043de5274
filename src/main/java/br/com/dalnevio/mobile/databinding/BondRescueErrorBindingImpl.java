/*
 * Finds the error title, the message and the action button by id and hands them to the base class.
 * With no variables, each rebind only clears the dirty flag.
 */
package br.com.dalnevio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.dalnevio.mobile.R;

/** Hand-written in the shape the data-binding compiler generates for bond_rescue_error.xml. */
public class BondRescueErrorBindingImpl extends BondRescueErrorBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * The title, the message and the button map to slots 1, 2 and 3.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_error_title, 1);
    sViewsWithIds.put(R.id.tv_error_message, 2);
    sViewsWithIds.put(R.id.btn_error_action, 3);
  }

  @NonNull private final LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BondRescueErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 4 slots: the root plus the three views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BondRescueErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the base constructor: the button is 3, the message 2 and the
    // title 1.
    super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules an initial bind that only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // One bit is enough, since no data can change.
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every variable id, because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views; only the pending state ends.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
