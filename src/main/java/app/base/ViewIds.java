/*
 * Holds a block of resource ids as public, non-final static int literals, then drawable ids read
 * by name from the generated R class. The literals can be reassigned at run time and do not follow
 * changes to R. The named drawable fields come straight from R and stay current.
 */
package app.base;

import com.welmevan.funny.collections.R;

public final class ViewIds {
    /**
     * Each initializer is an independent literal. Declaration order differs from name order and
     * has no effect.
     */
    public static int res_7f08028b = 2131231371;

    public static int res_7f08028e = 2131231374;

    public static int res_7f080294 = 2131231380;

    public static int res_7f080297 = 2131231383;

    public static int res_7f08029a = 2131231386;

    public static int res_7f08029b = 2131231387;

    public static int res_7f08029c = 2131231388;

    public static int res_7f08029d = 2131231389;

    public static int res_7f08029e = 2131231390;

    public static int res_7f08029f = 2131231391;

    public static int res_7f0802a0 = 2131231392;

    public static int res_7f0802a1 = 2131231393;

    public static int res_7f0802a6 = 2131231398;

    public static int res_7f0802a7 = 2131231399;

    public static int res_7f0802ac = 2131231404;

    public static int res_7f0802ad = 2131231405;

    /**
     * This name sits out of sequence with its neighbours, which changes nothing because no
     * initializer reads another field.
     */
    public static int res_7f08035f = 2131231583;

    public static int res_7f080128 = 2131231016;

    public static int res_7f080129 = 2131231017;

    public static int res_7f080134 = 2131231028;

    public static int res_7f080144 = 2131231044;

    public static int res_7f080150 = 2131231056;

    public static int res_7f080164 = 2131231076;

    public static int res_7f080165 = 2131231077;

    public static int res_7f08016b = 2131231083;

    public static int res_7f08016c = 2131231084;

    public static int res_7f08017b = 2131231099;

    public static int res_7f08017e = 2131231102;

    public static int res_7f080214 = 2131231252;

    public static int res_7f080215 = 2131231253;

    public static int res_7f080222 = 2131231266;

    public static int res_7f080223 = 2131231267;

    public static int res_7f080224 = 2131231268;

    public static int res_7f080225 = 2131231269;

    public static int res_7f08022a = 2131231274;

    public static int res_7f08022b = 2131231275;

    public static int res_7f080247 = 2131231303;

    public static int res_7f080248 = 2131231304;

    public static int res_7f080249 = 2131231305;

    public static int res_7f08024e = 2131231310;

    public static int res_7f08024f = 2131231311;

    public static int res_7f080264 = 2131231332;

    public static int res_7f080289 = 2131231369;

    // Drawables by name.
    public static final int ICON_FILTER_ACTIVE = R.drawable.ICON_FILTER_ACTIVE;
    /**
     * ICON_FILTER_ACTIVE and ICON_FILTER_INACTIVE are two separate drawables. A caller showing the
     * filter state picks one id or the other.
     */
    public static final int ICON_FILTER_INACTIVE = R.drawable.ICON_FILTER_INACTIVE;
    public static final int bgRow = R.drawable.bgRow;
    public static final int bgRowPlaying = R.drawable.bgRowPlaying;
    public static final int button_disabled = R.drawable.button_disabled;
    public static final int button_enabled = R.drawable.button_enabled;
    public static final int checkbox_checked = R.drawable.checkbox_checked;
    public static final int checkbox_unchecked = R.drawable.checkbox_unchecked;
    /**
     * favoriteIcon/notFavoriteIcon and icFavoriteOn/icFavoriteOff are two independent pairs of
     * drawable ids, not aliases of each other.
     */
    public static final int favoriteIcon = R.drawable.favoriteIcon;
    public static final int icFavoriteOff = R.drawable.icFavoriteOff;
    public static final int icFavoriteOn = R.drawable.icFavoriteOn;
    /**
     * icPause/icPlay and pausedStateIcon/playingStateIcon below are separate drawable entries.
     */
    public static final int icPause = R.drawable.icPause;
    public static final int icPlay = R.drawable.icPlay;
    public static final int ic_download_off = R.drawable.ic_download_off;
    public static final int ic_download_on = R.drawable.ic_download_on;
    public static final int img_welcome_first = R.drawable.img_welcome_first;
    public static final int img_welcome_second = R.drawable.img_welcome_second;
    public static final int notFavoriteIcon = R.drawable.notFavoriteIcon;
    public static final int pausedStateIcon = R.drawable.pausedStateIcon;
    public static final int placeholderImage = R.drawable.placeholderImage;
    public static final int playingStateIcon = R.drawable.playingStateIcon;
    /**
     * positionIcon0 through positionIcon7 give eight drawables. No field exists for index 8 or
     * above, so a caller that maps an index to these names must keep it within 0 to 7.
     */
    public static final int positionIcon0 = R.drawable.positionIcon0;
    public static final int positionIcon1 = R.drawable.positionIcon1;
    public static final int positionIcon2 = R.drawable.positionIcon2;
    public static final int positionIcon3 = R.drawable.positionIcon3;
    public static final int positionIcon4 = R.drawable.positionIcon4;
    public static final int positionIcon5 = R.drawable.positionIcon5;
    public static final int positionIcon6 = R.drawable.positionIcon6;
    public static final int positionIcon7 = R.drawable.positionIcon7;
}
