/*
 * Concrete binding for the currency service fragment layout, mapping the root LinearLayout and the
 * title TextView. mapBindings fills a two-slot array, with the root at index 0 and the view whose
 * id is tv_currency_service_title at index 1. The private constructor hands the title to the
 * parent and keeps the root. There are no variables, so executeBindings only clears the dirty
 * flag.
 */
package br.com.dalnevio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.dalnevio.mobile.R;

/** Hand-written in the shape the data-binding compiler generates for fragment_international_exchange_currency_service.xml. */
public class FragmentInternationalExchangeCurrencyServiceBindingImpl extends FragmentInternationalExchangeCurrencyServiceBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 1 here must match the bindings[1] cast in the private constructor and the slot count
    // of 2 passed to mapBindings.
    sViewsWithIds.put(R.id.tv_currency_service_title, 1);
  }

  @NonNull private final LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentInternationalExchangeCurrencyServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentInternationalExchangeCurrencyServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the root's layout tag now that the view has been mapped.
    this.mboundView0.setTag(null);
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
    synchronized (this) { mDirtyFlags = 0; }
  }
}
