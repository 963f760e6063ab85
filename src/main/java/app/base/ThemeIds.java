package app.base;

/**
 * Resource id equal to the hex in its name: 0x7f15014b = 2132083019.
 */
public final class ThemeIds {
    public static int res_7f15014b = 2132083019;
}
