package res;

import com.welmevan.funny.collections.R;

/**
 * Style ids of the in-app billing dialogs, by name.
 */
public final class StyleRes {
    public static final int dialogTheme = R.style.dialogTheme;
}
