/**
 * Holds integer constants grouped under the nested class below. Every field is static final and
 * set from an int literal, so each one is a compile-time constant. The compiler copies these
 * values into any class that reads them, so changing a number here affects another class only
 * after that class is recompiled.
 */
public final class R2 {

    /**
     * Each name in this class maps to a distinct int; no two fields share a value, so comparing
     * with == tells any two of them apart. Together the fields cover 5578 through 6087 with no
     * gaps, which is 510 values for 510 names. Being constant expressions, they may be used as
     * case labels in a switch.
     */
    public static final class id {

        /**
         * This block runs from 5743 to 6087 in steps of one, and its names are in ascending ASCII
         * order. For example, 'match_constraint' (5746) comes before 'match_parent' (5747), and
         * 'recyclerView' (5947) before 'recycler_view' (5948) because 'V' sorts before '_'.
         * Inserting a new name at its sorted place would push every later value up by one. Adding
         * only after 'tab_setting_printer' at 6087 leaves existing values as they are.
         */
        public static final int m3_side_sheet = 5743;
        /**
         * An index in name order is value minus 5578. Here 5744 - 5578 = 166. That works because
         * the 165 names in the lower block take indices 0 to 164, and 'm3_side_sheet' takes 165.
         */
        public static final int marquee = 5744;
        public static final int masked = 5745;
        public static final int match_constraint = 5746;
        public static final int match_parent = 5747;
        public static final int material_clock_display = 5748;
        public static final int material_clock_display_and_toggle = 5749;
        public static final int material_clock_face = 5750;
        public static final int material_clock_hand = 5751;
        public static final int material_clock_level = 5752;
        public static final int material_clock_period_am_button = 5753;
        public static final int material_clock_period_pm_button = 5754;
        public static final int material_clock_period_toggle = 5755;
        public static final int material_hour_text_input = 5756;
        public static final int material_hour_tv = 5757;
        public static final int material_label = 5758;
        public static final int material_minute_text_input = 5759;
        public static final int material_minute_tv = 5760;
        public static final int material_textinput_timepicker = 5761;
        public static final int material_timepicker_cancel_button = 5762;
        public static final int material_timepicker_container = 5763;
        public static final int material_timepicker_mode_button = 5764;
        public static final int material_timepicker_ok_button = 5765;
        public static final int material_timepicker_view = 5766;
        public static final int material_value_index = 5767;
        public static final int matrix = 5768;
        public static final int message = 5769;
        public static final int middle = 5770;
        public static final int min = 5771;
        public static final int mini = 5772;
        public static final int month = 5773;
        public static final int month_grid = 5774;
        public static final int month_navigation_bar = 5775;
        public static final int month_navigation_fragment_toggle = 5776;
        public static final int month_navigation_next = 5777;
        public static final int month_navigation_previous = 5778;
        public static final int month_title = 5779;
        public static final int motion_base = 5780;
        public static final int mtrl_calendar_day_selector_frame = 5781;
        public static final int mtrl_calendar_days_of_week = 5782;
        public static final int mtrl_calendar_frame = 5783;
        public static final int mtrl_calendar_main_pane = 5784;
        public static final int mtrl_calendar_months = 5785;
        public static final int mtrl_calendar_selection_frame = 5786;
        public static final int mtrl_calendar_text_input_frame = 5787;
        public static final int mtrl_calendar_year_selector_frame = 5788;
        public static final int mtrl_card_checked_layer_id = 5789;
        public static final int mtrl_child_content_container = 5790;
        public static final int mtrl_internal_children_alpha_tag = 5791;
        public static final int mtrl_motion_snapshot_view = 5792;
        public static final int mtrl_picker_fullscreen = 5793;
        public static final int mtrl_picker_header = 5794;
        public static final int mtrl_picker_header_selection_text = 5795;
        public static final int mtrl_picker_header_title_and_selection = 5796;
        public static final int mtrl_picker_header_toggle = 5797;
        public static final int mtrl_picker_text_input_date = 5798;
        public static final int mtrl_picker_text_input_range_end = 5799;
        public static final int mtrl_picker_text_input_range_start = 5800;
        public static final int mtrl_picker_title_text = 5801;
        public static final int mtrl_view_tag_bottom_padding = 5802;
        public static final int multiply = 5803;
        public static final int name_tv = 5804;
        public static final int nav_controller_view_tag = 5805;
        public static final int nav_graph = 5806;
        public static final int nav_host_fragment_container = 5807;
        public static final int navigation_bar_item_active_indicator_view = 5808;
        public static final int navigation_bar_item_content_container = 5809;
        public static final int navigation_bar_item_icon_container = 5810;
        public static final int navigation_bar_item_icon_view = 5811;
        public static final int navigation_bar_item_inner_content_container = 5812;
        public static final int navigation_bar_item_labels_group = 5813;
        public static final int navigation_bar_item_large_label_view = 5814;
        public static final int navigation_bar_item_small_label_view = 5815;
        public static final int navigation_header_container = 5816;
        public static final int navigation_menu_subheader_label = 5817;
        /**
         * A name sorts ahead of any longer name it is a prefix of, so 'never' (5818) comes before
         * 'neverCompleteToEnd' (5819) and 'neverCompleteToStart' (5820).
         */
        public static final int never = 5818;
        public static final int neverCompleteToEnd = 5819;
        public static final int neverCompleteToStart = 5820;
        public static final int nickname_et_main_add_member = 5821;
        /**
         * 'noScroll' (5822) and 'noState' (5823) are ordered by their letters after 'no', where
         * 'Sc' sorts before 'St'.
         */
        public static final int noScroll = 5822;
        public static final int noState = 5823;
        public static final int none = 5824;
        public static final int normal = 5825;
        public static final int north = 5826;
        public static final int notification_background = 5827;
        public static final int notification_main_column = 5828;
        public static final int notification_main_column_container = 5829;
        public static final int off = 5830;
        public static final int on = 5831;
        public static final int onInterceptTouchReturnSwipe = 5832;
        public static final int only_right_lock = 5833;
        public static final int open_search_bar_placeholder_text_view = 5834;
        public static final int open_search_bar_text_view = 5835;
        public static final int open_search_bar_text_view_container = 5836;
        public static final int open_search_view_background = 5837;
        public static final int open_search_view_clear_button = 5838;
        public static final int open_search_view_content_container = 5839;
        public static final int open_search_view_divider = 5840;
        public static final int open_search_view_dummy_toolbar = 5841;
        public static final int open_search_view_edit_text = 5842;
        public static final int open_search_view_header_container = 5843;
        public static final int open_search_view_root = 5844;
        public static final int open_search_view_scrim = 5845;
        public static final int open_search_view_search_prefix = 5846;
        public static final int open_search_view_status_bar_spacer = 5847;
        public static final int open_search_view_text_container = 5848;
        public static final int open_search_view_toolbar = 5849;
        public static final int open_search_view_toolbar_container = 5850;
        /**
         * 'options1' to 'options3' take consecutive values 5851 to 5853. Code that derives one
         * from another by adding an offset depends on this block keeping that order.
         */
        public static final int options1 = 5851;
        public static final int options2 = 5852;
        public static final int options3 = 5853;
        public static final int optionspicker = 5854;
        public static final int orange = 5855;
        public static final int orange_style = 5856;
        public static final int order_list_product = 5857;
        public static final int outline = 5858;
        public static final int outmost_container = 5859;
        public static final int outward = 5860;
        public static final int overshoot = 5861;
        public static final int packed = 5862;
        public static final int pager = 5863;
        public static final int panel_setting_appearance = 5864;
        public static final int panel_setting_printer = 5865;
        public static final int parallax = 5866;
        public static final int parent = 5867;
        public static final int parentPanel = 5868;
        public static final int parentRelative = 5869;
        public static final int parent_matrix = 5870;
        public static final int password_toggle = 5871;
        public static final int path = 5872;
        public static final int pathRelative = 5873;
        public static final int payment_amount = 5874;
        public static final int payment_body_container = 5875;
        public static final int payment_detail_container = 5876;
        public static final int payment_filter_date = 5877;
        public static final int payment_filter_mode = 5878;
        public static final int payment_filter_relation = 5879;
        public static final int payment_keyword = 5880;
        public static final int payment_list = 5881;
        public static final int payment_list_container = 5882;
        public static final int payment_load_more = 5883;
        public static final int payment_meta = 5884;
        public static final int payment_number = 5885;
        public static final int payment_order_no = 5886;
        public static final int payment_relation = 5887;
        public static final int payment_search = 5888;
        public static final int payment_status = 5889;
        public static final int payment_sync = 5890;
        public static final int payment_trade = 5891;
        public static final int pb_pack_loading = 5892;
        public static final int pb_purchase_loading = 5893;
        public static final int pb_splash_loading = 5894;
        public static final int pdt_input = 5895;
        public static final int peekHeight = 5896;
        public static final int percent = 5897;
        public static final int phone_et_main_add_member = 5898;
        public static final int phone_et_member = 5899;
        public static final int photoViewContainer = 5900;
        /**
         * 'picker_min' (5904) and 'picker_minute' (5905) are separate constants one apart. Mixing
         * them up selects the neighbouring id without any compile-time error.
         */
        public static final int picker_day = 5901;
        public static final int picker_half_day = 5902;
        public static final int picker_hour = 5903;
        public static final int picker_min = 5904;
        public static final int picker_minute = 5905;
        public static final int picker_month = 5906;
        public static final int picker_year = 5907;
        public static final int pin = 5908;
        public static final int placeholderView = 5909;
        public static final int position = 5910;
        public static final int postLayout = 5911;
        public static final int pressed = 5912;
        public static final int progress_bar = 5913;
        public static final int progress_circular = 5914;
        public static final int progress_horizontal = 5915;
        public static final int progress_tv = 5916;
        public static final int quit = 5917;
        public static final int radio = 5918;
        public static final int ratio = 5919;
        /**
         * The 'rb_' entries in this run share prefixes such as 'rb_printer_' and 'rb_scan_', so
         * they sort into adjacent runs of values. Adding one moves every later entry, including
         * all the 'rg_' group ids from 5955 onward.
         */
        public static final int rb_orientation_landscape = 5920;
        public static final int rb_orientation_portrait = 5921;
        public static final int rb_orientation_sensor = 5922;
        public static final int rb_paper_58mm = 5923;
        public static final int rb_paper_80mm = 5924;
        public static final int rb_printer_bluetooth = 5925;
        public static final int rb_printer_keruyun = 5926;
        public static final int rb_printer_net = 5927;
        public static final int rb_printer_net_discover = 5928;
        public static final int rb_printer_net_ip = 5929;
        public static final int rb_printer_none = 5930;
        public static final int rb_printer_sunmi = 5931;
        public static final int rb_scale_large = 5932;
        public static final int rb_scale_normal = 5933;
        public static final int rb_scale_small = 5934;
        public static final int rb_scan_camera = 5935;
        public static final int rb_scan_gun = 5936;
        public static final int rb_scan_keruyun = 5937;
        public static final int rb_scan_sunmi = 5938;
        public static final int rb_theme_dark = 5939;
        public static final int rb_theme_light = 5940;
        public static final int rb_theme_system = 5941;
        public static final int recharge_order_no = 5942;
        public static final int recharge_order_ok = 5943;
        public static final int recharge_type_cash = 5944;
        public static final int recharge_type_code = 5945;
        public static final int rectangles = 5946;
        /**
         * 'recyclerView' and 'recycler_view' are different fields with different values, 5947 and
         * 5948. Using one where the other is meant yields a different id.
         */
        public static final int recyclerView = 5947;
        public static final int recycler_view = 5948;
        public static final int remember_pwd = 5949;
        public static final int report_drawn = 5950;
        public static final int restart_preview = 5951;
        public static final int retreat = 5952;
        public static final int return_scan_result = 5953;
        public static final int reverseSawtooth = 5954;
        /**
         * The 'rg_' names sit directly after 'reverseSawtooth' (5954) and before 'right' (5961),
         * because 'g' sorts between 'e' and 'i'.
         */
        public static final int rg_display_scale = 5955;
        public static final int rg_paper_width = 5956;
        public static final int rg_printer_channel = 5957;
        public static final int rg_printer_type = 5958;
        public static final int rg_screen_orientation = 5959;
        public static final int rg_theme_mode = 5960;
        public static final int right = 5961;
        public static final int rightToLeft = 5962;
        public static final int right_icon = 5963;
        public static final int right_lock = 5964;
        public static final int right_prompt = 5965;
        public static final int right_side = 5966;
        public static final int rl_code = 5967;
        public static final int rl_input = 5968;
        public static final int rl_title_bar = 5969;
        public static final int root_ll = 5970;
        public static final int root_rl = 5971;
        public static final int root_rl_count = 5972;
        public static final int rounded = 5973;
        public static final int row_index_key = 5974;
        public static final int rtl = 5975;
        public static final int rv_area = 5976;
        public static final int rv_create_items = 5977;
        public static final int rv_dialog_detail_list = 5978;
        public static final int rv_dialog_items = 5979;
        public static final int rv_inv_products = 5980;
        public static final int rv_order_list = 5981;
        public static final int rv_pack_list = 5982;
        public static final int rv_product_grid = 5983;
        public static final int rv_purchase_sheets = 5984;
        public static final int rv_return_products = 5985;
        public static final int rv_stock_logs = 5986;
        public static final int rv_stocktake_plans = 5987;
        public static final int rv_topbar = 5988;
        public static final int save_non_transition_alpha = 5989;
        public static final int save_overlay_view = 5990;
        public static final int sawtooth = 5991;
        public static final int scale = 5992;
        public static final int scan_code_fail_tips = 5993;
        public static final int screen = 5994;
        public static final int scroll = 5995;
        public static final int scrollIndicatorDown = 5996;
        public static final int scrollIndicatorUp = 5997;
        /**
         * 'scrollView' (5998) sorts before 'scroll_category_capsules' (5999), and
         * 'scroll_take_verify_root' (6004) before 'scrollable' (6005). This is because '_' (95)
         * lies between the capital letters and the lowercase letters in ASCII.
         */
        public static final int scrollView = 5998;
        public static final int scroll_category_capsules = 5999;
        public static final int scroll_detail_content = 6000;
        public static final int scroll_drawer_root = 6001;
        public static final int scroll_pos_sidebar = 6002;
        public static final int scroll_printer_settings_left = 6003;
        public static final int scroll_take_verify_root = 6004;
        public static final int scrollable = 6005;
        public static final int search_badge = 6006;
        public static final int search_bar = 6007;
        public static final int search_button = 6008;
        public static final int search_close_btn = 6009;
        public static final int search_edit_frame = 6010;
        public static final int search_go_btn = 6011;
        public static final int search_mag_icon = 6012;
        public static final int search_plate = 6013;
        public static final int search_src_text = 6014;
        public static final int search_voice_btn = 6015;
        public static final int second = 6016;
        public static final int select_dialog_listview = 6017;
        public static final int selected = 6018;
        public static final int selection_type = 6019;
        public static final int sharedValueSet = 6020;
        public static final int sharedValueUnset = 6021;
        public static final int shortcut = 6022;
        public static final int showCustom = 6023;
        public static final int showHome = 6024;
        public static final int showTitle = 6025;
        public static final int sin = 6026;
        public static final int skipCollapsed = 6027;
        public static final int skipped = 6028;
        public static final int slide = 6029;
        public static final int sliding_pane_detail_container = 6030;
        public static final int sliding_pane_layout = 6031;
        public static final int snackbar_action = 6032;
        public static final int snackbar_text = 6033;
        public static final int snap = 6034;
        public static final int snapMargins = 6035;
        public static final int south = 6036;
        public static final int sp_dialog_create_category = 6037;
        public static final int sp_inv_category = 6038;
        public static final int sp_order_date_range = 6039;
        public static final int sp_order_status = 6040;
        public static final int sp_plans_status = 6041;
        public static final int sp_product_category = 6042;
        public static final int spacer = 6043;
        public static final int special_effects_controller_view_tag = 6044;
        public static final int spline = 6045;
        public static final int split_action_bar = 6046;
        public static final int spread = 6047;
        public static final int spread_inside = 6048;
        public static final int spring = 6049;
        public static final int square = 6050;
        public static final int src_atop = 6051;
        public static final int src_in = 6052;
        public static final int src_over = 6053;
        public static final int standard = 6054;
        public static final int start = 6055;
        public static final int startHorizontal = 6056;
        public static final int startToEnd = 6057;
        public static final int startVertical = 6058;
        public static final int start_center = 6059;
        public static final int start_picker_hour = 6060;
        public static final int start_picker_min = 6061;
        public static final int staticLayout = 6062;
        public static final int staticPostLayout = 6063;
        public static final int stop = 6064;
        public static final int stretch = 6065;
        public static final int submenuarrow = 6066;
        public static final int submit_area = 6067;
        public static final int summary = 6068;
        public static final int supportScrollUp = 6069;
        public static final int sure_tv = 6070;
        public static final int surfaceView = 6071;
        /**
         * 'swipeRefreshLayout' (6072) and 'swipe_refresh_layout' (6073) are distinct constants.
         * They are not aliases of one another.
         */
        public static final int swipeRefreshLayout = 6072;
        public static final int swipe_refresh_layout = 6073;
        public static final int switch_dialog_modify_available = 6074;
        public static final int tabMode = 6075;
        public static final int tab_cashier_btn = 6076;
        public static final int tab_discount_mode = 6077;
        public static final int tab_overall_discount = 6078;
        public static final int tab_overall_price = 6079;
        public static final int tab_pack_logs = 6080;
        public static final int tab_pack_products = 6081;
        public static final int tab_price_mode = 6082;
        public static final int tab_printer_btn = 6083;
        public static final int tab_purchase_receive = 6084;
        public static final int tab_purchase_return = 6085;
        public static final int tab_setting_appearance = 6086;
        /**
         * This is the highest value in the class. A new name that sorts after it can take 6088
         * without moving any existing value.
         */
        public static final int tab_setting_printer = 6087;

