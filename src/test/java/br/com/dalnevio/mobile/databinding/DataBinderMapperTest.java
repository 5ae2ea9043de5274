/*
 * Checks, under Robolectric, that the app's generated data-binding mapper resolves layout tags,
 * yields the expected binding classes, binds the bond rescue screens' variables, reaches the
 * design system module's layouts through DataBindingUtil, and rejects bad roots. mapper is queried
 * directly for lookups, while DataBindingUtil goes through the app-wide merged mapper.
 */
package br.com.dalnevio.mobile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dalnevio.mobile.BR;
import br.com.dalnevio.mobile.DataBinderMapperImpl;
import br.com.dalnevio.mobile.R;
import br.com.dalnevio.mobile.designsystem.databinding.MainButtonBinding;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.BondRescueResponse;
import br.com.dalnevio.mobile.rendavariavel.rescuetitle.ClientBond;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
  /**
   * Layouts the app mapper is expected to know; each name also gives its expected binding class
   * name.
   */
  private static final String[] LAYOUTS = {
      "activity_bond_rescue_details", "activity_bond_rescue_success", "activity_international_exchange_how_it_works",
      "activity_main_remessa", "bond_rescue_electronic_signature", "bond_rescue_error",
      "custom_international_exchange_alert_dialog_layout", "fragment_international_exchange_beneficiary",
      "fragment_international_exchange_conversion", "fragment_international_exchange_currency_service",
      "fragment_international_exchange_destiny_account", "fragment_international_exchange_final_account",
      "fragment_international_exchange_review", "fragment_international_exchange_send_receive",
      "layout_operations_item", "layout_pension_list_item", "layout_stock_exchange_option",
      "remessa_internacional_beneficiario_item_list"};

  private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
  private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

  @Test
  public void everyAppLayoutInflatesToItsBindingThroughDataBindingUtil() {
    for (String name : LAYOUTS) {
      // A root tag of layout/<name>_0 maps back to the layout id that is inflated.
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, mapper.getLayoutId("layout/" + name + "_0"), null, false);
      StringBuilder impl = new StringBuilder();
      // Snake case to Pascal case: bond_rescue_error becomes BondRescueError, then
      // BondRescueErrorBindingImpl.
      for (String word : name.split("_")) impl.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
      assertEquals(impl + "BindingImpl", binding.getClass().getSimpleName());
      // The binding is found again from its root view, as the same instance.
      assertTrue(DataBindingUtil.getBinding(binding.getRoot()) == binding);
    }
  }

  @Test
  public void bondRescueScreensBindTheirVariables() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // setContentView both sets the activity's content and returns its binding.
    ActivityBondRescueDetailsBinding details = DataBindingUtil.setContentView(activity, R.layout.activity_bond_rescue_details);
    ClientBond bond = new ClientBond();
    bond.name = "Tesouro Selic 2029";
    bond.balance = 1500.0;
    details.setClientBonds(bond);
    details.executePendingBindings();
    assertEquals("Tesouro Selic 2029", details.tvBondName.getText().toString());
    // pt-BR currency: 1500.0 renders with a non-breaking space after R$, a dot for thousands and a
    // comma for decimals.
    assertEquals("R$\u00a01.500,00", details.tvBondBalance.getText().toString());
    assertEquals(View.GONE, details.progressBar.getVisibility());
    // The view found by id in the activity is the binding's own field, not a second view.
    assertTrue(activity.findViewById(R.id.btn_rescue) == details.btnRescue);

    ActivityBondRescueSuccessBinding success = DataBindingUtil.inflate(inflater, R.layout.activity_bond_rescue_success, null, false);
    BondRescueResponse response = new BondRescueResponse();
    response.bond_name = "CDB Banco X";
    response.amount = 250.5;
    response.remaining_balance = 1249.5;
    // setVariable returns true only when the layout declares a variable with that BR id.
    assertTrue(success.setVariable(BR.bondResponse, response));
    success.executePendingBindings();
    assertEquals("CDB Banco X", success.tvSuccessBondName.getText().toString());
    assertEquals("R$\u00a0250,50", success.tvSuccessAmount.getText().toString());
    assertEquals("R$\u00a01.249,50", success.tvSuccessRemainingBalance.getText().toString());
  }

  @Test
  public void designSystemLayoutIsFoundThroughCollectDependencies() {
    int mainButton = br.com.dalnevio.mobile.designsystem.R.layout.main_button;
    // DataBindingUtil's merged mapper includes the design system module's mapper, so this layout
    // resolves there.
    assertTrue(DataBindingUtil.inflate(inflater, mainButton, null, false) instanceof MainButtonBinding);
    // the app mapper alone does not map it, even for an untagged view
    assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), mainButton));
  }

  @Test
  public void getDataBinderRejectsBadRootsAndTheViewArrayFormBindsNothing() {
    View view = new View(RuntimeEnvironment.getApplication());
    RuntimeException untagged = assertThrows(RuntimeException.class,
        () -> mapper.getDataBinder(null, view, R.layout.bond_rescue_error));
    // A view with no tag fails with this message before any layout check.
    assertEquals("view must have a tag", untagged.getMessage());
    assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[] {view}, R.layout.bond_rescue_error));

    view.setTag("layout/bond_rescue_error_1");
    IllegalArgumentException wrongTag = assertThrows(IllegalArgumentException.class,
        () -> mapper.getDataBinder(null, view, R.layout.bond_rescue_error));
    // A tag for the right layout but the wrong suffix is rejected, with the received tag in the
    // message.
    assertEquals("The tag for bond_rescue_error is invalid. Received: layout/bond_rescue_error_1", wrongTag.getMessage());

    view.setTag("layout/bond_rescue_error_0");
    // Even with a valid tag, the array form yields no binding for this layout, as do an empty and
    // a null array.
    assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.bond_rescue_error));
    assertNull(mapper.getDataBinder(null, new View[0], R.layout.bond_rescue_error));
    assertNull(mapper.getDataBinder(null, (View[]) null, R.layout.bond_rescue_error));
  }

  @Test
  public void layoutTagsAndBrIdsResolve() {
    assertEquals(R.layout.bond_rescue_error, mapper.getLayoutId("layout/bond_rescue_error_0"));
    // Unknown tags and null both map to 0.
    assertEquals(0, mapper.getLayoutId("layout/bond_rescue_error_1"));
    assertEquals(0, mapper.getLayoutId(null));

    assertEquals("clientBonds", DataBindingUtil.convertBrIdToString(BR.clientBonds));
    assertEquals("bondResponse", mapper.convertBrIdToString(BR.bondResponse));
    // _all is the id data binding uses for all properties; an id with no variable converts to
    // null.
    assertEquals("_all", mapper.convertBrIdToString(BR._all));
    assertNull(mapper.convertBrIdToString(22));
  }
}
