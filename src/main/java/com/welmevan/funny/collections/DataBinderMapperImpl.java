/*
 * Translates between layout ids, root view tags and binding objects for the data binding runtime.
 * A caller passes a view and a layout id. getDataBinder maps that id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 50, checks that the view's tag names the
 * expected layout, and builds the matching binding class. getLayoutId works the other way, from a
 * tag string to a layout id, through the HashMap in InnerLayoutIdLookup, and convertBrIdToString
 * resolves variable ids through InnerBrLookup. All three tables are static and filled in static
 * initializers, and no method here writes to them afterwards, so every instance shares them
 * read-only.
 */
package com.welmevan.funny.collections;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.IntegerIds;

import app.binding.ActivityDetailBinding;
import app.binding.MainBinding;
import app.binding.FrameItemBinding;
import app.binding.ImageHolderBinding;
import app.binding.CardTransformBinding;
import app.binding.ListItemBinding2;
import app.binding.CollectionFragmentBinding;
import app.binding.DialogAnswerAgeBinding;
import app.binding.LinearTextBinding;
import app.binding.ProfileHeaderBinding;
import app.binding.DetailBinding3;
import app.binding.ProfileHeaderBinding2;
import app.binding.SimpleItemBinding;
import app.binding.DialogExitAppBinding;
import app.binding.ConstraintItemBinding;
import app.binding.PreferenceBinding;
import app.binding.InputFormBinding;
import app.binding.TextPanelBinding;
import app.binding.ImageTextItemBinding;
import app.binding.DialogInviteRateAppBinding;
import app.binding.DialogInviteRewardedBinding;
import app.binding.TextPanelBinding2;
import app.binding.LottieBinding;
import app.binding.CardBinding;
import app.binding.CaptionBinding;
import app.binding.CardBinding2;
import app.binding.DialogSetRingtoneSuccessBinding;
import app.binding.RelativeItemBinding;
import app.binding.ProgressItemBinding;
import app.binding.HeaderInfoBinding;
import app.binding.DetailBinding;
import app.binding.HomeFragmentBinding;
import app.binding.FragmentInfoAccountBinding;
import app.binding.FragmentIntroBinding;
import app.binding.RecyclerPanelBinding;
import app.binding.NestedScrollBinding;
import app.binding.FormBinding;
import app.binding.SearchListBinding;
import app.binding.ListScreenBinding;
import app.binding.FragmentWelcomeBinding;
import app.binding.CardItemBinding;
import app.binding.TextItemBinding;
import app.binding.ProgressRowBinding;
import app.binding.ListItemBinding;
import app.binding.PlayerControlsItemBinding;
import app.binding.ItemViewpaperDetailBinding;
import app.binding.KeywordsRowBinding;
import app.binding.RelativeContainerBinding;
import app.binding.SettingsBinding;
import app.binding.SimpleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the fifty layouts appears in three places that must agree: a LAYOUT_ constant with its
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Adding a layout means touching all three. A layout that is in the id table
 * but has no case falls out of the switch and yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 50 without gaps, and none is 0, because getDataBinder treats 0 as
   * "layout not handled here". A new constant must be above 0 and distinct from the others; a
   * duplicate value would not compile as a second switch label.
   */
  private static final int LAYOUT_ACTIVITYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ADROWITEM = 4;

  private static final int LAYOUT_CATEGORYROW = 5;

  private static final int LAYOUT_COLLECTIONDETAILFRAGMENT = 6;

  private static final int LAYOUT_COLLECTIONFRAGMENT = 7;

  private static final int LAYOUT_DIALOGANSWERAGE = 8;

  private static final int LAYOUT_DIALOGBASECONFIRM = 9;

  private static final int LAYOUT_DIALOGBOTTOMSETTINGRINGTONE = 10;

  private static final int LAYOUT_DIALOGCONFIRMDELETEACCOUNT = 11;

  private static final int LAYOUT_DIALOGCONFIRMREWARDINTERSTITIAL = 12;

  private static final int LAYOUT_DIALOGDELETERINGTONE = 13;

  private static final int LAYOUT_DIALOGEXITAPP = 14;

  private static final int LAYOUT_DIALOGEXPLAINPERMISSIONNOTIFY = 15;

  private static final int LAYOUT_DIALOGFEEDBACK = 16;

  private static final int LAYOUT_DIALOGFEEDBACKV2 = 17;

  private static final int LAYOUT_DIALOGIAPCONTENTVIP = 18;

  private static final int LAYOUT_DIALOGIAPCONTENTVIPEXPLAIN = 19;

  private static final int LAYOUT_DIALOGINVITERATEAPP = 20;

  private static final int LAYOUT_DIALOGINVITEREWARDED = 21;

  private static final int LAYOUT_DIALOGINVITEWATCHADS = 22;

  private static final int LAYOUT_DIALOGLOADINGAD = 23;

  private static final int LAYOUT_DIALOGPERMISSIONNOTIFY = 24;

  private static final int LAYOUT_DIALOGRATINGONSTORE = 25;

  private static final int LAYOUT_DIALOGREQUIREUPDATE = 26;

  private static final int LAYOUT_DIALOGSETRINGTONESUCCESS = 27;

  private static final int LAYOUT_DIALOGTHANKYOUFORFEEDBACK = 28;

  private static final int LAYOUT_DIALOGWAITINGSETTING = 29;

  private static final int LAYOUT_DROPDOWNITEMLINE = 30;

  private static final int LAYOUT_FRAGMENTDETAIL = 31;

  private static final int LAYOUT_FRAGMENTHOME = 32;

  private static final int LAYOUT_FRAGMENTINFOACCOUNT = 33;

  private static final int LAYOUT_FRAGMENTINTRO = 34;

  private static final int LAYOUT_FRAGMENTMYLIST = 35;

  private static final int LAYOUT_FRAGMENTPOLICY = 36;

  private static final int LAYOUT_FRAGMENTREQUEST = 37;

  private static final int LAYOUT_FRAGMENTSEARCH = 38;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 39;

  private static final int LAYOUT_FRAGMENTWELCOME = 40;

  private static final int LAYOUT_ITEMCOLLECTION = 41;

  private static final int LAYOUT_ITEMCOLLECTIONTEXTVIEW = 42;

  private static final int LAYOUT_ITEMLOADING = 43;

  private static final int LAYOUT_ITEMRINGTONE = 44;

  private static final int LAYOUT_ITEMRINGTONETEST = 45;

  private static final int LAYOUT_ITEMVIEWPAPERDETAIL = 46;

  private static final int LAYOUT_KEYWORDSROW = 47;

  private static final int LAYOUT_LAYOUTADS = 48;

  private static final int LAYOUT_PROFILEFRAGMENT = 49;

  /**
   * The highest local number, 50, equals the entry count, which is also the initial capacity given
   * to both lookup tables below.
   */
  private static final int LAYOUT_SEARCHFRAGMENT = 50;

  /**
   * Maps layout ids to the LAYOUT_ constants. SparseIntArray.get returns 0 for an absent key, and
   * 0 is never a local number, so a lookup miss is detected without a separate contains check. The
   * initial capacity of 50 matches the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // The order of these puts does not affect lookups, because SparseIntArray keeps its keys
    // sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.ad_row_item, LAYOUT_ADROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.category_row, LAYOUT_CATEGORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.collection_detail_fragment, LAYOUT_COLLECTIONDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.collection_fragment, LAYOUT_COLLECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_answer_age, LAYOUT_DIALOGANSWERAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_base_confirm, LAYOUT_DIALOGBASECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_bottom_setting_ringtone, LAYOUT_DIALOGBOTTOMSETTINGRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_confirm_delete_account, LAYOUT_DIALOGCONFIRMDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_confirm_reward_interstitial, LAYOUT_DIALOGCONFIRMREWARDINTERSTITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_delete_ringtone, LAYOUT_DIALOGDELETERINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_exit_app, LAYOUT_DIALOGEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_explain_permission_notify, LAYOUT_DIALOGEXPLAINPERMISSIONNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_feedback_v2, LAYOUT_DIALOGFEEDBACKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_iap_content_vip, LAYOUT_DIALOGIAPCONTENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_iap_content_vip_explain, LAYOUT_DIALOGIAPCONTENTVIPEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_invite_rate_app, LAYOUT_DIALOGINVITERATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_invite_rewarded, LAYOUT_DIALOGINVITEREWARDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_invite_watch_ads, LAYOUT_DIALOGINVITEWATCHADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_loading_ad, LAYOUT_DIALOGLOADINGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_permission_notify, LAYOUT_DIALOGPERMISSIONNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_rating_on_store, LAYOUT_DIALOGRATINGONSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_require_update, LAYOUT_DIALOGREQUIREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_set_ringtone_success, LAYOUT_DIALOGSETRINGTONESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_thank_you_for_feedback, LAYOUT_DIALOGTHANKYOUFORFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dialog_waiting_setting, LAYOUT_DIALOGWAITINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.dropdown_item_line, LAYOUT_DROPDOWNITEMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_info_account, LAYOUT_FRAGMENTINFOACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_my_list, LAYOUT_FRAGMENTMYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_policy, LAYOUT_FRAGMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_request, LAYOUT_FRAGMENTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.item_collection, LAYOUT_ITEMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.item_collection_textview, LAYOUT_ITEMCOLLECTIONTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.item_ringtone, LAYOUT_ITEMRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.item_ringtone_test, LAYOUT_ITEMRINGTONETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.item_viewpaper_detail, LAYOUT_ITEMVIEWPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.keywords_row, LAYOUT_KEYWORDSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.layout_ads, LAYOUT_LAYOUTADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    // This is the last entry. The number of puts here, fifty, must stay equal to the number of
    // LAYOUT_ constants, or a constant would have no layout id leading to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(IntegerIds.search_fragment, LAYOUT_SEARCHFRAGMENT);
  }

  /**
   * Returns a fresh list on each call, holding one new instance of each dependency mapper: the
   * base adapters mapper from the androidx data binding library and the mapper in
   * com.tp.inappbilling. These cover layout ids that this class's table lacks, for which
   * getDataBinder here returns null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each mapper is created anew on every call, and this class keeps no reference to either one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tp.inappbilling.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It translates layoutId to a local number and
   * returns null at once if that number is unknown here. Otherwise it requires a non-null tag,
   * picks the case for that number and accepts only the one tag string that layout's root carries.
   * A known id with a missing tag throws RuntimeException; a known id with a wrong tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId absent from the table comes back as 0, the SparseIntArray default. For example,
    // an id not listed in the static block gives 0, the if below is skipped, and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not handled here, so view is not touched in that case. Even a null
    // view then passes straight through to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the null check and by whichever case runs. A null view
      // with a known layout id fails here with a NullPointerException from the getTag call.
      final Object tag = view.getTag();
      // This check comes before the switch so that a tagless root gives the same RuntimeException
      // for every layout. Without it, the literal's equals(null) would return false and the case
      // would report an invalid tag with "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal rather than on the tag, so a tag of any type
      // is accepted as input and only a String with exactly that text matches. Every case either
      // returns a new binding or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        // Trace: getDataBinder(component, root, IntegerIds.activity_detail) with root tagged
        // "layout/activity_detail_0" gives local number 1, reaches this case, and returns a new
        // ActivityDetailBinding over that root.
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBinding(bindingComponent, view);
          }
          // Reached for any other tag on this layout, including a tag that is not a String. String
          // concatenation puts the tag's toString text into the message.
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The binding class chosen for a layout does not follow from the layout's name: here
        // activity_splash yields FrameItemBinding. Check the case, not the name, when tracing
        // which binding a layout creates.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new FrameItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ADROWITEM: {
          if ("layout/ad_row_item_0".equals(tag)) {
            return new ImageHolderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ad_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYROW: {
          if ("layout/category_row_0".equals(tag)) {
            return new CardTransformBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_row is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONDETAILFRAGMENT: {
          if ("layout/collection_detail_fragment_0".equals(tag)) {
            // collection_detail_fragment yields ListItemBinding2. This is a different class from
            // ListItemBinding, which item_ringtone yields further down.
            return new ListItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for collection_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONFRAGMENT: {
          if ("layout/collection_fragment_0".equals(tag)) {
            return new CollectionFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for collection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERAGE: {
          if ("layout/dialog_answer_age_0".equals(tag)) {
            return new DialogAnswerAgeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_age is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASECONFIRM: {
          if ("layout/dialog_base_confirm_0".equals(tag)) {
            return new LinearTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSETTINGRINGTONE: {
          if ("layout/dialog_bottom_setting_ringtone_0".equals(tag)) {
            return new ProfileHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_setting_ringtone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMDELETEACCOUNT: {
          if ("layout/dialog_confirm_delete_account_0".equals(tag)) {
            return new DetailBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMREWARDINTERSTITIAL: {
          if ("layout/dialog_confirm_reward_interstitial_0".equals(tag)) {
            return new ProfileHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_reward_interstitial is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETERINGTONE: {
          if ("layout/dialog_delete_ringtone_0".equals(tag)) {
            return new SimpleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_ringtone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITAPP: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new DialogExitAppBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPLAINPERMISSIONNOTIFY: {
          if ("layout/dialog_explain_permission_notify_0".equals(tag)) {
            return new ConstraintItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_explain_permission_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACK: {
          if ("layout/dialog_feedback_0".equals(tag)) {
            return new PreferenceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACKV2: {
          if ("layout/dialog_feedback_v2_0".equals(tag)) {
            return new InputFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIAPCONTENTVIP: {
          if ("layout/dialog_iap_content_vip_0".equals(tag)) {
            return new TextPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_iap_content_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIAPCONTENTVIPEXPLAIN: {
          if ("layout/dialog_iap_content_vip_explain_0".equals(tag)) {
            return new ImageTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_iap_content_vip_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITERATEAPP: {
          if ("layout/dialog_invite_rate_app_0".equals(tag)) {
            return new DialogInviteRateAppBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_rate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITEREWARDED: {
          if ("layout/dialog_invite_rewarded_0".equals(tag)) {
            return new DialogInviteRewardedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_rewarded is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITEWATCHADS: {
          if ("layout/dialog_invite_watch_ads_0".equals(tag)) {
            return new TextPanelBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_watch_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADINGAD: {
          if ("layout/dialog_loading_ad_0".equals(tag)) {
            return new LottieBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONNOTIFY: {
          if ("layout/dialog_permission_notify_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATINGONSTORE: {
          if ("layout/dialog_rating_on_store_0".equals(tag)) {
            return new CaptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating_on_store is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUIREUPDATE: {
          if ("layout/dialog_require_update_0".equals(tag)) {
            return new CardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_require_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETRINGTONESUCCESS: {
          if ("layout/dialog_set_ringtone_success_0".equals(tag)) {
            return new DialogSetRingtoneSuccessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_ringtone_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTHANKYOUFORFEEDBACK: {
          if ("layout/dialog_thank_you_for_feedback_0".equals(tag)) {
            return new RelativeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_thank_you_for_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWAITINGSETTING: {
          if ("layout/dialog_waiting_setting_0".equals(tag)) {
            return new ProgressItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_waiting_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DROPDOWNITEMLINE: {
          if ("layout/dropdown_item_line_0".equals(tag)) {
            return new HeaderInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dropdown_item_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new DetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        // Worked example: a view tagged "layout/fragment_home_0" gets IntegerIds.fragment_home
        // from getLayoutId. Passing that id back here gives local number 32 and a new
        // HomeFragmentBinding. The same id with a view tagged "layout/fragment_intro_0" throws
        // IllegalArgumentException here, because the id decides the case and the tag only confirms
        // it.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOACCOUNT: {
          if ("layout/fragment_info_account_0".equals(tag)) {
            return new FragmentInfoAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLIST: {
          if ("layout/fragment_my_list_0".equals(tag)) {
            return new RecyclerPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICY: {
          if ("layout/fragment_policy_0".equals(tag)) {
            return new NestedScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUEST: {
          if ("layout/fragment_request_0".equals(tag)) {
            return new FormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new ListScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTION: {
          if ("layout/item_collection_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTIONTEXTVIEW: {
          if ("layout/item_collection_textview_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            // item_loading yields ProgressRowBinding, while dialog_waiting_setting above yields
            // the separate class ProgressItemBinding.
            return new ProgressRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGTONE: {
          if ("layout/item_ringtone_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ringtone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGTONETEST: {
          if ("layout/item_ringtone_test_0".equals(tag)) {
            return new PlayerControlsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ringtone_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAPERDETAIL: {
          if ("layout/item_viewpaper_detail_0".equals(tag)) {
            return new ItemViewpaperDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_viewpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYWORDSROW: {
          if ("layout/keywords_row_0".equals(tag)) {
            return new KeywordsRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for keywords_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADS: {
          if ("layout/layout_ads_0".equals(tag)) {
            return new RelativeContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        // This is the final case. A local number with no case would drop out of the switch to the
        // null return, but none of the numbers 1 to 50 does so.
        case  LAYOUT_SEARCHFRAGMENT: {
          if ("layout/search_fragment_0".equals(tag)) {
            return new SimpleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local number
    // from 1 to 50 has a case that returns or throws. Null signals that this mapper has no binding
    // for that id.
    return null;
  }

  /**
   * Variant for a layout with several root views. For a null or empty array it returns null, and
   * for a layout id known here it requires views[0] to carry a tag. Every branch ends by returning
   * null, so this overload builds no binding for these layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot throw on a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same zero-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read. A null
      // element at index 0 throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The message is the same as in the single-view overload, so both paths report a missing
        // tag identically.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for an unknown id and for a known id whose first view has a tag.
    return null;
  }

  /**
   * The layout id for a root tag "layout/<name>_0", or 0 for a tag that no layout here carries.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, which is the same 0 a map miss would give,
    // since no null key is stored.
    if (tag == null) {
      return 0;
    }
    // The match is exact, character for character. For example, "layout/keywords_row_0" finds
    // IntegerIds.keywords_row, while "layout/keywords_row" without the suffix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a hit and turns a miss into 0, so callers never receive null. Here 0 means "no
    // layout for this tag", much as a 0 from the SparseIntArray means "no local number" in
    // getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The name of a variable id; the layouts here bind no variable, so only _all (0) has one.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any localId other than 0 yields
    // null rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose table is built in its own static initializer. Java runs that initializer on
   * first use of the class, so the variable-name table is created only when convertBrIdToString
   * first runs.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 matches its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 maps to "_all", the only variable name this mapper can report.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag table, which is initialized lazily in the same way as InnerBrLookup. That
   * happens on the first getLayoutId call with a non-null tag, since a null tag returns before
   * this class is touched; getDataBinder never uses it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root tag strings and values are layout ids from IntegerIds, the same ids that key
     * INTERNAL_LAYOUT_ID_LOOKUP. Each key must match, letter for letter, the literal compared in
     * the corresponding getDataBinder case, or getLayoutId and getDataBinder would disagree about
     * the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0", the same strings
      // getDataBinder expects. A tag found here therefore leads, through its id, to a case that
      // accepts that same tag.
      sKeys.put("layout/activity_detail_0", IntegerIds.activity_detail);
      sKeys.put("layout/activity_main_0", IntegerIds.activity_main);
      sKeys.put("layout/activity_splash_0", IntegerIds.activity_splash);
      sKeys.put("layout/ad_row_item_0", IntegerIds.ad_row_item);
      sKeys.put("layout/category_row_0", IntegerIds.category_row);
      sKeys.put("layout/collection_detail_fragment_0", IntegerIds.collection_detail_fragment);
      sKeys.put("layout/collection_fragment_0", IntegerIds.collection_fragment);
      sKeys.put("layout/dialog_answer_age_0", IntegerIds.dialog_answer_age);
      sKeys.put("layout/dialog_base_confirm_0", IntegerIds.dialog_base_confirm);
      sKeys.put("layout/dialog_bottom_setting_ringtone_0", IntegerIds.dialog_bottom_setting_ringtone);
      sKeys.put("layout/dialog_confirm_delete_account_0", IntegerIds.dialog_confirm_delete_account);
      sKeys.put("layout/dialog_confirm_reward_interstitial_0", IntegerIds.dialog_confirm_reward_interstitial);
      sKeys.put("layout/dialog_delete_ringtone_0", IntegerIds.dialog_delete_ringtone);
      sKeys.put("layout/dialog_exit_app_0", IntegerIds.dialog_exit_app);
      sKeys.put("layout/dialog_explain_permission_notify_0", IntegerIds.dialog_explain_permission_notify);
      sKeys.put("layout/dialog_feedback_0", IntegerIds.dialog_feedback);
      sKeys.put("layout/dialog_feedback_v2_0", IntegerIds.dialog_feedback_v2);
      sKeys.put("layout/dialog_iap_content_vip_0", IntegerIds.dialog_iap_content_vip);
      sKeys.put("layout/dialog_iap_content_vip_explain_0", IntegerIds.dialog_iap_content_vip_explain);
      sKeys.put("layout/dialog_invite_rate_app_0", IntegerIds.dialog_invite_rate_app);
      sKeys.put("layout/dialog_invite_rewarded_0", IntegerIds.dialog_invite_rewarded);
      sKeys.put("layout/dialog_invite_watch_ads_0", IntegerIds.dialog_invite_watch_ads);
      sKeys.put("layout/dialog_loading_ad_0", IntegerIds.dialog_loading_ad);
      sKeys.put("layout/dialog_permission_notify_0", IntegerIds.dialog_permission_notify);
      sKeys.put("layout/dialog_rating_on_store_0", IntegerIds.dialog_rating_on_store);
      sKeys.put("layout/dialog_require_update_0", IntegerIds.dialog_require_update);
      sKeys.put("layout/dialog_set_ringtone_success_0", IntegerIds.dialog_set_ringtone_success);
      sKeys.put("layout/dialog_thank_you_for_feedback_0", IntegerIds.dialog_thank_you_for_feedback);
      sKeys.put("layout/dialog_waiting_setting_0", IntegerIds.dialog_waiting_setting);
      sKeys.put("layout/dropdown_item_line_0", IntegerIds.dropdown_item_line);
      sKeys.put("layout/fragment_detail_0", IntegerIds.fragment_detail);
      sKeys.put("layout/fragment_home_0", IntegerIds.fragment_home);
      sKeys.put("layout/fragment_info_account_0", IntegerIds.fragment_info_account);
      sKeys.put("layout/fragment_intro_0", IntegerIds.fragment_intro);
      sKeys.put("layout/fragment_my_list_0", IntegerIds.fragment_my_list);
      sKeys.put("layout/fragment_policy_0", IntegerIds.fragment_policy);
      sKeys.put("layout/fragment_request_0", IntegerIds.fragment_request);
      sKeys.put("layout/fragment_search_0", IntegerIds.fragment_search);
      sKeys.put("layout/fragment_search_result_0", IntegerIds.fragment_search_result);
      sKeys.put("layout/fragment_welcome_0", IntegerIds.fragment_welcome);
      sKeys.put("layout/item_collection_0", IntegerIds.item_collection);
      sKeys.put("layout/item_collection_textview_0", IntegerIds.item_collection_textview);
      sKeys.put("layout/item_loading_0", IntegerIds.item_loading);
      sKeys.put("layout/item_ringtone_0", IntegerIds.item_ringtone);
      sKeys.put("layout/item_ringtone_test_0", IntegerIds.item_ringtone_test);
      sKeys.put("layout/item_viewpaper_detail_0", IntegerIds.item_viewpaper_detail);
      sKeys.put("layout/keywords_row_0", IntegerIds.keywords_row);
      sKeys.put("layout/layout_ads_0", IntegerIds.layout_ads);
      sKeys.put("layout/profile_fragment_0", IntegerIds.profile_fragment);
      // This is the last of fifty entries, one per LAYOUT_ constant. A HashMap put with a repeated
      // key would silently overwrite the earlier entry, so each tag string must appear only once.
      sKeys.put("layout/search_fragment_0", IntegerIds.search_fragment);
    }
  }
}
