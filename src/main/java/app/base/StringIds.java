/*
 * Holds a long block of resource ids as public, non-final static int literals, then string ids
 * read by name from the generated R class. The literals never change when R is regenerated, and
 * any code can reassign them at run time. The named fields always reflect the current R.string
 * values. No field in one group refers to the other.
 */
package app.base;

import com.welmevan.funny.collections.R;

public final class StringIds {
    /**
     * Every literal stands alone. Because the field is not final, javac does not inline it, so
     * readers see whatever value it holds at the moment of access.
     */
    public static int res_7f140139 = 2132017465;

    public static int res_7f14025e = 2132017758;

    public static int res_7f14013b = 2132017467;

    public static int res_7f14025f = 2132017759;

    public static int res_7f140187 = 2132017543;

    public static int res_7f140260 = 2132017760;

    public static int res_7f14018a = 2132017546;

    public static int res_7f140261 = 2132017761;

    public static int res_7f14018f = 2132017551;

    public static int res_7f140262 = 2132017762;

    public static int res_7f140190 = 2132017552;

    public static int res_7f140263 = 2132017763;

    public static int res_7f140193 = 2132017555;

    public static int res_7f140264 = 2132017764;

    public static int res_7f140199 = 2132017561;

    public static int res_7f140265 = 2132017765;

    public static int res_7f14019a = 2132017562;

    public static int res_7f14026a = 2132017770;

    public static int res_7f14019b = 2132017563;

    public static int res_7f140303 = 2132017923;

    public static int res_7f14019c = 2132017564;

    public static int res_7f140304 = 2132017924;

    public static int res_7f14019e = 2132017566;

    public static int res_7f140307 = 2132017927;

    public static int res_7f14019f = 2132017567;

    public static int res_7f14030c = 2132017932;

    public static int res_7f1401a0 = 2132017568;

    public static int res_7f14030d = 2132017933;

    public static int res_7f1401a3 = 2132017571;

    public static int res_7f140310 = 2132017936;

    public static int res_7f1401a4 = 2132017572;

    public static int res_7f14031a = 2132017946;

    public static int res_7f1401a5 = 2132017573;

    public static int res_7f14032e = 2132017966;

    public static int res_7f1401a7 = 2132017575;

    public static int res_7f14032f = 2132017967;

    public static int res_7f1401a8 = 2132017576;

    public static int res_7f140339 = 2132017977;

    public static int res_7f1401aa = 2132017578;

    public static int res_7f14033a = 2132017978;

    public static int res_7f1401b0 = 2132017584;

    public static int res_7f14033d = 2132017981;

    public static int res_7f1401b4 = 2132017588;

    public static int res_7f140366 = 2132018022;

    public static int res_7f1401ba = 2132017594;

    public static int res_7f14036f = 2132018031;

    public static int res_7f1401bb = 2132017595;

    public static int res_7f140370 = 2132018032;

    public static int res_7f1401bc = 2132017596;

    /**
     * Here the pairs change from two adjacent higher names to a lower name before each higher one.
     * Each line still initialises only itself, so the order has no effect.
     */
    public static int res_7f1401bd = 2132017597;

    public static int res_7f14002d = 2132017197;

    public static int res_7f1401be = 2132017598;

    public static int res_7f14002e = 2132017198;

    public static int res_7f1401bf = 2132017599;

    public static int res_7f14002f = 2132017199;

    public static int res_7f1401c0 = 2132017600;

    public static int res_7f140030 = 2132017200;

    public static int res_7f1401c2 = 2132017602;

    /**
     * Like every literal field, this one has no link to R.string, so renaming or removing a string
     * resource leaves its value unchanged.
     */
    public static int res_7f140069 = 2132017257;

    public static int res_7f1401c3 = 2132017603;

    public static int res_7f14008a = 2132017290;

    public static int res_7f1401c8 = 2132017608;

    public static int res_7f1400a7 = 2132017319;

    public static int res_7f1401cd = 2132017613;

    public static int res_7f1400a8 = 2132017320;

    public static int res_7f1401ce = 2132017614;

    public static int res_7f1400a9 = 2132017321;

    public static int res_7f1401d0 = 2132017616;

    public static int res_7f1400ac = 2132017324;

    public static int res_7f1401d1 = 2132017617;

    public static int res_7f1400ad = 2132017325;

    public static int res_7f1401d2 = 2132017618;

    public static int res_7f1400ae = 2132017326;

    public static int res_7f1401d3 = 2132017619;

    public static int res_7f1400af = 2132017327;

    public static int res_7f1401d4 = 2132017620;

    public static int res_7f1400b0 = 2132017328;

    public static int res_7f1401d5 = 2132017621;

    public static int res_7f1400b1 = 2132017329;

    public static int res_7f140216 = 2132017686;

    public static int res_7f1400b2 = 2132017330;

    public static int res_7f14021a = 2132017690;

    public static int res_7f1400b7 = 2132017335;

    public static int res_7f14022f = 2132017711;

