/*
 * Gives the billing screens' string resources fixed names that point at the app's generated
 * R.string ids, each field under the same name as its resource.
 */
package res;

import com.welmevan.funny.collections.R;

/**
 * String ids of the in-app billing screens and dialogs, by name.
 */
public final class StringRes {
    public static final int active_until = R.string.active_until;
    /**
     * Most entries come in Message and Confirm pairs: email error, VIP error, log-out, login error
     * and VIP expired.
     */
    public static final int emailErrorConfirm = R.string.emailErrorConfirm;
    public static final int emailErrorMessage = R.string.emailErrorMessage;
    public static final int getVipErrorConfirm = R.string.getVipErrorConfirm;
    public static final int getVipErrorMessage = R.string.getVipErrorMessage;
    public static final int inviteLoginCancel = R.string.inviteLoginCancel;
    public static final int inviteLoginMessage = R.string.inviteLoginMessage;
    public static final int logOutConfirm = R.string.logOutConfirm;
    public static final int logOutMessage = R.string.logOutMessage;
    /**
     * loginErrorCaption adds a third string to the login error pair.
     */
    public static final int loginErrorCaption = R.string.loginErrorCaption;
    public static final int loginErrorConfirm = R.string.loginErrorConfirm;
    public static final int loginErrorMessage = R.string.loginErrorMessage;
    public static final int noButtonLabel = R.string.noButtonLabel;
    public static final int vipExpiredConfirm = R.string.vipExpiredConfirm;
    public static final int vipExpiredMessage = R.string.vipExpiredMessage;
}
