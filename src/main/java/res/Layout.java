/*
 * Gives the in-app billing layouts fixed names that point at the app's generated R.layout ids, so
 * callers can refer to them by these names. Several fields hold the same id. Each lower-case name
 * from layout_ab_iap_test down repeats its upper-case twin. activity_view_iap_info equals
 * ACTIVITY_IAP_INFO, and textTriple equals DIALOG_CONFIRM_IAP. Renaming or deleting a layout file
 * therefore has to be followed here under every name that points at it.
 */
package res;

import com.welmevan.funny.collections.R;

/**
 * Layout ids of the in-app billing screens and dialogs. Upper-case names are the ones that
 * DataBinderMapperImpl reads; textTriple and activity_view_iap_info name the layouts that its
 * TextTripleLayoutBinding and FrameCardBinding are registered for.
 */
public final class Layout {
    public static final int ACTIVITY_IAP = R.layout.activity_iap;
    public static final int ACTIVITY_IAP_HOME_TRY_FREE = R.layout.activity_iap_home_try_free;
    public static final int ACTIVITY_IAP_INFO = R.layout.activity_iap_info;
    public static final int ACTIVITY_IAP_TRY_PREMIUM_FREE = R.layout.activity_iap_try_premium_free;
    public static final int ALERT_SALEOFF = R.layout.alert_saleoff;
    public static final int DIALOG_CONFIRM_CANCEL_IAP = R.layout.dialog_confirm_cancel_iap;
    public static final int DIALOG_CONFIRM_IAP = R.layout.dialog_confirm_iap;
    public static final int ITEM_VIEW_AB_TEST = R.layout.item_view_ab_test;
    public static final int LAYOUT_AB_IAP_TEST = R.layout.layout_ab_iap_test;
    public static final int LAYOUT_HOME_FREE_TRIAL = R.layout.layout_home_free_trial;
    public static final int LAYOUT_IAP_CONTENT_VIP = R.layout.layout_iap_content_vip;
    public static final int LAYOUT_MAIN_IAP = R.layout.layout_main_iap;
    public static final int LAYOUT_NOTIFY_SALE_OFF = R.layout.layout_notify_sale_off;
    public static final int LAYOUT_TRY_FREE_IAP = R.layout.layout_try_free_iap;
    /**
     * Same resource as ACTIVITY_IAP_INFO, so both names resolve to one layout.
     */
    public static final int activity_view_iap_info = R.layout.activity_iap_info;
    /**
     * The only layout here with no upper-case twin.
     */
    public static final int backExitDialog = R.layout.back_exit_dialog;
    public static final int layout_ab_iap_test = R.layout.layout_ab_iap_test;
    public static final int layout_home_free_trial = R.layout.layout_home_free_trial;
    public static final int layout_iap_content_vip = R.layout.layout_iap_content_vip;
    public static final int layout_main_iap = R.layout.layout_main_iap;
    public static final int layout_notify_sale_off = R.layout.layout_notify_sale_off;
    public static final int layout_try_free_iap = R.layout.layout_try_free_iap;
    /**
     * Points at dialog_confirm_iap, the same layout as DIALOG_CONFIRM_IAP, not at a layout of its
     * own name.
     */
    public static final int textTriple = R.layout.dialog_confirm_iap;
}
