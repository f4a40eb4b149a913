/*
 * Assigns int identifiers to 191 attribute names, spanning 2130771968 (0x7F010000) to 2130772158
 * (0x7F0100BE), exactly 191 numbers. The lines are in alphabetical order but the values are not,
 * so names sit in numeric runs that cut across the file: the run from absListViewStyle to
 * fastScrollAlwaysVisible opens the range, the run from id to splitMotionEvents fills much of the
 * upper part, and the border_ names with right_width close it. Each constant stands alone, with no
 * methods or shared state.
 */
package com.velritia.microstore;

public final class R$attr {
    /**
     * absListViewStyle takes the base value 2130771968; the next twelve values, up to 2130771980,
     * go to listViewStyle, listSelector, drawSelectorOnTop and the rest through
     * fastScrollAlwaysVisible, so the low 16 bits here run 0x0000 to 0x000C.
     */
    public static final int absListViewStyle = 2130771968;
    public static final int accessibilityFocusable = 2130772142;
    /**
     * adSize and adSizes differ by one letter but hold different identifiers, 2130771981 and
     * 2130771982; adUnitId follows at 2130771983.
     */
    public static final int adSize = 2130771981;
    public static final int adSizes = 2130771982;
    public static final int adUnitId = 2130771983;
    public static final int addStatesFromChildren = 2130772150;
    /**
     * alpha at 2130772126 is followed one apart by translationX, translationY, transformPivotX,
     * transformPivotY, rotation, rotationX, rotationY, scaleX and scaleY, ending at 2130772135.
     */
    public static final int alpha = 2130772126;
    public static final int alwaysDrawnWithCache = 2130772149;
    public static final int animate = 2130772075;
    public static final int animateLayoutChanges = 2130772143;
    public static final int animationCache = 2130772147;
    /**
     * autoHide and autoStart take 2130772153 and 2130772154, just after splitMotionEvents closes
     * the long run that starts at id.
     */
    public static final int autoHide = 2130772153;
    public static final int autoStart = 2130772154;
    public static final int auto_select_effect = 2130772067;
    /**
     * behindOffset, behindWidth and behindScrollScale take 2130772051, 2130772052 and 2130772053,
     * inside a run from mode at 2130772048 to selectorDrawable at 2130772061; the values follow
     * that run's order, not the alphabetical order of the lines.
     */
    public static final int behindOffset = 2130772051;
    public static final int behindScrollScale = 2130772053;
    public static final int behindWidth = 2130772052;
    /**
     * borderWidth (2130772070) and border_width (2130771984) are two separate constants, as are
     * border_thickness, border_inside_color and border_outside_color near the top of the range;
     * choosing the other spelling yields an unrelated identifier.
     */
    public static final int borderWidth = 2130772070;
    public static final int border_color = 2130771985;
    public static final int border_inside_color = 2130772156;
    public static final int border_outside_color = 2130772157;
    public static final int border_thickness = 2130772155;
    public static final int border_width = 2130771984;
    public static final int cacheColorHint = 2130771976;
    public static final int choiceMode = 2130771979;
    public static final int circleCrop = 2130772004;
    public static final int clickable = 2130772112;
    public static final int clipChildren = 2130772144;
    public static final int clipToPadding = 2130772145;
    public static final int contentDescription = 2130772123;
    /**
     * defultDrawable, switchDurationSeconds, normalDrawable and selectedDrawable occupy 2130772062
     * to 2130772065, directly after selectorDrawable.
     */
    public static final int defultDrawable = 2130772062;
    public static final int descendantFocusability = 2130772151;
    public static final int dividerColor = 2130772007;
    /**
     * dividerThickness (2130771996) comes before dividerHeight (2130771997) numerically, though it
     * is declared after it; the run goes on through headerDividersEnabled, footerDividersEnabled,
     * overScrollHeader and overScrollFooter to 2130772001.
     */
    public static final int dividerHeight = 2130771997;
    public static final int dividerThickness = 2130771996;
    public static final int dividersPadding = 2130772010;
    public static final int drawSelectorOnTop = 2130771971;
    public static final int drawingCacheQuality = 2130772116;
    public static final int duplicateParentState = 2130772118;
    public static final int fadeDegree = 2130772059;
    public static final int fadeEnabled = 2130772058;
    public static final int fadeScrollbars = 2130772094;
    public static final int fadingEdge = 2130772104;
    public static final int fadingEdgeLength = 2130772106;
    public static final int fastScrollAlwaysVisible = 2130771980;
    public static final int fastScrollEnabled = 2130771977;
    public static final int filterTouchesWhenObscured = 2130772115;
    public static final int fitsSystemWindows = 2130772090;
    public static final int focusable = 2130772087;
    public static final int focusableInTouchMode = 2130772088;
    public static final int footerDividersEnabled = 2130771999;
    public static final int gravity = 2130772069;
    public static final int hapticFeedbackEnabled = 2130772122;
    public static final int headerDividersEnabled = 2130771998;
    public static final int horizontalSpacing = 2130772066;
    /**
     * Here id and tag are attribute identifiers, 2130772076 and 2130772077, the start of the
     * longest unbroken run, which reaches splitMotionEvents at 2130772152, a span of 77 values.
     */
    public static final int id = 2130772076;
    public static final int imageAspectRatio = 2130772003;
    public static final int imageAspectRatioAdjust = 2130772002;
    public static final int importantForAccessibility = 2130772141;
    public static final int indicatorColor = 2130772005;
    public static final int indicatorHeight = 2130772008;
    public static final int isScrollContainer = 2130772093;
    public static final int keepScreenOn = 2130772117;
    public static final int layerType = 2130772137;
    public static final int layoutAnimation = 2130772146;
    public static final int layoutDirection = 2130772138;
    /**
     * The left_, right_ and rl_ names share 2130771984 to 2130771995 with border_width,
     * border_color and title_name, in the numeric order border_width, border_color, left_image,
     * right_image, right_visable, rl_visable, rl_left_visable, right_title_name, left_visable,
     * left_title_name, left_action, title_name.
     */
    public static final int left_action = 2130771994;
    public static final int left_image = 2130771986;
    public static final int left_title_name = 2130771993;
    public static final int left_visable = 2130771992;
    public static final int listSelector = 2130771970;
    public static final int listViewStyle = 2130771969;
    public static final int longClickable = 2130772113;
    public static final int max_select = 2130772068;
    public static final int minHeight = 2130772119;
    public static final int minWidth = 2130772120;
    public static final int mode = 2130772048;
    public static final int nextFocusDown = 2130772110;
    public static final int nextFocusForward = 2130772111;
    public static final int nextFocusLeft = 2130772107;
    public static final int nextFocusRight = 2130772108;
    public static final int nextFocusUp = 2130772109;
    public static final int normalDrawable = 2130772064;
    public static final int offBorderColor = 2130772071;
    public static final int offColor = 2130772072;
    public static final int onClick = 2130772124;
    public static final int onColor = 2130772073;
    public static final int overScrollFooter = 2130772001;
    public static final int overScrollHeader = 2130772000;
    public static final int overScrollMode = 2130772125;
    /**
     * padding is 2130772080, and the side values follow in the order left, top, right, bottom,
     * start, end (2130772081 to 2130772086), not the alphabetical order of these lines;
     * paddingTop, for example, is 2130772082.
     */
    public static final int padding = 2130772080;
    public static final int paddingBottom = 2130772084;
    public static final int paddingEnd = 2130772086;
    public static final int paddingLeft = 2130772081;
    public static final int paddingRight = 2130772083;
    public static final int paddingStart = 2130772085;
    public static final int paddingTop = 2130772082;
    public static final int persistentDrawingCache = 2130772148;
    /**
     * The four pla names hold 2130772016 to 2130772019 in the order column number, landscape
     * column number, padding left, padding right, so plaLandscapeColumnNumber falls numerically
     * between plaColumnNumber and the padding names.
     */
    public static final int plaColumnNumber = 2130772016;
    public static final int plaColumnPaddingLeft = 2130772018;
    public static final int plaColumnPaddingRight = 2130772019;
    public static final int plaLandscapeColumnNumber = 2130772017;
    /**
     * The camel-case ptr names fill 2130772029 (ptrRefreshableViewBackground) to 2130772047
     * (ptrDrawableBottom), nineteen values, directly above the underscore ptr_ names; the two
     * spellings are separate sets of identifiers.
     */
    public static final int ptrAdapterViewBackground = 2130772045;
    public static final int ptrAnimationStyle = 2130772041;
    public static final int ptrDrawable = 2130772035;
    public static final int ptrDrawableBottom = 2130772047;
    public static final int ptrDrawableEnd = 2130772037;
    public static final int ptrDrawableStart = 2130772036;
    public static final int ptrDrawableTop = 2130772046;
    public static final int ptrHeaderBackground = 2130772030;
    public static final int ptrHeaderSubTextColor = 2130772032;
    public static final int ptrHeaderTextAppearance = 2130772039;
    public static final int ptrHeaderTextColor = 2130772031;
    public static final int ptrListViewExtrasEnabled = 2130772043;
    public static final int ptrMode = 2130772033;
    public static final int ptrOverScroll = 2130772038;
    public static final int ptrRefreshableViewBackground = 2130772029;
    public static final int ptrRotateDrawableWhilePulling = 2130772044;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772042;
    public static final int ptrShowIndicator = 2130772034;
    public static final int ptrSubHeaderTextAppearance = 2130772040;
    /**
     * ptr_rotate_ani_time opens the underscore run at 2130772020 and ptr_keep_header_when_refresh
     * closes it at 2130772028, with ptr_header, ptr_content and ptr_resistance at 2130772021 to
     * 2130772023.
     */
    public static final int ptr_content = 2130772022;
    public static final int ptr_duration_to_close = 2130772025;
    public static final int ptr_duration_to_close_header = 2130772026;
    public static final int ptr_header = 2130772021;
    public static final int ptr_keep_header_when_refresh = 2130772028;
    public static final int ptr_pull_to_fresh = 2130772027;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130772024;
    public static final int ptr_resistance = 2130772023;
    public static final int ptr_rotate_ani_time = 2130772020;
    public static final int requiresFadingEdge = 2130772105;
    public static final int right_image = 2130771987;
    public static final int right_title_name = 2130771991;
    public static final int right_visable = 2130771988;
    /**
     * right_width holds 2130772158, the highest value in the class and 190 above absListViewStyle.
     */
    public static final int right_width = 2130772158;
    public static final int rl_left_visable = 2130771990;
    public static final int rl_visable = 2130771989;
    public static final int rotation = 2130772131;
    public static final int rotationX = 2130772132;
    public static final int rotationY = 2130772133;
    public static final int saveEnabled = 2130772114;
    public static final int scaleX = 2130772134;
    public static final int scaleY = 2130772135;
    public static final int scrollOffset = 2130772012;
    public static final int scrollX = 2130772078;
    public static final int scrollY = 2130772079;
    public static final int scrollbarAlwaysDrawHorizontalTrack = 2130772102;
    public static final int scrollbarAlwaysDrawVerticalTrack = 2130772103;
    public static final int scrollbarDefaultDelayBeforeFade = 2130772096;
    public static final int scrollbarFadeDuration = 2130772095;
    public static final int scrollbarSize = 2130772097;
    public static final int scrollbarStyle = 2130772092;
    public static final int scrollbarThumbHorizontal = 2130772098;
    public static final int scrollbarThumbVertical = 2130772099;
    public static final int scrollbarTrackHorizontal = 2130772100;
    public static final int scrollbarTrackVertical = 2130772101;
    public static final int scrollbars = 2130772091;
    public static final int scrollingCache = 2130771973;
    public static final int selectedDrawable = 2130772065;
    public static final int selectorDrawable = 2130772061;
    public static final int selectorEnabled = 2130772060;
    public static final int shadowDrawable = 2130772056;
    public static final int shadowWidth = 2130772057;
    public static final int shouldExpand = 2130772014;
    public static final int smoothScrollbar = 2130771978;
    public static final int soundEffectsEnabled = 2130772121;
    public static final int splitMotionEvents = 2130772152;
    public static final int spotColor = 2130772074;
    public static final int stackFromBottom = 2130771972;
    public static final int switchDurationSeconds = 2130772063;
    public static final int tabBackground = 2130772013;
    public static final int tabPaddingLeftRight = 2130772011;
    public static final int tag = 2130772077;
    public static final int textAlignment = 2130772140;
    public static final int textAllCap = 2130772015;
    public static final int textDirection = 2130772139;
    public static final int textFilterEnabled = 2130771974;
    public static final int title_name = 2130771995;
    public static final int touchModeAbove = 2130772054;
    public static final int touchModeBehind = 2130772055;
    public static final int transcriptMode = 2130771975;
    public static final int transformPivotX = 2130772129;
    public static final int transformPivotY = 2130772130;
    public static final int translationX = 2130772127;
    public static final int translationY = 2130772128;
    /**
     * underlineColor (2130772006) lies in a run from indicatorColor at 2130772005 to textAllCap at
     * 2130772015, with dividerColor, the height names, dividersPadding, tabPaddingLeftRight,
     * scrollOffset, tabBackground and shouldExpand between.
     */
    public static final int underlineColor = 2130772006;
    public static final int underlineHeight = 2130772009;
    public static final int verticalScrollbarPosition = 2130772136;
    public static final int viewAbove = 2130772049;
    public static final int viewBehind = 2130772050;
    public static final int visibility = 2130772089;
}
