/*
 * Finds the signature field and the confirm button by id and hands them to the base class. With no
 * variables, the rebind cycle only clears its dirty flag.
 */
package br.com.dalnevio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.dalnevio.mobile.R;

/** Hand-written in the shape the data-binding compiler generates for bond_rescue_electronic_signature.xml. */
public class BondRescueElectronicSignatureBindingImpl extends BondRescueElectronicSignatureBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array: the signature field to 1 and the confirm button
   * to 2.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_electronic_signature, 1);
    sViewsWithIds.put(R.id.btn_confirm_signature, 2);
  }

  @NonNull private final LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BondRescueElectronicSignatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count: the root, the field and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BondRescueElectronicSignatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the button first, so slot 2 comes before slot 1.
    super(bindingComponent, root, 0, (Button) bindings[2], (EditText) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root's tag is cleared here.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks one pending bind and schedules it.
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
    // There are no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole bind, since no view value depends on data.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
