/*
 * Builds readable status messages for reader commands from the Android string resources of the
 * given Context. format is the entry point. It takes the label for the command byte from
 * CMDCodeFormat and appends one of three phrases: success, plain failure, or failure with a
 * reason. In the last case it also appends the text that errorFormat gives for the status byte.
 * Both lookups are switch tables keyed on the raw byte, each with a default, so any byte yields
 * some text. No state is kept between calls; every method is static and dereferences the Context,
 * so it must not be null.
 */
package com.obrovik.usdk.rfid.util;

import android.content.Context;

import com.obrovik.usdk.R;

/**
 * Static helpers only: nothing is cached, so each call reads the strings again from the resources,
 * which resolve against the Context's current configuration.
 */
public class FormatUtils {

    /**
     * Joins the command label and a status phrase without adding any separator, so any spacing
     * must come from the resource strings. Example: cmdCode 0x81 with errorCode 0x10 gives the
     * read_tag_c text followed by command_succeeded. With errorCode 0x36 it gives read_tag_c, then
     * command_failed_reason, then the no_tag_error text.
     */
    public static String format(byte cmdCode, byte errorCode,Context context) {
        // The null start value is replaced in every branch by a string concatenation, so the
        // method always returns a non-null string.
        String result = null;

        // 0x10 and 0x11 lie within the signed byte range, so the byte compares with the int
        // literal without a cast. These two codes are handled here and never reach errorFormat.
        if (errorCode == 0x10) {
            result = CMDCodeFormat(cmdCode,context) + context.getString(R.string.command_succeeded) ;
        } else if (errorCode == 0x11) {
            result =  CMDCodeFormat(cmdCode,context) + context.getString(R.string.command_failed);
        } else {
            // Every other status byte takes this branch, including ones errorFormat does not list;
            // those end with its unknown_error text.
            result = CMDCodeFormat(cmdCode,context) + context.getString(R.string.command_failed_reason) + errorFormat(errorCode,context);
        }

        return result;
    }

