package app.base;

/**
 * Resource id equal to the hex in its name: 0x7f13000a = 2131951626.
 */
public final class StyleIds {
    public static int res_7f13000a = 2131951626;
    // The detail screen's looping background video (a plain one-colour placeholder)
    public static final int playerVideo = com.welmevan.funny.collections.R.raw.player_video;
}
