/*
 * Holds one integer identifier per style resource, so each style or theme can be named in code by
 * a compile-time constant.
 */
package com.velritia.microstore;

public final class R$style {
    /**
     * Constants are listed by name, not by value: AppBaseTheme holds the lowest value, 0x7f090000,
     * and Animation_Popup the next, 0x7f090001.
     */
    public static final int Animation_Popup = 0x7f090001;
    public static final int AppBaseTheme = 0x7f090000;
    public static final int AppTheme = 0x7f090002;
    public static final int CustomCheckboxTheme = 0x7f090003;
    public static final int CustomDialog = 0x7f090004;
    public static final int CustomProgressDialog = 0x7f090005;
    public static final int FullScreenDialog = 0x7f090006;
    public static final int MyDialog = 0x7f090007;
    public static final int NavPage = 0x7f090008;
    public static final int ProgressBar_Mini = 0x7f090009;
    /**
     * All nineteen values share the upper bits 0x7f0900 and run consecutively from 0x00 to 0x12,
     * so no two names share an ID.
     */
    public static final int Theme_IAPTheme = 0x7f09000a;
    public static final int bottom_dialog_style = 0x7f09000b;
    public static final int bottom_tab = 0x7f09000c;
    public static final int dot_style = 0x7f09000d;
    public static final int popwin_anim_style = 0x7f09000e;
    public static final int radioStyle_ADPoint = 0x7f09000f;
    public static final int subscribe_seperate_line = 0x7f090010;
    public static final int timepopwindow_anim_style = 0x7f090011;
    public static final int top_category_scroll_view_item_text = 0x7f090012;
}
