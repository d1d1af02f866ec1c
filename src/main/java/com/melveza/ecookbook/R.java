package com.melveza.ecookbook;

public final class R {

    public static final class about {
        public static final int back_btn = 2131296256;
        public static final int flsw_btn = 2131296258;
        public static final int fltc_btn = 2131296259;
        public static final int version_tx = 2131296257;
    }

    public static final class addorder {
        public static final int qr_btn = 2131361792;
        public static final int takeout_btn = 2131361793;
    }

    public static final class anim {
        public static final int enteralpha = 2130968576;
        public static final int exitalpha = 2130968577;
    }

    public static final class attr {
        public static final int behindOffset = 2130771971;
        public static final int behindScrollScale = 2130771973;
        public static final int behindWidth = 2130771972;
        public static final int fadeDegree = 2130771979;
        public static final int fadeEnabled = 2130771978;
        public static final int mode = 2130771968;
        public static final int selectorDrawable = 2130771981;
        public static final int selectorEnabled = 2130771980;
        public static final int shadowDrawable = 2130771976;
        public static final int shadowWidth = 2130771977;
        public static final int touchModeAbove = 2130771974;
        public static final int touchModeBehind = 2130771975;
        public static final int viewAbove = 2130771969;
        public static final int viewBehind = 2130771970;
    }

