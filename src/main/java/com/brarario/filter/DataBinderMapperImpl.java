/*
 * Maps layout resource ids and root-view tags to binding classes for seven fragment layouts.
 * getDataBinder turns an R.layout id into a private index through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected "layout/<name>_0" string, and builds the
 * matching binding. getLayoutId does the reverse lookup, from tag to R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString resolves binding-variable ids through InnerBrLookup,
 * and collectDependencies adds the library's base adapters mapper. Both lookup tables are filled
 * in static initializers and are only read afterwards.
 */
package com.brarario.filter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarario.filter.databinding.FragmentAddFilterBindingImpl;
import com.brarario.filter.databinding.FragmentAddMoreOptionBindingImpl;
import com.brarario.filter.databinding.FragmentHomeBindingImpl;
import com.brarario.filter.databinding.FragmentPopupMusicBindingImpl;
import com.brarario.filter.databinding.FragmentPreviewBindingImpl;
import com.brarario.filter.databinding.FragmentProfileBindingImpl;
import com.brarario.filter.databinding.FragmentViewstubBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these seven.
   */
  private static final int LAYOUT_FRAGMENTADDFILTER = 1;

  private static final int LAYOUT_FRAGMENTADDMOREOPTION = 2;

  private static final int LAYOUT_FRAGMENTHOME = 3;

  private static final int LAYOUT_FRAGMENTPOPUPMUSIC = 4;

  private static final int LAYOUT_FRAGMENTPREVIEW = 5;

  private static final int LAYOUT_FRAGMENTPROFILE = 6;

  private static final int LAYOUT_FRAGMENTVIEWSTUB = 7;

  /**
   * Keyed by R.layout id, with a capacity of 7 to match the seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_filter, LAYOUT_FRAGMENTADDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_more_option, LAYOUT_FRAGMENTADDMOREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup_music, LAYOUT_FRAGMENTPOPUPMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewstub, LAYOUT_FRAGMENTVIEWSTUB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout with no tag on its root view throws before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: for fragment_home the root must carry
      // "layout/fragment_home_0", and any other value raises IllegalArgumentException that
      // includes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADDFILTER: {
          if ("layout/fragment_add_filter_0".equals(tag)) {
            return new FragmentAddFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMOREOPTION: {
          if ("layout/fragment_add_more_option_0".equals(tag)) {
            return new FragmentAddMoreOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_more_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPMUSIC: {
          if ("layout/fragment_popup_music_0".equals(tag)) {
            return new FragmentPopupMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            return new FragmentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWSTUB: {
          if ("layout/fragment_viewstub_0".equals(tag)) {
            return new FragmentViewstubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewstub is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws. No case
    // builds a binding from several views, so a known layout with a tag also ends in null.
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
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, because SparseArray.get returns null for an absent
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested class is initialized on first use, so its table is filled when convertBrIdToString
   * first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder, so each tag here must match the string its switch
   * case compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_add_filter_0", R.layout.fragment_add_filter);
      sKeys.put("layout/fragment_add_more_option_0", R.layout.fragment_add_more_option);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_popup_music_0", R.layout.fragment_popup_music);
      sKeys.put("layout/fragment_preview_0", R.layout.fragment_preview);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_viewstub_0", R.layout.fragment_viewstub);
    }
  }
}
