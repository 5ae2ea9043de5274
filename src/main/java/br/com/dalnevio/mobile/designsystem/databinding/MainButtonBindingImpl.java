/*
 * Binds a MainButtonModel to the text of the root Button using a dirty-flag scheme.
 * setPrimaryButton and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes the flags and clears them under the lock, then writes the text only when one of the
 * two known bits is set. Bit 0x1 means a new model was set and bit 0x2 means a full invalidation.
 * The superclass is told there are no observed fields, and onFieldChange always answers false, so
 * only a fresh setPrimaryButton call refreshes the text.
 */
package br.com.dalnevio.mobile.designsystem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dalnevio.mobile.designsystem.BR;
import br.com.dalnevio.mobile.designsystem.model.MainButtonModel;

/** Layout main_button: root Button primaryButtonButton, text bound to primaryButton.text. */
public class MainButtonBindingImpl extends MainButtonBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MainButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private MainButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[0]);
    this.primaryButtonButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This assigns instead of ORing. 0x2 on its own already selects the text write, so a pending
    // 0x1 adds nothing.
    synchronized (this) { mDirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.primaryButton == variableId) {
      setPrimaryButton((MainButtonModel) variable);
      return true;
    }
    // False tells the caller this layout has no variable with that id.
    return false;
  }

  @Override
  public void setPrimaryButton(@Nullable MainButtonModel primaryButton) {
    this.mPrimaryButton = primaryButton;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.primaryButton);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are taken and cleared together so that a setter running during the bind sets fresh
    // bits for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainButtonModel primaryButton = mPrimaryButton;
    String primaryButtonText = null;
    // For example, after only setPrimaryButton the flags are 0x1, and 0x1 & 0x3 = 1, so the text
    // is written. A null model writes null text.
    if ((dirtyFlags & 0x3L) != 0) {
      if (primaryButton != null) {
        primaryButtonText = primaryButton.getText();
      }
      TextViewBindingAdapter.setText(this.primaryButtonButton, primaryButtonText);
    }
  }
}
