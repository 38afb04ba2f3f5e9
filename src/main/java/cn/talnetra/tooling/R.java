package cn.talnetra.tooling;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int ee_gv_ge = 2130903040;

        public static int fg_su_values = 2130903041;

        public static int gs_zo_mo_ui_values = 2130903042;

        public static int yu_yj_groups = 2130903043;
    }

    public static final class color {
        private color() {}

        public static int black = 2131099696;

        public static int color_app_bar = 2131099711;

        public static int color_btn_active = 2131099712;

        public static int color_btn_banned = 2131099713;

        public static int color_btn_disabled = 2131099714;

        public static int color_connected = 2131099715;

        public static int color_disconnected = 2131099716;

        public static int color_error_info_divider_color = 2131099717;

        public static int color_fg_xn_zi = 2131099718;

        public static int color_font = 2131099719;

        public static int color_free_combine_color = 2131099720;

        public static int color_hu_uv_lj = 2131099721;

        public static int color_ny_mg_xt_fh_half = 2131099722;

        public static int color_one_drag_one_color = 2131099723;

        public static int color_primary = 2131099724;

        public static int color_primary_variant = 2131099725;

        public static int color_qm_hv = 2131099726;

        public static int color_qm_lj_half = 2131099727;

        public static int color_qm_lv_half = 2131099728;

        public static int color_qs_hv = 2131099729;

        public static int color_tooling_diagram_background = 2131099730;

        public static int color_ts_xp_co_wu_ma_half = 2131099731;

        public static int color_ue_hs = 2131099732;

        public static int color_uf_hv = 2131099733;

        public static int color_vu_lv = 2131099734;

        public static int color_vu_ye_mm_ib_ti_background = 2131099735;

        public static int color_wa_lv = 2131099736;

        public static int color_watermark_font = 2131099737;

        public static int color_watermark_font_debug = 2131099738;

        public static int color_welcome_background = 2131099739;

        public static int color_xc_ml_half = 2131099740;

        public static int color_xp_yi_ck_half = 2131099741;

        public static int color_yj_hs = 2131099742;

        public static int color_yn_ui_bl = 2131099743;

        public static int color_yn_yu_bl = 2131099744;

        public static int color_yp_uv_lj = 2131099745;

        public static int ic_launcher_background = 2131099815;

        public static int purple_200 = 2131099913;

        public static int purple_500 = 2131099914;

        public static int purple_700 = 2131099915;

        public static int teal_200 = 2131099929;

        public static int teal_700 = 2131099930;

        public static int tooling_icon_rect_background = 2131099934;

        public static int tooling_icon_round_background = 2131099935;

        public static int white = 2131099940;
    }

    public static final class dimen {
        private dimen() {}

        public static int error_info_dialog_min_width = 2131165342;

        public static int send_receive_status_view_height = 2131165601;
    }

    public static final class drawable {
        private drawable() {}

        public static int ee_du_xx_pic = 2131230827;

        public static int icon_rect = 2131230843;

        public static int icon_round = 2131230844;

        public static int instruction_page1 = 2131230846;

        public static int instruction_page2 = 2131230847;

        public static int instruction_page3 = 2131230848;

        public static int instruction_page4 = 2131230849;

        public static int instruction_page5 = 2131230850;

        public static int instruction_page6 = 2131230851;

        public static int instruction_page7 = 2131230852;

        public static int mo_ni_nz_ji_pic = 2131230863;

        public static int mo_ni_wl_ji_pic = 2131230864;

        public static int ts_xn_co_wu_ma_ia_xp = 2131230898;

        public static int ts_xn_jm_ty_pic = 2131230899;

        public static int warning = 2131230904;

        public static int wl_ji_jm_ks_pic = 2131230905;
    }

    public static final class id {
        private id() {}

        public static int about_app_copyright_tv = 2131296276;

        public static int about_app_icon_iv = 2131296277;

        public static int about_app_name_tv = 2131296278;

        public static int about_app_version_tv = 2131296279;

        public static int about_mtb = 2131296280;

        public static int ad_waiting_pb = 2131296362;

        public static int ad_waiting_tv = 2131296363;

        public static int admin_login_pwd_et = 2131296365;

        public static int ble_mac_tv = 2131296384;

        public static int ble_name_tv = 2131296385;

        public static int color_rv_item_tv1 = 2131296421;

        public static int color_rv_item_tv2 = 2131296422;

        public static int color_test_rv = 2131296423;

        public static int common_elv_child_name_tv = 2131296424;

        public static int common_elv_child_value_tv = 2131296425;

        public static int common_elv_group_tv = 2131296426;

        public static int common_external_machine_monitor_menu_edit_item = 2131296427;

        public static int common_external_machine_monitor_menu_save_item = 2131296428;

        public static int common_external_machine_monitor_menu_settings_item = 2131296429;

        public static int common_login_menu_discovery_item = 2131296430;

        public static int common_none_content_mtb = 2131296431;

        public static int common_single_name_tv = 2131296432;

        public static int crash_crash_info_cl = 2131296445;

        public static int crash_crash_info_tv = 2131296446;

        public static int device_address_tv = 2131296464;

        public static int device_name_tv = 2131296465;

        public static int device_rssi_tv = 2131296466;

        public static int device_type_tv = 2131296467;

        public static int discovery_devices_mt = 2131296474;

        public static int discovery_devices_rv = 2131296475;

        public static int discovery_devices_srl = 2131296476;

        public static int ee_operate_read_btn = 2131296489;

        public static int ee_operate_read_path_tv = 2131296490;

        public static int ee_operate_specs_sp = 2131296491;

        public static int ee_operate_specs_tv = 2131296492;

        public static int ee_operate_write_btn = 2131296493;

        public static int ee_operate_write_path_tv = 2131296494;

        public static int error_info_bean_ad_item_description_iv = 2131296501;

        public static int error_info_bean_ad_item_description_tv = 2131296502;

        public static int error_info_bean_cl = 2131296503;

        public static int error_info_bean_code_tv = 2131296504;

        public static int error_info_bean_description = 2131296505;

        public static int error_info_bean_source_rv = 2131296506;

        public static int error_info_cl = 2131296507;

        public static int error_info_code_title_tv = 2131296508;

        public static int error_info_code_tv = 2131296509;

        public static int error_info_description_title_tv = 2131296510;

        public static int error_info_description_tv = 2131296511;

        public static int error_info_flash_times_title_tv = 2131296512;

        public static int error_info_flash_times_tv = 2131296513;

        public static int error_info_mtb = 2131296514;

        public static int error_info_rv = 2131296515;

        public static int error_info_search_sv = 2131296516;

        public static int error_info_title_divider_v = 2131296517;

        public static int external_machine_monitor_mtb = 2131296522;

        public static int floor_test_data_et = 2131296536;

        public static int floor_test_msg_tv = 2131296537;

        public static int floor_test_send_btn = 2131296538;

        public static int gs_vd_jx_xm_tu_from_tv = 2131296560;

        public static int gs_vs_jx_xm_tu_include = 2131296561;

        public static int gs_vs_jx_xm_tu_iv = 2131296562;

        public static int gs_vs_jx_xm_tu_tv = 2131296563;

        public static int gs_vs_jx_xm_tu_wifi_mac_tv = 2131296564;

        public static int gs_vs_jx_xm_tu_wifi_name_tv = 2131296565;

        public static int gs_vs_jx_xm_tu_wifi_to_connect_tv = 2131296566;

        public static int guideline10 = 2131296568;

        public static int guideline11 = 2131296569;

        public static int guideline13 = 2131296570;

        public static int guideline14 = 2131296571;

        public static int guideline2 = 2131296572;

        public static int guideline3 = 2131296573;

        public static int guideline4 = 2131296574;

        public static int guideline8 = 2131296575;

        public static int guideline9 = 2131296576;

        public static int heart_rate_lcv = 2131296578;

        public static int history_mac_dialog_mac_rv = 2131296580;

        public static int image_view_only_info_tv = 2131296591;

        public static int include4 = 2131296603;

        public static int instruction_mtb = 2131296605;

        public static int instruction_rv = 2131296606;

        public static int instruction_rv_item_iv = 2131296607;

        public static int jm_ty_ts_xn_include = 2131296618;

        public static int language_item_sp = 2131296622;

        public static int language_ok_tv = 2131296623;

        public static int left_bottom_btn = 2131296627;

        public static int line_chart_add_btn = 2131296631;

        public static int linearLayout5 = 2131296633;

        public static int main_menu_more_item = 2131296645;

        public static int main_welcome_cv_drawer_rv = 2131296646;

        public static int main_welcome_cv_item_cl = 2131296647;

        public static int main_welcome_cv_item_iv = 2131296648;

        public static int main_welcome_cv_item_rv = 2131296649;

        public static int main_welcome_cv_item_tv = 2131296650;

        public static int main_welcome_cv_mac_tv = 2131296651;

        public static int main_welcome_dl = 2131296652;

        public static int main_welcome_drawer_item_tv = 2131296653;

        public static int main_welcome_mtb = 2131296654;

        public static int middle_bottom_btn = 2131296678;

        public static int mo_ni_nz_ji_change_fg_su_cb = 2131296680;

        public static int mo_ni_nz_ji_change_fg_su_sm = 2131296681;

        public static int mo_ni_nz_ji_change_fg_su_sp = 2131296682;

        public static int mo_ni_nz_ji_change_gs_zo_mo_ui_cb = 2131296683;

        public static int mo_ni_nz_ji_change_gs_zo_mo_ui_sp = 2131296684;

        public static int mo_ni_nz_ji_change_kl_gr_sm = 2131296685;

        public static int mo_ni_nz_ji_change_mo_ui_sm = 2131296686;

        public static int mo_ni_nz_ji_change_so_ui_sm = 2131296687;

        public static int mo_ni_nz_ji_elv = 2131296688;

        public static int mo_ni_nz_ji_include = 2131296689;

        public static int mo_ni_wl_ji_elv = 2131296690;

        public static int mo_ni_wl_ji_include = 2131296691;

        public static int monit_comout1to2_elv = 2131296692;

        public static int monit_comout_1008_elv = 2131296693;

        public static int monit_comout_1039_elv = 2131296694;

        public static int monit_comout______elv = 2131296695;

        public static int monit_out_change_btn = 2131296696;

        public static int monit_out_data_elv = 2131296697;

        public static int monit_out_save_btn = 2131296698;

        public static int progress_bar_ad_info_pb = 2131296781;

        public static int progress_bar_ad_pb = 2131296782;

        public static int receive_status_v = 2131296790;

        public static int right_bottom_btn = 2131296802;

        public static int scan_connect_current_mac_tv = 2131296812;

        public static int scan_connect_next_btn = 2131296813;

        public static int scan_connect_send_btn = 2131296814;

        public static int scan_connect_srl = 2131296815;

        public static int scan_connect_wifi_rv = 2131296816;

        public static int scan_to_zxing_btn = 2131296817;

        public static int send_status_v = 2131296841;

        public static int settings_bk_cp_lu_jn_tv = 2131296842;

        public static int settings_path_title_tv = 2131296843;

        public static int settings_qu_uu_ih_du_cb = 2131296844;

        public static int settings_qu_uu_ih_du_et = 2131296845;

        public static int settings_qu_uu_jm_ge_cb = 2131296846;

        public static int settings_qu_uu_jm_ge_et = 2131296847;

        public static int settings_save_btn = 2131296848;

        public static int sim_change_child_sp = 2131296853;

        public static int sim_change_commit_btn = 2131296854;

        public static int sim_change_group_sp = 2131296855;

        public static int sim_change_tv = 2131296856;

        public static int simu_indoor_edit_item = 2131296857;

        public static int test_rv = 2131296905;

        public static int textView = 2131296913;

        public static int to_line_chart_btn = 2131296929;

        public static int ts_xn_uu_ju_jm_ks_elv = 2131296942;

        public static int ts_xn_uu_ju_jm_ty_rv = 2131296943;

        public static int user_login_forgot_mac_tv = 2131296979;

        public static int user_login_login_btn = 2131296980;

        public static int user_login_mac_tiet = 2131296981;

        public static int user_login_mac_til = 2131296982;

        public static int user_login_pwd_tiet = 2131296983;

        public static int user_login_pwd_til = 2131296984;

        public static int user_login_remember_pwd_cb = 2131296985;

        public static int wifi_bssid_tv = 2131296997;

        public static int wifi_level_tv = 2131296998;

        public static int wifi_name_tv = 2131296999;

        public static int wifi_type_tv = 2131297000;

        public static int wl_ji_jm_ks_1008_tv = 2131297003;

        public static int wl_ji_jm_ks_1039_tv = 2131297004;

        public static int wl_ji_jm_ks______tv = 2131297005;

        public static int wl_ji_jm_ks_change_fa_kl_du_cb = 2131297006;

        public static int wl_ji_jm_ks_change_fa_kl_du_et = 2131297007;

        public static int wl_ji_jm_ks_change_fg_su_cb = 2131297008;

        public static int wl_ji_jm_ks_change_fg_su_et = 2131297009;

        public static int wl_ji_jm_ks_change_pn_lv_cb = 2131297010;

        public static int wl_ji_jm_ks_change_pn_lv_et = 2131297011;
    }

    public static final class layout {
        private layout() {}

        public static int activity_about = 2131492896;

        public static int activity_color_test = 2131492897;

        public static int activity_crash = 2131492898;

        public static int activity_discovery = 2131492899;

        public static int activity_ee_operate = 2131492900;

        public static int activity_error_info = 2131492901;

        public static int activity_floor_test = 2131492902;

        public static int activity_instruction = 2131492903;

        public static int activity_line_chart = 2131492905;

        public static int activity_monit_comout1to2 = 2131492906;

        public static int activity_monit_comout_1008 = 2131492907;

        public static int activity_monit_comout_1039 = 2131492908;

        public static int activity_monit_comout_____ = 2131492909;

        public static int activity_monit_inout = 2131492910;

        public static int activity_monit_out = 2131492911;

        public static int activity_scan_connect = 2131492913;

        public static int activity_settings = 2131492915;

        public static int activity_simu_indoor = 2131492916;

        public static int activity_simu_outdoor = 2131492917;

        public static int activity_test = 2131492918;

        public static int activity_tooling_wiring_diagram = 2131492919;

        public static int activity_user_login = 2131492920;

        public static int activity_welcome = 2131492921;

        public static int admin_login_ad_layout = 2131492922;

        public static int alert_dialog_waiting = 2131492923;

        public static int ble_info_rv_item = 2131492924;

        public static int color_rv_item_layout = 2131492927;

        public static int common_bottom_button_group = 2131492928;

        public static int common_elv_child_layout = 2131492929;

        public static int common_elv_group_layout = 2131492930;

        public static int common_mo_ni_nz_ji_layout = 2131492931;

        public static int common_mo_ni_wl_ji_layout = 2131492932;

        public static int common_none_content_toolbar = 2131492933;

        public static int common_single_string_layout = 2131492934;

        public static int common_ts_xn_uu_ju_jm_ks_layout = 2131492935;

        public static int common_wl_ji_jm_ks_toolbar = 2131492936;

        public static int discovery_device_rv_empty_layout = 2131492954;

        public static int drawer_main_welcome_right = 2131492955;

        public static int error_info_bean_ad = 2131492957;

        public static int error_info_bean_ad_item_source_layout = 2131492958;

        public static int error_info_lv_item = 2131492959;

        public static int history_mac_dialog_layout = 2131492970;

        public static int image_view_only = 2131492971;

        public static int language_dialog_layout = 2131492978;

        public static int layout_instruction_rv_item = 2131492979;

        public static int main_welcome_cv_item_layout = 2131492980;

        public static int main_welcome_drawer_item_layout = 2131492981;

        public static int mo_ni_nz_ji_change_ad_layout = 2131492996;

        public static int mo_ni_nz_ji_change_ad_layout1 = 2131492997;

        public static int progress_bar_ad_layout = 2131493049;

        public static int scan_connect_rv_empty_layout = 2131493050;

        public static int scan_devices_lv_item = 2131493051;

        public static int send_receive_status_ui_layout = 2131493055;

        public static int simulation_internal_machine_change_layout = 2131493056;

        public static int wifi_info_lv_item = 2131493074;

        public static int wl_ji_jm_ks_change_ad_layout = 2131493075;

        public static int wl_ji_jm_ks_ue_vi_ad_layout = 2131493076;
    }

    public static final class menu {
        private menu() {}

        public static int common_external_machine_monitor_actions = 2131558400;

        public static int common_external_machine_monitor_actions_without_edit = 2131558401;

        public static int common_login_activity_actions = 2131558402;

        public static int simu_indoor_actions = 2131558404;

        public static int welcome_activity_actions = 2131558405;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int error_guide_e7_1 = 2131623949;

        public static int error_guide_e7_2 = 2131623950;

        public static int tooling_icon_rect = 2131623990;

        public static int tooling_icon_rect_foreground = 2131623991;

        public static int tooling_icon_rect_round = 2131623992;

        public static int tooling_icon_round = 2131623993;

        public static int tooling_icon_round_foreground = 2131623994;

        public static int tooling_icon_round_round = 2131623995;
    }

    public static final class string {
        private string() {}

        public static int a_ji_cu_gr_wf_du_adapter = 2131820544;

        public static int a_ji_nz_pj_wf_du_adapter = 2131820545;

        public static int a_ji_ue_dy_wf_du_adapter = 2131820546;

        public static int a_ji_ui_nz_wf_du_adapter = 2131820547;

        public static int a_ji_vd_tl_adapter = 2131820548;

        public static int a_ji_xi_gr_wf_du_adapter = 2131820549;

        public static int an_jy_adapter = 2131820577;

        public static int app_name = 2131820578;

        public static int b_ji_cu_gr_wf_du_adapter = 2131820581;

        public static int b_ji_nz_pj_wf_du_adapter = 2131820582;

        public static int b_ji_ue_dy_wf_du_adapter = 2131820583;

        public static int b_ji_ui_nz_wf_du_adapter = 2131820584;

        public static int b_ji_vd_tl_adapter = 2131820585;

        public static int b_ji_xi_gr_wf_du_adapter = 2131820586;

        public static int bi_li_xd_adapter = 2131820587;

        public static int bj_qr_so_yb = 2131820588;

        public static int bk_cp_uu_ju = 2131820589;

        public static int bk_cp_wf_jm_ui_fa_ug_co_wu = 2131820590;

        public static int bk_ii_protocol = 2131820591;

        public static int bm_ji = 2131820592;

        public static int bu_protocol = 2131820599;

        public static int bu_ug_pn_protocol = 2131820600;

        public static int bu_ui_ng_protocol = 2131820601;

        public static int ce_ui = 2131820602;

        public static int cj_uu_xq_gl = 2131820607;

        public static int co_wu = 2131820609;

        public static int co_wu_de_mac = 2131820610;

        public static int co_wu_uu_ju = 2131820611;

        public static int cp_adapter = 2131820612;

        public static int d_item_adapter = 2131820613;

        public static int da_kl_protocol = 2131820614;

        public static int dc_lo_ui_enum = 2131820615;

        public static int delta_fn_adapter = 2131820618;

        public static int delta_fn_prime_adapter = 2131820619;

        public static int dg_lu = 2131820620;

        public static int dg_lu_ig_gs = 2131820621;

        public static int dg_lu_ui_bl = 2131820622;

        public static int dh_qm_yi_lm_jx_ue_bz_mac = 2131820623;

        public static int di_bj_ce_ui = 2131820624;

        public static int di_fg_enum = 2131820625;

        public static int di_pj_adapter = 2131820626;

        public static int di_wf_vi_lg_adapter = 2131820627;

        public static int di_wf_vi_lg_tc_fa_adapter = 2131820628;

        public static int di_wf_vi_re_adapter = 2131820629;

        public static int dl_lm_jx_ue_bz = 2131820630;

        public static int dm_zi_pg_vh_fa_kl_du = 2131820631;

        public static int dn_1_adapter = 2131820632;

        public static int dn_adapter = 2131820633;

        public static int dr_lu_protocol = 2131820634;

        public static int dy_pn_adapter = 2131820635;

        public static int dy_pn_iu_ud_protocol = 2131820636;

        public static int dy_ui_iu_ud_adapter = 2131820637;

        public static int ee_du_qu = 2131820638;

        public static int ee_du_qu_gs_ng = 2131820639;

        public static int ee_du_qu_ui_bl = 2131820640;

        public static int ee_du_qu_wj_ig = 2131820641;

        public static int ee_du_xx = 2131820642;

        public static int ee_du_xx_gs_ng = 2131820643;

        public static int ee_dy_25_adapter = 2131820644;

        public static int ee_dy_adapter = 2131820645;

        public static int ee_dy_pn_lv_adapter = 2131820646;

        public static int ee_dy_vi_lg_protocol = 2131820647;

        public static int ee_dy_vi_re_protocol = 2131820648;

        public static int ee_gv_ge = 2131820649;

        public static int ee_gv_ge_xr_ze_co_wu = 2131820650;

        public static int ee_jc_yj_ui_bl_qy_is_xn_uk_xx = 2131820651;

        public static int ee_uk_xx = 2131820652;

        public static int ee_uk_xx_gs_ng = 2131820653;

        public static int ee_uk_xx_ui_bl = 2131820654;

        public static int ee_uk_xx_wj_ig = 2131820655;

        public static int fa_dh_qm_du_adapter = 2131820658;

        public static int fa_go_re_du_adapter = 2131820659;

        public static int fa_kl_dh_qm_du_adapter = 2131820660;

        public static int fa_kl_du_adapter = 2131820661;

        public static int fa_ss_ui_nz_uu_ju_adapter = 2131820662;

        public static int fa_ss_wl_ji_uu_ju_adapter = 2131820663;

        public static int fa_xm = 2131820664;

        public static int fb_adapter = 2131820667;

        public static int fb_protocol = 2131820668;

        public static int fg_ji_wz_kl_enum = 2131820669;

        public static int fg_su = 2131820670;

        public static int fg_su_adapter = 2131820671;

        public static int fg_su_qr_vs_adapter = 2131820672;

        public static int fh_ds_jx_xm_pn_adapter = 2131820673;

        public static int fh_vi_fa_ik_tc_adapter = 2131820674;

        public static int fh_vi_tc_fa_vg_dh_adapter = 2131820675;

        public static int fn_1_adapter = 2131820678;

        public static int fn_adapter = 2131820679;

        public static int g_fn_1_adapter = 2131820681;

        public static int g_fn_adapter = 2131820682;

        public static int g_xy_li_ju_ks_vi_protocol = 2131820683;

        public static int gg_do = 2131820684;

        public static int gg_gl = 2131820685;

        public static int gg_gl_ue_bz_mac = 2131820686;

        public static int gj_yi_enum = 2131820687;

        public static int gk_fg_enum = 2131820688;

        public static int gk_jy_ya_h_fg_gr_ji_enum = 2131820689;

        public static int go_re_du_ia_vi_adapter = 2131820690;

        public static int go_re_du_tc_fa_adapter = 2131820691;

        public static int gr_bi = 2131820692;

        public static int gr_bi_protocol = 2131820693;

        public static int gr_fg_ji_enum = 2131820694;

        public static int gr_ji_bk_hu_protocol = 2131820695;

        public static int gr_ji_enum = 2131820696;

        public static int gr_li_yr_mi_yk = 2131820697;

        public static int gr_li_yr_mi_yk_dg_lu = 2131820698;

        public static int gr_protocol = 2131820699;

        public static int gr_yu = 2131820700;

        public static int gs_dj_hk = 2131820701;

        public static int gs_lv_ji_dm_qi_adapter = 2131820702;

        public static int gs_vd_jx_xm_tu = 2131820703;

        public static int gs_vd_rr_jm_zl_xm_ug_ji = 2131820704;

        public static int gs_zo_mo_ui = 2131820705;

        public static int gs_zo_mo_ui_adapter = 2131820706;

        public static int gu_vh_adapter = 2131820707;

        public static int gu_vh_dl_ma = 2131820708;

        public static int gu_vh_dl_ma_adapter = 2131820709;

        public static int gu_vh_mc_uu = 2131820710;

        public static int gw_ji_enum = 2131820711;

        public static int hg_li_ju_ks_vi_protocol = 2131820712;

        public static int hr_jy_wf_du_adapter = 2131820714;

        public static int hv_qi_adapter = 2131820715;

        public static int hv_qi_go_re_du_xq_vg_adapter = 2131820716;

        public static int hv_qi_ir_gj_qi_wf_du_adapter = 2131820717;

        public static int hz1_s10_jd_pn_protocol = 2131820718;

        public static int hz1_s10_ug_pn_protocol = 2131820719;

        public static int hz1_s1_jd_pn_protocol = 2131820720;

        public static int hz1_s1_ug_pn_protocol = 2131820721;

        public static int hz1_s5_jd_pn_protocol = 2131820722;

        public static int hz1_s5_ug_pn_protocol = 2131820723;

        public static int hz2_s10_jd_pn_protocol = 2131820724;

        public static int hz2_s10_ug_pn_protocol = 2131820725;

        public static int i_item_adapter = 2131820726;

        public static int ia_kj_tu_bc = 2131820727;

        public static int ia_vk = 2131820728;

        public static int id_jm_wf_jm_ui_fa_ug_co_wu = 2131820730;

        public static int id_vi_ui_enum = 2131820731;

        public static int ih_xm_uu_ju_adapter = 2131820732;

        public static int ih_xm_uu_ju_nz_ji_adapter = 2131820733;

        public static int ih_xm_uu_ju_wl_ji_adapter = 2131820734;

        public static int ik_bk_s_ka_ji_enum = 2131820735;

        public static int ik_gk_fg_enum = 2131820736;

        public static int ik_ui_wz_ue_vi_cj_uu = 2131820737;

        public static int iu_ud_adapter = 2131820740;

        public static int iu_ud_bc_vi_adapter = 2131820741;

        public static int iu_ud_enum = 2131820742;

        public static int iu_ud_wf_du_adapter = 2131820743;

        public static int iu_ui_enum = 2131820744;

        public static int ji_ff_xd_adapter = 2131820745;

        public static int ji_ff_xd_xc_uu_adapter = 2131820746;

        public static int ji_sr_ji_uu_pn_lv_adapter = 2131820747;

        public static int ji_vu_mi_yk = 2131820748;

        public static int ji_xy_adapter = 2131820749;

        public static int jm_ty_nz_wl_ji_ts_xn = 2131820750;

        public static int jm_ty_ts_xn = 2131820751;

        public static int jm_ty_yi_to_yi_nz_wl_ji_ts_xn = 2131820752;

        public static int jm_ty_zi_yb_zu_he_nz_wl_ji_ts_xn = 2131820753;

        public static int jn_ru_protocol = 2131820754;

        public static int jw_ys_gv_ji_enum = 2131820755;

        public static int jx_in_a_ji_uu_ju_adapter = 2131820756;

        public static int jx_in_b_ji_uu_ju_adapter = 2131820757;

        public static int jx_ub_nz_ji_uu_ju_qu_adapter = 2131820758;

        public static int jy_gk = 2131820759;

        public static int ka_ui_ji_enum = 2131820760;

        public static int kl_lu_protocol = 2131820761;

        public static int kl_protocol = 2131820762;

        public static int kl_ui_ji_lu_uu_ju = 2131820763;

        public static int ky_jd_protocol = 2131820764;

        public static int ky_su_jd_pn_protocol = 2131820765;

        public static int li_ju_ks_vi_adapter = 2131820766;

        public static int li_ui_mac = 2131820767;

        public static int lm_jx_ig_gs = 2131820777;

        public static int lm_jx_ui_bl = 2131820778;

        public static int mac = 2131820779;

        public static int mi_yk_co_wu = 2131820800;

        public static int mj_jd_protocol = 2131820801;

        public static int mj_su_jd_pn_protocol = 2131820802;

        public static int mj_su_ug_pn_protocol = 2131820803;

        public static int mj_ug_protocol = 2131820804;

        public static int mo_ky_wf_du_adapter = 2131820805;

        public static int mo_ni_nz_ji = 2131820806;

        public static int mo_ni_wl_ji = 2131820807;

        public static int mo_ni_yi_to_yi_nz_ji = 2131820808;

        public static int mo_ni_yi_to_yi_wl_ji = 2131820809;

        public static int mo_ni_zi_yb_zu_he_nz_ji = 2131820810;

        public static int mo_ni_zi_yb_zu_he_wl_ji = 2131820811;

        public static int mu_bc_pn_lv_adapter = 2131820847;

        public static int mu_bc_tu_qi_wf_du_adapter = 2131820848;

        public static int ng_li_adapter = 2131820851;

        public static int ng_li_wl_hr_wf_xm_pn_adapter = 2131820852;

        public static int nn_ro_jx_xm_co_wu_ke_ng_dk_vi_dm_lu_uk_hv = 2131820853;

        public static int nn_ro_jx_xm_co_wu_ke_ng_dk_vi_dm_lu_uk_hv_qy_qt_rf_jx_xm_vg_qt_qx_vg_qt_lm_jx_ue_bz = 2131820854;

        public static int nn_yi_dg_lu = 2131820855;

        public static int nz_fg_ji_fg_su_adapter = 2131820857;

        public static int nz_ji_fg_su_di_fg_su = 2131820858;

        public static int nz_ji_fg_su_gk_fg_su = 2131820859;

        public static int nz_ji_ih_xm_adapter = 2131820860;

        public static int nz_ji_kl_gr_gr_ji = 2131820861;

        public static int nz_ji_kl_gr_kl_ji = 2131820862;

        public static int nz_ji_mo_ui_vi_lg = 2131820863;

        public static int nz_ji_mo_ui_vi_re = 2131820864;

        public static int nz_ji_ng_li_adapter = 2131820865;

        public static int nz_ji_ts_xp_vg_ih = 2131820866;

        public static int nz_ji_ui_nz_pid_ve_dx_adapter = 2131820867;

        public static int nz_ji_ve_dx_adapter = 2131820868;

        public static int p_item_adapter = 2131820871;

        public static int pfc_ui_ng_adapter = 2131820877;

        public static int pid_uu_iu_adapter = 2131820878;

        public static int pj_gr_wf_du_adapter = 2131820879;

        public static int pl_qi_wf_du_adapter = 2131820880;

        public static int pm_lq_bu_ih_vi_adapter = 2131820881;

        public static int pm_lq_pj_gr_wf_du_adapter = 2131820882;

        public static int pn_1_adapter = 2131820883;

        public static int pn_adapter = 2131820884;

        public static int pn_lv_bk_ii_protocol = 2131820885;

        public static int pn_lv_xm_vi_adapter = 2131820886;

        public static int ptc_adapter = 2131820887;

        public static int pu_ts_iu_ud_protocol = 2131820888;

        public static int pu_ts_mi_yk_co_wu = 2131820889;

        public static int pu_ts_qr_xm_mi_yk = 2131820890;

        public static int pu_ts_ys_hu_dg_lu = 2131820891;

        public static int qd_fg_enum = 2131820892;

        public static int qd_li_adapter = 2131820893;

        public static int qd_vi_adapter = 2131820894;

        public static int qi_gr_wf_du_adapter = 2131820895;

        public static int qm_ru_ui_enum = 2131820896;

        public static int qt_dy = 2131820897;

        public static int qt_dy_for_language = 2131820898;

        public static int qt_dy_jx_xm_vg_qt = 2131820899;

        public static int qt_dy_qx_hr_wz = 2131820900;

        public static int qt_rf_mac_vg_qt = 2131820901;

        public static int qt_rf_wu_wu = 2131820902;

        public static int qu_uu_ih_du = 2131820903;

        public static int qu_uu_jm_ge = 2131820904;

        public static int qu_xc = 2131820905;

        public static int qu_xc_for_language = 2131820906;

        public static int qx_hr_yu_yj = 2131820907;

        public static int qy_an_ci_tu_jx_xm_dm_ji_jx_xm_tu_yi_qt_rf_jx_xm_vg_qt = 2131820908;

        public static int qy_an_ci_tu_jx_xm_dm_ji_jx_xm_tu_yi_qt_rf_jx_xm_vg_qt_ue_bz_vg_qt_lm_jx = 2131820909;

        public static int qy_da_kl_dy_wz_fu_wu = 2131820910;

        public static int qy_da_kl_dy_wz_fu_wu_by_xw_la_uw_xn_lx_bc_ble = 2131820911;

        public static int qy_da_kl_dy_wz_fu_wu_by_xw_la_uw_xn_lx_bc_wifi = 2131820912;

        public static int qy_da_kl_lj_ya_fu_wu = 2131820913;

        public static int qy_da_kl_wifi_he_dy_wz_by_vg_qt_lm_jx_dk_ue_bz = 2131820914;

        public static int qy_jd_wl_ji_dr_xm = 2131820915;

        public static int qy_sk_mc_wifi_tc_xy_ma = 2131820916;

        public static int qy_uk_hb = 2131820917;

        public static int qy_uu_ru_co_wu_ma = 2131820918;

        public static int qy_uu_ru_mac = 2131820919;

        public static int qy_uu_ru_mi_yk = 2131820920;

        public static int qy_uu_ru_wifi_mi_ma = 2131820921;

        public static int qy_xm_dg_lu = 2131820922;

        public static int re_go_zl_xm_pn_adapter = 2131820923;

        public static int rr_jm_gg_xn = 2131820924;

        public static int si_ts_fa_adapter = 2131820927;

        public static int sk_mc_tc_ma = 2131820928;

        public static int so_ui_adapter = 2131820929;

        public static int so_ui_gr = 2131820930;

        public static int so_ui_kl = 2131820931;

        public static int ss_fg_enum = 2131820932;

        public static int su_re_adapter = 2131820934;

        public static int tc_fa_ui_jm_adapter = 2131820935;

        public static int ti_ui = 2131820937;

        public static int ti_ui_for_language = 2131820938;

        public static int ts_ih_protocol = 2131820947;

        public static int ts_xn_jm_ce = 2131820948;

        public static int ts_xn_uu_ju_jm_ks = 2131820949;

        public static int ts_xp_co_wu_ma_ia_xp = 2131820950;

        public static int ts_xp_gu_vh = 2131820951;

        public static int ts_xp_uu_ju_ih_xm_adapter = 2131820952;

        public static int ts_xp_xm_ui_adapter = 2131820953;

        public static int ts_xp_xx_yi_xr_ze = 2131820954;

        public static int tu_qi_wf_du_adapter = 2131820955;

        public static int tu_qi_wf_du_xm_pn_adapter = 2131820956;

        public static int tu_qi_xm_pn_adapter = 2131820957;

        public static int tu_qo_go_re_du_xq_vg_adapter = 2131820958;

        public static int tv_iu_protocol = 2131820959;

        public static int ty_ji_protocol = 2131820960;

        public static int ty_vi_enum = 2131820961;

        public static int ty_vi_ji_lu_uu_ju = 2131820962;

        public static int ty_vi_protocol = 2131820963;

        public static int ub_ds_iu_ud_adapter = 2131820964;

        public static int ue_bz_lm_jx_co_wu = 2131820965;

        public static int ue_bz_sk_mc_lm_jx = 2131820966;

        public static int ue_dy_wf_du = 2131820967;

        public static int ue_dy_wf_du_adapter = 2131820968;

        public static int ue_dy_wf_du_nz_pj_gr_wf_du_ui_nz_hr_wf = 2131820969;

        public static int ue_vi = 2131820970;

        public static int uh_ci_mu_bc_kl_du_adapter = 2131820971;

        public static int uh_ji_ff_xd_xc_uu_adapter = 2131820972;

        public static int uh_ys_gv_ji_enum = 2131820973;

        public static int ui_ji_yp_xy_pn_lv_adapter = 2131820974;

        public static int ui_ng_protocol = 2131820975;

        public static int ui_nz_hr_wf_adapter = 2131820976;

        public static int ui_nz_pj_gr_adapter = 2131820977;

        public static int ui_nz_yb_xc_ng_li_adapter = 2131820978;

        public static int ui_protocol = 2131820979;

        public static int ui_wl_fg_su_adapter = 2131820980;

        public static int ui_wl_gr_wf_adapter = 2131820981;

        public static int ui_wl_hr_wf_adapter = 2131820982;

        public static int ui_wl_mu_bc_pn_lv_adapter = 2131820983;

        public static int ui_wl_pj_gr_adapter = 2131820984;

        public static int uj_dg_ci_uu = 2131820985;

        public static int uo_my_uu = 2131820986;

        public static int uu_ju_bk_cp_lu_jn = 2131820987;

        public static int uu_ui_enum = 2131820988;

        public static int uw_xn_wj_ig = 2131820989;

        public static int ve_dx_uu_ju_adapter = 2131820990;

        public static int ve_dx_uu_ju_nz_ji_adapter = 2131820991;

        public static int ve_dx_uu_ju_wl_ji_adapter = 2131820992;

        public static int vg_ih_protocol = 2131820993;

        public static int vg_zl_du_qu = 2131820994;

        public static int vg_zl_du_qu_progress = 2131820995;

        public static int vg_zl_fa_ss = 2131820996;

        public static int vg_zl_jc_yj = 2131820997;

        public static int vg_zl_jc_yj_progress = 2131820998;

        public static int vg_zl_lm_jx_dk = 2131820999;

        public static int vg_zl_uw_xn = 2131821000;

        public static int vg_zl_xr_ze_xx_yi = 2131821001;

        public static int vg_zl_xx_ru = 2131821002;

        public static int vg_zl_xx_ru_progress = 2131821003;

        public static int vi_lg_enum = 2131821004;

        public static int vi_lg_ho_iu_ui_enum = 2131821005;

        public static int vi_lg_sh_tsh_adapter = 2131821006;

        public static int vi_lg_tu_qi_fa_xq_vg_adapter = 2131821007;

        public static int vi_lg_uo_my = 2131821008;

        public static int vi_lg_wl_pj_xm_pn_adapter = 2131821009;

        public static int vi_re_enum = 2131821010;

        public static int vi_re_go_zl_xm_pn_adapter = 2131821011;

        public static int vi_re_tu_qi_fa_xq_vg_adapter = 2131821012;

        public static int vs_fg_enum = 2131821013;

        public static int vs_fg_ro_enum = 2131821014;

        public static int vs_jm_ng_li_adapter = 2131821015;

        public static int vs_jy_ya_m_fg_gr_ji_enum = 2131821016;

        public static int wf_ia_qr_vs_adapter = 2131821017;

        public static int wf_jm_bu_he_fa = 2131821018;

        public static int wf_jm_jw_bu_he_fa = 2131821019;

        public static int wf_jm_xr_ze = 2131821020;

        public static int wh_ji_mac = 2131821021;

        public static int wifi_lm_jx = 2131821022;

        public static int wl_fg_ji_fg_su = 2131821023;

        public static int wl_fg_ji_fg_su_adapter = 2131821024;

        public static int wl_fg_ji_vr_su_adapter = 2131821025;

        public static int wl_hr_xi_uu_adapter = 2131821026;

        public static int wl_hr_xm_pn_pn_lv_adapter = 2131821027;

        public static int wl_ji_dm_zi_pg_vh_fa_ih_xm_adapter = 2131821028;

        public static int wl_ji_dm_zi_pg_vh_fa_ve_dx_adapter = 2131821029;

        public static int wl_ji_jm_ks = 2131821030;

        public static int wl_ji_jm_ks_cj_uu_ue_vi = 2131821031;

        public static int wl_ji_jm_ks_ue_vi = 2131821032;

        public static int wl_ji_oj_xm_adapter = 2131821033;

        public static int wl_ji_pfc_yu_li_ju_ih_xm_adapter = 2131821034;

        public static int wl_ji_ts_xp_vg_ih = 2131821035;

        public static int wl_ji_vd_tl_adapter = 2131821036;

        public static int wl_ji_wf_du_ir_gj_qi_ih_xm_adapter = 2131821037;

        public static int wl_ji_xm_pn_ih_xm_adapter = 2131821038;

        public static int wl_pj_gr_wf_du_adapter = 2131821039;

        public static int wl_pj_wf_du_adapter = 2131821040;

        public static int wo_zl_jm_ia_yi_ci = 2131821041;

        public static int wu_lm_jx = 2131821042;

        public static int wu_protocol = 2131821043;

        public static int wu_uu_ju = 2131821044;

        public static int wz_ff_xd_adapter = 2131821045;

        public static int wz_fg_enum = 2131821046;

        public static int wz_ro_fg_enum = 2131821047;

        public static int xd_dm_lq_xm_pn_adapter = 2131821048;

        public static int xd_dm_lq_yb_xc_vi_adapter = 2131821049;

        public static int xi_qi_wf_du_adapter = 2131821050;

        public static int xn_xi = 2131821051;

        public static int xn_xi_xm_ui = 2131821052;

        public static int xr_ze = 2131821053;

        public static int xw_yi_bu = 2131821054;

        public static int xx_yi_xr_ze_iu_co = 2131821055;

        public static int ya_ji_lm_xu_yp_xy_ui_jm_adapter = 2131821056;

        public static int ya_ji_lz_ji_yp_xy_ui_jm_adapter = 2131821057;

        public static int ya_ji_mu_bc_pn_lv_adapter = 2131821058;

        public static int ya_ji_pn_lv = 2131821059;

        public static int ya_ji_pn_lv_adapter = 2131821060;

        public static int ya_ji_ui_ji_yp_xy_pn_lv_adapter = 2131821061;

        public static int ya_ji_xd_dm_lq_adapter = 2131821062;

        public static int ya_so_ji_lm_xu_yp_xy_adapter = 2131821063;

        public static int ya_so_ji_lz_ji_yp_xy_adapter = 2131821064;

        public static int yb_protocol = 2131821065;

        public static int ye_gr_wf_du_adapter = 2131821066;

        public static int yi_ih_protocol = 2131821067;

        public static int yi_to_yi_ts_xp = 2131821068;

        public static int yi_to_yi_wl_ji_jm_ks = 2131821069;

        public static int yp_xy_mo_ui_adapter = 2131821070;

        public static int yu_re_adapter = 2131821071;

        public static int yu_yj = 2131821072;

        public static int zi_ds_enum_fan_speed = 2131821073;

        public static int zi_ds_enum_mode = 2131821074;

        public static int zi_qy_jx_adapter = 2131821075;

        public static int zi_yb_zu_he_yi_to_er_wl_ji_jm_ks = 2131821076;

        public static int zi_yb_zu_he_yi_to_yi_wl_ji_jm_ks = 2131821077;

        public static int zl_an_yi_ci_tv_iu_ci_gs_ng = 2131821078;

        public static int zl_an_yi_ci_tv_iu_ci_yy_ys = 2131821079;

        public static int zs_dm_lq_xm_pn_adapter = 2131821080;

        public static int zs_dm_lq_yb_xc_vi_adapter = 2131821081;

        public static int zv_da_ng_li_adapter = 2131821082;

        public static int zv_xc_ng_li_adapter = 2131821083;
    }

    public static final class style {
        private style() {}

        public static int Theme_Tooling = 2131886556;

        public static int Theme_Tooling_WithBar = 2131886557;

        public static int spinner_text_size_style = 2131886825;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132017152;

        public static int data_extraction_rules = 2132017153;

        public static int file_paths = 2132017154;
    }
}
