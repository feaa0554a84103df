/*
 * Resolves layout resource ids and view tags to generated binding classes for the data binding
 * runtime. A layout id from R.layout is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * small local number from 1 to 26, which selects a switch case. That case checks the root view's
 * tag against one exact string and builds the matching binding. getLayoutId goes the other way,
 * from a tag string to the R.layout id, through InnerLayoutIdLookup, and convertBrIdToString maps
 * BR variable ids to names. Each lookup table is filled in a static initializer, so it is complete
 * by its first read.
 */
package com.dl.jyoa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dl.jyoa.databinding.ActivityCommonBindingImpl;
import com.dl.jyoa.databinding.ActivityCommonFullScreenBindingImpl;
import com.dl.jyoa.databinding.ActivityPermissionsBindingImpl;
import com.dl.jyoa.databinding.ActivityWebBindingImpl;
import com.dl.jyoa.databinding.DialogFingerBindingImpl;
import com.dl.jyoa.databinding.DialogFingerOpenBindingImpl;
import com.dl.jyoa.databinding.DialogPictureBindingImpl;
import com.dl.jyoa.databinding.FragmentLoginFingerBindingImpl;
import com.dl.jyoa.databinding.FragmentLoginGesBindingImpl;
import com.dl.jyoa.databinding.FragmentLoginPwdBindingImpl;
import com.dl.jyoa.databinding.FragmentMainHomeBindingImpl;
import com.dl.jyoa.databinding.FragmentPdfCountDownBindingImpl;
import com.dl.jyoa.databinding.FragmentSettingBindingImpl;
import com.dl.jyoa.databinding.FragmentSettingGesBindingImpl;
import com.dl.jyoa.databinding.FragmentSettingSafeBindingImpl;
import com.dl.jyoa.databinding.FragmentWelcomeBindingImpl;
import com.dl.jyoa.databinding.FragmentWelcomeItemBindingImpl;
import com.dl.jyoa.databinding.ItemLoginUseridBindingImpl;
import com.dl.jyoa.databinding.LayoutCommonCheckboxProtocolBindingImpl;
import com.dl.jyoa.databinding.LayoutCommonEdittextBindingImpl;
import com.dl.jyoa.databinding.LayoutCommonInfoItemBindingImpl;
import com.dl.jyoa.databinding.LayoutDialogBindingImpl;
import com.dl.jyoa.databinding.LayoutProgressDialogBindingImpl;
import com.dl.jyoa.databinding.LayoutPwdDialogBindingImpl;
import com.dl.jyoa.databinding.LayoutTitleBindingImpl;
import com.dl.jyoa.databinding.PopLoginUseridBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is listed in three places that must agree: a local constant with its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its tag string, and an entry in
 * InnerLayoutIdLookup; adding or renaming a layout means changing all three.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 26 with no gaps or repeats. None may be 0, because SparseIntArray.get
   * returns 0 for an unknown key and getDataBinder treats anything not above 0 as no match.
   */
  private static final int LAYOUT_ACTIVITYCOMMON = 1;

  private static final int LAYOUT_ACTIVITYCOMMONFULLSCREEN = 2;

  private static final int LAYOUT_ACTIVITYPERMISSIONS = 3;

  private static final int LAYOUT_ACTIVITYWEB = 4;

  private static final int LAYOUT_DIALOGFINGER = 5;

  private static final int LAYOUT_DIALOGFINGEROPEN = 6;

  private static final int LAYOUT_DIALOGPICTURE = 7;

  private static final int LAYOUT_FRAGMENTLOGINFINGER = 8;

  private static final int LAYOUT_FRAGMENTLOGINGES = 9;

  private static final int LAYOUT_FRAGMENTLOGINPWD = 10;

  private static final int LAYOUT_FRAGMENTMAINHOME = 11;

  private static final int LAYOUT_FRAGMENTPDFCOUNTDOWN = 12;

  private static final int LAYOUT_FRAGMENTSETTING = 13;

  private static final int LAYOUT_FRAGMENTSETTINGGES = 14;

  private static final int LAYOUT_FRAGMENTSETTINGSAFE = 15;

  private static final int LAYOUT_FRAGMENTWELCOME = 16;

  private static final int LAYOUT_FRAGMENTWELCOMEITEM = 17;

  private static final int LAYOUT_ITEMLOGINUSERID = 18;

  private static final int LAYOUT_LAYOUTCOMMONCHECKBOXPROTOCOL = 19;

  private static final int LAYOUT_LAYOUTCOMMONEDITTEXT = 20;

  private static final int LAYOUT_LAYOUTCOMMONINFOITEM = 21;

  private static final int LAYOUT_LAYOUTDIALOG = 22;

  private static final int LAYOUT_LAYOUTPROGRESSDIALOG = 23;

  private static final int LAYOUT_LAYOUTPWDDIALOG = 24;

  private static final int LAYOUT_LAYOUTTITLE = 25;

  /**
   * The highest local id, 26, equals the initial capacity of both lookup tables and the number of
   * entries put into each.
   */
  private static final int LAYOUT_POPLOGINUSERID = 26;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; only key equality is
   * used, so nothing here depends on the numeric values the resource build assigns.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // If two R.layout ids ever compared equal, the later put would overwrite the earlier one and
    // that layout would resolve to the wrong case, so each of the 26 layouts relies on having its
    // own id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.activity_common, LAYOUT_ACTIVITYCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.activity_common_full_screen, LAYOUT_ACTIVITYCOMMONFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.activity_permissions, LAYOUT_ACTIVITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.dialog_finger, LAYOUT_DIALOGFINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.dialog_finger_open, LAYOUT_DIALOGFINGEROPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.dialog_picture, LAYOUT_DIALOGPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_login_finger, LAYOUT_FRAGMENTLOGINFINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_login_ges, LAYOUT_FRAGMENTLOGINGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_login_pwd, LAYOUT_FRAGMENTLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_pdf_count_down, LAYOUT_FRAGMENTPDFCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_setting_ges, LAYOUT_FRAGMENTSETTINGGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_setting_safe, LAYOUT_FRAGMENTSETTINGSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.fragment_welcome_item, LAYOUT_FRAGMENTWELCOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.item_login_userid, LAYOUT_ITEMLOGINUSERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.layout_common_checkbox_protocol, LAYOUT_LAYOUTCOMMONCHECKBOXPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.layout_common_edittext, LAYOUT_LAYOUTCOMMONEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.layout_common_info_item, LAYOUT_LAYOUTCOMMONINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.layout_dialog, LAYOUT_LAYOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.layout_progress_dialog, LAYOUT_LAYOUTPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.layout_pwd_dialog, LAYOUT_LAYOUTPWDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dl.jyoa.R.layout.pop_login_userid, LAYOUT_POPLOGINUSERID);
  }

  /**
   * Returns a fresh one-element list on each call, holding the mapper from the data binding
   * library's base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a BR variable id to its name through InnerBrLookup: 0 gives "_all" and 1 gives "params",
   * matching the constants in BR. Any other id finds no entry, and SparseArray.get then returns
   * null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Builds the binding for a single root view. Example: a layoutId equal to R.layout.activity_web
   * maps to local id 4, the view's tag must then be exactly "layout/activity_web_0", and an
   * ActivityWebBindingImpl wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An R.layout id not in the table yields SparseIntArray's default of 0, which the next test
    // turns into a null result rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views for layouts outside this table are
      // never checked for a tag.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag throws here instead of returning null; a
      // missing tag is thus an error, while an unknown layout is not.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 26 has a case, and each case either returns or throws, so the
      // null return after the switch is reached only when the local id was 0.
      switch(localizedLayoutId) {
        // Each case has the same shape: an exact, case-sensitive equals called on the string
        // literal, so a tag that is not a String simply fails the test, followed by either a new
        // binding for the view or an IllegalArgumentException.
        case  LAYOUT_ACTIVITYCOMMON: {
          if ("layout/activity_common_0".equals(tag)) {
            return new ActivityCommonBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and appends the tag actually found, for example
          // "The tag for activity_common is invalid. Received: layout/activity_web_0".
          throw new IllegalArgumentException("The tag for activity_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONFULLSCREEN: {
          if ("layout/activity_common_full_screen_0".equals(tag)) {
            return new ActivityCommonFullScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONS: {
          if ("layout/activity_permissions_0".equals(tag)) {
            return new ActivityPermissionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINGER: {
          if ("layout/dialog_finger_0".equals(tag)) {
            return new DialogFingerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finger is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINGEROPEN: {
          if ("layout/dialog_finger_open_0".equals(tag)) {
            return new DialogFingerOpenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finger_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICTURE: {
          if ("layout/dialog_picture_0".equals(tag)) {
            return new DialogPictureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINFINGER: {
          if ("layout/fragment_login_finger_0".equals(tag)) {
            return new FragmentLoginFingerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_finger is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINGES: {
          if ("layout/fragment_login_ges_0".equals(tag)) {
            return new FragmentLoginGesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_ges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPWD: {
          if ("layout/fragment_login_pwd_0".equals(tag)) {
            return new FragmentLoginPwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new FragmentMainHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFCOUNTDOWN: {
          if ("layout/fragment_pdf_count_down_0".equals(tag)) {
            return new FragmentPdfCountDownBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGGES: {
          if ("layout/fragment_setting_ges_0".equals(tag)) {
            return new FragmentSettingGesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_ges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSAFE: {
          if ("layout/fragment_setting_safe_0".equals(tag)) {
            return new FragmentSettingSafeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMEITEM: {
          if ("layout/fragment_welcome_item_0".equals(tag)) {
            return new FragmentWelcomeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINUSERID: {
          if ("layout/item_login_userid_0".equals(tag)) {
            return new ItemLoginUseridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_login_userid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONCHECKBOXPROTOCOL: {
          if ("layout/layout_common_checkbox_protocol_0".equals(tag)) {
            return new LayoutCommonCheckboxProtocolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_checkbox_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONEDITTEXT: {
          if ("layout/layout_common_edittext_0".equals(tag)) {
            return new LayoutCommonEdittextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONINFOITEM: {
          if ("layout/layout_common_info_item_0".equals(tag)) {
            return new LayoutCommonInfoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOG: {
          if ("layout/layout_dialog_0".equals(tag)) {
            return new LayoutDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSDIALOG: {
          if ("layout/layout_progress_dialog_0".equals(tag)) {
            return new LayoutProgressDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPWDDIALOG: {
          if ("layout/layout_pwd_dialog_0".equals(tag)) {
            return new LayoutPwdDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pwd_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
        case  LAYOUT_POPLOGINUSERID: {
          if ("layout/pop_login_userid_0".equals(tag)) {
            return new PopLoginUseridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_login_userid is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 26 R.layout ids in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string into the R.layout id listed for it, or 0 when
   * there is none.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The match is exact: "layout/activity_web_0" returns R.layout.activity_web, while a tag that
    // differs in case or suffix gets null from the map. tmpVal is unboxed only after the null
    // check, so that case yields 0 rather than a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose root is several views; only views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: unknown ids give 0 and end in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout still needs a tag on its first view, otherwise this throws, as the
      // single-view method does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check every call falls through to the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Loaded only on the first call to convertBrIdToString, because a nested class is initialized on
   * first use.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the BR ids 0 and 1; the capacity of 2 equals the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "params");
    }
  }

  /**
   * Like InnerBrLookup, filled on first use, which here is the first call to getLayoutId with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each of the 26 tag strings to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses
     * as a key, so a tag found here, passed back as layoutId, reaches the case that accepts that
     * tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Tag strings here must be spelled exactly as in the matching switch case; a mismatch would
      // let getLayoutId succeed while getDataBinder throws for the same view.
      sKeys.put("layout/activity_common_0", com.dl.jyoa.R.layout.activity_common);
      sKeys.put("layout/activity_common_full_screen_0", com.dl.jyoa.R.layout.activity_common_full_screen);
      sKeys.put("layout/activity_permissions_0", com.dl.jyoa.R.layout.activity_permissions);
      sKeys.put("layout/activity_web_0", com.dl.jyoa.R.layout.activity_web);
      sKeys.put("layout/dialog_finger_0", com.dl.jyoa.R.layout.dialog_finger);
      sKeys.put("layout/dialog_finger_open_0", com.dl.jyoa.R.layout.dialog_finger_open);
      sKeys.put("layout/dialog_picture_0", com.dl.jyoa.R.layout.dialog_picture);
      sKeys.put("layout/fragment_login_finger_0", com.dl.jyoa.R.layout.fragment_login_finger);
      sKeys.put("layout/fragment_login_ges_0", com.dl.jyoa.R.layout.fragment_login_ges);
      sKeys.put("layout/fragment_login_pwd_0", com.dl.jyoa.R.layout.fragment_login_pwd);
      sKeys.put("layout/fragment_main_home_0", com.dl.jyoa.R.layout.fragment_main_home);
      sKeys.put("layout/fragment_pdf_count_down_0", com.dl.jyoa.R.layout.fragment_pdf_count_down);
      sKeys.put("layout/fragment_setting_0", com.dl.jyoa.R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_ges_0", com.dl.jyoa.R.layout.fragment_setting_ges);
      sKeys.put("layout/fragment_setting_safe_0", com.dl.jyoa.R.layout.fragment_setting_safe);
      sKeys.put("layout/fragment_welcome_0", com.dl.jyoa.R.layout.fragment_welcome);
      sKeys.put("layout/fragment_welcome_item_0", com.dl.jyoa.R.layout.fragment_welcome_item);
      sKeys.put("layout/item_login_userid_0", com.dl.jyoa.R.layout.item_login_userid);
      sKeys.put("layout/layout_common_checkbox_protocol_0", com.dl.jyoa.R.layout.layout_common_checkbox_protocol);
      sKeys.put("layout/layout_common_edittext_0", com.dl.jyoa.R.layout.layout_common_edittext);
      sKeys.put("layout/layout_common_info_item_0", com.dl.jyoa.R.layout.layout_common_info_item);
      sKeys.put("layout/layout_dialog_0", com.dl.jyoa.R.layout.layout_dialog);
      sKeys.put("layout/layout_progress_dialog_0", com.dl.jyoa.R.layout.layout_progress_dialog);
      sKeys.put("layout/layout_pwd_dialog_0", com.dl.jyoa.R.layout.layout_pwd_dialog);
      sKeys.put("layout/layout_title_0", com.dl.jyoa.R.layout.layout_title);
      sKeys.put("layout/pop_login_userid_0", com.dl.jyoa.R.layout.pop_login_userid);
    }
  }
}
