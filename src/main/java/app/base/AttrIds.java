package app.base;

import com.welmevan.funny.collections.R;

/**
 * Android resource ids, encoded 0xPPTTEEEE. Each field's decimal value equals the hex in its name,
 * for example 0x7f010015 = 2130771989. Keep the name and value in step.
 */
public final class AttrIds {
    public static int res_7f010015 = 2130771989;

    public static int res_7f010042 = 2130772034;

    // Animations that callers load by these names.
    public static final int nextRingtoneIn = R.anim.nextRingtoneIn;
    public static final int slide_down = R.anim.slide_down;
}
