/*
 * Maps this module's layout resource ids to their binding classes for the AndroidX data binding
 * library. A static block fills INTERNAL_LAYOUT_ID_LOOKUP, which maps each resource id to a local
 * key from 1 to 18. getDataBinder switches on that key, checks the root view's tag against the one
 * exact tag string for that layout, and constructs the matching binding class. getLayoutId works
 * the other way, from tag string to resource id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric variable id into its name through InnerBrLookup. All tables
 * are static, filled once, and only read afterwards.
 */
package br.com.dalnevio.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dalnevio.mobile.databinding.ActivityBondRescueDetailsBindingImpl;
import br.com.dalnevio.mobile.databinding.ActivityBondRescueSuccessBindingImpl;
import br.com.dalnevio.mobile.databinding.ActivityInternationalExchangeHowItWorksBindingImpl;
import br.com.dalnevio.mobile.databinding.ActivityMainRemessaBindingImpl;
import br.com.dalnevio.mobile.databinding.BondRescueElectronicSignatureBindingImpl;
import br.com.dalnevio.mobile.databinding.BondRescueErrorBindingImpl;
import br.com.dalnevio.mobile.databinding.CustomInternationalExchangeAlertDialogLayoutBindingImpl;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeBeneficiaryBindingImpl;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeConversionBindingImpl;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeCurrencyServiceBindingImpl;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeDestinyAccountBindingImpl;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeFinalAccountBindingImpl;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeReviewBindingImpl;
import br.com.dalnevio.mobile.databinding.FragmentInternationalExchangeSendReceiveBindingImpl;
import br.com.dalnevio.mobile.databinding.LayoutOperationsItemBindingImpl;
import br.com.dalnevio.mobile.databinding.LayoutPensionListItemBindingImpl;
import br.com.dalnevio.mobile.databinding.LayoutStockExchangeOptionBindingImpl;
import br.com.dalnevio.mobile.databinding.RemessaInternacionalBeneficiarioItemListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys run from 1 to 18 with no gaps and no zero. Zero must stay unused because
   * getDataBinder treats a lookup result of 0 as "not one of these layouts". A new layout needs a
   * constant here, a put in the static block, a case in the switch and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYBONDRESCUEDETAILS = 1;

  private static final int LAYOUT_ACTIVITYBONDRESCUESUCCESS = 2;

  private static final int LAYOUT_ACTIVITYINTERNATIONALEXCHANGEHOWITWORKS = 3;

  private static final int LAYOUT_ACTIVITYMAINREMESSA = 4;

  private static final int LAYOUT_BONDRESCUEELECTRONICSIGNATURE = 5;

  private static final int LAYOUT_BONDRESCUEERROR = 6;

  private static final int LAYOUT_CUSTOMINTERNATIONALEXCHANGEALERTDIALOGLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTINTERNATIONALEXCHANGEBENEFICIARY = 8;

  private static final int LAYOUT_FRAGMENTINTERNATIONALEXCHANGECONVERSION = 9;

  private static final int LAYOUT_FRAGMENTINTERNATIONALEXCHANGECURRENCYSERVICE = 10;

  private static final int LAYOUT_FRAGMENTINTERNATIONALEXCHANGEDESTINYACCOUNT = 11;

  private static final int LAYOUT_FRAGMENTINTERNATIONALEXCHANGEFINALACCOUNT = 12;

  private static final int LAYOUT_FRAGMENTINTERNATIONALEXCHANGEREVIEW = 13;

  private static final int LAYOUT_FRAGMENTINTERNATIONALEXCHANGESENDRECEIVE = 14;

  private static final int LAYOUT_LAYOUTOPERATIONSITEM = 15;

  private static final int LAYOUT_LAYOUTPENSIONLISTITEM = 16;

  private static final int LAYOUT_LAYOUTSTOCKEXCHANGEOPTION = 17;

  private static final int LAYOUT_REMESSAINTERNACIONALBENEFICIARIOITEMLIST = 18;

  /**
   * Keys are R.layout resource ids and values are the constants above. It is sized for its 18
   * entries, and get on a missing key returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Runs once when the class loads. Each put pairs one R.layout id with one constant, and every
    // constant appears exactly once, so each switch case in getDataBinder can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.activity_bond_rescue_details, LAYOUT_ACTIVITYBONDRESCUEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.activity_bond_rescue_success, LAYOUT_ACTIVITYBONDRESCUESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.activity_international_exchange_how_it_works, LAYOUT_ACTIVITYINTERNATIONALEXCHANGEHOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.activity_main_remessa, LAYOUT_ACTIVITYMAINREMESSA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.bond_rescue_electronic_signature, LAYOUT_BONDRESCUEELECTRONICSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.bond_rescue_error, LAYOUT_BONDRESCUEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.custom_international_exchange_alert_dialog_layout, LAYOUT_CUSTOMINTERNATIONALEXCHANGEALERTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.fragment_international_exchange_beneficiary, LAYOUT_FRAGMENTINTERNATIONALEXCHANGEBENEFICIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.fragment_international_exchange_conversion, LAYOUT_FRAGMENTINTERNATIONALEXCHANGECONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.fragment_international_exchange_currency_service, LAYOUT_FRAGMENTINTERNATIONALEXCHANGECURRENCYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.fragment_international_exchange_destiny_account, LAYOUT_FRAGMENTINTERNATIONALEXCHANGEDESTINYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.fragment_international_exchange_final_account, LAYOUT_FRAGMENTINTERNATIONALEXCHANGEFINALACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.fragment_international_exchange_review, LAYOUT_FRAGMENTINTERNATIONALEXCHANGEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.fragment_international_exchange_send_receive, LAYOUT_FRAGMENTINTERNATIONALEXCHANGESENDRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.layout_operations_item, LAYOUT_LAYOUTOPERATIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.layout_pension_list_item, LAYOUT_LAYOUTPENSIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.layout_stock_exchange_option, LAYOUT_LAYOUTSTOCKEXCHANGEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.R.layout.remessa_internacional_beneficiario_item_list, LAYOUT_REMESSAINTERNACIONALBENEFICIARIOITEMLIST);
  }

  /**
   * Builds the binding for a single inflated root view. For an id this table does not know, the
   * key is 0 and the method returns null without reading the view. For a known id, the root must
   * carry exactly the expected tag, otherwise an exception is thrown instead of binding a
   * mismatched view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main_remessa gives 4 (LAYOUT_ACTIVITYMAINREMESSA), while any
    // id not put in the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the key check, so views of layouts not in this table may be
      // untagged.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails with RuntimeException, which is distinct from
        // the IllegalArgumentException thrown for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through. Only a key
      // outside 1 to 18 could leave the switch, and the static block never produces one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBONDRESCUEDETAILS: {
          // The comparison calls equals on the literal, so a tag that is not a String fails the
          // match and reaches the throw, with its toString in the message.
          if ("layout/activity_bond_rescue_details_0".equals(tag)) {
            // The binding wraps the given component and the already existing view, so nothing is
            // inflated here.
            return new ActivityBondRescueDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bond_rescue_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBONDRESCUESUCCESS: {
          if ("layout/activity_bond_rescue_success_0".equals(tag)) {
            return new ActivityBondRescueSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bond_rescue_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERNATIONALEXCHANGEHOWITWORKS: {
          if ("layout/activity_international_exchange_how_it_works_0".equals(tag)) {
            return new ActivityInternationalExchangeHowItWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_international_exchange_how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINREMESSA: {
          if ("layout/activity_main_remessa_0".equals(tag)) {
            return new ActivityMainRemessaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_remessa is invalid. Received: " + tag);
        }
        case  LAYOUT_BONDRESCUEELECTRONICSIGNATURE: {
          if ("layout/bond_rescue_electronic_signature_0".equals(tag)) {
            return new BondRescueElectronicSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bond_rescue_electronic_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_BONDRESCUEERROR: {
          if ("layout/bond_rescue_error_0".equals(tag)) {
            return new BondRescueErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bond_rescue_error is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMINTERNATIONALEXCHANGEALERTDIALOGLAYOUT: {
          if ("layout/custom_international_exchange_alert_dialog_layout_0".equals(tag)) {
            return new CustomInternationalExchangeAlertDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_international_exchange_alert_dialog_layout is invalid. Received: " + tag);
        }
        // Fragment layouts from here to LAYOUT_FRAGMENTINTERNATIONALEXCHANGESENDRECEIVE follow the
        // same pattern. The tag literal and the constructed class must change together with that
        // layout's entries in both lookup tables.
        case  LAYOUT_FRAGMENTINTERNATIONALEXCHANGEBENEFICIARY: {
          if ("layout/fragment_international_exchange_beneficiary_0".equals(tag)) {
            return new FragmentInternationalExchangeBeneficiaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_international_exchange_beneficiary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERNATIONALEXCHANGECONVERSION: {
          if ("layout/fragment_international_exchange_conversion_0".equals(tag)) {
            return new FragmentInternationalExchangeConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_international_exchange_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERNATIONALEXCHANGECURRENCYSERVICE: {
          if ("layout/fragment_international_exchange_currency_service_0".equals(tag)) {
            return new FragmentInternationalExchangeCurrencyServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_international_exchange_currency_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERNATIONALEXCHANGEDESTINYACCOUNT: {
          if ("layout/fragment_international_exchange_destiny_account_0".equals(tag)) {
            return new FragmentInternationalExchangeDestinyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_international_exchange_destiny_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERNATIONALEXCHANGEFINALACCOUNT: {
          if ("layout/fragment_international_exchange_final_account_0".equals(tag)) {
            return new FragmentInternationalExchangeFinalAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_international_exchange_final_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERNATIONALEXCHANGEREVIEW: {
          if ("layout/fragment_international_exchange_review_0".equals(tag)) {
            return new FragmentInternationalExchangeReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_international_exchange_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERNATIONALEXCHANGESENDRECEIVE: {
          if ("layout/fragment_international_exchange_send_receive_0".equals(tag)) {
            return new FragmentInternationalExchangeSendReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_international_exchange_send_receive is invalid. Received: " + tag);
        }
        // Item and option layouts follow. Their check is identical: an exact tag match or an
        // IllegalArgumentException naming the layout.
        case  LAYOUT_LAYOUTOPERATIONSITEM: {
          if ("layout/layout_operations_item_0".equals(tag)) {
            return new LayoutOperationsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_operations_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPENSIONLISTITEM: {
          if ("layout/layout_pension_list_item_0".equals(tag)) {
            return new LayoutPensionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pension_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTOCKEXCHANGEOPTION: {
          if ("layout/layout_stock_exchange_option_0".equals(tag)) {
            return new LayoutStockExchangeOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stock_exchange_option is invalid. Received: " + tag);
        }
        case  LAYOUT_REMESSAINTERNACIONALBENEFICIARIOITEMLIST: {
          if ("layout/remessa_internacional_beneficiario_item_list_0".equals(tag)) {
            return new RemessaInternacionalBeneficiarioItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remessa_internacional_beneficiario_item_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a binding given several root views. A null or empty array returns null before any
   * lookup, and only views[0] has its tag checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, so an unknown id again gives 0 and a null
    // result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout whose first view has no tag throws, even
        // though no case follows.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every layout in this table the method passes the tag check
      // and ends at the final return with null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: returns the R.layout id registered for a root tag
   * string. For example, "layout/activity_main_remessa_0" gives R.layout.activity_main_remessa,
   * while a null tag or any string not in the map, such as "layout/activity_main_remessa", gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a variable id. For example, 11 gives "isLoading", and ids outside 0 to 21
   * are absent from the SparseArray and give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call. The base adapters mapper comes first and the designsystem
   * package's mapper second, and no other mapper is listed.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.dalnevio.mobile.designsystem.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-name table used only by convertBrIdToString. Because it is a nested class,
   * its static block runs on first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 21, one name each. The capacity of 22 matches the number of puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 maps to "_all". The remaining names are in alphabetical order with ids 1 to 21 in
      // sequence, and these numbers must agree with the ids the bindings pass in.
      sKeys.put(0, "_all");
      sKeys.put(1, "beneficiary");
      sKeys.put(2, "bondBalance");
      sKeys.put(3, "bondResponse");
      sKeys.put(4, "clientBonds");
      sKeys.put(5, "country");
      sKeys.put(6, "editTextDefault");
      sKeys.put(7, "fullName");
      sKeys.put(8, "hasErrors");
      sKeys.put(9, "isEUR");
      sKeys.put(10, "isGBP");
      sKeys.put(11, "isLoading");
      sKeys.put(12, "isSelfRecipient");
      sKeys.put(13, "isUSD");
      sKeys.put(14, "item");
      sKeys.put(15, "itemName");
      sKeys.put(16, "messageError");
      sKeys.put(17, "option");
      sKeys.put(18, "presenter");
      sKeys.put(19, "primaryButton");
      sKeys.put(20, "product");
      sKeys.put(21, "view");
    }
  }

  /**
   * Tag-to-resource-id table used only by getLayoutId, and likewise initialized on first use. Each
   * key is the same literal that getDataBinder compares against, so a tag changed in one place
   * must be changed in the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A plain HashMap that is written only in the static block below and read afterwards, with one
     * entry per layout constant for 18 in all.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_bond_rescue_details_0", br.com.dalnevio.mobile.R.layout.activity_bond_rescue_details);
      sKeys.put("layout/activity_bond_rescue_success_0", br.com.dalnevio.mobile.R.layout.activity_bond_rescue_success);
      sKeys.put("layout/activity_international_exchange_how_it_works_0", br.com.dalnevio.mobile.R.layout.activity_international_exchange_how_it_works);
      sKeys.put("layout/activity_main_remessa_0", br.com.dalnevio.mobile.R.layout.activity_main_remessa);
      sKeys.put("layout/bond_rescue_electronic_signature_0", br.com.dalnevio.mobile.R.layout.bond_rescue_electronic_signature);
      sKeys.put("layout/bond_rescue_error_0", br.com.dalnevio.mobile.R.layout.bond_rescue_error);
      sKeys.put("layout/custom_international_exchange_alert_dialog_layout_0", br.com.dalnevio.mobile.R.layout.custom_international_exchange_alert_dialog_layout);
      sKeys.put("layout/fragment_international_exchange_beneficiary_0", br.com.dalnevio.mobile.R.layout.fragment_international_exchange_beneficiary);
      sKeys.put("layout/fragment_international_exchange_conversion_0", br.com.dalnevio.mobile.R.layout.fragment_international_exchange_conversion);
      sKeys.put("layout/fragment_international_exchange_currency_service_0", br.com.dalnevio.mobile.R.layout.fragment_international_exchange_currency_service);
      sKeys.put("layout/fragment_international_exchange_destiny_account_0", br.com.dalnevio.mobile.R.layout.fragment_international_exchange_destiny_account);
      sKeys.put("layout/fragment_international_exchange_final_account_0", br.com.dalnevio.mobile.R.layout.fragment_international_exchange_final_account);
      sKeys.put("layout/fragment_international_exchange_review_0", br.com.dalnevio.mobile.R.layout.fragment_international_exchange_review);
      sKeys.put("layout/fragment_international_exchange_send_receive_0", br.com.dalnevio.mobile.R.layout.fragment_international_exchange_send_receive);
      sKeys.put("layout/layout_operations_item_0", br.com.dalnevio.mobile.R.layout.layout_operations_item);
      sKeys.put("layout/layout_pension_list_item_0", br.com.dalnevio.mobile.R.layout.layout_pension_list_item);
      sKeys.put("layout/layout_stock_exchange_option_0", br.com.dalnevio.mobile.R.layout.layout_stock_exchange_option);
      // Last of the 18 entries. Its key and value match case
      // LAYOUT_REMESSAINTERNACIONALBENEFICIARIOITEMLIST in getDataBinder and the final put in the
      // outer static block.
      sKeys.put("layout/remessa_internacional_beneficiario_item_list_0", br.com.dalnevio.mobile.R.layout.remessa_internacional_beneficiario_item_list);
    }
  }
}
