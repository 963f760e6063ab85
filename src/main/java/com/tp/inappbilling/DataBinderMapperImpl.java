/*
 * Turns an inflated layout's root view into its typed binding object for fourteen layouts, and
 * turns a root tag back into its layout id. getDataBinder first maps the app layout id through
 * layoutIds to a dense local id from 1 to 14. It then checks that the root view's tag matches that
 * layout's expected tag string before it constructs the binding class for it. getLayoutId runs the
 * other way through InnerLayoutIdLookup, so each tag and layout pairing must stay the same in both
 * tables. Layout ids not registered here yield null from getDataBinder or 0 from getLayoutId, not
 * an exception.
 */
package com.tp.inappbilling;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.FrameCardBinding;
import app.binding2.FreeTrialBindingImpl;
import app.binding2.HomeScreenLayoutBinding;
import app.binding2.IapContentBindingImpl;
import app.binding2.ButtonPanelLayoutBinding;
import app.binding2.TextQuadLinearBinding;
import app.binding2.TextTripleLayoutBinding;
import app.binding2.ImageTextPairLayoutBinding;
import app.binding2.DetailPanelBindingImpl;
import app.binding2.ListItemBindingImpl;
import app.binding2.ProfileHeaderBindingImpl;
import app.binding2.SettingsRowBindingImpl;
import app.binding2.PricePanelIapBinding;
import app.binding2.SubscriptionBindingImpl;
import res.Layout;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 14 so the switch in getDataBinder can branch on them. Each
   * must stay above 0, because 0 is what layoutIds returns for an absent key.
   */
  private static final int LAYOUT_ACTIVITYIAP = 1;

  private static final int LAYOUT_ACTIVITYIAPHOMETRYFREE = 2;

  private static final int LAYOUT_ACTIVITYIAPINFO = 3;

  private static final int LAYOUT_ACTIVITYIAPTRYPREMIUMFREE = 4;

  private static final int LAYOUT_ALERTSALEOFF = 5;

  private static final int LAYOUT_DIALOGCONFIRMCANCELIAP = 6;

  private static final int LAYOUT_DIALOGCONFIRMIAP = 7;

  private static final int LAYOUT_ITEMVIEWABTEST = 8;

  private static final int LAYOUT_LAYOUTABIAPTEST = 9;

  private static final int LAYOUT_LAYOUTHOMEFREETRIAL = 10;

  private static final int LAYOUT_LAYOUTIAPCONTENTVIP = 11;

  private static final int LAYOUT_LAYOUTMAINIAP = 12;

  private static final int LAYOUT_LAYOUTNOTIFYSALEOFF = 13;

  private static final int LAYOUT_LAYOUTTRYFREEIAP = 14;

  /**
   * Maps app layout resource ids to the local ids above; capacity 14 matches the fourteen entries
   * put in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    // For example, a view inflated from Layout.ALERT_SALEOFF looks up 5 here and reaches the
    // LAYOUT_ALERTSALEOFF case. It gets a ButtonPanelLayoutBinding only if its tag is
    // "layout/alert_saleoff_0".
    layoutIds.put(Layout.ACTIVITY_IAP, LAYOUT_ACTIVITYIAP);
    layoutIds.put(Layout.ACTIVITY_IAP_HOME_TRY_FREE, LAYOUT_ACTIVITYIAPHOMETRYFREE);
    layoutIds.put(Layout.ACTIVITY_IAP_INFO, LAYOUT_ACTIVITYIAPINFO);
    layoutIds.put(Layout.ACTIVITY_IAP_TRY_PREMIUM_FREE, LAYOUT_ACTIVITYIAPTRYPREMIUMFREE);
    layoutIds.put(Layout.ALERT_SALEOFF, LAYOUT_ALERTSALEOFF);
    layoutIds.put(Layout.DIALOG_CONFIRM_CANCEL_IAP, LAYOUT_DIALOGCONFIRMCANCELIAP);
    layoutIds.put(Layout.DIALOG_CONFIRM_IAP, LAYOUT_DIALOGCONFIRMIAP);
    layoutIds.put(Layout.ITEM_VIEW_AB_TEST, LAYOUT_ITEMVIEWABTEST);
    layoutIds.put(Layout.LAYOUT_AB_IAP_TEST, LAYOUT_LAYOUTABIAPTEST);
    layoutIds.put(Layout.LAYOUT_HOME_FREE_TRIAL, LAYOUT_LAYOUTHOMEFREETRIAL);
    layoutIds.put(Layout.LAYOUT_IAP_CONTENT_VIP, LAYOUT_LAYOUTIAPCONTENTVIP);
    layoutIds.put(Layout.LAYOUT_MAIN_IAP, LAYOUT_LAYOUTMAINIAP);
    layoutIds.put(Layout.LAYOUT_NOTIFY_SALE_OFF, LAYOUT_LAYOUTNOTIFYSALEOFF);
    layoutIds.put(Layout.LAYOUT_TRY_FREE_IAP, LAYOUT_LAYOUTTRYFREEIAP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is the only dependency listed, hence the list capacity of 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout id outside this table
    // skips the block and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout was inflated; a null tag under a registered
      // layout id is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its one exact tag string and otherwise throws
      // IllegalArgumentException naming the received tag, so a view tagged for a different layout
      // never gets this binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIAP: {
          // String.equals on the literal means a tag that is not a String compares false and takes
          // the throw below.
          if("layout/activity_iap_0".equals(tag)) {
            return new SubscriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPHOMETRYFREE: {
          if("layout/activity_iap_home_try_free_0".equals(tag)) {
            return new FreeTrialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_home_try_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPINFO: {
          if("layout/activity_iap_info_0".equals(tag)) {
            return new FrameCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPTRYPREMIUMFREE: {
          if("layout/activity_iap_try_premium_free_0".equals(tag)) {
            return new PricePanelIapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_try_premium_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTSALEOFF: {
          if("layout/alert_saleoff_0".equals(tag)) {
            return new ButtonPanelLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_saleoff is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMCANCELIAP: {
          if("layout/dialog_confirm_cancel_iap_0".equals(tag)) {
            return new TextQuadLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_cancel_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMIAP: {
          if("layout/dialog_confirm_iap_0".equals(tag)) {
            return new TextTripleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWABTEST: {
          if("layout/item_view_ab_test_0".equals(tag)) {
            return new ImageTextPairLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_ab_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTABIAPTEST: {
          if("layout/layout_ab_iap_test_0".equals(tag)) {
            return new HomeScreenLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_ab_iap_test is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEFREETRIAL: {
          if("layout/layout_home_free_trial_0".equals(tag)) {
            return new DetailPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_free_trial is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIAPCONTENTVIP: {
          if("layout/layout_iap_content_vip_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_iap_content_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINIAP: {
          if("layout/layout_main_iap_0".equals(tag)) {
            return new ProfileHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFYSALEOFF: {
          if("layout/layout_notify_sale_off_0".equals(tag)) {
            return new SettingsRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_notify_sale_off is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRYFREEIAP: {
          if("layout/layout_try_free_iap_0".equals(tag)) {
            return new IapContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_try_free_iap is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, because each of the fourteen cases
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a registered layout id; after that
      // check the method returns null whatever the layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag "layout/<name>_0", or 0 for a tag that no layout here carries.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, and the ternary maps that to 0 instead of
    // unboxing null, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The name of a variable id; the layouts here bind no variable, so only _all (0) has one.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose static block runs on first use of sKeys, so this table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of layoutIds plus the tag checks above: each key here must equal the tag string
   * getDataBinder accepts for the same layout, or the two methods disagree about a view. Like
   * InnerBrLookup, it is filled on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_iap_0", Layout.ACTIVITY_IAP);
      sKeys.put("layout/activity_iap_home_try_free_0", Layout.ACTIVITY_IAP_HOME_TRY_FREE);
      sKeys.put("layout/activity_iap_info_0", Layout.ACTIVITY_IAP_INFO);
      sKeys.put("layout/activity_iap_try_premium_free_0", Layout.ACTIVITY_IAP_TRY_PREMIUM_FREE);
      sKeys.put("layout/alert_saleoff_0", Layout.ALERT_SALEOFF);
      sKeys.put("layout/dialog_confirm_cancel_iap_0", Layout.DIALOG_CONFIRM_CANCEL_IAP);
      sKeys.put("layout/dialog_confirm_iap_0", Layout.DIALOG_CONFIRM_IAP);
      sKeys.put("layout/item_view_ab_test_0", Layout.ITEM_VIEW_AB_TEST);
      sKeys.put("layout/layout_ab_iap_test_0", Layout.LAYOUT_AB_IAP_TEST);
      sKeys.put("layout/layout_home_free_trial_0", Layout.LAYOUT_HOME_FREE_TRIAL);
      sKeys.put("layout/layout_iap_content_vip_0", Layout.LAYOUT_IAP_CONTENT_VIP);
      sKeys.put("layout/layout_main_iap_0", Layout.LAYOUT_MAIN_IAP);
      sKeys.put("layout/layout_notify_sale_off_0", Layout.LAYOUT_NOTIFY_SALE_OFF);
      sKeys.put("layout/layout_try_free_iap_0", Layout.LAYOUT_TRY_FREE_IAP);
    }
  }
}
