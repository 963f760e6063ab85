/*
 * Holds a large block of resource ids as public, non-final static int literals, followed by view
 * ids read by name from the generated R class. The two groups are independent: no named field
 * refers to a literal. Because the literals are not final, any code can reassign one, and every
 * later read sees the new value. The named fields follow changes to R, while the literals keep
 * their numbers.
 */
package app.base;

import com.welmevan.funny.collections.R;

public final class LayoutIds {

    /**
     * Each literal is its own initializer with no dependence on any other field. Declaration order
     * differs from name order, so moving these lines changes nothing.
     */
    public static int res_7f0b00d8 = 2131427544;

    public static int res_7f0b0172 = 2131427698;

    public static int res_7f0b023b = 2131427899;

    public static int res_7f0b03c9 = 2131428297;

    public static int res_7f0b0493 = 2131428499;

    public static int res_7f0b0513 = 2131428627;

    public static int res_7f0b00d9 = 2131427545;

    public static int res_7f0b01b6 = 2131427766;

    public static int res_7f0b023c = 2131427900;

    public static int res_7f0b03ca = 2131428298;

    public static int res_7f0b0495 = 2131428501;

    public static int res_7f0b0515 = 2131428629;

    public static int res_7f0b00da = 2131427546;

    public static int res_7f0b01b7 = 2131427767;

    public static int res_7f0b023d = 2131427901;

    public static int res_7f0b03cb = 2131428299;

    public static int res_7f0b0497 = 2131428503;

    public static int res_7f0b0517 = 2131428631;

    public static int res_7f0b00db = 2131427547;

    public static int res_7f0b01d0 = 2131427792;

    public static int res_7f0b023e = 2131427902;

    public static int res_7f0b03cc = 2131428300;

    public static int res_7f0b04a7 = 2131428519;

    public static int res_7f0b0518 = 2131428632;

    public static int res_7f0b00dc = 2131427548;

    public static int res_7f0b01d3 = 2131427795;

    public static int res_7f0b0241 = 2131427905;

    public static int res_7f0b03cf = 2131428303;

    public static int res_7f0b04a8 = 2131428520;

    public static int res_7f0b051c = 2131428636;

    public static int res_7f0b00dd = 2131427549;

    public static int res_7f0b01d4 = 2131427796;

    public static int res_7f0b0242 = 2131427906;

    public static int res_7f0b03d1 = 2131428305;

    public static int res_7f0b04ab = 2131428523;

    public static int res_7f0b051e = 2131428638;

    public static int res_7f0b00de = 2131427550;

    public static int res_7f0b01d6 = 2131427798;

    public static int res_7f0b0244 = 2131427908;

    public static int res_7f0b03d2 = 2131428306;

    public static int res_7f0b04ac = 2131428524;

    public static int res_7f0b0529 = 2131428649;

    public static int res_7f0b00df = 2131427551;

    public static int res_7f0b01e1 = 2131427809;

    public static int res_7f0b0246 = 2131427910;

    public static int res_7f0b03d5 = 2131428309;

    public static int res_7f0b04ad = 2131428525;

    public static int res_7f0b00e0 = 2131427552;

    public static int res_7f0b01e2 = 2131427810;

    public static int res_7f0b0248 = 2131427912;

    public static int res_7f0b03d6 = 2131428310;

    public static int res_7f0b04ae = 2131428526;

    public static int res_7f0b00e2 = 2131427554;

    public static int res_7f0b01e3 = 2131427811;

    public static int res_7f0b0249 = 2131427913;

    public static int res_7f0b03d9 = 2131428313;

    public static int res_7f0b04af = 2131428527;

    public static int res_7f0b00e3 = 2131427555;

    public static int res_7f0b01e7 = 2131427815;

    public static int res_7f0b024a = 2131427914;

    public static int res_7f0b03da = 2131428314;

    public static int res_7f0b04b6 = 2131428534;

