package app.base;

/**
 * Resource ids equal to the hex in their names; 0x7f170000 = 2132213760 and the next entry is one
 * higher.
 */
public final class AnimIds {
    public static int res_7f170000 = 2132213760;

    public static int res_7f170001 = 2132213761;
}
