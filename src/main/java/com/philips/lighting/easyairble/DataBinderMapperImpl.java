/*
 * Data-binding mapper for this module with empty tables. No layout needs a tag and no tag resolves
 * to a layout, so both getDataBinder overloads yield null and getLayoutId yields 0. BR ID 0 is the
 * only named ID. Actual bindings are supplied by the base-adapters mapper listed in
 * collectDependencies, which the data-binding framework checks in addition to this mapper.
 */
package com.philips.lighting.easyairble;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag table is empty, so get returns 0 for every layout ID and the tag check never throws.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for a null or empty array before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return EasyAirbleBrIdNames.brNames.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = EasyAirbleLayoutIdMap.layoutIds.get(tag);
    // An unmapped tag yields 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class EasyAirbleBrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static{
      // ID 0 is the only entry; get returns null for any other ID.
      brNames.put(0, "_all");
    }
  }

  private static class EasyAirbleLayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }
}