    public static int res_7f0b00e4 = 2131427556;

    public static int res_7f0b01e8 = 2131427816;

    public static int res_7f0b024d = 2131427917;

    public static int res_7f0b03e7 = 2131428327;

    public static int res_7f0b04b7 = 2131428535;

    public static int res_7f0b00e5 = 2131427557;

    public static int res_7f0b01eb = 2131427819;

    public static int res_7f0b024f = 2131427919;

    public static int res_7f0b03ee = 2131428334;

    public static int res_7f0b04b8 = 2131428536;

    public static int res_7f0b00e6 = 2131427558;

    public static int res_7f0b01ec = 2131427820;

    public static int res_7f0b0254 = 2131427924;

    public static int res_7f0b03ef = 2131428335;

    public static int res_7f0b04b9 = 2131428537;

    public static int res_7f0b00e7 = 2131427559;

    public static int res_7f0b01ed = 2131427821;

    public static int res_7f0b0259 = 2131427929;

    public static int res_7f0b03f0 = 2131428336;

    public static int res_7f0b04c0 = 2131428544;

    public static int res_7f0b00ea = 2131427562;

    public static int res_7f0b01ee = 2131427822;

    public static int res_7f0b025e = 2131427934;

    public static int res_7f0b03f2 = 2131428338;

    public static int res_7f0b04c4 = 2131428548;

    public static int res_7f0b00eb = 2131427563;

    public static int res_7f0b01ef = 2131427823;

    public static int res_7f0b025f = 2131427935;

    public static int res_7f0b03f3 = 2131428339;

    public static int res_7f0b04c5 = 2131428549;

    public static int res_7f0b00ec = 2131427564;

    public static int res_7f0b01f4 = 2131427828;

    public static int res_7f0b0260 = 2131427936;

    public static int res_7f0b03f4 = 2131428340;

    public static int res_7f0b04c6 = 2131428550;

    public static int res_7f0b00ed = 2131427565;

    public static int res_7f0b01f5 = 2131427829;

    public static int res_7f0b0261 = 2131427937;

    public static int res_7f0b03fd = 2131428349;

    public static int res_7f0b04c7 = 2131428551;

    public static int res_7f0b00ee = 2131427566;

    public static int res_7f0b01f7 = 2131427831;

    public static int res_7f0b0262 = 2131427938;

    public static int res_7f0b03fe = 2131428350;

    public static int res_7f0b04ca = 2131428554;

    public static int res_7f0b00ef = 2131427567;

    public static int res_7f0b01f8 = 2131427832;

    public static int res_7f0b0263 = 2131427939;

    public static int res_7f0b03ff = 2131428351;

    public static int res_7f0b04cb = 2131428555;

    public static int res_7f0b00f0 = 2131427568;

    public static int res_7f0b01fa = 2131427834;

    public static int res_7f0b0264 = 2131427940;

    public static int res_7f0b0401 = 2131428353;

    public static int res_7f0b04cc = 2131428556;

    public static int res_7f0b00f2 = 2131427570;

    public static int res_7f0b01fb = 2131427835;

    public static int res_7f0b0265 = 2131427941;

    public static int res_7f0b0406 = 2131428358;

    public static int res_7f0b04d5 = 2131428565;

    public static int res_7f0b00f7 = 2131427575;

    public static int res_7f0b01fc = 2131427836;

    public static int res_7f0b0266 = 2131427942;

    public static int res_7f0b040d = 2131428365;

    public static int res_7f0b04d6 = 2131428566;

    public static int res_7f0b00fa = 2131427578;

    public static int res_7f0b0201 = 2131427841;

    public static int res_7f0b0267 = 2131427943;

    public static int res_7f0b0419 = 2131428377;

    public static int res_7f0b04d7 = 2131428567;

    public static int res_7f0b00fb = 2131427579;

    public static int res_7f0b0202 = 2131427842;

