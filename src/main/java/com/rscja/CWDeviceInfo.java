/*
 * Holds device identity that is read once from the "ro.cw.model" system property through
 * reflection on android.os.SystemProperties; the property splits into platform, CPU and model
 * parts separated by dots. Substring checks on the model part decide whether the device belongs to
 * the Qualcomm or MTK team. The team then decides which configuration class supplies the combined
 * model-and-CPU string. A lazily created static instance is shared by all callers, so the property
 * is read only on the first getDeviceInfo call. When the property is missing or empty, the team
 * defaults to Qualcomm.
 */
package com.rscja;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.rscja.team.mtk.DeviceConfiguration_mtk;
import com.rscja.team.qcom.DeviceConfiguration_qcom;

import java.lang.reflect.Method;

public class CWDeviceInfo {

    /** MTK team **/
    public static final int TEAM_MTK = 1;
    /** QCOM team **/
    public static final int TEAM_QCOM = 2;

    public static final String C60_MTK_6765_110 = "C60_6765_110";
    public static final String C6000_6762 = "C6000_6762";
    public static final String C90_6762_10 = "C90";
    public static final String C66_SMD450_90 = "C66_SMD450_90";
    /** P80 **/
    public static final String P80_8953_90 = "P80_8953_90";
    public static final String H100_8953 = "H100_8953";
    public static final String C66_8953 = "C66_8953";
    public static final String P80_8953 = "P80_8953";
    public static final String C60_SMD450_100 = "C60_SMD450_100";
    public static final String C60_QCM2150_100 = "C60_QCM2150_100";
    public static final String C61_SMD450_90 = "C61_SMD450_90";
    /** 6115 **/
    public static final String C61P_SM6115_110 = "C61P_SM6115_110";
    public static final String C66P_SM6115_110 = "C66P_SM6115_110";
    /** 4350 **/
    public static final String MC50_4350_120 = "MC50_4350_120";
    public static final String CW102_6762 = "CW102_6761";
    public static final String CW95_6762 = "CW95_6762";
    /** C70 **/
    public static String C70_6735 = "C70_6735";
    public static String C70_6763 = "C70_6763";
    public static String C70_6765 = "C70_6765";
    public static String C71_6765 = "C71_6765";
    public static String C71_6763 = "C71_6763";
    public static String C72_6735 = "C72_6735";
    public static String C72_6763 = "C72_6763";
    public static String C72_6765 = "C72_6765";
    public static String C75_6765 = "C75_6765";
    public static String C76_6735 = "C76_6735";
    public static String C76_6765 = "C76_6765";
    public static String CW103_6765 = "CW103_6765";
    public static String C5_6765 = "C5_6765";
    public static String H100_6735 = "H100_6735";
    public static String C6000_6735 = "C6000_6735";


    /** qualcomm **/
    public static final String PLATFORM_QCOM = "qualcomm";
    /** mtk **/
    public static final String PLATFORM_MTK = "mtk";


    private String TAG = "DeviceInfo";

    // 以下字段取自 ro.cw.model（格式：平台.CPU.型号）
    private String model;
    private String cpuType;
    private String platform;
    private String modelAndCpu;

    /**
     * Keeps its default 0, which matches neither TEAM_MTK nor TEAM_QCOM, when the model belongs to
     * no known family.
     */
    private int team;
    private static CWDeviceInfo deviceInfo;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CWDeviceInfo getDeviceInfo(){
        if(deviceInfo==null){
            deviceInfo = new CWDeviceInfo();
        }
        return deviceInfo;
    }

    private CWDeviceInfo(){
        String cw_extract_model = "";
        try {
            // Reflection reaches the hidden SystemProperties.get(String). Any exception is
            // swallowed and leaves the value empty, which leads to the Qualcomm default below.
            @SuppressLint("PrivateApi") Method getString = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            cw_extract_model = (String) getString.invoke(null, "ro.cw.model");
            Log.d(TAG,"cw.model:"+cw_extract_model);
        } catch (Exception e) {

        }
        if(TextUtils.isEmpty(cw_extract_model)){
            team = CWDeviceInfo.TEAM_QCOM;
        }else{
            // Expects at least three dot-separated parts. For example, "qcom.sm6115.c61p" gives
            // platform "qcom", cpuType "sm6115" and model "C61P", since the model is uppercased
            // and the other two parts are lowercased.
            String[] strings = cw_extract_model.split("\\.");
            model = strings[2].toUpperCase();
            cpuType = strings[1].toLowerCase();
            platform = strings[0].toLowerCase();
            // Qualcomm is tested first, so a model that matches both lists is classified as
            // Qualcomm.
            if(isQcom(platform,cpuType,model)){
                team = CWDeviceInfo.TEAM_QCOM;
            }else if (isMTK(platform,cpuType,model)){
                team = CWDeviceInfo.TEAM_MTK;
            }else{
                Log.d(TAG,"设备信息未知...");
            }
        }
        // Any team other than Qualcomm, including the unknown value 0, falls through to the MTK
        // configuration.
        if(team==CWDeviceInfo.TEAM_QCOM){
            modelAndCpu = DeviceConfiguration_qcom.getModel();
        }else{
            modelAndCpu = DeviceConfiguration_mtk.getModel();
        }
    }

    private boolean isMTK(String platform, String cpuType, String model) {
        if(model==null){
            return false;
        }
        // These are plain substring tests on the uppercased model. For example, a model "C50"
        // matches "C5" and returns true.
        if(model.contains("C70")||model.contains("C71")||model.contains("C72")||
        model.contains("C75")||model.contains("C76")||model.contains("C6000")||
        model.contains("C90")||model.contains("HCE600")||
        model.contains("C5")||model.contains("CW103")||
        model.contains("CW95")||model.contains("CW102")){
            return  true;
        }
        return false;
    }

    private boolean isQcom(String platform,String cpuType,String model){
        if(model==null){
            return false;
        }
        // All of these are substring tests except C60, which uses matches and so requires the
        // whole model to be exactly "C60".
        if(model.contains("P80")||model.contains("C66")||
                model.contains("C61")||model.matches("C60")||
                model.contains("H100Q")||model.contains("A8")||
                model.contains("A4")||model.contains("C4050")||
                model.contains("MC50")){
            return true;
        }
        return false;
    }
    /**
     * Returns null when ro.cw.model was empty or unreadable, because the fields are assigned only
     * when parsing happens; getModel and getPlatform behave the same way.
     */
    public String getCpuType() {
        return cpuType;
    }

    public String getModel() {
        return model;
    }

    /**
     * This value comes from the chosen team's configuration class, not from the parsed property,
     * so it is set even when ro.cw.model was empty.
     */
    public String getModelAndCpu(){

        return modelAndCpu;
    }

    public String getPlatform() {
        return platform;
    }

    public int getTeam() {
        return team;
    }
}
