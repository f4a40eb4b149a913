/*
 * Maps 84 color names to int identifiers from 2131361792 (0x7F0A0000) to 2131361875 (0x7F0A0053),
 * exactly 84 numbers. The values form two runs, each ascending in alphabetical name order: 71
 * names from app_bg_text to yellow take 2131361792 through 2131361862, and 13 others, among them
 * big_btn_hollow_text_color and tab_top_selector, take 2131361863 through 2131361875. Lines from
 * both runs are interleaved alphabetically, so a value cannot be predicted from its place in the
 * file.
 */
package com.velritia.microstore;

public final class R$color {
    /**
     * app_bg_text holds the base value; the fifteen other app_ names follow one apart, up to
     * app_title_text at 2131361807.
     */
    public static final int app_bg_text = 2131361792;
    public static final int app_block_bg = 2131361793;
    public static final int app_btn_disable = 2131361794;
    public static final int app_btn_normal = 2131361795;
    public static final int app_btn_select = 2131361796;
    public static final int app_btn_yellow_normal = 2131361797;
    public static final int app_btn_yellow_select = 2131361798;
    public static final int app_common_bg = 2131361799;
    public static final int app_desc_text = 2131361800;
    public static final int app_head_bg = 2131361801;
    public static final int app_main_text = 2131361802;
    public static final int app_remarks_text = 2131361803;
    public static final int app_separator_bg = 2131361804;
    public static final int app_strong_text = 2131361805;
    public static final int app_sub_text = 2131361806;
    public static final int app_title_text = 2131361807;
    /**
     * big_btn_hollow_text_color, at 2131361863, starts the second run even though it is declared
     * before big_color (2131361808); its number sits just above yellow's 2131361862, not beside
     * its neighbours in the file.
     */
    public static final int big_btn_hollow_text_color = 2131361863;
    public static final int big_color = 2131361808;
    public static final int blue = 2131361809;
    public static final int bottom_button_bg = 2131361810;
    public static final int btn_hollow_get_verify_code_text_color = 2131361864;
    public static final int btn_shopdetail_text_color = 2131361865;
    public static final int btn_telephone_login_text_color = 2131361866;
    public static final int btn_weixin_login_text_color = 2131361867;
    public static final int categort_item_text_selector = 2131361868;
    public static final int common_action_bar_splitter = 2131361811;
    /**
     * The nine common_signin_btn_ entries with a state suffix take 2131361812 to 2131361820,
     * whereas common_signin_btn_text_dark and common_signin_btn_text_light, declared right after
     * them, jump to 2131361869 and 2131361870 in the second run.
     */
    public static final int common_signin_btn_dark_text_default = 2131361812;
    public static final int common_signin_btn_dark_text_disabled = 2131361813;
    public static final int common_signin_btn_dark_text_focused = 2131361814;
    public static final int common_signin_btn_dark_text_pressed = 2131361815;
    public static final int common_signin_btn_default_background = 2131361816;
    public static final int common_signin_btn_light_text_default = 2131361817;
    public static final int common_signin_btn_light_text_disabled = 2131361818;
    public static final int common_signin_btn_light_text_focused = 2131361819;
    public static final int common_signin_btn_light_text_pressed = 2131361820;
    public static final int common_signin_btn_text_dark = 2131361869;
    public static final int common_signin_btn_text_light = 2131361870;
    public static final int default_address_top_bg = 2131361871;
    public static final int et_hint_color = 2131361821;
    public static final int gallery_bg_color = 2131361872;
    public static final int gray_line_color = 2131361822;
    public static final int green = 2131361823;
    public static final int index_weixin_text_color_selector = 2131361873;
    public static final int item_spec_choose_text_color = 2131361874;
    public static final int large_color = 2131361824;
    public static final int little_color = 2131361825;
    public static final int login_page_bg_color = 2131361826;
    public static final int login_page_border_color = 2131361827;
    public static final int login_page_text_color = 2131361828;
    public static final int message_my_wealth = 2131361829;
    public static final int message_new_member = 2131361830;
    public static final int message_order = 2131361831;
    public static final int message_recommend = 2131361832;
    public static final int mine_green = 2131361833;
    public static final int mine_separate_line = 2131361834;
    public static final int mine_withdraw_bolder = 2131361835;
    public static final int mine_withdraw_history = 2131361836;
    /**
     * The eight ms_ names are consecutive, from ms_bg at 2131361837 to ms_white at 2131361844.
     */
    public static final int ms_bg = 2131361837;
    public static final int ms_black_separate = 2131361838;
    public static final int ms_black_text = 2131361839;
    public static final int ms_grey_separate = 2131361840;
    public static final int ms_grey_text = 2131361841;
    public static final int ms_listview_middle_line = 2131361842;
    public static final int ms_red_text = 2131361843;
    public static final int ms_white = 2131361844;
    public static final int orange = 2131361845;
    public static final int orange_filter = 2131361846;
    public static final int orange_press = 2131361847;
    public static final int red = 2131361848;
    public static final int register_get_code_button_bg_color = 2131361849;
    public static final int store_color = 2131361850;
    /**
     * tab_top_selector has the largest value, 2131361875, 83 above app_bg_text, though several
     * names such as telephone_login_border_click come after it in the file.
     */
    public static final int tab_top_selector = 2131361875;
    public static final int telephone_login_border_click = 2131361851;
    public static final int telephone_login_border_normal = 2131361852;
    public static final int title_color = 2131361853;
    public static final int transparent = 2131361854;
    /**
     * The weixin_login_border_ and weixin_login_text_ names take 2131361855 to 2131361858, while
     * btn_weixin_login_text_color and index_weixin_text_color_selector belong to the second run at
     * 2131361867 and 2131361873, so sharing the weixin word does not group values.
     */
    public static final int weixin_login_border_click = 2131361855;
    public static final int weixin_login_border_normal = 2131361856;
    public static final int weixin_login_text_click = 2131361857;
    public static final int weixin_login_text_normal = 2131361858;
    public static final int wheel_timebtn_nor = 2131361859;
    public static final int wheel_timebtn_pre = 2131361860;
    public static final int white = 2131361861;
    /**
     * yellow closes the first run at 2131361862, 70 above app_bg_text.
     */
    public static final int yellow = 2131361862;
}