    public static final class color {
        public static final int aliceblue = 2131099702;
        public static final int antiquewhite = 2131099692;
        public static final int aqua = 2131099787;
        public static final int aquamarine = 2131099756;
        public static final int azure = 2131099700;
        public static final int bantouming = 2131099648;
        public static final int beige = 2131099697;
        public static final int bisque = 2131099671;
        public static final int black = 2131099802;
        public static final int blanchedalmond = 2131099669;
        public static final int blue = 2131099798;
        public static final int blueviolet = 2131099749;
        public static final int brown = 2131099738;
        public static final int burlywood = 2131099710;
        public static final int cadetblue = 2131099770;
        public static final int chartreuse = 2131099757;
        public static final int chocolate = 2131099721;
        public static final int contents_text = 2131099809;
        public static final int coral = 2131099681;
        public static final int cornflowerblue = 2131099769;
        public static final int cornsilk = 2131099665;
        public static final int crimson = 2131099713;
        public static final int cyan = 2131099788;
        public static final int darkblue = 2131099800;
        public static final int darkcyan = 2131099794;
        public static final int darkgoldenrod = 2131099729;
        public static final int darkgray = 2131099736;
        public static final int darkgreen = 2131099797;
        public static final int darkgrey = 2131099737;
        public static final int darkkhaki = 2131099726;
        public static final int darkmagenta = 2131099747;
        public static final int darkolivegreen = 2131099771;
        public static final int darkorange = 2131099680;
        public static final int darkorchid = 2131099740;
        public static final int darkred = 2131099748;
        public static final int darksalmon = 2131099707;
        public static final int darkseagreen = 2131099745;
        public static final int darkslateblue = 2131099774;
        public static final int darkslategray = 2131099780;
        public static final int darkslategrey = 2131099781;
        public static final int darkturquoise = 2131099792;
        public static final int darkviolet = 2131099742;
        public static final int deeppink = 2131099685;
        public static final int deepskyblue = 2131099793;
        public static final int dimgray = 2131099766;
        public static final int dimgrey = 2131099767;
        public static final int dodgerblue = 2131099785;
        public static final int downloadbar = 2131099803;
        public static final int firebrick = 2131099730;
        public static final int floralwhite = 2131099663;
        public static final int forestgreen = 2131099783;
        public static final int fuchsia = 2131099686;
        public static final int gainsboro = 2131099712;
        public static final int gallery_bg = 2131099656;
        public static final int ghostwhite = 2131099694;
        public static final int gold = 2131099675;
        public static final int goldenrod = 2131099715;
        public static final int gray = 2131099752;
        public static final int green = 2131099796;
        public static final int greenyellow = 2131099734;
        public static final int honeydew = 2131099701;
        public static final int hotpink = 2131099682;
        public static final int indianred = 2131099723;
        public static final int indigo = 2131099772;
        public static final int ivory = 2131099659;
        public static final int khaki = 2131099703;
        public static final int lavender = 2131099708;
        public static final int lavenderblush = 2131099667;
        public static final int lawngreen = 2131099758;
        public static final int lemonchiffon = 2131099664;
        public static final int lightblue = 2131099735;
        public static final int lightcoral = 2131099704;
        public static final int lightcyan = 2131099709;
        public static final int lightgoldenrodyellow = 2131099690;
        public static final int lightgray = 2131099718;
        public static final int lightgreen = 2131099744;
        public static final int lightgrey = 2131099719;
        public static final int lightpink = 2131099677;
        public static final int lightsalmon = 2131099679;
        public static final int lightseagreen = 2131099784;
        public static final int lightskyblue = 2131099750;
        public static final int lightslategray = 2131099760;
        public static final int lightslategrey = 2131099761;
        public static final int lightsteelblue = 2131099732;
        public static final int lightyellow = 2131099660;
        public static final int lime = 2131099790;
        public static final int limegreen = 2131099779;
        public static final int linen = 2131099691;
        public static final int loadingbg = 2131099649;
        public static final int magenta = 2131099687;
        public static final int maroon = 2131099755;
        public static final int mediumaquamarine = 2131099768;
        public static final int mediumblue = 2131099799;
        public static final int mediumorchid = 2131099728;
        public static final int mediumpurple = 2131099743;
        public static final int mediumseagreen = 2131099778;
        public static final int mediumslateblue = 2131099759;
        public static final int mediumspringgreen = 2131099791;
        public static final int mediumturquoise = 2131099773;
        public static final int mediumvioletred = 2131099724;
        public static final int midnightblue = 2131099786;
        public static final int mintcream = 2131099695;
        public static final int mistyrose = 2131099670;
        public static final int moccasin = 2131099672;
        public static final int navajowhite = 2131099673;
        public static final int navy = 2131099801;
        public static final int neirong = 2131099651;
        public static final int oldlace = 2131099689;
        public static final int olive = 2131099753;
        public static final int olivedrab = 2131099764;
        public static final int orange = 2131099678;
        public static final int orangered = 2131099684;
        public static final int orchid = 2131099716;
        public static final int palegoldenrod = 2131099705;
        public static final int palegreen = 2131099741;
        public static final int paleturquoise = 2131099733;
        public static final int palevioletred = 2131099714;
        public static final int papayawhip = 2131099668;
        public static final int peachpuff = 2131099674;
        public static final int peru = 2131099722;
        public static final int pink = 2131099676;
        public static final int plum = 2131099711;
        public static final int possible_result_points = 2131099817;
        public static final int powderblue = 2131099731;
        public static final int purple = 2131099754;
        public static final int red = 2131099688;
        public static final int result_minor_text = 2131099805;
        public static final int result_points = 2131099806;
        public static final int result_text = 2131099807;
        public static final int result_view = 2131099808;
        public static final int rosybrown = 2131099727;
        public static final int royalblue = 2131099776;
        public static final int saddlebrown = 2131099746;
        public static final int salmon = 2131099693;
        public static final int sandybrown = 2131099699;
        public static final int sbc_header_text = 2131099810;
        public static final int sbc_list_item = 2131099811;
        public static final int sbc_page_number_text = 2131099812;
        public static final int sbc_snippet_text = 2131099813;
        public static final int seagreen = 2131099782;
        public static final int seashell = 2131099666;
        public static final int sienna = 2131099739;
        public static final int silver = 2131099725;
        public static final int skyblue = 2131099751;
        public static final int slateblue = 2131099765;
        public static final int slategray = 2131099762;
        public static final int slategrey = 2131099763;
        public static final int snow = 2131099662;
        public static final int springgreen = 2131099789;
        public static final int steelblue = 2131099775;
        public static final int tan = 2131099720;
        public static final int teal = 2131099795;
        public static final int thistle = 2131099717;
        public static final int tomato = 2131099683;
        public static final int top1 = 2131099652;
        public static final int top2 = 2131099653;
        public static final int top3 = 2131099654;
        public static final int top4 = 2131099655;
        public static final int touming = 2131099657;
        public static final int transparent = 2131099804;
        public static final int turquoise = 2131099777;
        public static final int twhite = 2131099658;
        public static final int viewfinder_frame = 2131099814;
        public static final int viewfinder_laser = 2131099815;
        public static final int viewfinder_mask = 2131099816;
        public static final int violet = 2131099706;
        public static final int wheat = 2131099698;
        public static final int whitesmoke = 2131099696;
        public static final int xiaobiaoti = 2131099650;
        public static final int yellow = 2131099661;
    }