        /**
         * This second block holds the lower range, 5578 to 5742, and continues in name order up to
         * 5742. That is exactly one below 'm3_side_sheet' (5743) in the block above. Its position
         * lower in the file has no effect on the values, because each field is set by its own
         * literal. Adding a name here without renumbering the block above would create a duplicate
         * value.
         */
        public static final int layout_cart_empty_state = 5578;
        /**
         * The 'layout_cart_' names run from 5578 to 5583. 'layout_cart_tips' (5582) precedes
         * 'layout_cart_tips_info' (5583) because a prefix sorts first.
         */
        public static final int layout_cart_price_container = 5579;
        public static final int layout_cart_scan_bar = 5580;
        public static final int layout_cart_search_input = 5581;
        public static final int layout_cart_tips = 5582;
        public static final int layout_cart_tips_info = 5583;
        public static final int layout_cash_pay = 5584;
        public static final int layout_cashier_modal_card = 5585;
        public static final int layout_cashier_modal_overlay = 5586;
        public static final int layout_cashier_module_root = 5587;
        public static final int layout_cashier_shift_wrap = 5588;
        public static final int layout_catalog_drawer_card = 5589;
        public static final int layout_category_capsules = 5590;
        public static final int layout_code_pay = 5591;
        /**
         * The four 'layout_cpu_' ids follow the spelling of their suffixes, not numeric order.
         * 'four' is 5592, 'one' 5593, 'three' 5594 and 'two' 5595. Code that steps through them by
         * adding one gets that alphabetical order.
         */
        public static final int layout_cpu_four = 5592;
        public static final int layout_cpu_one = 5593;
        public static final int layout_cpu_three = 5594;
        public static final int layout_cpu_two = 5595;
        public static final int layout_current_bound_card = 5596;
        public static final int layout_customer_scan_pay = 5597;
        public static final int layout_detail_items_container = 5598;
        public static final int layout_detail_metadata = 5599;
        public static final int layout_detail_order_section = 5600;
        public static final int layout_detail_product_header = 5601;
        public static final int layout_detail_total = 5602;
        public static final int layout_detail_unrelated_actions = 5603;
        public static final int layout_dialog_items_container = 5604;
        public static final int layout_dialog_order_section = 5605;
        public static final int layout_dialog_product_list = 5606;
        public static final int layout_dialog_unrelated_actions = 5607;
        public static final int layout_discount_panel = 5608;
        public static final int layout_drawer_body = 5609;
        public static final int layout_drawer_cashier_card = 5610;
        public static final int layout_drawer_cat_container = 5611;
        public static final int layout_drawer_menu_container = 5612;
        public static final int layout_drawer_product_container = 5613;
        public static final int layout_drawer_search_input = 5614;
        public static final int layout_drawer_search_row = 5615;
        public static final int layout_empty_verify = 5616;
        public static final int layout_filter_second_row = 5617;
        public static final int layout_filter_single_row = 5618;
        public static final int layout_home_left = 5619;
        public static final int layout_home_member_info = 5620;
        public static final int layout_home_right = 5621;
        public static final int layout_ip_printer_config = 5622;
        public static final int layout_left_drawer_card = 5623;
        public static final int layout_left_keypad_panel = 5624;
        public static final int layout_login_card = 5625;
        public static final int layout_main_add_member = 5626;
        public static final int layout_main_member = 5627;
        public static final int layout_main_top_paient = 5628;
        public static final int layout_member_candidate_card = 5629;
        public static final int layout_member_fragment = 5630;
        public static final int layout_member_item_price = 5631;
        public static final int layout_member_list = 5632;
        public static final int layout_member_null = 5633;
        public static final int layout_member_pay = 5634;
        public static final int layout_menu_cashier = 5635;
        public static final int layout_menu_inventory = 5636;
        public static final int layout_menu_payment_order = 5637;
        public static final int layout_mobile_member_pill = 5638;
        public static final int layout_mobile_top_action_row = 5639;
        public static final int layout_nav_drawer_overlay = 5640;
        public static final int layout_nav_drawer_panel = 5641;
        public static final int layout_nav_rail_container = 5642;
        public static final int layout_order_confrim = 5643;
        public static final int layout_order_detail_card = 5644;
        public static final int layout_order_detail_panel = 5645;
        public static final int layout_order_list_item = 5646;
        public static final int layout_order_list_panel = 5647;
        public static final int layout_order_list_product = 5648;
        public static final int layout_order_split_body = 5649;
        public static final int layout_overall_discount_panel = 5650;
        public static final int layout_overall_price_panel = 5651;
        public static final int layout_pay_detail = 5652;
        public static final int layout_pay_fragment = 5653;
        public static final int layout_pay_root = 5654;
        public static final int layout_pay_state = 5655;
        public static final int layout_pay_susses = 5656;
        public static final int layout_pay_tabs_bar = 5657;
        public static final int layout_payment_filter_bar = 5658;
        public static final int layout_pc_member_bound_wrap = 5659;
        public static final int layout_pc_member_input_wrap = 5660;
        public static final int layout_pc_member_strip = 5661;
        public static final int layout_pc_product_search_bar = 5662;
        public static final int layout_pickup_order_card = 5663;
        public static final int layout_portrait_action_row = 5664;
        public static final int layout_portrait_catalog_drawer_root = 5665;
        public static final int layout_portrait_catalog_trigger = 5666;
        public static final int layout_portrait_order_confirm = 5667;
        public static final int layout_portrait_summary_row = 5668;
        public static final int layout_pos_home_root = 5669;
        public static final int layout_pos_main_content = 5670;
        public static final int layout_pos_page_container = 5671;
        public static final int layout_pos_shell = 5672;
        public static final int layout_pos_sidebar = 5673;
        public static final int layout_price_panel = 5674;
        public static final int layout_printer_preview_right = 5675;
        public static final int layout_product_filter_bar = 5676;
        public static final int layout_product_fragment = 5677;
        public static final int layout_product_scan_bar_stub = 5678;
        public static final int layout_product_search_input = 5679;
        public static final int layout_product_status_tabs = 5680;
        public static final int layout_recharge_fragment = 5681;
        public static final int layout_right_detail_panel = 5682;
        public static final int layout_right_drawer_card = 5683;
        /**
         * 'layout_rounding_bar' (5684) and 'layout_rounding_bar_root' (5685) are separate ids one
         * apart.
         */
        public static final int layout_rounding_bar = 5684;
        public static final int layout_rounding_bar_root = 5685;
        public static final int layout_rounding_capsules = 5686;
        public static final int layout_scan_modes = 5687;
        public static final int layout_settings_col_left = 5688;
        public static final int layout_settings_col_right = 5689;
        public static final int layout_settings_columns = 5690;
        public static final int layout_settings_tab_bar = 5691;
        public static final int layout_system_settings = 5692;
        public static final int layout_tab_cashier = 5693;
        public static final int layout_tab_printer = 5694;
        public static final int layout_tab_system = 5695;
        public static final int layout_take_verify = 5696;
        public static final int layout_take_verify_body = 5697;
        public static final int layout_temp_order_fragment = 5698;
        public static final int layout_temp_order_list_item = 5699;
        public static final int layout_title_order = 5700;
        public static final int layout_top_member_wrap = 5701;
        public static final int layout_top_online_status = 5702;
        public static final int layout_unified_input_bar = 5703;
        /**
         * 'leftToRight' (5705) comes before 'left_lock' (5706) because 'T' (84) sorts ahead of '_'
         * (95).
         */
        public static final int left = 5704;
        public static final int leftToRight = 5705;
        public static final int left_lock = 5706;
        public static final int left_prompt = 5707;
        public static final int left_right_lock = 5708;
        public static final int legacy = 5709;
        public static final int line = 5710;
        public static final int line1 = 5711;
        public static final int line3 = 5712;
        public static final int linear = 5713;
        public static final int listMode = 5714;
        public static final int list_item = 5715;
        public static final int little = 5716;
        public static final int ll_pickup_items_container = 5717;
        public static final int load_more_load_end_view = 5718;
        public static final int load_more_load_fail_view = 5719;
        public static final int load_more_loading_view = 5720;
        public static final int loading_progress = 5721;
        public static final int loading_text = 5722;
        public static final int locale = 5723;
        public static final int login_btn = 5724;
        public static final int ltr = 5725;
        public static final int lv_cart_list = 5726;
        public static final int lv_detail_products = 5727;
        public static final int lv_drawer_history = 5728;
        public static final int lv_member_list = 5729;
        public static final int lv_pickup_items = 5730;
        public static final int lv_product_cata_title = 5731;
        public static final int lv_temp_order_detail = 5732;
        public static final int ly_input_main_adduser = 5733;
        public static final int ly_input_member = 5734;
        public static final int ly_input_password = 5735;
        public static final int ly_input_user = 5736;
        public static final int ly_logo_info = 5737;
        public static final int ly_main_left_parent = 5738;
        public static final int ly_main_right_parent = 5739;
        public static final int ly_main_right_product = 5740;
        public static final int ly_title_parent = 5741;
        /**
         * This is the last entry of the lower range. The next value, 5743, belongs to
         * 'm3_side_sheet' in the block above, so a name added here in sorted order forces every
         * value from 5743 up to shift by one.
         */
        public static final int ly_zh_pay_ml = 5742;
    }
}
