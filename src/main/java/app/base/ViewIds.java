package app.base;

/**
 * Resource ids of type byte 0x08. Each value equals the hex in the name, for example 0x7f08028b =
 * 2131230720 + 651 = 2131231371. The fields are not final, so javac does not inline them into
 * callers. That also means they cannot serve as switch case labels.
 */
public final class ViewIds {
    public static int res_7f08028b = 2131231371;

    public static int res_7f08028e = 2131231374;

    public static int res_7f080294 = 2131231380;

    public static int res_7f080297 = 2131231383;

    public static int res_7f08029a = 2131231386;

    public static int res_7f08029b = 2131231387;

    public static int res_7f08029c = 2131231388;

    public static int res_7f08029d = 2131231389;

    public static int res_7f08029e = 2131231390;

    public static int res_7f08029f = 2131231391;

    public static int res_7f0802a0 = 2131231392;

    public static int res_7f0802a1 = 2131231393;

    public static int res_7f0802a6 = 2131231398;

    public static int res_7f0802a7 = 2131231399;

    public static int res_7f0802ac = 2131231404;

    public static int res_7f0802ad = 2131231405;

    /**
     * The fields are not kept in numeric order, and nothing depends on that order.
     */
    public static int res_7f08035f = 2131231583;

    public static int res_7f080128 = 2131231016;

    public static int res_7f080129 = 2131231017;

    public static int res_7f080134 = 2131231028;

    public static int res_7f080144 = 2131231044;

    public static int res_7f080150 = 2131231056;

    public static int res_7f080164 = 2131231076;

    public static int res_7f080165 = 2131231077;

    public static int res_7f08016b = 2131231083;

    public static int res_7f08016c = 2131231084;

    public static int res_7f08017b = 2131231099;

    public static int res_7f08017e = 2131231102;

    public static int res_7f080214 = 2131231252;

    public static int res_7f080215 = 2131231253;

    public static int res_7f080222 = 2131231266;

    public static int res_7f080223 = 2131231267;

    public static int res_7f080224 = 2131231268;

    public static int res_7f080225 = 2131231269;

    public static int res_7f08022a = 2131231274;

    public static int res_7f08022b = 2131231275;

    public static int res_7f080247 = 2131231303;

    public static int res_7f080248 = 2131231304;

    public static int res_7f080249 = 2131231305;

    public static int res_7f08024e = 2131231310;

    public static int res_7f08024f = 2131231311;

    public static int res_7f080264 = 2131231332;

    public static int res_7f080289 = 2131231369;
}
