/*
 * Resolves design-system layouts to their bindings and back. getDataBinder turns an R.layout id
 * into an internal id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the
 * matching binding. getLayoutId and convertBrIdToString answer the reverse lookups from tag
 * strings and BR ids. The static tables are filled once when their classes load and are only read
 * afterwards. collectDependencies adds the base-adapters mapper alongside this one.
 */
package br.com.dalnevio.mobile.designsystem;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dalnevio.mobile.designsystem.databinding.DefaultCheckboxComponentBindingImpl;
import br.com.dalnevio.mobile.designsystem.databinding.MainButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of the design system: main_button and default_checkbox_component.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, which the > 0
   * checks treat as a layout this mapper does not know.
   */
  private static final int LAYOUT_DEFAULTCHECKBOXCOMPONENT = 1;

  private static final int LAYOUT_MAINBUTTON = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.designsystem.R.layout.default_checkbox_component, LAYOUT_DEFAULTCHECKBOXCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.dalnevio.mobile.designsystem.R.layout.main_button, LAYOUT_MAINBUTTON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEFAULTCHECKBOXCOMPONENT: {
          // Example: R.layout.default_checkbox_component maps to 1, and the root must carry the
          // tag layout/default_checkbox_component_0; any other tag throws instead of returning
          // null.
          if ("layout/default_checkbox_component_0".equals(tag)) {
            return new DefaultCheckboxComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_checkbox_component is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBUTTON: {
          if ("layout/main_button_0".equals(tag)) {
            return new MainButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout whose first view is tagged still ends in null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: layout/main_button_0 gives R.layout.main_button; an unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id missing from the table; 19 gives primaryButton.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Same ids as the app's BR table.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.primaryButton, "primaryButton");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Held in a nested class so the map is built on first use of getLayoutId, not when the mapper
     * loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/default_checkbox_component_0", br.com.dalnevio.mobile.designsystem.R.layout.default_checkbox_component);
      sKeys.put("layout/main_button_0", br.com.dalnevio.mobile.designsystem.R.layout.main_button);
    }
  }
}