    public static int res_7f0b026c = 2131427948;

    public static int res_7f0b041e = 2131428382;

    public static int res_7f0b04d8 = 2131428568;

    /**
     * Names lower than those above begin to appear here. Ordering still has no effect, and lookups
     * by field name are not affected either.
     */
    public static int res_7f0b0051 = 2131427409;

    public static int res_7f0b00fc = 2131427580;

    public static int res_7f0b0203 = 2131427843;

    public static int res_7f0b026f = 2131427951;

    public static int res_7f0b0447 = 2131428423;

    public static int res_7f0b04d9 = 2131428569;

    public static int res_7f0b0052 = 2131427410;

    public static int res_7f0b00fd = 2131427581;

    public static int res_7f0b0204 = 2131427844;

    public static int res_7f0b0270 = 2131427952;

    public static int res_7f0b0448 = 2131428424;

    public static int res_7f0b04dc = 2131428572;

    public static int res_7f0b0056 = 2131427414;

    public static int res_7f0b0106 = 2131427590;

    public static int res_7f0b0206 = 2131427846;

    public static int res_7f0b0271 = 2131427953;

    public static int res_7f0b044a = 2131428426;

    public static int res_7f0b04de = 2131428574;

    public static int res_7f0b008b = 2131427467;

    public static int res_7f0b0108 = 2131427592;

    public static int res_7f0b0207 = 2131427847;

    public static int res_7f0b0273 = 2131427955;

    public static int res_7f0b044c = 2131428428;

    public static int res_7f0b04df = 2131428575;

    public static int res_7f0b008c = 2131427468;

    public static int res_7f0b0110 = 2131427600;

    public static int res_7f0b0208 = 2131427848;

    public static int res_7f0b0275 = 2131427957;

    public static int res_7f0b044f = 2131428431;

    public static int res_7f0b04e0 = 2131428576;

    public static int res_7f0b008f = 2131427471;

    public static int res_7f0b0113 = 2131427603;

    public static int res_7f0b0209 = 2131427849;

    public static int res_7f0b0278 = 2131427960;

    public static int res_7f0b0461 = 2131428449;

    public static int res_7f0b04e1 = 2131428577;

    public static int res_7f0b0090 = 2131427472;

    public static int res_7f0b0114 = 2131427604;

    public static int res_7f0b020a = 2131427850;

    public static int res_7f0b027b = 2131427963;

    public static int res_7f0b0463 = 2131428451;

    public static int res_7f0b04e2 = 2131428578;

    public static int res_7f0b0091 = 2131427473;

    public static int res_7f0b011a = 2131427610;

    public static int res_7f0b020b = 2131427851;

    public static int res_7f0b027c = 2131427964;

    public static int res_7f0b046e = 2131428462;

    public static int res_7f0b04ec = 2131428588;

    public static int res_7f0b00ae = 2131427502;

    public static int res_7f0b011d = 2131427613;

    public static int res_7f0b020c = 2131427852;

    public static int res_7f0b027e = 2131427966;

    public static int res_7f0b046f = 2131428463;

    public static int res_7f0b04ed = 2131428589;

    public static int res_7f0b00b0 = 2131427504;

    public static int res_7f0b011f = 2131427615;

    public static int res_7f0b020d = 2131427853;

    public static int res_7f0b0280 = 2131427968;

    public static int res_7f0b0470 = 2131428464;

    public static int res_7f0b04ee = 2131428590;

    public static int res_7f0b00bb = 2131427515;

    public static int res_7f0b0122 = 2131427618;

    public static int res_7f0b020e = 2131427854;

    public static int res_7f0b0281 = 2131427969;

    public static int res_7f0b0471 = 2131428465;

    public static int res_7f0b04ef = 2131428591;

    public static int res_7f0b00be = 2131427518;

    public static int res_7f0b0124 = 2131427620;

    public static int res_7f0b020f = 2131427855;

