/*
 * Binds a BondRescueResponse to the success layout. setBondResponse stores it and sets dirty bit
 * 0x1, a rebind is scheduled, and executeBindings fills in the bond name, the amount and the
 * remaining balance. invalidateAll uses bit 0x2, and either bit triggers the full refresh.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dalnevio.mobile.BR;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.BondRescueResponse;
import br.com.dalnevio.mobile.util.CurrencyHelper;

/** Hand-written in the shape the data-binding compiler generates for activity_bond_rescue_success.xml. */
public class ActivityBondRescueSuccessBindingImpl extends ActivityBondRescueSuccessBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * Only the close button is found by id. Slots 1 to 3 are the bound text views, which are reached
   * through their binding tags.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_success_close, 4);
  }

  @NonNull private final LinearLayout mboundView0;
  /**
   * All bits stay set until the constructor's invalidateAll resets them to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityBondRescueSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array, covering slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityBondRescueSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order feeding the base constructor: 4 is the close button, 2 the amount, 1 the bond
    // name and 3 the remaining balance.
    super(bindingComponent, root, 0, (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[1],
        (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSuccessAmount.setTag(null);
    this.tvSuccessBondName.setTag(null);
    this.tvSuccessRemainingBalance.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the texts are written even if no response is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, which drops any earlier bit; 0x2 still satisfies the 0x3 mask.
    synchronized (this) { mDirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until executeBindings zeroes the flags.
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Matches BR.bondResponse, which is 3; any other id returns false.
    if (BR.bondResponse == variableId) {
      setBondResponse((BondRescueResponse) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBondResponse(@Nullable BondRescueResponse bondResponse) {
    this.mBondResponse = bondResponse;
    // Set under the same lock that executeBindings uses, so the bit is not lost between its read
    // and its clear.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    // Notifies listeners of the @Bindable property, then asks for a rebind.
    notifyPropertyChanged(BR.bondResponse);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing in one block means a change that arrives later sets new bits and
    // triggers another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BondRescueResponse bondResponse = mBondResponse;
    if ((dirtyFlags & 0x3L) != 0) {
      String bondResponseBondName = null;
      Double bondResponseAmount = null;
      Double bondResponseRemainingBalance = null;
      // With a null response, all three values stay null.
      if (bondResponse != null) {
        bondResponseBondName = bondResponse.bond_name;
        bondResponseAmount = bondResponse.amount;
        bondResponseRemainingBalance = bondResponse.remaining_balance;
      }
      TextViewBindingAdapter.setText(this.tvSuccessBondName, bondResponseBondName);
      // safeUnbox maps a null amount to 0.0, so the text shows a formatted zero instead of
      // failing.
      TextViewBindingAdapter.setText(this.tvSuccessAmount, CurrencyHelper.format(safeUnbox(bondResponseAmount)));
      TextViewBindingAdapter.setText(this.tvSuccessRemainingBalance, CurrencyHelper.format(safeUnbox(bondResponseRemainingBalance)));
    }
  }
}
