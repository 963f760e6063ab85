/*
 * Holds animation-related resource ids for other code to read: two as plain int literals and two
 * by name from the generated R class.
 */
package app.base;

import com.welmevan.funny.collections.R;

public final class AnimIds {
    public static int res_7f170000 = 2132213760;

    public static int res_7f170001 = 2132213761;

    // Animations by name.
    public static final int dialog_enter = R.transition.dialog_enter;
    public static final int dialog_exit = R.transition.dialog_exit;
}
