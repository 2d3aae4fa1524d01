package com.milerio.trans;

import android.device.DeviceManager;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Switches OTG/pogo-pin 5V power by writing to sysfs nodes. The device model decides which nodes
 * are written.
 */
public class OtgUtils {
    private static final String NODE_53_1 = "/sys/devices/soc/c170000.serial/pogo_uart";
    private static final String NODE_53_2 = "/sys/devices/virtual/Usb_switch/usbswitch/function_otg_en";

    private static final String NOde_53X = "/sys/kernel/kobject_pogo_otg_status/pogo_otg_status";

    private static final String NODE_53C_1 = "/sys/devices/soc/soc:sectrl/ugp_ctrl/gp_pogo_5v_ctrl/enable";
    private static final String NODE_53C_2 = "/sys/devices/soc/soc:sectrl/ugp_ctrl/gp_otg_en_ctrl/enable";

    /**
     * Returns true only when every open and write in the chosen branch succeeds. Any exception is
     * logged and gives false. If the second write fails, the first node keeps its new value.
     */
    public static boolean set53GPIOEnabled(boolean enabled) {
        String deviceName = new DeviceManager().getSettingProperty("pwv.project");
        String nodePath = new DeviceManager().getSettingProperty("persist.sys.pogopin.otg5v.en");
        // These are the ASCII digits '1' (enable) and '0' (disable), as written to sysfs files.
        byte[] val1 = {0x31, }, val2 = {0x30, };

        // TextUtils.equals accepts null, so a missing pwv.project property falls through to the
        // last branch.
        if (TextUtils.equals(deviceName, "SQ53Q") || TextUtils.equals(deviceName, "SQ53Z")) {
            // SQ53Q/SQ53Z 需要同时开启2个节点，才能触发上下电
            FileOutputStream fileOutputStream = null;
            FileOutputStream fileOutputStream1 = null;
            try {
                fileOutputStream = new FileOutputStream(NODE_53_1);
                fileOutputStream.write(enabled ? val1 : val2);
                fileOutputStream1 = new FileOutputStream(NODE_53C_1);
                fileOutputStream1.write(enabled ? val1 : val2);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (fileOutputStream1 != null) {
                        fileOutputStream1.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(deviceName, "SQ53")) {
            // On SQ53 the second node takes ASCII '2' to enable, not '1'.
            byte[] val3 = {0x32}, val4 = {0x30};
            FileOutputStream fileOutputStream2 = null;
            FileOutputStream fileOutputStream3 = null;


            try {
                fileOutputStream2 = new FileOutputStream(NODE_53_1);
                fileOutputStream2.write(enabled ? val1 : val2);
                fileOutputStream3 = new FileOutputStream(NODE_53_2);
                fileOutputStream3.write(enabled ? val3 : val4);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream2 != null) {
                        fileOutputStream2.close();
                    }
                    if (fileOutputStream3 != null) {
                        fileOutputStream3.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            // A non-empty persist.sys.pogopin.otg5v.en overrides the fixed paths for every model
            // that has no branch of its own.
            if(!TextUtils.isEmpty(nodePath)){// 节点路径由系统属性指定
                FileOutputStream fileOutputStream4 = null;
                try {
                    fileOutputStream4 = new FileOutputStream(nodePath);
                    fileOutputStream4.write(enabled ? val1 : val2);


                    // SQ53X also needs its status node set to the same value.
                    if (TextUtils.equals(deviceName, "SQ53X")){
                        FileOutputStream statusStream = new FileOutputStream(NOde_53X);
                        try {
                            statusStream.write(enabled ? val1 : val2);
                        } finally {
                            statusStream.close();
                        }
                    }
                    return true;

                }catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream4 != null) {
                            fileOutputStream4.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                FileOutputStream fileOutputStream4 = null;
                FileOutputStream fileOutputStream5 = null;
                try {
                    fileOutputStream4 = new FileOutputStream(NODE_53C_1);
                    fileOutputStream4.write(enabled ? val1 : val2);
                    fileOutputStream5 = new FileOutputStream(NODE_53C_2);
                    fileOutputStream5.write(enabled ? val1 : val2);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream4 != null) {
                            fileOutputStream4.close();
                        }
                        if (fileOutputStream5 != null) {
                            fileOutputStream5.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached only after an open or write threw.
        return false;
    }

}
