/*
 * Maps 43 dimension names to int identifiers from 2131230720 (0x7F080000) to 2131230762
 * (0x7F08002A), exactly 43 numbers. Fifteen names, coupon_money_font through
 * right_image_btn_margin, hold 2131230720 to 2131230734, and the other 28 hold 2131230735 to
 * 2131230762, so the file's alphabetical line order does not follow the values.
 */
package com.velritia.microstore;

public final class R$dimen {
    /**
     * banner_view_height opens the second run at 2131230735, fifteen above coupon_money_font,
     * which holds the base value though it is declared later.
     */
    public static final int banner_view_height = 2131230735;
    public static final int bottomBar_height = 2131230736;
    public static final int bottom_tab_font_size = 2131230737;
    public static final int bottom_tab_height = 2131230738;
    public static final int bottom_tab_padding_down = 2131230739;
    public static final int bottom_tab_padding_drawable = 2131230740;
    public static final int bottom_tab_padding_up = 2131230741;
    public static final int coupon_money_font = 2131230720;
    public static final int fan_no_data_margin_bottom = 2131230721;
    public static final int guide_bottom_margin = 2131230722;
    public static final int header_footer_left_right_padding = 2131230742;
    public static final int header_footer_top_bottom_padding = 2131230743;
    public static final int image_layout_width = 2131230723;
    public static final int income_detail_order_tv_font = 2131230724;
    public static final int indicator_corner_radius = 2131230744;
    public static final int indicator_internal_padding = 2131230745;
    public static final int indicator_right_padding = 2131230746;
    public static final int iv_padding_top = 2131230725;
    public static final int layout_margin_left = 2131230747;
    public static final int layout_margin_right = 2131230748;
    public static final int layout_margin_top = 2131230749;
    /**
     * little_font_size (2131230750), normal_font_szie (2131230757) and small_font_size
     * (2131230761) are separate identifiers whose order follows the names alphabetically and says
     * nothing about the sizes themselves.
     */
    public static final int little_font_size = 2131230750;
    public static final int login_btn_padding = 2131230726;
    public static final int message_setting_picker_view_item_addition_height = 2131230751;
    public static final int message_setting_picker_view_textsize = 2131230752;
    public static final int message_setting_time_range = 2131230753;
    public static final int message_setting_toggle_button_width = 2131230754;
    public static final int mic_school_title_size = 2131230755;
    public static final int mic_school_view = 2131230756;
    /**
     * my_commission_cl_height and the three my_commission_ptr_head_ names are consecutive,
     * 2131230727 to 2131230730.
     */
    public static final int my_commission_cl_height = 2131230727;
    public static final int my_commission_ptr_head_height = 2131230728;
    public static final int my_commission_ptr_head_tv = 2131230729;
    public static final int my_commission_ptr_head_tv_font = 2131230730;
    public static final int normal_font_szie = 2131230757;
    public static final int padding_right = 2131230758;
    public static final int popularize_fragment_popwindow_height = 2131230731;
    public static final int qrcode_image_height = 2131230759;
    public static final int qrcode_image_width = 2131230760;
    /**
     * right_image_btn_margin, at 2131230734, ends the first run one above tv_agent_order's
     * 2131230733, although it is declared well before it.
     */
    public static final int right_image_btn_margin = 2131230734;
    public static final int small_font_size = 2131230761;
    public static final int store_detail_line_margin_left = 2131230732;
    public static final int tv_agent_order = 2131230733;
    /**
     * titleBar_height, declared last, holds 2131230762, the largest value here and 42 above the
     * base, right after small_font_size.
     */
    public static final int titleBar_height = 2131230762;
}
