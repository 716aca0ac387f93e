/*
 * Maps the app's binding layout resource ids to binding objects for the data-binding runtime. A
 * layout id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP;
 * getDataBinder then checks the root view's tag against "layout/<name>_0" and builds the binding
 * class listed for that constant. getLayoutId works the other way, from a tag to a resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. collectDependencies adds the base-adapters mapper, so its bindings can be
 * resolved as well.
 */
package com.philips.lighting.multionefieldapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardBindingImpl;
import app.databinding.CredentialsBinding;
import app.databinding.DeviceItemBindingImpl;
import app.databinding.DeviceSettingsBinding;
import app.databinding.EditorBinding;
import app.databinding.GroupItemBindingImpl;
import app.databinding.ItemControlBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ListPanelWithCountBinding;
import app.databinding.PageBindingImpl;
import app.databinding.SceneDetailBindingImpl;
import app.databinding.ScheduleEditBinding;
import app.databinding.SeekBarPanelBindingImpl;
import app.databinding.SpinnerBindingImpl;
import app.databinding.SwitchDetailBinding;
import app.databinding.TimeSeekBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's data-binding mapper (what the data-binding compiler generates in a normal
 * build): maps each of the app's binding layouts to its binding class. A layout's root carries the
 * tag "layout/<name>_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of this module's layouts"; a constant of 0 would never reach its case.
   */
  private static final int LAYOUT_ACTIVITYCLOCKANDPOSITION = 1;

  private static final int LAYOUT_ACTIVITYDCFCONTENT = 2;

  private static final int LAYOUT_ACTIVITYDIMSTEP = 3;

  private static final int LAYOUT_ACTIVITYDIMMINGSCHEDULE = 4;

  private static final int LAYOUT_ACTIVITYPCC = 5;

  private static final int LAYOUT_CARD = 6;

  private static final int LAYOUT_CREDENTIALSSCREEN = 7;

  private static final int LAYOUT_DEVICEITEM = 8;

  private static final int LAYOUT_FRAGMENTCONFIGURE = 9;

  private static final int LAYOUT_GROUPITEM = 10;

  private static final int LAYOUT_ITEMDETAILBASE = 11;

  private static final int LAYOUT_LISTPANEL = 12;

  private static final int LAYOUT_PROGRAMSTATUSSCREEN = 13;

  private static final int LAYOUT_RECYCLERPANEL = 14;

  private static final int LAYOUT_SCROLLPANEL = 15;

  /**
   * The highest local id equals the number of layouts, 16, which is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SEEKBARPANEL = 16;

  /**
   * Keyed by R.layout resource id, with the local constants above as values; the static block
   * fills it once, when the class loads, before any lookup can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each layout added here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup; without the case, getDataBinder falls out of the switch and returns
    // null for a layout it claims to know.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_and_position, LAYOUT_ACTIVITYCLOCKANDPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dcf_content, LAYOUT_ACTIVITYDCFCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dim_step, LAYOUT_ACTIVITYDIMSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dimming_schedule, LAYOUT_ACTIVITYDIMMINGSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pcc, LAYOUT_ACTIVITYPCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card, LAYOUT_CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credentials_screen, LAYOUT_CREDENTIALSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item, LAYOUT_DEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configure, LAYOUT_FRAGMENTCONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item, LAYOUT_GROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_base, LAYOUT_ITEMDETAILBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_panel, LAYOUT_LISTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_status_screen, LAYOUT_PROGRAMSTATUSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_panel, LAYOUT_RECYCLERPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_panel, LAYOUT_SCROLLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seek_bar_panel, LAYOUT_SEEKBARPANEL);
  }

  /**
   * Binds a single inflated root view; the component argument is passed unchanged to the chosen
   * binding's constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.card gives LAYOUT_CARD, 6, and goes on to the tag check. A layout from
    // another module gives 0, so the method returns null and another mapper can take the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts; a known layout whose root has no tag fails
      // with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either constructs its binding or throws IllegalArgumentException, so the final
      // return null is reached only by ids that are missing from the lookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLOCKANDPOSITION: {
          // Example: a root tagged "layout/activity_clock_and_position_0" yields a
          // SpinnerBindingImpl, while any other tag, such as "layout/card_0", throws with the
          // received tag in the message. equals is called on the literal, so a tag that is not a
          // String simply fails the match.
          if ("layout/activity_clock_and_position_0".equals(tag)) {
            return new SpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clock_and_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDCFCONTENT: {
          if ("layout/activity_dcf_content_0".equals(tag)) {
            return new ItemControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dcf_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIMSTEP: {
          if ("layout/activity_dim_step_0".equals(tag)) {
            return new TimeSeekBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dim_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIMMINGSCHEDULE: {
          if ("layout/activity_dimming_schedule_0".equals(tag)) {
            return new SwitchDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dimming_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPCC: {
          if ("layout/activity_pcc_0".equals(tag)) {
            return new EditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pcc is invalid. Received: " + tag);
        }
        case  LAYOUT_CARD: {
          // The "_0" suffix must match exactly: "layout/card_1" on a card root throws rather than
          // falling back to another binding.
          if ("layout/card_0".equals(tag)) {
            return new CardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDENTIALSSCREEN: {
          if ("layout/credentials_screen_0".equals(tag)) {
            return new CredentialsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credentials_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEITEM: {
          if ("layout/device_item_0".equals(tag)) {
            return new DeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURE: {
          if ("layout/fragment_configure_0".equals(tag)) {
            return new ScheduleEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configure is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEM: {
          if ("layout/group_item_0".equals(tag)) {
            return new GroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILBASE: {
          if ("layout/item_detail_base_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_base is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTPANEL: {
          if ("layout/list_panel_0".equals(tag)) {
            return new ListPanelWithCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMSTATUSSCREEN: {
          if ("layout/program_status_screen_0".equals(tag)) {
            return new PageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_status_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERPANEL: {
          if ("layout/recycler_panel_0".equals(tag)) {
            return new SceneDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLPANEL: {
          if ("layout/scroll_panel_0".equals(tag)) {
            return new DeviceSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scroll_panel is invalid. Received: " + tag);
        }
        // Last of sixteen cases; each local id from 1 to 16 has exactly one case in this switch.
        case  LAYOUT_SEEKBARPANEL: {
          if ("layout/seek_bar_panel_0".equals(tag)) {
            return new SeekBarPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seek_bar_panel is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not a key of INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the app's binding layouts is a <merge> layout, so there is nothing to bind from
    // several top-level views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is inspected. For a known layout, a missing tag throws, but the tag's
      // value is never compared and no binding is built, so every call that does not throw returns
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, and never reaches the map lookup.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/list_panel_0" gives R.layout.list_panel. "layout/list_panel_1" is not a
    // key, so the map returns null and the check turns it into 0 without unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 22, so callers get null rather than an
    // exception. Several ids, such as 1 and 4, both give "viewModel", so the name alone does not
    // lead back to one id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call and holds exactly one mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The variable ids the binding classes use as numbers, with the names of the variables they
   * stand for (the bindings name "viewModel", "level" and "time" under more than one id).
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 23 matches the ids 0 to 22 put below; id 0, "_all", is the data-binding id
     * that stands for every variable at once.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "device");
      sKeys.put(3, "deviceViewModel");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "level");
      sKeys.put(9, "item");
      sKeys.put(10, "viewModel");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "viewModel");
      sKeys.put(13, "level");
      sKeys.put(14, "position");
      sKeys.put(15, "viewModel");
      sKeys.put(16, "viewModel");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "profile");
      sKeys.put(20, "time");
      sKeys.put(21, "formHandler");
      sKeys.put(22, "time");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of getDataBinder's tag checks: each key must equal the literal tested in the
     * matching case, and each value is the same R.layout id that keys INTERNAL_LAYOUT_ID_LOOKUP,
     * so a tag round-trips to the layout it names.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_clock_and_position_0", R.layout.activity_clock_and_position);
      sKeys.put("layout/activity_dcf_content_0", R.layout.activity_dcf_content);
      sKeys.put("layout/activity_dim_step_0", R.layout.activity_dim_step);
      sKeys.put("layout/activity_dimming_schedule_0", R.layout.activity_dimming_schedule);
      sKeys.put("layout/activity_pcc_0", R.layout.activity_pcc);
      sKeys.put("layout/card_0", R.layout.card);
      sKeys.put("layout/credentials_screen_0", R.layout.credentials_screen);
      sKeys.put("layout/device_item_0", R.layout.device_item);
      sKeys.put("layout/fragment_configure_0", R.layout.fragment_configure);
      sKeys.put("layout/group_item_0", R.layout.group_item);
      sKeys.put("layout/item_detail_base_0", R.layout.item_detail_base);
      sKeys.put("layout/list_panel_0", R.layout.list_panel);
      sKeys.put("layout/program_status_screen_0", R.layout.program_status_screen);
      sKeys.put("layout/recycler_panel_0", R.layout.recycler_panel);
      sKeys.put("layout/scroll_panel_0", R.layout.scroll_panel);
      sKeys.put("layout/seek_bar_panel_0", R.layout.seek_bar_panel);
    }
  }
}
