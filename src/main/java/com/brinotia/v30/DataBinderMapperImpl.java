/*
 * Maps layout resource IDs and view tags to data-binding objects for 24 layouts. getDataBinder
 * first turns a resource ID into a private index 1 to 24 through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks that the root view's tag is the expected "layout/<name>_0" string before building the
 * matching binding class. getLayoutId goes the other way, from a tag string back to the resource
 * ID, and convertBrIdToString turns a BR variable number into its name. Both lookup tables are
 * filled in static initializers, so they are complete before any of these methods can read them.
 */
package com.brinotia.v30;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.brinotia.v30.databinding.AboutUsActivityBindingImpl;
import com.brinotia.v30.databinding.LoginActivityBindingImpl;
import com.brinotia.v30.databinding.MainContactsFragmentBindingImpl;
import com.brinotia.v30.databinding.MainFragmentRootBindingImpl;
import com.brinotia.v30.databinding.MainMeFragmentBindingImpl;
import com.brinotia.v30.databinding.MainMessageFragmentBindingImpl;
import com.brinotia.v30.databinding.MainWorkFragmentBindingImpl;
import com.brinotia.v30.databinding.MessageFootViewBindingImpl;
import com.brinotia.v30.databinding.MonitorActivityFactorylistBindingImpl;
import com.brinotia.v30.databinding.MonitorActivityRootBindingImpl;
import com.brinotia.v30.databinding.MonitorFragment1BindingImpl;
import com.brinotia.v30.databinding.MonitorFragment2BindingImpl;
import com.brinotia.v30.databinding.MonitorFragment3BindingImpl;
import com.brinotia.v30.databinding.MonitorPanoItemBindingImpl;
import com.brinotia.v30.databinding.MonitorpanoActivityRootBindingImpl;
import com.brinotia.v30.databinding.MoreDataActivityBindingImpl;
import com.brinotia.v30.databinding.MytipActivityRootBindingImpl;
import com.brinotia.v30.databinding.MytipItemMessageBindingImpl;
import com.brinotia.v30.databinding.NewmonitorActivityBindingImpl;
import com.brinotia.v30.databinding.PanoDataItemBindingImpl;
import com.brinotia.v30.databinding.ToolbarBindingImpl;
import com.brinotia.v30.databinding.WorkFragmentMenueditBindingImpl;
import com.brinotia.v30.databinding.WorkRvFuncTitleBindingImpl;
import com.brinotia.v30.databinding.WorkRvItemEditBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts"; a new layout needs an unused positive
   * index here, an entry in the static block and a case in the switch.
   */
  private static final int LAYOUT_MONITORFRAGMENT2 = 1;

  private static final int LAYOUT_PANODATAITEM = 2;

  private static final int LAYOUT_MONITORFRAGMENT3 = 3;

  private static final int LAYOUT_WORKRVFUNCTITLE = 4;

  private static final int LAYOUT_MONITORFRAGMENT1 = 5;

  private static final int LAYOUT_MOREDATAACTIVITY = 6;

  private static final int LAYOUT_MONITORPANOACTIVITYROOT = 7;

  private static final int LAYOUT_MONITORACTIVITYROOT = 8;

  private static final int LAYOUT_NEWMONITORACTIVITY = 9;

  private static final int LAYOUT_WORKRVITEMEDIT = 10;

  private static final int LAYOUT_MAINMESSAGEFRAGMENT = 11;

  private static final int LAYOUT_MYTIPACTIVITYROOT = 12;

  private static final int LAYOUT_MAINCONTACTSFRAGMENT = 13;

  private static final int LAYOUT_MONITORACTIVITYFACTORYLIST = 14;

  private static final int LAYOUT_TOOLBAR = 15;

  private static final int LAYOUT_MONITORPANOITEM = 16;

  private static final int LAYOUT_MAINWORKFRAGMENT = 17;

  private static final int LAYOUT_MAINFRAGMENTROOT = 18;

  private static final int LAYOUT_MYTIPITEMMESSAGE = 19;

  private static final int LAYOUT_WORKFRAGMENTMENUEDIT = 20;

  private static final int LAYOUT_MESSAGEFOOTVIEW = 21;

  private static final int LAYOUT_ABOUTUSACTIVITY = 22;

  private static final int LAYOUT_LOGINACTIVITY = 23;

  private static final int LAYOUT_MAINMEFRAGMENT = 24;

  /**
   * Initial capacity 24 equals the number of entries put below, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each put pairs an R.layout resource ID with its private index; a layout left out here falls
    // through getDataBinder to null even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_fragment_2, LAYOUT_MONITORFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pano_data_item, LAYOUT_PANODATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_fragment_3, LAYOUT_MONITORFRAGMENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_rv_func_title, LAYOUT_WORKRVFUNCTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_fragment_1, LAYOUT_MONITORFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_data_activity, LAYOUT_MOREDATAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitorpano_activity_root, LAYOUT_MONITORPANOACTIVITYROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_activity_root, LAYOUT_MONITORACTIVITYROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newmonitor_activity, LAYOUT_NEWMONITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_rv_item_edit, LAYOUT_WORKRVITEMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_message_fragment, LAYOUT_MAINMESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mytip_activity_root, LAYOUT_MYTIPACTIVITYROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_contacts_fragment, LAYOUT_MAINCONTACTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_activity_factorylist, LAYOUT_MONITORACTIVITYFACTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_pano_item, LAYOUT_MONITORPANOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_work_fragment, LAYOUT_MAINWORKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment_root, LAYOUT_MAINFRAGMENTROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mytip_item_message, LAYOUT_MYTIPITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_fragment_menuedit, LAYOUT_WORKFRAGMENTMENUEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_foot_view, LAYOUT_MESSAGEFOOTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_us_activity, LAYOUT_ABOUTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_me_fragment, LAYOUT_MAINMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the tag check and ends in the null return. For
    // R.layout.toolbar the lookup gives 15, so control reaches the LAYOUT_TOOLBAR case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant the binding was built for; a registered
      // layout whose view has no tag cannot be matched, so it fails with a RuntimeException
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout; any other tag, such as one from a
      // different layout or with another suffix, throws IllegalArgumentException naming the tag
      // received, so a mismatched view is reported rather than bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_MONITORFRAGMENT2: {
          // equals is called on the literal, so a tag that is not a String just fails the match
          // and reaches the exception below instead of throwing ClassCastException.
          if ("layout/monitor_fragment_2_0".equals(tag)) {
            // A new binding object is built on each call from the component and the root view;
            // nothing here caches it.
            return new MonitorFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_fragment_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PANODATAITEM: {
          if ("layout/pano_data_item_0".equals(tag)) {
            return new PanoDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pano_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORFRAGMENT3: {
          if ("layout/monitor_fragment_3_0".equals(tag)) {
            return new MonitorFragment3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_fragment_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKRVFUNCTITLE: {
          if ("layout/work_rv_func_title_0".equals(tag)) {
            return new WorkRvFuncTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_rv_func_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORFRAGMENT1: {
          if ("layout/monitor_fragment_1_0".equals(tag)) {
            return new MonitorFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_fragment_1 is invalid. Received: " + tag);
        }
        // Same pattern as the cases above: the index from the lookup picks the case, and the tag
        // string decides between building the binding and throwing.
        case  LAYOUT_MOREDATAACTIVITY: {
          if ("layout/more_data_activity_0".equals(tag)) {
            return new MoreDataActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_data_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORPANOACTIVITYROOT: {
          if ("layout/monitorpano_activity_root_0".equals(tag)) {
            return new MonitorpanoActivityRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitorpano_activity_root is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORACTIVITYROOT: {
          if ("layout/monitor_activity_root_0".equals(tag)) {
            return new MonitorActivityRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_activity_root is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWMONITORACTIVITY: {
          if ("layout/newmonitor_activity_0".equals(tag)) {
            return new NewmonitorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newmonitor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKRVITEMEDIT: {
          if ("layout/work_rv_item_edit_0".equals(tag)) {
            return new WorkRvItemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_rv_item_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMESSAGEFRAGMENT: {
          if ("layout/main_message_fragment_0".equals(tag)) {
            return new MainMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYTIPACTIVITYROOT: {
          if ("layout/mytip_activity_root_0".equals(tag)) {
            return new MytipActivityRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mytip_activity_root is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCONTACTSFRAGMENT: {
          if ("layout/main_contacts_fragment_0".equals(tag)) {
            return new MainContactsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_contacts_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORACTIVITYFACTORYLIST: {
          if ("layout/monitor_activity_factorylist_0".equals(tag)) {
            return new MonitorActivityFactorylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_activity_factorylist is invalid. Received: " + tag);
        }
        // The toolbar layout follows the same rule; its expected tag is "layout/toolbar_0", and a
        // view carrying any other tag is rejected.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORPANOITEM: {
          if ("layout/monitor_pano_item_0".equals(tag)) {
            return new MonitorPanoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_pano_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINWORKFRAGMENT: {
          if ("layout/main_work_fragment_0".equals(tag)) {
            return new MainWorkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_work_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTROOT: {
          if ("layout/main_fragment_root_0".equals(tag)) {
            return new MainFragmentRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_root is invalid. Received: " + tag);
        }
        // Only the exact string "layout/mytip_item_message_0" is accepted; a tag that differs even
        // in its suffix throws.
        case  LAYOUT_MYTIPITEMMESSAGE: {
          if ("layout/mytip_item_message_0".equals(tag)) {
            return new MytipItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mytip_item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKFRAGMENTMENUEDIT: {
          if ("layout/work_fragment_menuedit_0".equals(tag)) {
            return new WorkFragmentMenueditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_fragment_menuedit is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFOOTVIEW: {
          if ("layout/message_foot_view_0".equals(tag)) {
            return new MessageFootViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_foot_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ABOUTUSACTIVITY: {
          if ("layout/about_us_activity_0".equals(tag)) {
            return new AboutUsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_us_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        // Last registered index, 24; every index from 1 to 24 has exactly one case, each of which
        // returns or throws.
        case  LAYOUT_MAINMEFRAGMENT: {
          if ("layout/main_me_fragment_0".equals(tag)) {
            return new MainMeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_me_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from the lookup table, because every registered index
    // returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; an untagged first view of a registered layout throws
      // just as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Apart from the tag check throwing, this method returns null for every input; no case here
    // builds a binding from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before hashCode could throw NullPointerException; 0 is also the result
    // for any unrecognised tag, so callers must treat it as "no layout".
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode jumps straight to one case; the equals check inside that case
    // then rejects any other string that happens to share the hash, which falls to break and the
    // final return of 0.
    final int code = tag.hashCode();
    switch(code) {
      // Each case label is the hashCode of the tag string tested inside it, so a tag that is
      // renamed needs both its label and its literal changed together.
      case 937652017: {
        if(tag.equals("layout/pano_data_item_0")) {
          return R.layout.pano_data_item;
        }
        break;
      }
      case -1571644565: {
        if(tag.equals("layout/monitorpano_activity_root_0")) {
          return R.layout.monitorpano_activity_root;
        }
        break;
      }
      case -383788992: {
        if(tag.equals("layout/work_rv_func_title_0")) {
          return R.layout.work_rv_func_title;
        }
        break;
      }
      // The three monitor_fragment tags differ in one character three places from the end,
      // weighted 31 squared, or 961, in String.hashCode. Adding 961 to -585272899 gives -585271938
      // for the "_2_0" tag, and adding it again gives -585270977 for "_3_0".
      case -585272899: {
        if(tag.equals("layout/monitor_fragment_1_0")) {
          return R.layout.monitor_fragment_1;
        }
        break;
      }
      case 330443664: {
        if(tag.equals("layout/more_data_activity_0")) {
          return R.layout.more_data_activity;
        }
        break;
      }
      case 1868651765: {
        if(tag.equals("layout/work_rv_item_edit_0")) {
          return R.layout.work_rv_item_edit;
        }
        break;
      }
      case -842029746: {
        if(tag.equals("layout/mytip_activity_root_0")) {
          return R.layout.mytip_activity_root;
        }
        break;
      }
      case -652028628: {
        if(tag.equals("layout/main_contacts_fragment_0")) {
          return R.layout.main_contacts_fragment;
        }
        break;
      }
      case 2017799475: {
        if(tag.equals("layout/monitor_activity_factorylist_0")) {
          return R.layout.monitor_activity_factorylist;
        }
        break;
      }
      // Matching "layout/toolbar_0" returns R.layout.toolbar, the same resource ID that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to index 15, so getLayoutId and getDataBinder agree on this
      // layout.
      case 519370695: {
        if(tag.equals("layout/toolbar_0")) {
          return R.layout.toolbar;
        }
        break;
      }
      case -585271938: {
        if(tag.equals("layout/monitor_fragment_2_0")) {
          return R.layout.monitor_fragment_2;
        }
        break;
      }
      case 1593001383: {
        if(tag.equals("layout/monitor_pano_item_0")) {
          return R.layout.monitor_pano_item;
        }
        break;
      }
      case 2095391534: {
        if(tag.equals("layout/main_work_fragment_0")) {
          return R.layout.main_work_fragment;
        }
        break;
      }
      case 741547041: {
        if(tag.equals("layout/main_fragment_root_0")) {
          return R.layout.main_fragment_root;
        }
        break;
      }
      case -585270977: {
        if(tag.equals("layout/monitor_fragment_3_0")) {
          return R.layout.monitor_fragment_3;
        }
        break;
      }
      case 20797850: {
        if(tag.equals("layout/main_message_fragment_0")) {
          return R.layout.main_message_fragment;
        }
        break;
      }
      case 694623865: {
        if(tag.equals("layout/monitor_activity_root_0")) {
          return R.layout.monitor_activity_root;
        }
        break;
      }
      case 1259549793: {
        if(tag.equals("layout/mytip_item_message_0")) {
          return R.layout.mytip_item_message;
        }
        break;
      }
      // The "layout/main_me_fragment_0" tag maps to R.layout.main_me_fragment, which the lookup
      // table holds under index 24.
      case -318761465: {
        if(tag.equals("layout/main_me_fragment_0")) {
          return R.layout.main_me_fragment;
        }
        break;
      }
      case -1008158848: {
        if(tag.equals("layout/newmonitor_activity_0")) {
          return R.layout.newmonitor_activity;
        }
        break;
      }
      case 754556864: {
        if(tag.equals("layout/work_fragment_menuedit_0")) {
          return R.layout.work_fragment_menuedit;
        }
        break;
      }
      case 2042205034: {
        if(tag.equals("layout/message_foot_view_0")) {
          return R.layout.message_foot_view;
        }
        break;
      }
      case -696621142: {
        if(tag.equals("layout/about_us_activity_0")) {
          return R.layout.about_us_activity;
        }
        break;
      }
      // The last case; the order of cases has no effect, because a switch on int jumps by value.
      case 1714328027: {
        if(tag.equals("layout/login_activity_0")) {
          return R.layout.login_activity;
        }
        break;
      }
    }
    // Reached for tags that match no case label, or that match a label's hash but not its string.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for a missing key, so an ID outside 0 to 5, such as 6 or -1,
    // yields null rather than a name.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Being a nested class, it is initialised only when convertBrIdToString first reads sKeys, so
   * the name table is built on first use rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 equals the six BR IDs, 0 through 5, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Keys mirror the BR constants exactly, for example 4 maps to "p" and 2 to "isEdit"; put
      // order does not matter, because SparseArray keeps its keys sorted.
      sKeys.put(0, "_all");
      sKeys.put(4, "p");
      sKeys.put(3, "item");
      sKeys.put(1, "adapter");
      sKeys.put(2, "isEdit");
      sKeys.put(5, "title");
    }
  }
}
