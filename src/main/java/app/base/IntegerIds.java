/*
 * Holds a block of resource ids as public, non-final static int literals, then layout ids read
 * from the generated R class. The layout ids appear first under each layout's own name and then
 * under alias names. Each alias resolves to a layout that is also listed earlier by its own name,
 * except the two native-ad aliases. The literal block and the named fields are not linked in any
 * way.
 */
package app.base;

import com.welmevan.funny.collections.R;

public final class IntegerIds {
    /**
     * Each literal stands alone, so its value stays the same even when the generated R ids change.
     * The fields are not final, so javac does not inline them: every reader fetches the current
     * value, which any code may have reassigned.
     */
    public static int res_7f0e0060 = 2131624032;

    public static int res_7f0e0061 = 2131624033;

    public static int res_7f0e0062 = 2131624034;

    public static int res_7f0e0064 = 2131624036;

    public static int res_7f0e0070 = 2131624048;

    public static int res_7f0e0071 = 2131624049;

    public static int res_7f0e0072 = 2131624050;

    public static int res_7f0e0073 = 2131624051;

    public static int res_7f0e0074 = 2131624052;

    public static int res_7f0e0075 = 2131624053;

    public static int res_7f0e0076 = 2131624054;

    public static int res_7f0e0077 = 2131624055;

    public static int res_7f0e0078 = 2131624056;

    public static int res_7f0e0079 = 2131624057;

    public static int res_7f0e007c = 2131624060;

    public static int res_7f0e007d = 2131624061;

    public static int res_7f0e007e = 2131624062;

    public static int res_7f0e007f = 2131624063;

    public static int res_7f0e0080 = 2131624064;

    public static int res_7f0e0082 = 2131624066;

    public static int res_7f0e0083 = 2131624067;

    public static int res_7f0e0085 = 2131624069;

    public static int res_7f0e00fe = 2131624190;

    public static int res_7f0e00ff = 2131624191;

    public static int res_7f0e0114 = 2131624212;

    public static int res_7f0e0115 = 2131624213;

    /**
     * The names here go back below the earlier ones, so declaration order does not follow name
     * order. Each initializer is an independent literal, so the order of these lines changes
     * nothing.
     */
    public static int res_7f0e001c = 2131623964;

    public static int res_7f0e0021 = 2131623969;

    public static int res_7f0e0022 = 2131623970;

    public static int res_7f0e0023 = 2131623971;

    public static int res_7f0e0036 = 2131623990;

    public static int res_7f0e0037 = 2131623991;

    public static int res_7f0e0038 = 2131623992;

    public static int res_7f0e004a = 2131624010;

    public static int res_7f0e004b = 2131624011;

    public static int res_7f0e004c = 2131624012;

    public static int res_7f0e004e = 2131624014;

    public static int res_7f0e0050 = 2131624016;

    public static int res_7f0e0051 = 2131624017;

    public static int res_7f0e0052 = 2131624018;

    public static int res_7f0e0053 = 2131624019;

    public static int res_7f0e0054 = 2131624020;

    public static int res_7f0e0055 = 2131624021;

    public static int res_7f0e0056 = 2131624022;

    public static int res_7f0e0057 = 2131624023;

    public static int res_7f0e0058 = 2131624024;

    public static int res_7f0e0059 = 2131624025;

    public static int res_7f0e005a = 2131624026;

    public static int res_7f0e005c = 2131624028;

    public static int res_7f0e005d = 2131624029;

    public static int res_7f0e005e = 2131624030;

    public static int res_7f0e005f = 2131624031;

