/*
 * Binds a ClientBond to the details layout. The setter stores the bond and marks it dirty, a
 * rebind is scheduled, and executeBindings writes the bond name and formatted balance into their
 * text views. Two dirty bits drive this: 0x1 for a new bond and 0x2 for a full invalidate.
 */
package br.com.dalnevio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dalnevio.mobile.BR;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.ClientBond;
import br.com.dalnevio.mobile.util.CurrencyHelper;

/** Hand-written in the shape the data-binding compiler generates for activity_bond_rescue_details.xml. */
public class ActivityBondRescueDetailsBindingImpl extends ActivityBondRescueDetailsBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * Maps views found by id to their slots in the bindings array. Slots 1 and 2 are not listed
   * here; they hold the two bound text views, which are found through their binding tags.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_amount, 3);
    sViewsWithIds.put(R.id.btn_rescue, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
  }

  @NonNull private final LinearLayout mboundView0;
  /**
   * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityBondRescueDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the bindings array, covering slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityBondRescueDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the base constructor's order: 4 is the button, 3 the amount field, 5 the
    // progress bar, 2 the balance text and 1 the name text.
    super(bindingComponent, root, 0, (Button) bindings[4], (EditText) bindings[3], (ProgressBar) bindings[5],
        (TextView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags that identified these views during mapping.
    this.mboundView0.setTag(null);
    this.tvBondBalance.setTag(null);
    this.tvBondName.setTag(null);
    setRootTag(root);
    // Makes sure the first frame binds, even before any bond is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags rather than ORing into them; 0x2 alone still passes the 0x3 check in
    // executeBindings.
    synchronized (this) { mDirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until executeBindings clears the flags.
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // BR.clientBonds is 4. Any other id returns false, which tells the caller this layout has no
    // such variable.
    if (BR.clientBonds == variableId) {
      setClientBonds((ClientBond) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClientBonds(@Nullable ClientBond clientBonds) {
    this.mClientBonds = clientBonds;
    // Set under the lock, so executeBindings on another thread reads and clears the flags as one
    // step.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    // Notifies observers of the @Bindable property before scheduling the rebind.
    notifyPropertyChanged(BR.clientBonds);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are read and cleared together. A setter that runs after this sets a fresh bit and
    // gets its own pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClientBond clientBonds = mClientBonds;
    if ((dirtyFlags & 0x3L) != 0) {
      String clientBondsName = null;
      Double clientBondsBalance = null;
      // A null bond leaves both the name and the balance null.
      if (clientBonds != null) {
        clientBondsName = clientBonds.name;
        clientBondsBalance = clientBonds.balance;
      }
      // balance as Brazilian currency, e.g. "R$ 1.500,00"
      String balanceText = CurrencyHelper.format(safeUnbox(clientBondsBalance));
      TextViewBindingAdapter.setText(this.tvBondName, clientBondsName);
      TextViewBindingAdapter.setText(this.tvBondBalance, balanceText);
    }
  }
}
