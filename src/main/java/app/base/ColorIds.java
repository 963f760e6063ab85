/*
 * Holds two colour-related resource ids as public static int literals that any code can reassign.
 */
package app.base;

public final class ColorIds {
    public static int res_7f06007d = 2131099773;

    public static int res_7f0603d2 = 2131100626;
}
