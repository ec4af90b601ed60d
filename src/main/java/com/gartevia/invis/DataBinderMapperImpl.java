package com.gartevia.invis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartevia.invis.databinding.AdsLayoutComposeHomeBindingImpl;
import com.gartevia.invis.databinding.AdsLayoutHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADSLAYOUTCOMPOSEHOME = 1;

  private static final int LAYOUT_ADSLAYOUTHOME = 2;

  /**
   * Maps app layout resource ids to the local constants. get returns 0 for unknown ids, so the
   * constants start at 1 and 0 means "not this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_compose_home, LAYOUT_ADSLAYOUTCOMPOSEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_home, LAYOUT_ADSLAYOUTHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not registered here fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADSLAYOUTCOMPOSEHOME: {
          // The tag must match exactly, including the "_0" suffix; any other tag throws instead of
          // returning null.
          if ("layout/ads_layout_compose_home_0".equals(tag)) {
            return new AdsLayoutComposeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_compose_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLAYOUTHOME: {
          if ("layout/ads_layout_home_0".equals(tag)) {
            return new AdsLayoutHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No multi-root binding exists for these layouts, so this always returns null; only a null tag
    // on the first view throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gartevia.billing.DataBinderMapperImpl());
    result.add(new com.gartevia.foundation.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These keys must stay identical to the tags checked in getDataBinder, or a tag is found here
     * but rejected there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/ads_layout_compose_home_0", R.layout.ads_layout_compose_home);
      sKeys.put("layout/ads_layout_home_0", R.layout.ads_layout_home);
    }
  }
}
