package app.base;

/**
 * Resource ids of type byte 0x14, each equal to the hex in its name. For example, 0x7f140139 =
 * 2132017152 + 313 = 2132017465. The fields alternate between two ranges rather than running in
 * order. Since each value stands alone, adding or removing a field changes no other.
 */
public final class StringIds {
    public static int res_7f140139 = 2132017465;

    public static int res_7f14025e = 2132017758;

    public static int res_7f14013b = 2132017467;

    public static int res_7f14025f = 2132017759;

    public static int res_7f140187 = 2132017543;

    public static int res_7f140260 = 2132017760;

    public static int res_7f14018a = 2132017546;

    public static int res_7f140261 = 2132017761;

    public static int res_7f14018f = 2132017551;

    public static int res_7f140262 = 2132017762;

    public static int res_7f140190 = 2132017552;

    public static int res_7f140263 = 2132017763;

    public static int res_7f140193 = 2132017555;

    public static int res_7f140264 = 2132017764;

    public static int res_7f140199 = 2132017561;

    public static int res_7f140265 = 2132017765;

    public static int res_7f14019a = 2132017562;

    public static int res_7f14026a = 2132017770;

    public static int res_7f14019b = 2132017563;

    public static int res_7f140303 = 2132017923;

    public static int res_7f14019c = 2132017564;

    public static int res_7f140304 = 2132017924;

    public static int res_7f14019e = 2132017566;

    public static int res_7f140307 = 2132017927;

    public static int res_7f14019f = 2132017567;

    public static int res_7f14030c = 2132017932;

    public static int res_7f1401a0 = 2132017568;

    public static int res_7f14030d = 2132017933;

    public static int res_7f1401a3 = 2132017571;

    public static int res_7f140310 = 2132017936;

    public static int res_7f1401a4 = 2132017572;

    public static int res_7f14031a = 2132017946;

    public static int res_7f1401a5 = 2132017573;

    public static int res_7f14032e = 2132017966;

    public static int res_7f1401a7 = 2132017575;

    public static int res_7f14032f = 2132017967;

    public static int res_7f1401a8 = 2132017576;

    public static int res_7f140339 = 2132017977;

    public static int res_7f1401aa = 2132017578;

    public static int res_7f14033a = 2132017978;

    public static int res_7f1401b0 = 2132017584;

    public static int res_7f14033d = 2132017981;

    public static int res_7f1401b4 = 2132017588;

    public static int res_7f140366 = 2132018022;

    public static int res_7f1401ba = 2132017594;

    public static int res_7f14036f = 2132018031;

    public static int res_7f1401bb = 2132017595;

    public static int res_7f140370 = 2132018032;

    public static int res_7f1401bc = 2132017596;

    public static int res_7f1401bd = 2132017597;

    /**
     * The 0x7f14002d value, 2132017197, is lower than the entries above it, because the listing
     * interleaves ranges.
     */
    public static int res_7f14002d = 2132017197;

    public static int res_7f1401be = 2132017598;

    public static int res_7f14002e = 2132017198;

    public static int res_7f1401bf = 2132017599;

    public static int res_7f14002f = 2132017199;

    public static int res_7f1401c0 = 2132017600;

    public static int res_7f140030 = 2132017200;

    public static int res_7f1401c2 = 2132017602;

    public static int res_7f140069 = 2132017257;

    public static int res_7f1401c3 = 2132017603;

    public static int res_7f14008a = 2132017290;

    public static int res_7f1401c8 = 2132017608;

    public static int res_7f1400a7 = 2132017319;

    public static int res_7f1401cd = 2132017613;

    public static int res_7f1400a8 = 2132017320;

    public static int res_7f1401ce = 2132017614;

    public static int res_7f1400a9 = 2132017321;

    public static int res_7f1401d0 = 2132017616;

    public static int res_7f1400ac = 2132017324;

    public static int res_7f1401d1 = 2132017617;

    public static int res_7f1400ad = 2132017325;

    public static int res_7f1401d2 = 2132017618;

    public static int res_7f1400ae = 2132017326;

    public static int res_7f1401d3 = 2132017619;

    public static int res_7f1400af = 2132017327;

    public static int res_7f1401d4 = 2132017620;

    public static int res_7f1400b0 = 2132017328;

    public static int res_7f1401d5 = 2132017621;

    public static int res_7f1400b1 = 2132017329;

    public static int res_7f140216 = 2132017686;

    public static int res_7f1400b2 = 2132017330;

    public static int res_7f14021a = 2132017690;

    public static int res_7f1400b7 = 2132017335;

    public static int res_7f14022f = 2132017711;

    public static int res_7f1400b8 = 2132017336;

    public static int res_7f140230 = 2132017712;

    public static int res_7f1400b9 = 2132017337;

    public static int res_7f140231 = 2132017713;

    public static int res_7f1400d1 = 2132017361;

    public static int res_7f140232 = 2132017714;

    public static int res_7f140114 = 2132017428;

    public static int res_7f140233 = 2132017715;

    public static int res_7f140118 = 2132017432;

    public static int res_7f140234 = 2132017716;

    public static int res_7f14011a = 2132017434;

    public static int res_7f140235 = 2132017717;

    public static int res_7f14012c = 2132017452;

    public static int res_7f14025a = 2132017754;

    public static int res_7f14012d = 2132017453;

    public static int res_7f14025b = 2132017755;

    public static int res_7f14012e = 2132017454;

    public static int res_7f14025c = 2132017756;
}
