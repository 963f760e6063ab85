/*
 * Holds six resource ids as reassignable static int literals, then four fragment transition
 * animation ids read by name from the generated R class.
 */
package app.base;

import com.welmevan.funny.collections.R;

public final class DrawableIds {
    /**
     * These literals do not follow the generated R class, and because they are not final any code
     * can overwrite them.
     */
    public static int res_7f020000 = 2130837504;

    public static int res_7f020001 = 2130837505;

    public static int res_7f020026 = 2130837542;

    public static int res_7f020027 = 2130837543;

    public static int res_7f020028 = 2130837544;

    public static int res_7f020029 = 2130837545;

    // Fragment transition animations by name.
    public static final int enterAnim = R.anim.enterAnim;
    public static final int exitAnim = R.anim.exitAnim;
    public static final int popEnterAnim = R.anim.popEnterAnim;
    public static final int popExitAnim = R.anim.popExitAnim;
}
