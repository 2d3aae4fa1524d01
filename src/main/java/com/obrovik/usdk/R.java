package com.obrovik.usdk;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static int scan_buzzer = 2131755010;
        public static int scan_new = 2131755011;
    }

    public static final class string {
        private string() {
        }

        public static int Read_flash_error = 2131820544;
        public static int access_ro_password_error = 2131820574;
        public static int antenna_miss_error = 2131820669;
        public static int app_name = 2131820678;
        public static int buffer_is_empty_error = 2131820749;
        public static int command_failed = 2131820792;
        public static int command_failed_reason = 2131820793;
        public static int command_succeeded = 2131820794;
        public static int copyright_authentication_fail = 2131820893;
        public static int cup_seset_error = 2131820901;
        public static int customized_session = 2131820902;
        public static int cw_on_error = 2131820903;
        public static int fail_to_chieve_desired_output_power = 2131821011;
        public static int fail_to_get_rn16_from_tag = 2131821012;
        public static int fail_to_get_rn_from_tag = 2131821013;
        public static int fast_switch_ant_inv = 2131821014;
        public static int get_access_epc_match = 2131821031;
        public static int get_ant_conn = 2131821032;
        public static int get_ant_reset_inv = 2131821033;
        public static int get_firmware_version = 2131821035;
        public static int get_freq_reg = 2131821036;
        public static int get_imping = 2131821037;
        public static int get_inventory_buff = 2131821038;
        public static int get_inventory_buffer_tag_count = 2131821039;
        public static int get_output_power = 2131821040;
        public static int get_rader_temp = 2131821041;
        public static int get_reader_identi = 2131821042;
        public static int get_rf_link_pro = 2131821043;
        public static int get_rf_port = 2131821044;
        public static int get_work_ant = 2131821045;
        public static int inventory = 2131821151;
        public static int inventory_ok_but_access_fail = 2131821207;
        public static int iso_B_inv = 2131821237;
        public static int iso_B_read = 2131821238;
        public static int iso_b_lock_tag = 2131821239;
        public static int iso_b_query_lock_tag = 2131821240;
        public static int iso_b_write_tag = 2131821241;
        public static int kill_tag_c = 2131821243;
        public static int lock_tag_c = 2131821256;
        public static int no_tag_error = 2131821536;
        public static int output_power_too_low = 2131821560;
        public static int parameter_beeper_mode_out_of_range = 2131821561;
        public static int parameter_epc_match_len_error = 2131821562;
        public static int parameter_epc_match_len_too_long = 2131821563;
        public static int parameter_invaild_antenna_id_out_of_range = 2131821564;
        public static int parameter_invaild_baudrate_out_of_range = 2131821565;
        public static int parameter_invaild_drm_mode = 2131821566;
        public static int parameter_invaild_epc_match_mode = 2131821567;
        public static int parameter_invaild_frequency_range = 2131821568;
        public static int parameter_invaild_frequency_region_out_of_range = 2131821569;
        public static int parameter_invaild_lock_action_out_of_range = 2131821570;
        public static int parameter_invaild_lock_region_out_of_range = 2131821571;
        public static int parameter_invaild_membank_out_of_range = 2131821572;
        public static int parameter_invaild_output_power_out_of_range = 2131821573;
        public static int parameter_invalid = 2131821574;
        public static int parameter_invalid_wordcnt_too_long = 2131821575;
        public static int parameter_reader_address_invaild = 2131821576;
        public static int pll_lock_fail = 2131821601;
        public static int query_reader_status = 2131821641;
        public static int read_gpio_value = 2131821680;
        public static int read_tag_c = 2131821681;
        public static int real_time_inventory = 2131821693;
        public static int reset = 2131821810;
        public static int reset_inventory_buff = 2131821811;
        public static int rf_chip_fail_to_response = 2131821818;
        public static int set_access_epc_match = 2131821841;
        public static int set_and_save_impinj = 2131821842;
        public static int set_ant_conn = 2131821843;
        public static int set_beeper_mode = 2131821844;
        public static int set_freq_reg = 2131821845;
        public static int set_impinj = 2131821846;
        public static int set_output_power = 2131821847;
        public static int set_output_power_error = 2131821848;
        public static int set_reader_add = 2131821849;
        public static int set_reader_identi = 2131821850;
        public static int set_reader_status = 2131821851;
        public static int set_rf_link_pro = 2131821852;
        public static int set_temp_output_power = 2131821853;
        public static int set_uart_baudrate = 2131821854;
        public static int set_work_ant = 2131821855;
        public static int spectrum_regulation_error = 2131821862;
        public static int tag_inventory_error = 2131821894;
        public static int tag_kill_error = 2131821895;
        public static int tag_lock_error = 2131821896;
        public static int tag_read_error = 2131821897;
        public static int tag_write_error = 2131821898;
        public static int unknown_error = 2131821970;
        public static int unknown_operate = 2131821971;
        public static int write_flash_error = 2131821987;
        public static int write_gpio_value = 2131821988;
        public static int write_tag_c = 2131821989;
    }
}