    public static final class drawable {
        public static final int addfood = 2130837504;
        public static final int addfood_tap = 2130837505;
        public static final int addfoodbtnbg = 2130837506;
        public static final int editbg = 2130837507;
        public static final int food = 2130837508;
        public static final int foodbigimg_bg = 2130837509;
        public static final int foodbigpic = 2130837510;
        public static final int foodcategory_bg = 2130837511;
        public static final int fooddetails_bg = 2130837512;
        public static final int foodimg_bg = 2130837513;
        public static final int fooditem_bg = 2130837514;
        public static final int gengduo = 2130837515;
        public static final int guide = 2130837516;
        public static final int ic_launcher = 2130837517;
        public static final int icon = 2130837518;
        public static final int icon_delete = 2130837519;
        public static final int jiantou = 2130837520;
        public static final int juanjiao = 2130837521;
        public static final int leaf_bottom = 2130837522;
        public static final int leaf_top = 2130837523;
        public static final int line = 2130837524;
        public static final int loginbtn = 2130837525;
        public static final int loginbtn_tap = 2130837526;
        public static final int loginbtnbg = 2130837527;
        public static final int navbar = 2130837528;
        public static final int navbg = 2130837529;
        public static final int navbtn = 2130837530;
        public static final int navbtn_tap = 2130837531;
        public static final int navbtnbg = 2130837532;
        public static final int page = 2130837533;
        public static final int place_order_success = 2130837534;
        public static final int qr_load_bg = 2130837535;
        public static final int removefood = 2130837536;
        public static final int removefood_tap = 2130837537;
        public static final int removefoodbtnbg = 2130837538;
        public static final int selector_bg = 2130837539;
        public static final int sendsms = 2130837540;
        public static final int sendsms_tap = 2130837541;
        public static final int sendsmsbtnbg = 2130837542;
        public static final int sinabtnbg = 2130837543;
        public static final int splash = 2130837544;
        public static final int tencentbtnbg = 2130837545;
        public static final int tengxun = 2130837546;
        public static final int tengxun2 = 2130837547;
        public static final int top_view = 2130837548;
        public static final int vabtn = 2130837549;
        public static final int vabtn_tap = 2130837550;
        public static final int vabtnbg = 2130837551;
        public static final int view_background = 2130837552;
        public static final int xian = 2130837553;
        public static final int xinlang = 2130837554;
        public static final int xinlang2 = 2130837555;
    }

    public static final class fooddetails {
        public static final int addfood_btn = 2131492871;
        public static final int back_btn = 2131492864;
        public static final int fcount_tx = 2131492870;
        public static final int food_img = 2131492866;
        public static final int foodname_tx = 2131492865;
        public static final int foodprice_tx = 2131492867;
        public static final int info_wb = 2131492872;
        public static final int removefood_btn = 2131492869;
        public static final int saleprice_tx = 2131492868;
    }

    public static final class fooditem {
        public static final int addfood_btn = 2131558407;
        public static final int arly = 2131558404;
        public static final int food_img = 2131558400;
        public static final int foodcount_tx = 2131558406;
        public static final int foodname_tx = 2131558401;
        public static final int foodprice_tx = 2131558402;
        public static final int foodsaleprice_tx = 2131558403;
        public static final int removefood_btn = 2131558405;
    }

