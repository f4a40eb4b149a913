/*
 * Declares a flat table of int constants, one per layout name, with no methods and no state beyond
 * these values. Each value is a compile-time constant, so a class that reads one gets the number
 * copied in when that class is compiled, not looked up here at run time. The values rise by one in
 * declaration order from 0x7f030000 to 0x7f0300f2. That gives 243 distinct numbers, all with the
 * upper half 0x7f03. No call order matters, and every field is read-only.
 */
package com.velritia.microstore;

/**
 * The class is final and holds only static constants, so it is never subclassed and has no
 * instance state; callers reach the fields through the class name. Because each initializer is a
 * literal, each field is a constant variable. Reading one therefore does not initialize this
 * class, and any field can serve as a switch case label. Two fields with the same value in one
 * switch would be rejected as duplicate labels, so a new entry needs a number not already used
 * here.
 */
public final class R$layout {
    /**
     * This is the first entry, and its lower 16 bits are 0x0000. Each following field adds one, so
     * a field's lower half equals the number of fields declared before it.
     */
    public static final int activity_about = 0x7f030000;
    public static final int activity_balance = 0x7f030001;
    public static final int activity_bind_account = 0x7f030002;
    public static final int activity_bind_zfb = 0x7f030003;
    public static final int activity_category_search = 0x7f030004;
    public static final int activity_change_nick = 0x7f030005;
    public static final int activity_change_phone = 0x7f030006;
    public static final int activity_change_psd = 0x7f030007;
    public static final int activity_commission_detail = 0x7f030008;
    public static final int activity_commodity_detail = 0x7f030009;
    /**
     * Worked example of the counting rule: 0x000a is 10, and exactly ten fields, activity_about
     * through activity_commodity_detail, come before this one.
     */
    public static final int activity_confirm_order = 0x7f03000a;
    public static final int activity_detail_address = 0x7f03000b;
    public static final int activity_direct_invitate = 0x7f03000c;
    public static final int activity_distribution = 0x7f03000d;
    public static final int activity_fan = 0x7f03000e;
    public static final int activity_feed_back = 0x7f03000f;
    public static final int activity_goods_detals = 0x7f030010;
    public static final int activity_guide = 0x7f030011;
    public static final int activity_invitate_layout = 0x7f030012;
    public static final int activity_launcher = 0x7f030013;
    /**
     * This value, 0x7f030014, sits at position 20 (0x14). Editing the literal changes the number a
     * caller uses only after that caller is recompiled, because the old value was copied into it.
     */
    public static final int activity_main = 0x7f030014;
    public static final int activity_message_setting = 0x7f030015;
    public static final int activity_mine_center = 0x7f030016;
    public static final int activity_mine_center_header = 0x7f030017;
    public static final int activity_my_address = 0x7f030018;
    public static final int activity_my_message = 0x7f030019;
    public static final int activity_my_orders = 0x7f03001a;
    public static final int activity_my_store_detail = 0x7f03001b;
    public static final int activity_my_store_detail_header = 0x7f03001c;
    public static final int activity_my_stores = 0x7f03001d;
    public static final int activity_my_stores_header = 0x7f03001e;
    public static final int activity_my_withdraw = 0x7f03001f;
    public static final int activity_partner = 0x7f030020;
    public static final int activity_person = 0x7f030021;
    public static final int activity_qrcode = 0x7f030022;
    public static final int activity_recommand = 0x7f030023;
    public static final int activity_screen = 0x7f030024;
    public static final int activity_shop_detail = 0x7f030025;
    public static final int activity_spec_choose = 0x7f030026;
    public static final int activity_store_order_detail = 0x7f030027;
    public static final int activity_store_orders = 0x7f030028;
    public static final int activity_webview_detail = 0x7f030029;
    public static final int activity_wx = 0x7f03002a;
    /**
     * The activity_ names end just before this entry. They hold lower halves 0x0000 to 0x002a,
     * which is 43 consecutive values, and this field starts the next run at 0x002b.
     */
    public static final int add_product_category_activity_layout = 0x7f03002b;
    public static final int bind_phone_number_activity_layout = 0x7f03002c;
    public static final int brand_layout_select = 0x7f03002d;
    public static final int brand_stick_action = 0x7f03002e;
    /**
     * The brand_, distribution_, fan_ and partner_ groups reuse the same stick_action and
     * stick_head or stick_header endings, yet every name keeps its own number. A comparison
     * against one of them never matches the others.
     */
    public static final int brand_stick_header = 0x7f03002f;
    public static final int brandposter_fragment_layout = 0x7f030030;
    public static final int brandposter_listview_item_layout = 0x7f030031;
    public static final int category_gridview_item = 0x7f030032;
    public static final int category_item_activity_layout = 0x7f030033;
    public static final int check_product_activity_layout = 0x7f030034;
    public static final int column_horizontal_scrollview = 0x7f030035;
    public static final int com_title = 0x7f030036;
    public static final int com_title_with_left_button = 0x7f030037;
    public static final int comfirm_order_from_sc_layout = 0x7f030038;
    public static final int commission_detail_top = 0x7f030039;
    public static final int commission_detail_top2 = 0x7f03003a;
    public static final int component_ad = 0x7f03003b;
    public static final int confirm_delete_dialog_layout = 0x7f03003c;
    public static final int confirm_dialog_myaddress = 0x7f03003d;
    public static final int confirm_order_listview_item = 0x7f03003e;
    public static final int confirm_order_stub_view_layout = 0x7f03003f;
    public static final int confirm_recommender_dialog_layout = 0x7f030040;
    public static final int cube_ptr_classic_default_header = 0x7f030041;
    public static final int dialog_loading = 0x7f030042;
    public static final int dialog_logout = 0x7f030043;
    public static final int dialog_webview_show_nobuy_remind = 0x7f030044;
    public static final int dialog_withdraw_success = 0x7f030045;
    public static final int direct_invite_layout = 0x7f030046;
    public static final int distribution_no_data_layout = 0x7f030047;
    public static final int distribution_stick_action = 0x7f030048;
    public static final int distribution_stick_head = 0x7f030049;
    public static final int distribution_stick_head2 = 0x7f03004a;
    public static final int dot_view = 0x7f03004b;
    public static final int fan_no_data_layout = 0x7f03004c;
    public static final int fan_stick_action = 0x7f03004d;
    public static final int fan_stick_head = 0x7f03004e;
    public static final int fan_stick_head2 = 0x7f03004f;
    public static final int find_password_activity_layout = 0x7f030050;
    public static final int first_line_images_layout = 0x7f030051;
    public static final int footer_layout = 0x7f030052;
    /**
     * The fragment_ names run without a gap from here, at 0x0053 (83), to fragment_tab at 0x006c
     * (108). That is 108 - 83 + 1 = 26 values.
     */
    public static final int fragment_brand = 0x7f030053;
    public static final int fragment_category = 0x7f030054;
    public static final int fragment_category_item = 0x7f030055;
    public static final int fragment_category_viewpager_item = 0x7f030056;
    public static final int fragment_commodity = 0x7f030057;
    public static final int fragment_employ = 0x7f030058;
    public static final int fragment_goods_market = 0x7f030059;
    public static final int fragment_homepage_layout = 0x7f03005a;
    public static final int fragment_hotsale = 0x7f03005b;
    public static final int fragment_invite = 0x7f03005c;
    public static final int fragment_mic_school = 0x7f03005d;
    public static final int fragment_mic_school1 = 0x7f03005e;
    public static final int fragment_mic_shop = 0x7f03005f;
    public static final int fragment_mic_shop_body = 0x7f030060;
    public static final int fragment_mic_shop_header = 0x7f030061;
    public static final int fragment_micshool_item = 0x7f030062;
    public static final int fragment_minecenter_thick_line = 0x7f030063;
    public static final int fragment_newest = 0x7f030064;
    public static final int fragment_news = 0x7f030065;
    public static final int fragment_nonet_layout = 0x7f030066;
    public static final int fragment_popularize = 0x7f030067;
    public static final int fragment_price = 0x7f030068;
    public static final int fragment_recommend = 0x7f030069;
    public static final int fragment_shop_homepage_layout = 0x7f03006a;
    public static final int fragment_store_orders = 0x7f03006b;
    public static final int fragment_tab = 0x7f03006c;
    public static final int group_tag_layout = 0x7f03006d;
    public static final int image_details = 0x7f03006e;
    public static final int img_text_bt = 0x7f03006f;
    public static final int img_text_view = 0x7f030070;
    public static final int include_optionspicker = 0x7f030071;
    public static final int include_timepicker = 0x7f030072;
    public static final int income_stat_activity_layout = 0x7f030073;
    public static final int income_stat_header_layout = 0x7f030074;
    /**
     * The item_ names span 0x0075 (117) to 0x00a8 (168), which is 52 values. No other shared
     * prefix in this class covers a longer run.
     */
    public static final int item_brand_layout = 0x7f030075;
    public static final int item_brand_poster = 0x7f030076;
    public static final int item_brokerage_item = 0x7f030077;
    public static final int item_brokeshop_item = 0x7f030078;
    public static final int item_category_scroll_layout = 0x7f030079;
    public static final int item_check_all_product_listview_layout = 0x7f03007a;
    public static final int item_commission_detail = 0x7f03007b;
    public static final int item_commission_empty = 0x7f03007c;
    public static final int item_commission_head = 0x7f03007d;
    public static final int item_commodity_collocation = 0x7f03007e;
    public static final int item_commodity_topic = 0x7f03007f;
    public static final int item_coupon = 0x7f030080;
    public static final int item_direct_invite = 0x7f030081;
    public static final int item_discount_choose = 0x7f030082;
    public static final int item_distribution_list = 0x7f030083;
    public static final int item_empty_layout = 0x7f030084;
    public static final int item_empty_layout_without_header = 0x7f030085;
    public static final int item_fan_list = 0x7f030086;
    public static final int item_goods_layout = 0x7f030087;
    public static final int item_image_layout = 0x7f030088;
    public static final int item_income_detail_order_goods = 0x7f030089;
    public static final int item_income_stat_layout = 0x7f03008a;
    public static final int item_market = 0x7f03008b;
    public static final int item_marketing_material_layout = 0x7f03008c;
    public static final int item_mic_shop = 0x7f03008d;
    public static final int item_mine_center = 0x7f03008e;
    public static final int item_my_message = 0x7f03008f;
    public static final int item_my_orders = 0x7f030090;
    public static final int item_my_store_detail = 0x7f030091;
    public static final int item_my_stores = 0x7f030092;
    public static final int item_my_wealth_1_layout = 0x7f030093;
    public static final int item_my_wealth_2_layout = 0x7f030094;
    public static final int item_my_wealth_commission_layout = 0x7f030095;
    public static final int item_my_wealth_withdraw_cash_layout = 0x7f030096;
    public static final int item_my_withdraw = 0x7f030097;
    public static final int item_myaddress_list = 0x7f030098;
    public static final int item_new_member_layout = 0x7f030099;
    public static final int item_no_address_layout = 0x7f03009a;
    public static final int item_order_goods_layout = 0x7f03009b;
    public static final int item_order_msg_layout = 0x7f03009c;
    public static final int item_pop_list = 0x7f03009d;
    public static final int item_poster = 0x7f03009e;
    public static final int item_product_listview_layout = 0x7f03009f;
    public static final int item_qrcode_detail = 0x7f0300a0;
    public static final int item_qrcode_invite = 0x7f0300a1;
    public static final int item_recommend_layout = 0x7f0300a2;
    public static final int item_shop_list = 0x7f0300a3;
    public static final int item_spec_choose = 0x7f0300a4;
    public static final int item_store_order_detail = 0x7f0300a5;
    public static final int item_store_orders = 0x7f0300a6;
    public static final int item_this_commission = 0x7f0300a7;
    public static final int item_time_section = 0x7f0300a8;
    public static final int jpush_richpush_actionbar_layout = 0x7f0300a9;
    public static final int layout_address_pop_window = 0x7f0300aa;
    public static final int layout_commission_pop_window = 0x7f0300ab;
    public static final int layout_loading = 0x7f0300ac;
    public static final int layout_pop_window = 0x7f0300ad;
    public static final int load_more_footer = 0x7f0300ae;
    public static final int loading_dialog_orange = 0x7f0300af;
    public static final int loading_pic_dialog_layout = 0x7f0300b0;
    public static final int login_activity_layout = 0x7f0300b1;
    public static final int marketing_material_message_layout = 0x7f0300b2;
    public static final int mic_school_item1 = 0x7f0300b3;
    public static final int mic_shool_include = 0x7f0300b4;
    public static final int mic_shool_item = 0x7f0300b5;
    public static final int modify_store_contacts_activity_layout = 0x7f0300b6;
    public static final int modify_store_name_activity_layout = 0x7f0300b7;
    public static final int modify_store_notice_activity_layout = 0x7f0300b8;
    public static final int my_wealth_message_layout = 0x7f0300b9;
    public static final int new_member_message_layout = 0x7f0300ba;
    public static final int no_data_layout = 0x7f0300bb;
    public static final int no_data_layout_order = 0x7f0300bc;
    public static final int no_net_layout = 0x7f0300bd;
    public static final int no_net_layout_if_not_match_parent = 0x7f0300be;
    public static final int online_error = 0x7f0300bf;
    public static final int order_message_layout = 0x7f0300c0;
    public static final int partner_layout_select = 0x7f0300c1;
    public static final int partner_stick_action = 0x7f0300c2;
    public static final int partner_stick_header = 0x7f0300c3;
    public static final int pay_result = 0x7f0300c4;
    public static final int pay_style_choice_layout = 0x7f0300c5;
    public static final int pay_success_layout = 0x7f0300c6;
    public static final int pop_discount_choose = 0x7f0300c7;
    public static final int poster_invite_layout = 0x7f0300c8;
    public static final int product_category_activity_layout = 0x7f0300c9;
    public static final int product_details_activity_layout = 0x7f0300ca;
    public static final int product_manager_activity_layout = 0x7f0300cb;
    public static final int pull_to_refresh_header_horizontal = 0x7f0300cc;
    public static final int pull_to_refresh_header_vertical = 0x7f0300cd;
    public static final int pw_options = 0x7f0300ce;
    public static final int pw_time = 0x7f0300cf;
    public static final int qrcode_detail_layout = 0x7f0300d0;
    public static final int recommend_head_layout_select = 0x7f0300d1;
    public static final int register_activity_layout = 0x7f0300d2;
    public static final int save_qrcode_dialog_layout = 0x7f0300d3;
    public static final int sc_list_child_item_layout = 0x7f0300d4;
    public static final int sc_list_parent_item_layout = 0x7f0300d5;
    public static final int sc_no_data_layout = 0x7f0300d6;
    public static final int school_webview_activity_layout = 0x7f0300d7;
    public static final int second_line_images_layout = 0x7f0300d8;
    public static final int select_category_listview_dialog = 0x7f0300d9;
    public static final int select_store_logo_dialog_layout = 0x7f0300da;
    public static final int selectbank = 0x7f0300db;
    public static final int selectbankpopupwindow = 0x7f0300dc;
    public static final int selectfliter = 0x7f0300dd;
    public static final int settings_shop_activity_layout = 0x7f0300de;
    public static final int shop_filter = 0x7f0300df;
    public static final int shopdetail_separator_line = 0x7f0300e0;
    public static final int shopping_cart_child_item_layout = 0x7f0300e1;
    public static final int shopping_cart_edit_layout = 0x7f0300e2;
    public static final int shopping_cart_layout = 0x7f0300e3;
    public static final int shopping_cart_parent_item_layout = 0x7f0300e4;
    public static final int show_progress = 0x7f0300e5;
    public static final int skyblue_share_actionbar = 0x7f0300e6;
    public static final int sperater_line = 0x7f0300e7;
    public static final int store_qrcode_activity_layout = 0x7f0300e8;
    public static final int tab_top = 0x7f0300e9;
    public static final int third_line_images_layout = 0x7f0300ea;
    public static final int tv = 0x7f0300eb;
    public static final int update_version_dialog = 0x7f0300ec;
    public static final int view_ordermanager = 0x7f0300ed;
    public static final int view_ordermanagerview_item = 0x7f0300ee;
    /**
     * The fields viewstub_image_layout1, viewstub_image_layout2 and viewstub_image_layout3 hold
     * 0x7f0300ef, 0x7f0300f0 and 0x7f0300f1. Adding 1 or 2 to the first therefore gives the other
     * two. That holds only while no other field with its own value sits between them.
     */
    public static final int viewstub_image_layout1 = 0x7f0300ef;
    public static final int viewstub_image_layout2 = 0x7f0300f0;
    public static final int viewstub_image_layout3 = 0x7f0300f1;
    /**
     * This is the last and highest value, with lower half 0x00f2 = 242, so the class holds 242 + 1
     * = 243 constants. All of them keep the upper half 0x7f03, which keeps them apart from the
     * 0x7f060000 value in R$raw.
     */
    public static final int webview_detail_com_title = 0x7f0300f2;
}