    /**
     * Maps a command byte to its resource label; it is public, so a caller can label a command
     * without any status. Bytes with no case, such as 0x87 or 0x88, return the unknown_operate
     * text.
     */
    public static String CMDCodeFormat(byte cmdCode,Context context) {
        String result;
        // Java bytes are signed, so codes 0x80 and above match only through the (byte) casts on
        // the labels. The argument 0x80 arrives as -128, and case (byte) 0x80 is also -128.
        // Without the cast such labels would not compile, being outside the byte range.
        switch (cmdCode) {
            case (byte) 0x80:
                result = context.getResources().getString(R.string.inventory);
                break;
            case (byte) 0x81:
                result = context.getResources().getString(R.string.read_tag_c);
                break;
            case (byte) 0x82:
                result = context.getResources().getString(R.string.write_tag_c);
                break;
            case (byte) 0x83:
                result = context.getResources().getString(R.string.lock_tag_c);
                break;
            case (byte) 0x84:
                result = context.getResources().getString(R.string.kill_tag_c);
                break;
            case (byte) 0x85:
                result = context.getResources().getString(R.string.set_access_epc_match);
                break;
            case (byte) 0x86:
                result = context.getResources().getString(R.string.get_access_epc_match);
                break;
            case (byte) 0x89:
                result = context.getResources().getString(R.string.real_time_inventory);
                break;
            case (byte) 0x8A:
                result = context.getResources().getString(R.string.fast_switch_ant_inv);
                break;
            case (byte) 0x8B:
                result = context.getResources().getString(R.string.customized_session);
                break;
            case (byte) 0x8C:
                result = context.getResources().getString(R.string.set_impinj);
                break;
            case (byte) 0x8D:
                result = context.getResources().getString(R.string.set_and_save_impinj);
                break;
            case (byte) 0x8E:
                result = context.getResources().getString(R.string.get_imping);
                break;
            case (byte) 0x90:
                result = context.getResources().getString(R.string.get_inventory_buff);
                break;
            case (byte) 0x91:
                result = context.getResources().getString(R.string.get_ant_reset_inv);
                break;
            case (byte) 0x92:
                result = context.getResources().getString(R.string.get_inventory_buffer_tag_count);
                break;
            case (byte) 0x93:
                result = context.getResources().getString(R.string.reset_inventory_buff);
                break;
            case (byte) 0xb0:
                result = context.getResources().getString(R.string.iso_B_inv);
                break;
            case (byte) 0xb1:
                result = context.getResources().getString(R.string.iso_B_read);
                break;
            case (byte) 0xb2:
                result = context.getResources().getString(R.string.iso_b_write_tag);
                break;
            case (byte) 0xb3:
                result = context.getResources().getString(R.string.iso_b_lock_tag);
                break;
            case (byte) 0xb4:
                result = context.getResources().getString(R.string.iso_b_query_lock_tag);
                break;
            case (byte) 0x60:
                result = context.getResources().getString(R.string.read_gpio_value);
                break;
            case (byte) 0x61:
                result = context.getResources().getString(R.string.write_gpio_value);
                break;
            case (byte) 0x62:
                result = context.getResources().getString(R.string.set_ant_conn);
                break;
            case (byte) 0x63:
                result = context.getResources().getString(R.string.get_ant_conn);
                break;
            case (byte) 0x66:
                result = context.getResources().getString(R.string.set_temp_output_power);
                break;
            case (byte) 0x67:
                result = context.getResources().getString(R.string.set_reader_identi);
                break;
            case (byte) 0x68:
                result = context.getResources().getString(R.string.get_reader_identi);
                break;
            case (byte) 0x69:
                result = context.getResources().getString(R.string.set_rf_link_pro);
                break;
            case (byte) 0x6A:
                result = context.getResources().getString(R.string.get_rf_link_pro);
                break;

            case (byte) 0x70:
                result = context.getResources().getString(R.string.reset);
                break;
            case (byte) 0x71:
                result = context.getResources().getString(R.string.set_uart_baudrate);
                break;
            case (byte) 0x72:
                result = context.getResources().getString(R.string.get_firmware_version);
                break;
            case (byte) 0x73:
                result = context.getResources().getString(R.string.set_reader_add);
                break;
            case (byte) 0x74:
                result = context.getResources().getString(R.string.set_work_ant);
                break;
            case (byte) 0x75:
                result = context.getResources().getString(R.string.get_work_ant);
                break;
            case (byte) 0x76:
                result = context.getResources().getString(R.string.set_output_power);
                break;
            case (byte) 0x77:
                result = context.getResources().getString(R.string.get_output_power);
                break;
            case (byte) 0x78:
                result = context.getResources().getString(R.string.set_freq_reg);
                break;
            case (byte) 0x79:
                result = context.getResources().getString(R.string.get_freq_reg);
                break;
            case (byte) 0x7A:
                result = context.getResources().getString(R.string.set_beeper_mode);
                break;
            case (byte) 0x7B:
                result = context.getResources().getString(R.string.get_rader_temp);
                break;
            case (byte) 0xA0:
                result = context.getResources().getString(R.string.set_reader_status);
                break;
            case (byte) 0xA1:
                result = context.getResources().getString(R.string.query_reader_status);
                break;
            // Case order has no effect on matching, so 0x7E works here after 0xA1 just as it would
            // among the other 0x7x codes.
            case (byte) 0x7E:
                result = context.getResources().getString(R.string.get_rf_port);
                break;
            // The default keeps the method total: every one of the 256 byte values gets some
            // label, so format always has a first part to join.
            default:
                result = context.getResources().getString(R.string.unknown_operate);
                break;
        }

        return result;
    }