    public static final class id {
        public static final int TextView01 = 2131034153;
        public static final int auto_focus = 2131034117;
        public static final int backBtn = 2131034130;
        public static final int barcode_image_view = 2131034137;
        public static final int body = 2131034132;
        public static final int contents_supplement_text_view = 2131034147;
        public static final int contents_text_view = 2131034146;
        public static final int decode = 2131034118;
        public static final int decode_failed = 2131034119;
        public static final int decode_succeeded = 2131034120;
        public static final int encode_failed = 2131034121;
        public static final int encode_succeeded = 2131034122;
        public static final int format_text_view = 2131034139;
        public static final int format_text_view_label = 2131034138;
        public static final int fullscreen = 2131034115;
        public static final int launch_product_query = 2131034123;
        public static final int left = 2131034112;
        public static final int margin = 2131034114;
        public static final int meta_text_view = 2131034145;
        public static final int meta_text_view_label = 2131034144;
        public static final int navRightLy = 2131034131;
        public static final int navly = 2131034129;
        public static final int preview_view = 2131034133;
        public static final int quit = 2131034124;
        public static final int restart_preview = 2131034125;
        public static final int result_button_view = 2131034148;
        public static final int result_view = 2131034136;
        public static final int return_scan_result = 2131034126;
        public static final int right = 2131034113;
        public static final int scan_product = 2131034152;
        public static final int search_book_contents_failed = 2131034127;
        public static final int search_book_contents_succeeded = 2131034128;
        public static final int selected_view = 2131034116;
        public static final int slidingmenumain = 2131034151;
        public static final int status_view = 2131034149;
        public static final int time_text_view = 2131034143;
        public static final int time_text_view_label = 2131034142;
        public static final int type_text_view = 2131034141;
        public static final int type_text_view_label = 2131034140;
        public static final int viewPager1 = 2131034150;
        public static final int viewfinder_view = 2131034134;
        public static final int xian = 2131034135;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int addorder = 2130903041;
        public static final int base_layout = 2130903042;
        public static final int capture = 2130903043;
        public static final int cooklist = 2130903044;
        public static final int foodcategorylist_item = 2130903045;
        public static final int fooddetails = 2130903046;
        public static final int foodlist_item = 2130903047;
        public static final int login = 2130903048;
        public static final int main = 2130903049;
        public static final int main_content = 2130903050;
        public static final int main_menu = 2130903051;
        public static final int more = 2130903052;
        public static final int order = 2130903053;
        public static final int order_cooklist = 2130903054;
        public static final int order_orderlist = 2130903055;
        public static final int orderdetails = 2130903056;
        public static final int orderdetails_fooditem = 2130903057;
        public static final int orderlist_item = 2130903058;
        public static final int placeorder_success = 2130903059;
        public static final int progressdialog = 2130903060;
        public static final int restaurant_details = 2130903061;
        public static final int restaurantlist_item = 2130903062;
        public static final int slidingmenumain = 2130903063;
        public static final int splash = 2130903064;
        public static final int suggestion = 2130903065;
        public static final int test = 2130903066;
        public static final int update_order_note = 2130903067;
    }

    public static final class login {
        public static final int login_btn = 2131623939;
        public static final int mobile_et = 2131623936;
        public static final int validate_et = 2131623937;
        public static final int verification_btn = 2131623938;
    }

    public static final class main {
        public static final int allrestaurant_btn = 2131427344;
        public static final int categoryname_tx = 2131427329;
        public static final int clear_search_btn = 2131427349;
        public static final int contently = 2131427332;
        public static final int cook_lv = 2131427328;
        public static final int drinksPrice_tx = 2131427340;
        public static final int foodCategory_lv = 2131427336;
        public static final int foodPrice_tx = 2131427339;
        public static final int food_lv = 2131427337;
        public static final int juanjiao_img = 2131427338;
        public static final int ly1 = 2131427330;
        public static final int mainBtn = 2131427343;
        public static final int morely = 2131427331;
        public static final int nearbyrestaurant_btn = 2131427346;
        public static final int order_btn = 2131427335;
        public static final int qr_btn = 2131427347;
        public static final int restaurant_lv = 2131427350;
        public static final int rname_tx = 2131427334;
        public static final int search_et = 2131427348;
        public static final int selectCook_btn = 2131427333;
        public static final int stapleFoodPrice_tx = 2131427341;
        public static final int totalPrice_tx = 2131427342;
        public static final int usedtorestaurant_btn = 2131427345;
    }

    public static final class more {
        public static final int aboutSeletor = 2131689476;
        public static final int back_btn = 2131689472;
        public static final int cache_tx = 2131689478;
        public static final int clearCacheSeletor = 2131689477;
        public static final int opinionSeletor = 2131689473;
        public static final int updateAppSeletor = 2131689474;
        public static final int version_tx = 2131689475;
    }

    public static final class order {
        public static final int addOrder_btn = 2131755014;
        public static final int back_btn = 2131755009;
        public static final int car_tx = 2131755010;
        public static final int clearOrder_btn = 2131755015;
        public static final int continueOrder_btn = 2131755016;
        public static final int cook_lv = 2131755013;
        public static final int order_Lv = 2131755017;
        public static final int orderlist_tx = 2131755011;
        public static final int rname_tx = 2131755008;
        public static final int viewPager1 = 2131755012;
    }

    public static final class orderItem {
        public static final int index_tx = 2132017152;
        public static final int note_tx = 2132017155;
        public static final int ordertime_tx = 2132017153;
        public static final int totalprice_tx = 2132017154;
    }

    public static final class order_cooklist {
        public static final int drinksPrice_tx = 2131820545;
        public static final int foodPrice_tx = 2131820544;
        public static final int stapleFoodPrice_tx = 2131820546;
        public static final int totalPrice_tx = 2131820547;
    }

