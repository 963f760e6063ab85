package app.base;

/**
 * Resource ids of type byte 0x0e, each equal to the hex in its name. For example, 0x7f0e0060 =
 * 2131623936 + 96 = 2131624032. Some neighbours share a name prefix but skip entries, such as
 * 0x0064 after 0x0062. A value must never be derived by adding an offset to another field.
 */
public final class IntegerIds {
    public static int res_7f0e0060 = 2131624032;

    public static int res_7f0e0061 = 2131624033;

    public static int res_7f0e0062 = 2131624034;

    public static int res_7f0e0064 = 2131624036;

    public static int res_7f0e0070 = 2131624048;

    public static int res_7f0e0071 = 2131624049;

    public static int res_7f0e0072 = 2131624050;

    public static int res_7f0e0073 = 2131624051;

    public static int res_7f0e0074 = 2131624052;

    public static int res_7f0e0075 = 2131624053;

    public static int res_7f0e0076 = 2131624054;

    public static int res_7f0e0077 = 2131624055;

    public static int res_7f0e0078 = 2131624056;

    public static int res_7f0e0079 = 2131624057;

    public static int res_7f0e007c = 2131624060;

    public static int res_7f0e007d = 2131624061;

    public static int res_7f0e007e = 2131624062;

    public static int res_7f0e007f = 2131624063;

    public static int res_7f0e0080 = 2131624064;

    public static int res_7f0e0082 = 2131624066;

    public static int res_7f0e0083 = 2131624067;

    public static int res_7f0e0085 = 2131624069;

    public static int res_7f0e00fe = 2131624190;

    public static int res_7f0e00ff = 2131624191;

    public static int res_7f0e0114 = 2131624212;

    public static int res_7f0e0115 = 2131624213;

    /**
     * Lower entries follow higher ones here; the listing order is not numeric.
     */
    public static int res_7f0e001c = 2131623964;

    public static int res_7f0e0021 = 2131623969;

    public static int res_7f0e0022 = 2131623970;

    public static int res_7f0e0023 = 2131623971;

    public static int res_7f0e0036 = 2131623990;

    public static int res_7f0e0037 = 2131623991;

    public static int res_7f0e0038 = 2131623992;

    public static int res_7f0e004a = 2131624010;

    public static int res_7f0e004b = 2131624011;

    public static int res_7f0e004c = 2131624012;

    public static int res_7f0e004e = 2131624014;

    public static int res_7f0e0050 = 2131624016;

    public static int res_7f0e0051 = 2131624017;

    public static int res_7f0e0052 = 2131624018;

    public static int res_7f0e0053 = 2131624019;

    public static int res_7f0e0054 = 2131624020;

    public static int res_7f0e0055 = 2131624021;

    public static int res_7f0e0056 = 2131624022;

    public static int res_7f0e0057 = 2131624023;

    public static int res_7f0e0058 = 2131624024;

    public static int res_7f0e0059 = 2131624025;

    public static int res_7f0e005a = 2131624026;

    public static int res_7f0e005c = 2131624028;

    public static int res_7f0e005d = 2131624029;

    public static int res_7f0e005e = 2131624030;

    public static int res_7f0e005f = 2131624031;
}