    public static int res_7f0b0351 = 2131428177;

    public static int res_7f0b0473 = 2131428467;

    public static int res_7f0b04f0 = 2131428592;

    public static int res_7f0b00c9 = 2131427529;

    public static int res_7f0b0126 = 2131427622;

    public static int res_7f0b0210 = 2131427856;

    public static int res_7f0b0352 = 2131428178;

    public static int res_7f0b0478 = 2131428472;

    public static int res_7f0b04f1 = 2131428593;

    public static int res_7f0b00ca = 2131427530;

    public static int res_7f0b012b = 2131427627;

    public static int res_7f0b0211 = 2131427857;

    public static int res_7f0b0353 = 2131428179;

    public static int res_7f0b0482 = 2131428482;

    public static int res_7f0b04f2 = 2131428594;

    public static int res_7f0b00cb = 2131427531;

    public static int res_7f0b012d = 2131427629;

    public static int res_7f0b0212 = 2131427858;

    public static int res_7f0b0354 = 2131428180;

    public static int res_7f0b0483 = 2131428483;

    public static int res_7f0b04f3 = 2131428595;

    public static int res_7f0b00cc = 2131427532;

    public static int res_7f0b0136 = 2131427638;

    public static int res_7f0b0226 = 2131427878;

    public static int res_7f0b037a = 2131428218;

    public static int res_7f0b0484 = 2131428484;

    public static int res_7f0b04f4 = 2131428596;

    public static int res_7f0b00cd = 2131427533;

    public static int res_7f0b0145 = 2131427653;

    public static int res_7f0b0228 = 2131427880;

    public static int res_7f0b037b = 2131428219;

    public static int res_7f0b0485 = 2131428485;

    public static int res_7f0b04f6 = 2131428598;

    public static int res_7f0b00ce = 2131427534;

    public static int res_7f0b0146 = 2131427654;

    public static int res_7f0b022a = 2131427882;

    public static int res_7f0b0382 = 2131428226;

    public static int res_7f0b0486 = 2131428486;

    public static int res_7f0b04fc = 2131428604;

    public static int res_7f0b00cf = 2131427535;

    public static int res_7f0b014c = 2131427660;

    public static int res_7f0b022b = 2131427883;

    public static int res_7f0b038d = 2131428237;

    public static int res_7f0b0487 = 2131428487;

    public static int res_7f0b0505 = 2131428613;

    public static int res_7f0b00d0 = 2131427536;

    public static int res_7f0b014f = 2131427663;

    public static int res_7f0b022c = 2131427884;

    public static int res_7f0b038e = 2131428238;

    public static int res_7f0b0488 = 2131428488;

    public static int res_7f0b0506 = 2131428614;

    public static int res_7f0b00d1 = 2131427537;

    public static int res_7f0b0150 = 2131427664;

    public static int res_7f0b022d = 2131427885;

    public static int res_7f0b0394 = 2131428244;

    public static int res_7f0b048b = 2131428491;

    public static int res_7f0b0507 = 2131428615;

    public static int res_7f0b00d2 = 2131427538;

    public static int res_7f0b0151 = 2131427665;

    public static int res_7f0b022e = 2131427886;

    public static int res_7f0b03c4 = 2131428292;

    public static int res_7f0b048c = 2131428492;

    public static int res_7f0b0508 = 2131428616;

    public static int res_7f0b00d4 = 2131427540;

    public static int res_7f0b016d = 2131427693;

    public static int res_7f0b0231 = 2131427889;

    public static int res_7f0b03c5 = 2131428293;

    public static int res_7f0b048d = 2131428493;

    public static int res_7f0b0509 = 2131428617;

    public static int res_7f0b00d5 = 2131427541;

    public static int res_7f0b016e = 2131427694;

    public static int res_7f0b0233 = 2131427891;

    public static int res_7f0b03c6 = 2131428294;

    public static int res_7f0b048e = 2131428494;