    public static final class orderdetails {
        public static final int back_btn = 2131886080;
        public static final int cancel_btn = 2131886095;
        public static final int drinksPrice_tx = 2131886087;
        public static final int foodPrice_tx = 2131886086;
        public static final int foodlist_ly = 2131886085;
        public static final int note_btn = 2131886096;
        public static final int note_et = 2131886094;
        public static final int note_tx = 2131886081;
        public static final int ordertime_tx = 2131886090;
        public static final int scroll = 2131886091;
        public static final int serialid_tx = 2131886082;
        public static final int stapleFoodPrice_tx = 2131886088;
        public static final int success_ly = 2131886092;
        public static final int tableinfo_tx = 2131886083;
        public static final int tel_tx = 2131886084;
        public static final int totalPrice_tx = 2131886089;
        public static final int updateNote_ly = 2131886093;
    }

    public static final class orderdetails_fooditem {
        public static final int foodcount_tx = 2131951619;
        public static final int foodname_tx = 2131951618;
        public static final int foodtotalPrice_tx = 2131951620;
        public static final int leftLy_tx = 2131951616;
        public static final int no_tx = 2131951617;
    }

    public static final class progressdialog {
        public static final int progressbar = 2132082688;
    }

    public static final class restauran_details {
        public static final int back_btn = 2132148224;
        public static final int distance_tx = 2132148230;
        public static final int nav_rname_tx = 2132148225;
        public static final int restauran_addr_tx = 2132148229;
        public static final int restauran_description_wb = 2132148233;
        public static final int restauran_img = 2132148226;
        public static final int restauran_name_tx = 2132148227;
        public static final int restauran_parkinfo_tx = 2132148232;
        public static final int restauran_sendSMS_btn = 2132148228;
        public static final int restauran_tel_tx = 2132148231;
    }

    public static final class restaurantItem {
        public static final int address_tx = 2132213762;
        public static final int distance_tx = 2132213763;
        public static final int img = 2132213760;
        public static final int name_tx = 2132213761;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int button_custom_product_search = 2131165211;
        public static final int button_ok = 2131165198;
        public static final int button_product_search = 2131165210;
        public static final int button_web_search = 2131165209;
        public static final int contents_contact = 2131165207;
        public static final int contents_email = 2131165204;
        public static final int contents_location = 2131165208;
        public static final int contents_phone = 2131165205;
        public static final int contents_sms = 2131165206;
        public static final int contents_text = 2131165203;
        public static final int getVerification = 2131165186;
        public static final int login = 2131165187;
        public static final int menu_settings = 2131165199;
        public static final int mobile = 2131165185;
        public static final int msg_bulk_mode_scanned = 2131165200;
        public static final int msg_camera_framework_bug = 2131165201;
        public static final int msg_default_format = 2131165189;
        public static final int msg_default_meta = 2131165192;
        public static final int msg_default_mms_subject = 2131165214;
        public static final int msg_default_status = 2131165202;
        public static final int msg_default_time = 2131165191;
        public static final int msg_default_type = 2131165190;
        public static final int msg_encode_barcode_failed = 2131165196;
        public static final int msg_encode_contents_failed = 2131165195;
        public static final int msg_intent_failed = 2131165215;
        public static final int msg_share_subject_line = 2131165213;
        public static final int msg_unmount_usb = 2131165197;
        public static final int preferences_name = 2131165193;
        public static final int result = 2131165188;
        public static final int result_failed_why = 2131165194;
        public static final int result_product = 2131165212;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int affrimnamedialog = 2131230724;
        public static final int dialog = 2131230723;
        public static final int indeterminate_dialog = 2131230722;
        public static final int talk_dialog = 2131230725;
        public static final int theme_dialog_alert = 2131230726;
    }

    public static final class styleable {
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        public static final int[] SlidingMenu = {R.attr.mode, R.attr.viewAbove, R.attr.viewBehind, R.attr.behindOffset, R.attr.behindWidth, R.attr.behindScrollScale, R.attr.touchModeAbove, R.attr.touchModeBehind, R.attr.shadowDrawable, R.attr.shadowWidth, R.attr.fadeEnabled, R.attr.fadeDegree, R.attr.selectorEnabled, R.attr.selectorDrawable};
    }

    public static final class suggestion {
        public static final int back_btn = 2132279296;
        public static final int commit_btn = 2132279297;
        public static final int suggestion_et = 2132279298;
    }
}