    // Layouts by name.
    public static final int activity_detail = R.layout.activity_detail;
    /**
     * From here on the values come from R.layout, so unlike the literals above they follow the
     * generated resource ids.
     */
    public static final int activity_main = R.layout.activity_main;
    // The detail pager's page, which the detail adapter inflates as PlayerFragmentBinding
    public static final int playerFragment = R.layout.item_viewpaper_detail;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int ad_row_item = R.layout.ad_row_item;
    public static final int category_row = R.layout.category_row;
    public static final int collection_detail_fragment = R.layout.collection_detail_fragment;
    public static final int collection_fragment = R.layout.collection_fragment;
    public static final int dialog_answer_age = R.layout.dialog_answer_age;
    public static final int dialog_base_confirm = R.layout.dialog_base_confirm;
    public static final int dialog_bottom_setting_ringtone = R.layout.dialog_bottom_setting_ringtone;
    public static final int dialog_confirm_delete_account = R.layout.dialog_confirm_delete_account;
    public static final int dialog_confirm_reward_interstitial = R.layout.dialog_confirm_reward_interstitial;
    public static final int dialog_delete_ringtone = R.layout.dialog_delete_ringtone;
    public static final int dialog_exit_app = R.layout.dialog_exit_app;
    public static final int dialog_explain_permission_notify = R.layout.dialog_explain_permission_notify;
    public static final int dialog_feedback = R.layout.dialog_feedback;
    public static final int dialog_feedback_v2 = R.layout.dialog_feedback_v2;
    public static final int dialog_iap_content_vip = R.layout.dialog_iap_content_vip;
    public static final int dialog_iap_content_vip_explain = R.layout.dialog_iap_content_vip_explain;
    public static final int dialog_invite_rate_app = R.layout.dialog_invite_rate_app;
    public static final int dialog_invite_rewarded = R.layout.dialog_invite_rewarded;
    public static final int dialog_invite_watch_ads = R.layout.dialog_invite_watch_ads;
    public static final int dialog_loading_ad = R.layout.dialog_loading_ad;
    public static final int dialog_permission_notify = R.layout.dialog_permission_notify;
    public static final int dialog_rating_on_store = R.layout.dialog_rating_on_store;
    public static final int dialog_require_update = R.layout.dialog_require_update;
    public static final int dialog_set_ringtone_success = R.layout.dialog_set_ringtone_success;
    public static final int dialog_thank_you_for_feedback = R.layout.dialog_thank_you_for_feedback;
    public static final int dialog_waiting_setting = R.layout.dialog_waiting_setting;
    /**
     * ITEM_SUGGESTION below holds this same id, so comparing the two with == cannot tell which
     * name a caller used.
     */
    public static final int dropdown_item_line = R.layout.dropdown_item_line;
    public static final int fragment_detail = R.layout.fragment_detail;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_info_account = R.layout.fragment_info_account;
    public static final int fragment_intro = R.layout.fragment_intro;
    public static final int fragment_my_list = R.layout.fragment_my_list;
    public static final int fragment_policy = R.layout.fragment_policy;
    public static final int fragment_request = R.layout.fragment_request;
    public static final int fragment_search = R.layout.fragment_search;
    public static final int fragment_search_result = R.layout.fragment_search_result;
    public static final int fragment_welcome = R.layout.fragment_welcome;
    public static final int item_collection = R.layout.item_collection;
    public static final int item_collection_textview = R.layout.item_collection_textview;
    public static final int item_loading = R.layout.item_loading;
    public static final int item_ringtone = R.layout.item_ringtone;
    public static final int item_ringtone_test = R.layout.item_ringtone_test;
    /**
     * Equal to playerFragment above, because both read R.layout.item_viewpaper_detail.
     */
    public static final int item_viewpaper_detail = R.layout.item_viewpaper_detail;
    /**
     * ITEM_KEYWORD below reads the same R field, so the two names hold one value.
     */
    public static final int keywords_row = R.layout.keywords_row;
    public static final int layout_ads = R.layout.layout_ads;
    public static final int profile_fragment = R.layout.profile_fragment;
    public static final int search_fragment = R.layout.search_fragment;

    // Names that callers read for a layout registered in DataBinderMapperImpl under another name: each
    // holds the layout whose binding extends the binding type that the caller expects.
    public static final int ITEM_KEYWORD = R.layout.keywords_row;
    /**
     * Same value as dropdown_item_line above. Changing either field's initializer would break the
     * equality that callers of the two names rely on to inflate one layout.
     */
    public static final int ITEM_SUGGESTION = R.layout.dropdown_item_line;
    /**
     * Holds the dialog_permission_notify layout id, so it equals the dialog_permission_notify
     * field above.
     */
    public static final int abstract_card = R.layout.dialog_permission_notify;
    public static final int categoryDetailLayout = R.layout.collection_detail_fragment;
    public static final int confirmDialogLayout = R.layout.dialog_base_confirm;
    public static final int constraint_base = R.layout.dialog_explain_permission_notify;
    public static final int detailActivityLayout = R.layout.activity_detail;
    public static final int dialogRewardAd = R.layout.dialog_iap_content_vip;
    public static final int dialogWatchRewardAd = R.layout.dialog_iap_content_vip_explain;
    /**
     * Holds the dialog_require_update layout id, not a layout named dialog_confirm. It equals the
     * dialog_require_update field above.
     */
    public static final int dialog_confirm = R.layout.dialog_require_update;
    public static final int dialog_countdown = R.layout.dialog_confirm_reward_interstitial;
    public static final int dialog_simple = R.layout.dialog_thank_you_for_feedback;
    public static final int edit_text = R.layout.dialog_feedback_v2;
    /**
     * Resolves to dialog_bottom_setting_ringtone, so a caller that inflates item_base gets that
     * layout and its binding.
     */
    public static final int item_base = R.layout.dialog_bottom_setting_ringtone;
    public static final int item_feedback_base = R.layout.dialog_rating_on_store;
    public static final int item_simple_base = R.layout.dialog_delete_ringtone;
    public static final int layout_frame = R.layout.ad_row_item;
    public static final int layout_progress_bar = R.layout.item_loading;
    public static final int layout_text = R.layout.item_collection_textview;
    /**
     * Equal to item_ringtone above. A caller expecting list_item's binding type gets the binding
     * generated for item_ringtone.
     */
    public static final int list_item = R.layout.item_ringtone;
    public static final int lottie_layout = R.layout.dialog_loading_ad;
    /**
     * native_ad_view has no field in the by-name list above, so this field and layout_native_ad
     * are the only ones here that expose it. Both hold the same value.
     */
    public static final int nativeAdView = R.layout.native_ad_view;
    public static final int layout_native_ad = R.layout.native_ad_view;
}