    public static int res_7f1400b8 = 2132017336;

    public static int res_7f140230 = 2132017712;

    public static int res_7f1400b9 = 2132017337;

    public static int res_7f140231 = 2132017713;

    public static int res_7f1400d1 = 2132017361;

    public static int res_7f140232 = 2132017714;

    public static int res_7f140114 = 2132017428;

    public static int res_7f140233 = 2132017715;

    public static int res_7f140118 = 2132017432;

    public static int res_7f140234 = 2132017716;

    public static int res_7f14011a = 2132017434;

    public static int res_7f140235 = 2132017717;

    public static int res_7f14012c = 2132017452;

    public static int res_7f14025a = 2132017754;

    public static int res_7f14012d = 2132017453;

    public static int res_7f14025b = 2132017755;

    public static int res_7f14012e = 2132017454;

    public static int res_7f14025c = 2132017756;

    // Strings by name.
    public static final int CATEGORY_LABEL = R.string.CATEGORY_LABEL;
    /**
     * The values from here on come from R.string, so they stay in step with the generated string
     * ids.
     */
    public static final int COLLECTION_LABEL = R.string.COLLECTION_LABEL;
    public static final int billing_key = R.string.billing_key;
    /**
     * The disabled and enabled texts are two separate string entries. A caller shows one or the
     * other by picking the matching id, and so do title_delete_disabled and title_delete_enabled
     * below.
     */
    public static final int button_delete_disabled = R.string.button_delete_disabled;
    public static final int button_delete_enabled = R.string.button_delete_enabled;
    public static final int button_no = R.string.button_no;
    public static final int button_yes = R.string.button_yes;
    /**
     * confirm_message_argument and confirm_message_format are separate entries. Neither refers to
     * the other inside this class.
     */
    public static final int confirm_message_argument = R.string.confirm_message_argument;
    public static final int confirm_message_format = R.string.confirm_message_format;
    public static final int countdown_format = R.string.countdown_format;
    public static final int defaultDialogText = R.string.defaultDialogText;
    public static final int delete_account_failed = R.string.delete_account_failed;
    public static final int delete_account_note_1 = R.string.delete_account_note_1;
    public static final int delete_account_note_2 = R.string.delete_account_note_2;
    public static final int delete_account_note_3 = R.string.delete_account_note_3;
    public static final int delete_account_note_4 = R.string.delete_account_note_4;
    public static final int delete_account_note_5 = R.string.delete_account_note_5;
    public static final int delete_account_success = R.string.delete_account_success;
    public static final int downloadFailed = R.string.downloadFailed;
    public static final int downloadSuccess = R.string.downloadSuccess;
    public static final int download_confirm_title = R.string.download_confirm_title;
    /**
     * gcm_id and gcm_id_default are two distinct string ids. Nothing here chooses between them.
     */
    public static final int gcm_id = R.string.gcm_id;
    public static final int gcm_id_default = R.string.gcm_id_default;
    public static final int info_pack_title = R.string.info_pack_title;
    public static final int invalid_email = R.string.invalid_email;
    public static final int jnet = R.string.jnet;
    public static final int logoutMessage = R.string.logoutMessage;
    public static final int logoutSplashMessage = R.string.logoutSplashMessage;
    public static final int newToken = R.string.newToken;
    public static final int nextRingtoneLabel = R.string.nextRingtoneLabel;
    public static final int notificationChannelName = R.string.notificationChannelName;
    public static final int offlineMessage = R.string.offlineMessage;
    /**
     * oldToken and newToken are separate string ids, and nothing in this class relates them.
     */
    public static final int oldToken = R.string.oldToken;
    public static final int pack_one_week = R.string.pack_one_week;
    public static final int pack_one_year = R.string.pack_one_year;
    public static final int promptMessageFormat = R.string.promptMessageFormat;
    public static final int promptSubject = R.string.promptSubject;
    public static final int ringtone_modify_extra = R.string.ringtone_modify_extra;
    public static final int ringtone_notification_text = R.string.ringtone_notification_text;
    public static final int ringtone_permission = R.string.ringtone_permission;
    public static final int setAlarmFailed = R.string.setAlarmFailed;
    public static final int setNotificationFailed = R.string.setNotificationFailed;
    public static final int setRingtoneFailed = R.string.setRingtoneFailed;
    public static final int setSuccess = R.string.setSuccess;
    public static final int settingSuccessTitle = R.string.settingSuccessTitle;
    public static final int single_button_message = R.string.single_button_message;
    /**
     * storage_permission_footer and storage_permission_footer_q are separate entries. The caller
     * selects which id to show.
     */
    public static final int storage_permission_footer = R.string.storage_permission_footer;
    public static final int storage_permission_footer_q = R.string.storage_permission_footer_q;
    public static final int storage_permission_title = R.string.storage_permission_title;
    public static final int title_delete_disabled = R.string.title_delete_disabled;
    public static final int title_delete_enabled = R.string.title_delete_enabled;
}
