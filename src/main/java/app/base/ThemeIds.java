package app.base;

import com.welmevan.funny.collections.R;

/**
 * Resource id equal to the hex in its name: 0x7f15014b = 2132083019.
 */
public final class ThemeIds {
    public static int res_7f15014b = 2132083019;

    // The dialog window animation, under each spelling that callers read.
    public static final int DialogAnimation = R.style.DialogAnimation;
    public static final int dialogAnimation = R.style.DialogAnimation;
    public static final int dialog_animation = R.style.DialogAnimation;
}