    public static int res_7f0b050b = 2131428619;

    public static int res_7f0b00d6 = 2131427542;

    public static int res_7f0b016f = 2131427695;

    public static int res_7f0b0238 = 2131427896;

    public static int res_7f0b03c7 = 2131428295;

    public static int res_7f0b048f = 2131428495;

    public static int res_7f0b050c = 2131428620;

    public static int res_7f0b00d7 = 2131427543;

    public static int res_7f0b0171 = 2131427697;

    public static int res_7f0b023a = 2131427898;

    public static int res_7f0b03c8 = 2131428296;

    public static int res_7f0b0491 = 2131428497;

    public static int res_7f0b0511 = 2131428625;

    // View ids by name.
    public static final int actionView = R.id.actionView;
    /**
     * From here every value comes from R.id, so these fields always match the ids the layouts
     * assign.
     */
    public static final int action_button = R.id.action_button;
    public static final int animation_view = R.id.animation_view;
    public static final int appBar = R.id.appBar;
    public static final int avatar_image = R.id.avatar_image;
    public static final int backImage = R.id.backImage;
    public static final int badge_icon = R.id.badge_icon;
    public static final int bottomNavigation = R.id.bottomNavigation;
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int bufferProgress = R.id.bufferProgress;
    public static final int captionFirstText = R.id.captionFirstText;
    public static final int captionSecondText = R.id.captionSecondText;
    public static final int captionThirdText = R.id.captionThirdText;
    public static final int caption_text = R.id.caption_text;
    public static final int card = R.id.card;
    public static final int cardActionText = R.id.cardActionText;
    public static final int cardContentLayout = R.id.cardContentLayout;
    public static final int cardGuideline = R.id.cardGuideline;
    public static final int cardIcon = R.id.cardIcon;
    public static final int cardImage = R.id.cardImage;
    public static final int cardText = R.id.cardText;
    public static final int cardTitle = R.id.cardTitle;
    public static final int card_layout = R.id.card_layout;
    public static final int close_icon = R.id.close_icon;
    public static final int container = R.id.container;
    public static final int content_frame = R.id.content_frame;
    public static final int coordinator = R.id.coordinator;
    public static final int coverImage = R.id.coverImage;
    public static final int detailBodyLayout = R.id.detailBodyLayout;
    public static final int detailCardLayout = R.id.detailCardLayout;
    /**
     * detailContainer and detail_container further down are separate R.id entries. A lookup must
     * use the one that the inflated layout actually assigns, or it finds nothing.
     */
    public static final int detailContainer = R.id.detailContainer;
    public static final int detailContentLayout = R.id.detailContentLayout;
    public static final int detailFooterLayout = R.id.detailFooterLayout;
    public static final int detailIconBottom = R.id.detailIconBottom;
    public static final int detailIconTop = R.id.detailIconTop;
    public static final int detailLabelFive = R.id.detailLabelFive;
    public static final int detailLabelThree = R.id.detailLabelThree;
    public static final int detailLabelTwo = R.id.detailLabelTwo;
    public static final int detailListLayout = R.id.detailListLayout;
    /**
     * Distinct from detail_progress_bar below. The two names are different R.id entries, not
     * aliases of one view.
     */
    public static final int detailProgressBar = R.id.detailProgressBar;
    public static final int detailScrollView = R.id.detailScrollView;
    public static final int detailText = R.id.detailText;
    public static final int detail_action_layout = R.id.detail_action_layout;
    public static final int detail_artist_text = R.id.detail_artist_text;
    public static final int detail_close_icon = R.id.detail_close_icon;
    public static final int detail_container = R.id.detail_container;
    public static final int detail_controls_layout = R.id.detail_controls_layout;
    public static final int detail_cover_image = R.id.detail_cover_image;
    public static final int detail_download_icon = R.id.detail_download_icon;
    public static final int detail_duration_text = R.id.detail_duration_text;
    public static final int detail_footer_layout = R.id.detail_footer_layout;
    public static final int detail_genre_text = R.id.detail_genre_text;
    public static final int detail_guideline = R.id.detail_guideline;
    public static final int detail_header_text = R.id.detail_header_text;
    public static final int detail_like_icon = R.id.detail_like_icon;
    public static final int detail_likes_text = R.id.detail_likes_text;
    public static final int detail_loading_animation = R.id.detail_loading_animation;
    public static final int detail_menu_icon = R.id.detail_menu_icon;
    public static final int detail_more_icon = R.id.detail_more_icon;
    public static final int detail_progress_bar = R.id.detail_progress_bar;
    public static final int detail_progress_layout = R.id.detail_progress_layout;
    public static final int detail_rating_layout = R.id.detail_rating_layout;
    public static final int detail_share_icon = R.id.detail_share_icon;
    public static final int detail_view_pager = R.id.detail_view_pager;
    public static final int detail_views_text = R.id.detail_views_text;
    public static final int divider_view = R.id.divider_view;
    public static final int eighth_label = R.id.eighth_label;
    /**
     * emptyText and empty_text on the next line are separate R.id entries, so a view tagged with
     * one is not found by the other.
     */
    public static final int emptyText = R.id.emptyText;
    public static final int empty_text = R.id.empty_text;
    public static final int error_text = R.id.error_text;
    public static final int fab = R.id.fab;
    public static final int featuredList = R.id.featuredList;
    public static final int fifth_label = R.id.fifth_label;
    public static final int first_label = R.id.first_label;
    public static final int flippedContent = R.id.flippedContent;
    /**
     * footer and footer_layout are two separate ids, as are detailFooterLayout and
     * detail_footer_layout above.
     */
    public static final int footer = R.id.footer;
    public static final int footer_layout = R.id.footer_layout;
    public static final int formChoiceFirst = R.id.formChoiceFirst;
    public static final int formChoiceGroup = R.id.formChoiceGroup;
    public static final int formChoiceSecond = R.id.formChoiceSecond;
    public static final int formCloseButton = R.id.formCloseButton;
    public static final int formConfirmInput = R.id.formConfirmInput;
    public static final int formConfirmLabel = R.id.formConfirmLabel;
    public static final int formConfirmLayout = R.id.formConfirmLayout;
    public static final int formDetailLabel = R.id.formDetailLabel;
    public static final int formEmailInput = R.id.formEmailInput;
    public static final int formEmailLabel = R.id.formEmailLabel;
    public static final int formEmailLayout = R.id.formEmailLayout;
    public static final int formFooterLabel = R.id.formFooterLabel;
    public static final int formFooterLayout = R.id.formFooterLayout;
    public static final int formFooterValue = R.id.formFooterValue;
    public static final int formHeaderLayout = R.id.formHeaderLayout;
    public static final int formHintLabel = R.id.formHintLabel;
    public static final int formNameLayout = R.id.formNameLayout;
    public static final int formPasswordInput = R.id.formPasswordInput;
    public static final int formStatusLabel = R.id.formStatusLabel;
    public static final int fourth_label = R.id.fourth_label;
    public static final int frame1 = R.id.frame1;
    public static final int frame2 = R.id.frame2;
    public static final int frame_container = R.id.frame_container;
    public static final int headerButton = R.id.headerButton;
    public static final int headerCaption = R.id.headerCaption;
    /**
     * headerIcon and header_icon further down are distinct ids. Mixing them up makes a lookup
     * return no view.
     */
    public static final int headerIcon = R.id.headerIcon;
    public static final int headerImage = R.id.headerImage;
    public static final int headerLayout = R.id.headerLayout;
    public static final int headerSubtitle = R.id.headerSubtitle;
    public static final int headerTitle = R.id.headerTitle;
    public static final int headerView = R.id.headerView;
    public static final int header_icon = R.id.header_icon;
    public static final int header_info_icon = R.id.header_info_icon;
    public static final int header_info_subtitle = R.id.header_info_subtitle;
    public static final int header_info_title = R.id.header_info_title;
    public static final int header_layout = R.id.header_layout;
    public static final int hint = R.id.hint;
    public static final int homeContainer = R.id.homeContainer;
    public static final int homeTitle = R.id.homeTitle;
    public static final int icon = R.id.icon;
    public static final int icon_image = R.id.icon_image;
    public static final int image = R.id.image;
    public static final int image_holder_frame = R.id.image_holder_frame;
    public static final int infoLayout = R.id.infoLayout;
    public static final int infoText1 = R.id.infoText1;
    public static final int infoText2 = R.id.infoText2;
    public static final int infoText3 = R.id.infoText3;
    public static final int info_text = R.id.info_text;
    public static final int innerLayout = R.id.innerLayout;
    public static final int input_form_container = R.id.input_form_container;
    public static final int input_form_edit = R.id.input_form_edit;
    public static final int input_form_field = R.id.input_form_field;
    public static final int input_form_icon = R.id.input_form_icon;
    public static final int input_form_label = R.id.input_form_label;
    public static final int input_form_layout = R.id.input_form_layout;
    public static final int input_form_title = R.id.input_form_title;
    public static final int itemCaption = R.id.itemCaption;
    public static final int itemCard = R.id.itemCard;
    public static final int itemContent = R.id.itemContent;
    public static final int itemDetail = R.id.itemDetail;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemImage = R.id.itemImage;
    /**
     * itemList and item_list are two separate R.id entries.
     */
    public static final int itemList = R.id.itemList;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemText1 = R.id.itemText1;
    public static final int itemText2 = R.id.itemText2;
    public static final int itemText3 = R.id.itemText3;
    public static final int itemText4 = R.id.itemText4;
    public static final int itemTitle = R.id.itemTitle;
    public static final int item_list = R.id.item_list;
    public static final int label = R.id.label;
    public static final int labelText = R.id.labelText;
    public static final int linear_content = R.id.linear_content;
    public static final int listActionButton = R.id.listActionButton;
    public static final int listHeader = R.id.listHeader;
    public static final int listIcon = R.id.listIcon;
    public static final int listRecycler = R.id.listRecycler;
    public static final int listSubtitle = R.id.listSubtitle;
    public static final int listTitle = R.id.listTitle;
    public static final int list_item_badge = R.id.list_item_badge;
    public static final int list_item_container = R.id.list_item_container;
    public static final int list_item_cover = R.id.list_item_cover;
    public static final int list_item_first_icon = R.id.list_item_first_icon;
    public static final int list_item_fourth_icon = R.id.list_item_fourth_icon;
    public static final int list_item_label = R.id.list_item_label;
    public static final int list_item_progress = R.id.list_item_progress;
    public static final int list_item_row = R.id.list_item_row;
    public static final int list_item_second_icon = R.id.list_item_second_icon;
    public static final int list_item_secondary_progress = R.id.list_item_secondary_progress;
    public static final int list_item_third_icon = R.id.list_item_third_icon;
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int loadingProgress = R.id.loadingProgress;
    public static final int loading_bar = R.id.loading_bar;
    public static final int nameText = R.id.nameText;
    public static final int nextImage = R.id.nextImage;
    public static final int option1 = R.id.option1;
    public static final int option2 = R.id.option2;
    public static final int option3 = R.id.option3;
    public static final int option4 = R.id.option4;
    public static final int option5 = R.id.option5;
    public static final int panel_end_icon = R.id.panel_end_icon;
    public static final int panel_label = R.id.panel_label;
    public static final int panel_start_icon = R.id.panel_start_icon;
    public static final int panel_subtitle = R.id.panel_subtitle;
    public static final int panel_title = R.id.panel_title;
    public static final int panel_value = R.id.panel_value;
    public static final int playImage = R.id.playImage;
    public static final int playProgress = R.id.playProgress;
    public static final int prevImage = R.id.prevImage;
    public static final int primaryText = R.id.primaryText;
    public static final int profileDetailsLayout = R.id.profileDetailsLayout;
    public static final int profileGroup = R.id.profileGroup;
    public static final int profileImage = R.id.profileImage;
    public static final int profileLayout = R.id.profileLayout;
    public static final int profileTextFive = R.id.profileTextFive;
    public static final int profileTextFour = R.id.profileTextFour;
    public static final int profileTextOne = R.id.profileTextOne;
    public static final int profileTextSeven = R.id.profileTextSeven;
    public static final int profileTextSix = R.id.profileTextSix;
    public static final int profileTextThree = R.id.profileTextThree;
    public static final int profileTextTwo = R.id.profileTextTwo;
    public static final int profileView = R.id.profileView;
    /**
     * progress, progressBar and progressIndicator are three distinct ids, not names for one view.
     */
    public static final int progress = R.id.progress;
    public static final int progressBar = R.id.progressBar;
    public static final int progressIndicator = R.id.progressIndicator;
    public static final int progress_row_bar = R.id.progress_row_bar;
    public static final int recentList = R.id.recentList;
    /**
     * row1 to row5 and row_one to row_six are two independent sets of ids. The second set has six
     * entries and the first has five.
     */
    public static final int row1 = R.id.row1;
    public static final int row2 = R.id.row2;
    public static final int row3 = R.id.row3;
    public static final int row4 = R.id.row4;
    public static final int row5 = R.id.row5;
    public static final int row_five = R.id.row_five;
    public static final int row_four = R.id.row_four;
    public static final int row_one = R.id.row_one;
    public static final int row_six = R.id.row_six;
    public static final int row_three = R.id.row_three;
    public static final int row_two = R.id.row_two;
    public static final int scroll_title_text = R.id.scroll_title_text;
    public static final int scroll_view = R.id.scroll_view;
    public static final int searchContainer = R.id.searchContainer;
    public static final int searchHeader = R.id.searchHeader;
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchResults = R.id.searchResults;
    public static final int searchSecondaryResults = R.id.searchSecondaryResults;
    public static final int searchTitle = R.id.searchTitle;
    public static final int searchView = R.id.searchView;
    public static final int second_label = R.id.second_label;
    public static final int secondaryText = R.id.secondaryText;
    public static final int seekLayout = R.id.seekLayout;
    public static final int settings_bottom_layout = R.id.settings_bottom_layout;
    public static final int settings_divider = R.id.settings_divider;
    public static final int settings_icon = R.id.settings_icon;
    public static final int seventh_label = R.id.seventh_label;
    public static final int sixth_label = R.id.sixth_label;
    /**
     * subtitleText and subtitle_text are separate R.id entries.
     */
    public static final int subtitleText = R.id.subtitleText;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int text = R.id.text;
    public static final int text_panel_action = R.id.text_panel_action;
    public static final int text_panel_image = R.id.text_panel_image;
    public static final int text_panel_subtitle = R.id.text_panel_subtitle;
    public static final int text_panel_title = R.id.text_panel_title;
    public static final int third_label = R.id.third_label;
    public static final int timeText = R.id.timeText;
    /**
     * title, titleText and title_text below are three different ids. A lookup must match the id
     * that the layout assigns to the view.
     */
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int title_text = R.id.title_text;
    public static final int toggle_switch = R.id.toggle_switch;
    public static final int toolbar_layout = R.id.toolbar_layout;
    public static final int topProgress = R.id.topProgress;
    /**
     * valueText and value_text are distinct ids.
     */
    public static final int valueText = R.id.valueText;
    public static final int value_text = R.id.value_text;
    public static final int viewPager = R.id.viewPager;
}
