/*
 * Maps each name to a distinct int constant, with no methods or instance state: callers read a
 * field by name and get a fixed number. The 536 values run without gaps from 2131296256 to
 * 2131296791. They are assigned in the order of the names sorted by character code, so uppercase
 * and mixed-case names come first and each later name is exactly one above the one before it.
 * Every field is static final and initialised with a literal, so the compiler copies the number
 * into any class that reads it, and a changed value reaches callers only after they are
 * recompiled.
 */
package shopping.express.sales.ali;

/**
 * Declared final so it cannot be subclassed. Every member is static, so reading a field needs no
 * instance and involves no shared mutable state.
 */
public final class ViewIds {
   /**
    * Lowest value in the table. Every other constant equals this one plus the number of fields
    * declared above it. For example, SHIFT is the tenth field, so its value is 2131296256 + 9 =
    * 2131296265.
    */
   public static final int ALT = 2131296256;
   /**
    * All values differ because they step by exactly one, so a number maps back to only one name.
    * Any of these fields can also serve as a switch case label, since each is a constant
    * expression, without producing duplicate labels.
    */
   public static final int BOTTOM_END = 2131296257;
   public static final int BOTTOM_START = 2131296258;
   public static final int CTRL = 2131296259;
   /**
    * CropOverlayView follows CTRL rather than leading the C names because uppercase R has a lower
    * character code than lowercase r. The same character-code order puts this whole block of
    * capitalised names ahead of every name that starts with a lowercase letter.
    */
   public static final int CropOverlayView = 2131296260;
   public static final int CropProgressBar = 2131296261;
   public static final int FUNCTION = 2131296262;
   /**
    * ImageView_image sits between FUNCTION and META because only its first character, I, decides
    * its place among the capitalised names.
    */
   public static final int ImageView_image = 2131296263;
   public static final int META = 2131296264;
   public static final int SHIFT = 2131296265;
   public static final int SYM = 2131296266;
   public static final int TOP_END = 2131296267;
   /**
    * TOP_START, at 2131296268, closes the capitalised block, and
    * accessibility_action_clickable_span takes the very next value, 2131296269.
    */
   public static final int TOP_START = 2131296268;
   public static final int accessibility_action_clickable_span = 2131296269;
   /**
    * The thirty-two numbered custom actions are sorted as text, not as numbers, so a value cannot
    * be computed as accessibility_custom_action_0 plus n. After _1 at 2131296271 come _10 through
    * _19, then _2, then _20 through _29, then _3, _30 and _31, and finally _4 through _9.
    */
   public static final int accessibility_custom_action_0 = 2131296270;
   public static final int accessibility_custom_action_1 = 2131296271;
   public static final int accessibility_custom_action_10 = 2131296272;
   public static final int accessibility_custom_action_11 = 2131296273;
   public static final int accessibility_custom_action_12 = 2131296274;
   public static final int accessibility_custom_action_13 = 2131296275;
   public static final int accessibility_custom_action_14 = 2131296276;
   public static final int accessibility_custom_action_15 = 2131296277;
   public static final int accessibility_custom_action_16 = 2131296278;
   public static final int accessibility_custom_action_17 = 2131296279;
   public static final int accessibility_custom_action_18 = 2131296280;
   public static final int accessibility_custom_action_19 = 2131296281;
   /**
    * _2 is 2131296282, eleven above _1, because the ten two-digit names _10 to _19 sort between
    * them.
    */
   public static final int accessibility_custom_action_2 = 2131296282;
   public static final int accessibility_custom_action_20 = 2131296283;
   public static final int accessibility_custom_action_21 = 2131296284;
   public static final int accessibility_custom_action_22 = 2131296285;
   public static final int accessibility_custom_action_23 = 2131296286;
   public static final int accessibility_custom_action_24 = 2131296287;
   public static final int accessibility_custom_action_25 = 2131296288;
   public static final int accessibility_custom_action_26 = 2131296289;
   public static final int accessibility_custom_action_27 = 2131296290;
   public static final int accessibility_custom_action_28 = 2131296291;
   public static final int accessibility_custom_action_29 = 2131296292;
   /**
    * _3 is 2131296293 and is followed directly by _30 and _31, so the gap from _2 is again eleven.
    */
   public static final int accessibility_custom_action_3 = 2131296293;
   public static final int accessibility_custom_action_30 = 2131296294;
   public static final int accessibility_custom_action_31 = 2131296295;
   /**
    * _4 is 2131296296, one above _31, and _4 to _9 then run consecutively to 2131296301. This
    * final stretch is the only part of the run where value order matches digit order.
    */
   public static final int accessibility_custom_action_4 = 2131296296;
   public static final int accessibility_custom_action_5 = 2131296297;
   public static final int accessibility_custom_action_6 = 2131296298;
   public static final int accessibility_custom_action_7 = 2131296299;
   public static final int accessibility_custom_action_8 = 2131296300;
   public static final int accessibility_custom_action_9 = 2131296301;
   /**
    * action0 sorts after every accessibility_ name and before action_bar because the digit 0 has a
    * lower character code than the underscore.
    */
   public static final int action0 = 2131296302;
   public static final int action_bar = 2131296303;
   public static final int action_bar_activity_content = 2131296304;
   public static final int action_bar_container = 2131296305;
   public static final int action_bar_root = 2131296306;
   public static final int action_bar_spinner = 2131296307;
   public static final int action_bar_subtitle = 2131296308;
   public static final int action_bar_title = 2131296309;
   public static final int action_container = 2131296310;
   public static final int action_context_bar = 2131296311;
   public static final int action_divider = 2131296312;
   public static final int action_image = 2131296313;
   public static final int action_menu_divider = 2131296314;
   public static final int action_menu_presenter = 2131296315;
   public static final int action_mode_bar = 2131296316;
   public static final int action_mode_bar_stub = 2131296317;
   public static final int action_mode_close_button = 2131296318;
   public static final int action_settings = 2131296319;
   public static final int action_text = 2131296320;
   /**
    * actions comes after every action_ name because lowercase s sorts above the underscore. The
    * longer action_ names therefore come first even though actions is shorter.
    */
   public static final int actions = 2131296321;
   public static final int activity_chooser_view_content = 2131296322;
   public static final int activity_daily_rating = 2131296323;
   /**
    * adLayout precedes ad_choices_container because uppercase L sorts below the underscore,
    * whereas lowercase letters sort above it. This rule decides how every camel-case name here is
    * ordered against its underscore neighbours.
    */
   public static final int adLayout = 2131296324;
   public static final int ad_choices_container = 2131296325;
   public static final int add = 2131296326;
   public static final int adjust_height = 2131296327;
   public static final int adjust_width = 2131296328;
   public static final int adminLayout = 2131296329;
   public static final int advertiserLabel = 2131296330;
   public static final int alertTitle = 2131296331;
   public static final int all = 2131296332;
   public static final int always = 2131296333;
   public static final int appBarLayout = 2131296334;
   /**
    * The twelve appinstall_ names occupy 2131296335 through 2131296346 in one unbroken run,
    * ordered by the text of their suffixes.
    */
   public static final int appinstall_age = 2131296335;
   public static final int appinstall_body = 2131296336;
   public static final int appinstall_call_to_action = 2131296337;
   public static final int appinstall_domain = 2131296338;
   public static final int appinstall_icon = 2131296339;
   public static final int appinstall_image = 2131296340;
   public static final int appinstall_price = 2131296341;
   public static final int appinstall_rating = 2131296342;
   public static final int appinstall_review_count = 2131296343;
   public static final int appinstall_sponsored = 2131296344;
   public static final int appinstall_title = 2131296345;
   public static final int appinstall_warning = 2131296346;
   public static final int applyButton = 2131296347;
   public static final int async = 2131296348;
   public static final int auto = 2131296349;
   public static final int banButton = 2131296350;
   public static final int bannerLayout = 2131296351;
   public static final int barrier = 2131296352;
   public static final int beginning = 2131296353;
   public static final int blocking = 2131296354;
   public static final int bodyLabel = 2131296355;
   public static final int bottom = 2131296356;
   public static final int bottomLayout = 2131296357;
   public static final int browser_actions_header_text = 2131296358;
   public static final int browser_actions_menu_item_icon = 2131296359;
   public static final int browser_actions_menu_item_text = 2131296360;
   public static final int browser_actions_menu_items = 2131296361;
   public static final int browser_actions_menu_view = 2131296362;
   /**
    * The button-prefixed names run from 2131296363 to 2131296369. They are ordered by the capital
    * letter after the prefix, so buttonOpen precedes buttonPanel.
    */
   public static final int buttonCancel = 2131296363;
   public static final int buttonClose = 2131296364;
   public static final int buttonContinue = 2131296365;
   public static final int buttonFemale = 2131296366;
   public static final int buttonMale = 2131296367;
   public static final int buttonOpen = 2131296368;
   public static final int buttonPanel = 2131296369;
   /**
    * callToActionLayout precedes callToActionView because uppercase L sorts below uppercase V.
    */
   public static final int callToActionLayout = 2131296370;
   public static final int callToActionView = 2131296371;
   public static final int cancel_action = 2131296372;
   public static final int cancel_button = 2131296373;
   public static final int cardContent = 2131296374;
   public static final int cardView = 2131296375;
   public static final int cartButton = 2131296376;
   public static final int categoryName = 2131296377;
   /**
    * center is followed by centerCrop and centerInside, and only then by center_horizontal and
    * center_vertical. A name that is a prefix of another sorts first, and uppercase letters sort
    * below the underscore.
    */
   public static final int center = 2131296378;
   public static final int centerCrop = 2131296379;
   public static final int centerInside = 2131296380;
   public static final int center_horizontal = 2131296381;
   public static final int center_vertical = 2131296382;
   public static final int chains = 2131296383;
   public static final int checkView = 2131296384;
   public static final int checkbox = 2131296385;
   public static final int checked = 2131296386;
   /**
    * chip is 2131296387 and is followed directly by chip1, chip2 and chip3, so within this run
    * chipN equals chip plus N; for chip3 that gives 2131296387 + 3 = 2131296390. chip_group comes
    * after them because digits sort below the underscore.
    */
   public static final int chip = 2131296387;
   public static final int chip1 = 2131296388;
   public static final int chip2 = 2131296389;
   public static final int chip3 = 2131296390;
   public static final int chip_group = 2131296391;
   public static final int chronometer = 2131296392;
   public static final int clear_text = 2131296393;
   public static final int clickSend = 2131296394;
   public static final int clip_horizontal = 2131296395;
   public static final int clip_vertical = 2131296396;
   public static final int collapseActionView = 2131296397;
   public static final int confirm_button = 2131296398;
   public static final int container = 2131296399;
   public static final int containerSlicingView = 2131296400;
   public static final int containerView = 2131296401;
   public static final int content = 2131296402;
   public static final int contentPanel = 2131296403;
   public static final int contentView = 2131296404;
   public static final int coordinator = 2131296405;
   public static final int cropImageView = 2131296406;
   public static final int crop_image_menu_crop = 2131296407;
   public static final int crop_image_menu_flip = 2131296408;
   public static final int crop_image_menu_flip_horizontally = 2131296409;
   public static final int crop_image_menu_flip_vertically = 2131296410;
   public static final int crop_image_menu_rotate_left = 2131296411;
   public static final int crop_image_menu_rotate_right = 2131296412;
   public static final int custom = 2131296413;
   public static final int customPanel = 2131296414;
   public static final int cut = 2131296415;
   public static final int dark = 2131296416;
   public static final int date_picker_actions = 2131296417;
   public static final int decor_content_parent = 2131296418;
   public static final int default_activity_button = 2131296419;
   public static final int design_bottom_sheet = 2131296420;
   public static final int design_menu_item_action_area = 2131296421;
   public static final int design_menu_item_action_area_stub = 2131296422;
   public static final int design_menu_item_text = 2131296423;
   public static final int design_navigation_view = 2131296424;
   public static final int dialog_button = 2131296425;
   public static final int dimensions = 2131296426;
   public static final int direct = 2131296427;
   public static final int disableHome = 2131296428;
   public static final int discountValueView = 2131296429;
   public static final int discountView = 2131296430;
   public static final int dissmis = 2131296431;
   public static final int drawer_layout = 2131296432;
   public static final int dropdown_menu = 2131296433;
   public static final int edit_query = 2131296434;
   public static final int emptyLayout = 2131296435;
   public static final int end = 2131296436;
   public static final int endButton = 2131296437;
   public static final int end_padder = 2131296438;
   public static final int enterAlways = 2131296439;
   public static final int enterAlwaysCollapsed = 2131296440;
   public static final int evaluateRatingView = 2131296441;
   public static final int evaluateValueView = 2131296442;
   public static final int exitUntilCollapsed = 2131296443;
   /**
    * The twenty-four exo_ names run contiguously from 2131296444 to 2131296467.
    * exo_controller_placeholder sits directly after exo_controller because a name that is a prefix
    * of a longer one always sorts first.
    */
   public static final int exo_ad_overlay = 2131296444;
   public static final int exo_artwork = 2131296445;
   public static final int exo_buffering = 2131296446;
   public static final int exo_content_frame = 2131296447;
   public static final int exo_controller = 2131296448;
   public static final int exo_controller_placeholder = 2131296449;
   public static final int exo_duration = 2131296450;
   public static final int exo_error_message = 2131296451;
   public static final int exo_ffwd = 2131296452;
   public static final int exo_next = 2131296453;
   public static final int exo_overlay = 2131296454;
   public static final int exo_pause = 2131296455;
   public static final int exo_play = 2131296456;
   public static final int exo_position = 2131296457;
   public static final int exo_prev = 2131296458;
   public static final int exo_progress = 2131296459;
   public static final int exo_progress_placeholder = 2131296460;
   public static final int exo_repeat_toggle = 2131296461;
   public static final int exo_rew = 2131296462;
   public static final int exo_shuffle = 2131296463;
   public static final int exo_shutter = 2131296464;
   public static final int exo_subtitles = 2131296465;
   public static final int exo_track_selection_view = 2131296466;
   public static final int exo_vr = 2131296467;
   public static final int expand_activities_button = 2131296468;
   public static final int expanded_menu = 2131296469;
   /**
    * fade, fill and its fill_ variants, filled, filterButton and so on follow plain character
    * order. fill_horizontal precedes filled because the underscore sorts below lowercase e.
    */
   public static final int fade = 2131296470;
   public static final int fill = 2131296471;
   public static final int fill_horizontal = 2131296472;
   public static final int fill_vertical = 2131296473;
   public static final int filled = 2131296474;
   public static final int filterButton = 2131296475;
   public static final int firstIndicator = 2131296476;
   public static final int fit = 2131296477;
   public static final int fitCenter = 2131296478;
   public static final int fitToContents = 2131296479;
   public static final int fixed = 2131296480;
   public static final int fixed_height = 2131296481;
   public static final int fixed_width = 2131296482;
   public static final int flagIcon = 2131296483;
   public static final int forever = 2131296484;
   public static final int fragmentContainer = 2131296485;
   public static final int genderSwitch = 2131296486;
   public static final int ghost_view = 2131296487;
   public static final int ghost_view_holder = 2131296488;
   public static final int glide_custom_view_target_tag = 2131296489;
   public static final int goStoreButton = 2131296490;
   public static final int gone = 2131296491;
   public static final int gradientView = 2131296492;
   public static final int group_divider = 2131296493;
   public static final int groups = 2131296494;
   public static final int headerLabel = 2131296495;
   /**
    * The height_ names are ordered by their text, so height_250 and height_280 (2131296496 and
    * 2131296497) come before height_50 and height_90 (2131296498 and 2131296499). The number
    * inside a name gives no guide to its value.
    */
   public static final int height_250 = 2131296496;
   public static final int height_280 = 2131296497;
   public static final int height_50 = 2131296498;
   public static final int height_90 = 2131296499;
   public static final int hideable = 2131296500;
   public static final int home = 2131296501;
   public static final int homeAsUp = 2131296502;
   public static final int icon = 2131296503;
   public static final int iconView = 2131296504;
   public static final int icon_group = 2131296505;
   public static final int icon_only = 2131296506;
   public static final int ifRoom = 2131296507;
   public static final int image = 2131296508;
   public static final int imageCategory = 2131296509;
   public static final int imagePager = 2131296510;
   public static final int imageReceiver = 2131296511;
   /**
    * imageView2 directly follows imageView and takes the next value, 2131296513, because a prefix
    * sorts before any longer name it begins.
    */
   public static final int imageView = 2131296512;
   public static final int imageView2 = 2131296513;
   public static final int info = 2131296514;
   public static final int install = 2131296515;
   public static final int invisible = 2131296516;
   public static final int italic = 2131296517;
   public static final int item_touch_helper_previous_elevation = 2131296518;
   public static final int labelNoResults = 2131296519;
   public static final int labelSale = 2131296520;
   public static final int labeled = 2131296521;
   public static final int languageName = 2131296522;
   public static final int large = 2131296523;
   public static final int largeLabel = 2131296524;
   public static final int layoutPadding = 2131296525;
   public static final int left = 2131296526;
   public static final int leftImageView = 2131296527;
   public static final int light = 2131296528;
   public static final int likeButton = 2131296529;
   public static final int likesView = 2131296530;
   public static final int line1 = 2131296531;
   public static final int line3 = 2131296532;
   public static final int linearLayout = 2131296533;
   public static final int linkIndicator = 2131296534;
   public static final int listMode = 2131296535;
   public static final int list_item = 2131296536;
   public static final int loadingIndicator = 2131296537;
   public static final int loadingLabel = 2131296538;
   public static final int localPrice = 2131296539;
   public static final int lockLayout = 2131296540;
   public static final int mainAreaView = 2131296541;
   public static final int mainImageView = 2131296542;
   public static final int main_details_view = 2131296543;
   public static final int masked = 2131296544;
   public static final int match_view = 2131296545;
   public static final int mediaLayoutView = 2131296546;
   public static final int media_actions = 2131296547;
   public static final int menu_purchase = 2131296548;
   public static final int menu_search_view = 2131296549;
   public static final int menu_support = 2131296550;
   public static final int message = 2131296551;
   public static final int middle = 2131296552;
   public static final int mini = 2131296553;
   /**
    * The six month_ names run from 2131296554 to 2131296559. month_grid comes first because g
    * sorts below n and t.
    */
   public static final int month_grid = 2131296554;
   public static final int month_navigation_bar = 2131296555;
   public static final int month_navigation_fragment_toggle = 2131296556;
   public static final int month_navigation_next = 2131296557;
   public static final int month_navigation_previous = 2131296558;
   public static final int month_title = 2131296559;
   /**
    * The twenty mtrl_ names span 2131296560 to 2131296579 without interruption. The calendar,
    * card, child, internal and picker names are interleaved only by their text.
    */
   public static final int mtrl_calendar_day_selector_frame = 2131296560;
   public static final int mtrl_calendar_days_of_week = 2131296561;
   public static final int mtrl_calendar_frame = 2131296562;
   public static final int mtrl_calendar_main_pane = 2131296563;
   public static final int mtrl_calendar_months = 2131296564;
   public static final int mtrl_calendar_selection_frame = 2131296565;
   public static final int mtrl_calendar_text_input_frame = 2131296566;
   public static final int mtrl_calendar_year_selector_frame = 2131296567;
   public static final int mtrl_card_checked_layer_id = 2131296568;
   public static final int mtrl_child_content_container = 2131296569;
   public static final int mtrl_internal_children_alpha_tag = 2131296570;
   public static final int mtrl_picker_fullscreen = 2131296571;
   public static final int mtrl_picker_header = 2131296572;
   public static final int mtrl_picker_header_selection_text = 2131296573;
   public static final int mtrl_picker_header_title_and_selection = 2131296574;
   public static final int mtrl_picker_header_toggle = 2131296575;
   public static final int mtrl_picker_text_input_date = 2131296576;
   public static final int mtrl_picker_text_input_range_end = 2131296577;
   public static final int mtrl_picker_text_input_range_start = 2131296578;
   public static final int mtrl_picker_title_text = 2131296579;
   public static final int multiply = 2131296580;
   public static final int nameCategory = 2131296581;
   public static final int nameSettings = 2131296582;
   /**
    * nativeAdLayout, at 2131296583, precedes native_ad_call_to_action because uppercase A sorts
    * below the underscore. All native_ names in turn precede the nativeads_ ones because the
    * underscore sorts below lowercase a.
    */
   public static final int nativeAdLayout = 2131296583;
   public static final int native_ad_call_to_action = 2131296584;
   public static final int native_ad_social_context = 2131296585;
   public static final int native_ad_sponsored_label = 2131296586;
   public static final int native_ad_title = 2131296587;
   public static final int native_banner_ad_container = 2131296588;
   public static final int native_icon_view = 2131296589;
   /**
    * The twelve nativeads_ names run from 2131296590 to 2131296601, directly after
    * native_icon_view.
    */
   public static final int nativeads_ad_view = 2131296590;
   public static final int nativeads_advertising = 2131296591;
   public static final int nativeads_age_restrictions = 2131296592;
   public static final int nativeads_call_to_action = 2131296593;
   public static final int nativeads_description = 2131296594;
   public static final int nativeads_disclaimer = 2131296595;
   public static final int nativeads_domain = 2131296596;
   public static final int nativeads_icon = 2131296597;
   public static final int nativeads_media_view = 2131296598;
   public static final int nativeads_rating = 2131296599;
   public static final int nativeads_title = 2131296600;
   public static final int nativeads_votes = 2131296601;
   /**
    * The six nav_ names occupy 2131296602 to 2131296607. nav_view comes last because v is the
    * highest of their first suffix letters.
    */
   public static final int nav_gender = 2131296602;
   public static final int nav_rate = 2131296603;
   public static final int nav_settings = 2131296604;
   public static final int nav_share = 2131296605;
   public static final int nav_support = 2131296606;
   public static final int nav_view = 2131296607;
   public static final int navigation_header_container = 2131296608;
   public static final int never = 2131296609;
   public static final int noScroll = 2131296610;
   public static final int none = 2131296611;
   public static final int normal = 2131296612;
   public static final int notFoundLayout = 2131296613;
   public static final int notification_background = 2131296614;
   public static final int notification_main_column = 2131296615;
   public static final int notification_main_column_container = 2131296616;
   /**
    * on precedes onTouch and one because a prefix sorts first. onTouch precedes one because
    * uppercase T sorts below lowercase e.
    */
   public static final int off = 2131296617;
   public static final int on = 2131296618;
   public static final int onTouch = 2131296619;
   public static final int one = 2131296620;
   public static final int ordersCount = 2131296621;
   public static final int originalPriceView = 2131296622;
   public static final int outline = 2131296623;
   public static final int oval = 2131296624;
   public static final int packed = 2131296625;
   public static final int parallax = 2131296626;
   public static final int parent = 2131296627;
   public static final int parentPanel = 2131296628;
   public static final int parent_matrix = 2131296629;
   public static final int password_toggle = 2131296630;
   public static final int peekHeight = 2131296631;
   public static final int percent = 2131296632;
   public static final int pieceCount = 2131296633;
   public static final int pin = 2131296634;
   public static final int previewImageView = 2131296635;
   public static final int priceEditText = 2131296636;
   public static final int pricingLayout = 2131296637;
   public static final int privacyInformationView = 2131296638;
   public static final int productName = 2131296639;
   public static final int progressBar = 2131296640;
   public static final int progressLayout = 2131296641;
   public static final int progress_circular = 2131296642;
   public static final int progress_horizontal = 2131296643;
   public static final int promo_action_message = 2131296644;
   public static final int promo_action_name = 2131296645;
   public static final int promo_action_url_idimagr = 2131296646;
   public static final int purchaseButton = 2131296647;
   public static final int qualitySwitch = 2131296648;
   public static final int radio = 2131296649;
   public static final int radionFemale = 2131296650;
   public static final int radionMale = 2131296651;
   public static final int rangeBar = 2131296652;
   public static final int realPriceLabel = 2131296653;
   public static final int rectangle = 2131296654;
   public static final int recyclerView = 2131296655;
   public static final int removeButton = 2131296656;
   public static final int remove_group = 2131296657;
   public static final int right = 2131296658;
   public static final int rightImageView = 2131296659;
   public static final int rightLayout = 2131296660;
   public static final int right_icon = 2131296661;
   public static final int right_side = 2131296662;
   public static final int rounded = 2131296663;
   public static final int salePriceView = 2131296664;
   public static final int save_non_transition_alpha = 2131296665;
   public static final int save_overlay_view = 2131296666;
   public static final int scale = 2131296667;
   public static final int screen = 2131296668;
   public static final int scroll = 2131296669;
   public static final int scrollIndicatorDown = 2131296670;
   public static final int scrollIndicatorUp = 2131296671;
   public static final int scrollView = 2131296672;
   public static final int scrollable = 2131296673;
   /**
    * searchView precedes every search_ name because uppercase V sorts below the underscore. The
    * eleven search_ names then run from 2131296675 to 2131296685.
    */
   public static final int searchView = 2131296674;
   public static final int search_badge = 2131296675;
   public static final int search_bar = 2131296676;
   public static final int search_button = 2131296677;
   public static final int search_close_btn = 2131296678;
   public static final int search_edit_frame = 2131296679;
   public static final int search_go_btn = 2131296680;
   public static final int search_mag_icon = 2131296681;
   public static final int search_plate = 2131296682;
   public static final int search_src_text = 2131296683;
   public static final int search_voice_btn = 2131296684;
   public static final int select_dialog_listview = 2131296685;
   public static final int selected = 2131296686;
   public static final int selfName = 2131296687;
   public static final int shareButton = 2131296688;
   public static final int shortcut = 2131296689;
   public static final int showCustom = 2131296690;
   public static final int showHome = 2131296691;
   public static final int showTitle = 2131296692;
   public static final int skipCollapsed = 2131296693;
   public static final int slide = 2131296694;
   public static final int small = 2131296695;
   public static final int smallLabel = 2131296696;
   public static final int snackbar_action = 2131296697;
   public static final int snackbar_text = 2131296698;
   public static final int snap = 2131296699;
   public static final int snapMargins = 2131296700;
   public static final int soldLayout = 2131296701;
   public static final int soldValueView = 2131296702;
   public static final int sortSpinner = 2131296703;
   public static final int spacer = 2131296704;
   public static final int spherical_view = 2131296705;
   public static final int split_action_bar = 2131296706;
   /**
    * spread comes directly before spread_inside, and both follow split_action_bar because the
    * third letter r sorts above l.
    */
   public static final int spread = 2131296707;
   public static final int spread_inside = 2131296708;
   public static final int src_atop = 2131296709;
   public static final int src_in = 2131296710;
   public static final int src_over = 2131296711;
   public static final int standard = 2131296712;
   /**
    * star1 to star5 hold 2131296713 to 2131296717, so within this run starN equals star1 plus N
    * minus 1; for star4 that is 2131296713 + 3 = 2131296716.
    */
   public static final int star1 = 2131296713;
   public static final int star2 = 2131296714;
   public static final int star3 = 2131296715;
   public static final int star4 = 2131296716;
   public static final int star5 = 2131296717;
   public static final int start = 2131296718;
   public static final int startButton = 2131296719;
   public static final int status_bar_latest_event_content = 2131296720;
   public static final int storeName = 2131296721;
   public static final int stretch = 2131296722;
   public static final int submenuarrow = 2131296723;
   public static final int submitButton = 2131296724;
   public static final int submit_area = 2131296725;
   public static final int supportName = 2131296726;
   public static final int surface_view = 2131296727;
   public static final int tabLayout = 2131296728;
   public static final int tabMode = 2131296729;
   /**
    * The eight tag_ names run from 2131296730 to 2131296737. tag_screen_reader_focusable and
    * tag_transition_group precede tag_unhandled_ names purely by their letters.
    */
   public static final int tag_accessibility_actions = 2131296730;
   public static final int tag_accessibility_clickable_spans = 2131296731;
   public static final int tag_accessibility_heading = 2131296732;
   public static final int tag_accessibility_pane_title = 2131296733;
   public static final int tag_screen_reader_focusable = 2131296734;
   public static final int tag_transition_group = 2131296735;
   public static final int tag_unhandled_key_event_manager = 2131296736;
   public static final int tag_unhandled_key_listeners = 2131296737;
   public static final int test_checkbox_android_button_tint = 2131296738;
   public static final int test_checkbox_app_button_tint = 2131296739;
   /**
    * text2 directly follows text, and textEnd follows text2 because digits sort below uppercase
    * letters. The other camel-case text names follow, up to textView2 at 2131296747.
    */
   public static final int text = 2131296740;
   public static final int text2 = 2131296741;
   public static final int textEnd = 2131296742;
   public static final int textSpacerNoButtons = 2131296743;
   public static final int textSpacerNoTitle = 2131296744;
   public static final int textStart = 2131296745;
   public static final int textView = 2131296746;
   public static final int textView2 = 2131296747;
   /**
    * text_input_ names follow every camel-case text name and precede the textinput_ ones, because
    * the underscore sorts between uppercase and lowercase letters. texture_view comes last in this
    * group because u sorts above i.
    */
   public static final int text_input_end_icon = 2131296748;
   public static final int text_input_start_icon = 2131296749;
   public static final int textinput_counter = 2131296750;
   public static final int textinput_error = 2131296751;
   public static final int textinput_helper_text = 2131296752;
   public static final int textinput_prefix_text = 2131296753;
   public static final int textinput_suffix_text = 2131296754;
   public static final int texture_view = 2131296755;
   public static final int time = 2131296756;
   public static final int title = 2131296757;
   public static final int titleDividerNoCustom = 2131296758;
   public static final int titleEditText = 2131296759;
   public static final int titleLabel = 2131296760;
   public static final int titleView = 2131296761;
   public static final int title_template = 2131296762;
   public static final int toolbar = 2131296763;
   public static final int top = 2131296764;
   public static final int topPanel = 2131296765;
   public static final int touch_outside = 2131296766;
   /**
    * The five transition_ names run from 2131296767 to 2131296771 and sit between touch_outside
    * and triangleView, ordered by their second letter.
    */
   public static final int transition_current_scene = 2131296767;
   public static final int transition_layout_save = 2131296768;
   public static final int transition_position = 2131296769;
   public static final int transition_scene_layoutid_cache = 2131296770;
   public static final int transition_transform = 2131296771;
   public static final int triangleView = 2131296772;
   public static final int unchecked = 2131296773;
   public static final int unifiedView = 2131296774;
   public static final int uniform = 2131296775;
   public static final int unlabeled = 2131296776;
   public static final int up = 2131296777;
   public static final int uploadNewButton = 2131296778;
   public static final int urlEditText = 2131296779;
   public static final int useLogo = 2131296780;
   public static final int valueIndicatorView = 2131296781;
   public static final int viewPager = 2131296782;
   public static final int view_offset_helper = 2131296783;
   public static final int visible = 2131296784;
   public static final int webView = 2131296785;
   public static final int when_playing = 2131296786;
   public static final int wide = 2131296787;
   public static final int withText = 2131296788;
   /**
    * wrap precedes wrap_content because a prefix sorts first, so the two take 2131296789 and
    * 2131296790.
    */
   public static final int wrap = 2131296789;
   public static final int wrap_content = 2131296790;
   /**
    * Highest value, 2131296791, which is 535 above ALT. It is about sixteen million below the int
    * maximum of 2147483647, so the one-step sequence cannot overflow at anything like its present
    * length.
    */
   public static final int zoom = 2131296791;
}