    /**
     * Maps a failure status byte to its reason text. It is only called from format, and only for
     * bytes other than 0x10 and 0x11; those two have no case here and would fall to unknown_error.
     */
    private static String errorFormat(byte errorCode,Context context) {
        String result;
        // Every label below is under 0x80 and fits a signed byte as written; the casts leave the
        // values unchanged.
        switch (errorCode) {

            // Cases come in blocks, 0x20–0x25, 0x31–0x38 and 0x40–0x57 from resources, then
            // 0x59–0x65 as literals. Bytes in the gaps, such as 0x26, 0x30 or 0x58, fall to the
            // default.
            case (byte) 0x20:
            	result = context.getResources().getString(R.string.cup_seset_error);
                break;
            case (byte) 0x21:
            	result = context.getResources().getString(R.string.cw_on_error);
                break;
            case (byte) 0x22:
            	result = context.getResources().getString(R.string.antenna_miss_error);
                break;
            case (byte) 0x23:
            	result = context.getResources().getString(R.string.write_flash_error);
                break;
            case (byte) 0x24:
            	result = context.getResources().getString(R.string.Read_flash_error);
                break;
            case (byte) 0x25:
            	result = context.getResources().getString(R.string.set_output_power_error);
                break;

            case (byte) 0x31:
            	result = context.getResources().getString(R.string.tag_inventory_error);
                break;
            case (byte) 0x32:
            	result = context.getResources().getString(R.string.tag_read_error);
                break;
            case (byte) 0x33:
            	result = context.getResources().getString(R.string.tag_write_error);
                break;
            case (byte) 0x34:
            	result = context.getResources().getString(R.string.tag_lock_error);
                break;
            case (byte) 0x35:
            	result = context.getResources().getString(R.string.tag_kill_error);
                break;
            case (byte) 0x36:
            	result = context.getResources().getString(R.string.no_tag_error);
                break;
            case (byte) 0x37:
            	result = context.getResources().getString(R.string.inventory_ok_but_access_fail);
                break;
            case (byte) 0x38:
            	result = context.getResources().getString(R.string.buffer_is_empty_error);
                break;

            case (byte) 0x40:
            	result = context.getResources().getString(R.string.access_ro_password_error);
                break;
            case (byte) 0x41:
            	result = context.getResources().getString(R.string.parameter_invalid);
                break;
            case (byte) 0x42:
            	result = context.getResources().getString(R.string.parameter_invalid_wordcnt_too_long);
                break;
            case (byte) 0x43:
            	result = context.getResources().getString(R.string.parameter_invaild_membank_out_of_range);
                break;
            case (byte) 0x44:
            	result = context.getResources().getString(R.string.parameter_invaild_lock_region_out_of_range);
                break;
            case (byte) 0x45:
            	result = context.getResources().getString(R.string.parameter_invaild_lock_action_out_of_range);
                break;
            case (byte) 0x46:
            	result = context.getResources().getString(R.string.parameter_reader_address_invaild);
                break;
            case (byte) 0x47:
            	result = context.getResources().getString(R.string.parameter_invaild_antenna_id_out_of_range);
                break;
            case (byte) 0x48:
            	result = context.getResources().getString(R.string.parameter_invaild_output_power_out_of_range);
                break;
            case (byte) 0x49:
            	result = context.getResources().getString(R.string.parameter_invaild_frequency_region_out_of_range);
                break;
            case (byte) 0x4A:
            	result = context.getResources().getString(R.string.parameter_invaild_baudrate_out_of_range);
                break;
            case (byte) 0x4B:
            	result = context.getResources().getString(R.string.parameter_beeper_mode_out_of_range);
                break;
            case (byte) 0x4C:
            	result = context.getResources().getString(R.string.parameter_epc_match_len_too_long);
                break;
            case (byte) 0x4D:
            	result = context.getResources().getString(R.string.parameter_epc_match_len_error);
                break;
            case (byte) 0x4E:
            	result = context.getResources().getString(R.string.parameter_invaild_epc_match_mode);
                break;
            case (byte) 0x4F:
            	result = context.getResources().getString(R.string.parameter_invaild_frequency_range);
                break;
            case (byte) 0x50:
            	result = context.getResources().getString(R.string.fail_to_get_rn16_from_tag);
                break;
            case (byte) 0x51:
            	result = context.getResources().getString(R.string.parameter_invaild_drm_mode);
                break;
            case (byte) 0x52:
            	result = context.getResources().getString(R.string.pll_lock_fail);
                break;
            case (byte) 0x53:
            	result = context.getResources().getString(R.string.rf_chip_fail_to_response);
                break;
            case (byte) 0x54:
            	result = context.getResources().getString(R.string.fail_to_chieve_desired_output_power);
                break;
            case (byte) 0x55:
            	result = context.getResources().getString(R.string.copyright_authentication_fail);
                break;
            case (byte) 0x56:
            	result = context.getResources().getString(R.string.spectrum_regulation_error);
                break;
            case (byte) 0x57:
            	result = context.getResources().getString(R.string.output_power_too_low);
                break;

            // From 0x59 to 0x65 the text is a fixed English literal rather than a resource, so it
            // stays English whatever the Context's locale. The command label and the joining
            // phrase that format adds are still localized.
            case (byte) 0x59:
                result = "Not support Command";
                break;
            case (byte) 0x5A:
                result = "No TAG";
                break;
            case (byte) 0x5B:
                result = "Access password error";
                break;
            case (byte) 0x5C:
                result = "Kill password error";
                break;
            case (byte) 0x5D:
                result = "Kill password can not be zero";
                break;
            case (byte) 0x5E:
                result = "Tag has been locked";
                break;
            case (byte) 0x5F:
                result = "Tag has not locked";
                break;
            case (byte) 0x60:
                result = "Command operate error";
                break;
            case (byte) 0x61:
                result = "Inventory tag but communicate error";
                break;
            case (byte) 0x62:
                result = "Tag return error";
                break;
            case (byte) 0x63:
                result = "Command length error";
                break;
            case (byte) 0x64:
                result = "Command invalid";
                break;
            case (byte) 0x65:
                result = "communicate error";
                break;

            // Covers every unlisted byte, including all values from 0x80 up, which arrive
            // negative, so a reason string is always returned.
            default:
                result = context.getResources().getString(R.string.unknown_error);
                break;
        }
        return result;
    }
}
