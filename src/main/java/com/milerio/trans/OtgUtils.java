/*
 * Turns pogo-pin OTG power on or off by writing a one-byte enable or disable value into sysfs
 * nodes, which are chosen by the "pwv.project" device property. SQ53Q and SQ53Z write to two
 * nodes. SQ53 writes to a UART node and a USB switch node that has its own enable byte. Other
 * devices write to the node named by the "persist.sys.pogopin.otg5v.en" property, or to a fixed
 * pair of control nodes when that property is empty. The method returns true only when every write
 * on the chosen path finishes without an exception; any failure is printed and the method returns
 * false.
 */
package com.milerio.trans;

import android.device.DeviceManager;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class OtgUtils {
    private static final String NODE_53_1 = "/sys/devices/soc/c170000.serial/pogo_uart";
    private static final String NODE_53_2 = "/sys/devices/virtual/Usb_switch/usbswitch/function_otg_en";

    private static final String NODE_53X = "/sys/kernel/kobject_pogo_otg_status/pogo_otg_status";

    private static final String NODE_53C_1 = "/sys/devices/soc/soc:sectrl/ugp_ctrl/gp_pogo_5v_ctrl/enable";
    private static final String NODE_53C_2 = "/sys/devices/soc/soc:sectrl/ugp_ctrl/gp_otg_en_ctrl/enable";

    /**
     * enabled selects which byte is written to every node on the branch taken. Both properties are
     * read before branching, but nodePath is used only when the device is none of SQ53Q, SQ53Z or
     * SQ53.
     */
    public static boolean set53GPIOEnabled(boolean enabled) {
        String deviceName = new DeviceManager().getSettingProperty("pwv.project");
        String nodePath = new DeviceManager().getSettingProperty("persist.sys.pogopin.otg5v.en");
        // These one-byte payloads are shared by every branch; only the SQ53 USB switch uses a
        // different enable byte.
        byte[] enableValue = {0x31, }, disableValue = {0x30, };

        if (TextUtils.equals(deviceName, "SQ53Q") || TextUtils.equals(deviceName, "SQ53Z")) {
            // SQ53Q/SQ53Z 需要同时开启2个节点，才能触发上下电
            FileOutputStream pogoUartStream = null;
            FileOutputStream pogo5vStream = null;
            try {
                // The UART node is opened and written before the 5V node, so an exception on the
                // first node skips the second one entirely.
                pogoUartStream = new FileOutputStream(NODE_53_1);
                pogoUartStream.write(enabled ? enableValue : disableValue);
                pogo5vStream = new FileOutputStream(NODE_53C_1);
                pogo5vStream.write(enabled ? enableValue : disableValue);
                // Returning from inside the try still runs the finally block, so both streams are
                // closed before the caller receives true.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only streams that were actually opened are closed; a stream left null because an
                // earlier step threw is skipped.
                try {
                    if (pogoUartStream != null) {
                        pogoUartStream.close();
                    }
                    if (pogo5vStream != null) {
                        pogo5vStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(deviceName, "SQ53")) {
            // The USB switch takes its own enable byte, while its disable byte is the same as the
            // shared disable value.
            byte[] usbSwitchEnableValue = {0x32}, usbSwitchDisableValue = {0x30};
            FileOutputStream pogoUartStream = null;
            FileOutputStream usbSwitchStream = null;


            try {
                pogoUartStream = new FileOutputStream(NODE_53_1);
                pogoUartStream.write(enabled ? enableValue : disableValue);
                usbSwitchStream = new FileOutputStream(NODE_53_2);
                // The USB switch is written only after the UART node succeeds, in the same order
                // as the SQ53Q branch.
                usbSwitchStream.write(enabled ? usbSwitchEnableValue : usbSwitchDisableValue);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (pogoUartStream != null) {
                        pogoUartStream.close();
                    }
                    if (usbSwitchStream != null) {
                        usbSwitchStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            // A null property and an empty property both count as unset, which sends control to
            // the fixed node pair in the else branch.
            if(!TextUtils.isEmpty(nodePath)){// 节点路径由系统属性指定
                FileOutputStream nodeStream = null;
                try {
                    nodeStream = new FileOutputStream(nodePath);
                    nodeStream.write(enabled ? enableValue : disableValue);


                    // SQ53X also copies the same byte into its status node after the main node
                    // write. The inner finally closes that stream even if its write throws, and
                    // the exception then reaches the outer catch, so the method returns false.
                    if (TextUtils.equals(deviceName, "SQ53X")){
                        FileOutputStream statusStream = new FileOutputStream(NODE_53X);
                        try {
                            statusStream.write(enabled ? enableValue : disableValue);
                        } finally {
                            statusStream.close();
                        }
                    }
                    return true;

                }catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (nodeStream != null) {
                            nodeStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                // Used when no property path is set: the 5V control node is written first, then
                // the OTG enable node.
                FileOutputStream pogo5vStream = null;
                FileOutputStream otgEnStream = null;
                try {
                    pogo5vStream = new FileOutputStream(NODE_53C_1);
                    pogo5vStream.write(enabled ? enableValue : disableValue);
                    otgEnStream = new FileOutputStream(NODE_53C_2);
                    otgEnStream.write(enabled ? enableValue : disableValue);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (pogo5vStream != null) {
                            pogo5vStream.close();
                        }
                        if (otgEnStream != null) {
                            otgEnStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached only after one of the branches caught an exception.
        return false;
    }

}
