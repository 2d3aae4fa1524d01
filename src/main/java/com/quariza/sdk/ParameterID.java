/*
 * Integer parameter ids, grouped in numeric blocks: the unprefixed and HW_ ids take 0–58 plus 77
 * and 78, Zebra takes 100–106, NLS takes 200–206, He camera takes 300–305 and 600–607, and the
 * device-manager ids take 306–322. No two parameter ids share a value. ERROR, DISABLE and ENABLE
 * are values rather than ids, and DISABLE and ENABLE reuse 0 and 1, the numbers of ADF_ENABLE and
 * APPEND_CHAR. A bare number is therefore only meaningful once it is known whether it is an id or
 * a value.
 */
package com.quariza.sdk;

public class ParameterID {
    /**
     * ERROR, DISABLE and ENABLE are setting values rather than parameter ids. DISABLE shares 0
     * with ADF_ENABLE, and ENABLE shares 1 with APPEND_CHAR.
     */
    public final static int ERROR = -1;
    public final static int DISABLE = 0;
    public final static int ENABLE = 1;
    /**
     * This is the only String constant in the class; all the others are int.
     */
    public static final String APP_NAME = "app";
    /**
     * ADF Enable
     */
    public final static int ADF_ENABLE = 0;
    /**
     * Append Character
     */
    public final static int APPEND_CHAR = 1;
    /**
     * From here the unprefixed and HW_ ids run in alphabetical order with consecutive numbers up
     * to SCAN_TIMEOUT at 48.
     */
    public final static int BROADCAST_ACTION = 2;
    public final static int BROADCAST_DATA = 3;
    public final static int BROADCAST_DECODE_TIME = 4;
    public final static int BROADCAST_TYPE = 5;
    public final static int CODE_ID_TYPE = 6;
    public final static int ECODE_TYPE = 7;
    public final static int EMULATE_OUTPUT_INTERVAL_TIME = 8;
    public final static int ESCAPE_CHAR_MODE = 9;
    public final static int FLOAT_BUTTON_ENABLE = 10;
    public final static int HEX_OUTPUT = 11;
    /**
     * The four window coordinates take 13 to 16, and HW_CONFIGURE_WINDOWING sits just before them
     * at 12.
     */
    public final static int HW_CONFIGURE_WINDOWING = 12;
    public final static int HW_DECODE_WINDOW_LOWER_RIGHT_X = 13;
    public final static int HW_DECODE_WINDOW_LOWER_RIGHT_Y = 14;
    public final static int HW_DECODE_WINDOW_UPPER_LEFT_X = 15;
    public final static int HW_DECODE_WINDOW_UPPER_LEFT_Y = 16;
    public final static int HW_EXPOSUREMODESETTINGS = 17;
    public final static int HW_EXPOSURE_IMAGE_CONTRAST = 18;
    public final static int HW_EXPOSURE_MAX_EXPOSURE = 19;
    public final static int HW_EXPOSURE_MAX_GAIN = 20;
    public final static int HW_ILLUMINATIONINTENSITY = 21;
    public final static int HW_LIGHTSCONFIG = 22;
    public final static int HW_SCANNER_1D_INVERSE = 23;
    public final static int HW_SCANNER_FUZZY_1D_PROCESSING = 24;
    public final static int HW_SYM_DPM_MODE_CONFIG = 25;
    public final static int HW_SYM_DPM_SIZE_CONFIG = 26;
    public final static int HW_SYM_OCR_MODE_CONFIG = 27;
    public final static int HW_SYM_OCR_TEMPLATE_CONFIG = 28;
    public final static int HW_SYM_OCR_USER_TEMPLATE = 29;
    public final static int KEYBOARD_TYPE = 30;
    public final static int LAUNCH_BROWSER = 31;
    public final static int LIGHT_PROMPT = 32;
    public final static int MULTI_DECODE_COUNT = 33;
    public final static int MULTI_DECODE_ENABLE = 34;
    public final static int MULTI_DECODE_FIX_OUT = 35;
    public final static int OUT_PUT_RECOVERABLE = 36;
    public final static int PREFIX = 37;
    public final static int PREFIX_ENABLE = 38;
    public final static int RELACE_NEW = 39;
    public final static int RELACE_OLD = 40;
    public final static int REPEAT_DECODE_ENABLE = 41;
    public final static int REPEAT_DECODE_TIMEOUT = 42;
    public final static int REPLACE_ENABLE = 43;
    public final static int RET_OUT_MODE = 44;
    public final static int SCAN_CONTINUE_INTERVAL = 45;
    public final static int SCAN_COPY_ENABLE = 46;
    public final static int SCAN_MODE = 47;
    public final static int SCAN_TIMEOUT = 48;
    /**
     * Numbering resumes at 51 after SCAN_TIMEOUT at 48, so no id here takes 49 or 50.
     */
    public final static int SHOOT = 51;
    public final static int SOUND_PROMPT = 52;
    public final static int SUFFIX = 53;
    public final static int SUFFIX_ENABLE = 54;
    public final static int VIBRATE_PROMPT = 55;
    public final static int LABEL_SEPARATOR_ENABLE = 56;
    public final static int LABEL_FORMAT_SEPARATOR_CHAR = 57;
    public final static int CHARACTER_DELAY = 58;
    /**
     * These two ids are declared out of numeric order: 78 comes before 77. Code that iterates the
     * ids should not rely on declaration order.
     */
    public final static int HW_DECODE_CENTERING_MODE = 78;
    public final static int HW_READER_SECURITY_LEVEL = 77;
    /**
     * Zebra
     */
    public final static int ZEBRA_LIGHTSCONFIG = 101;
    /**
     * The Zebra ids cover 100 to 106 without gaps but are declared out of order.
     * ZEBRA_ILLUMINATION holds the lowest value.
     */
    public final static int ZEBRA_SCANNER_1D_INVERSE = 104;
    public final static int ZEBRA_SCANNER_FUZZY_1D_PROCESSING = 105;
    public final static int ZEBRA_SCANNER_OCR_SETTING = 106;
    public final static int ZEBRA_PICKLIST = 102;
    public final static int ZEBRA_ILLUMINATION = 100;
    public final static int ZEBRA_QUIET_ZONE = 103;

    /**
     * He camera
     */
    public final static int HE_DECODE_CENTERING_MODE = 300;
    /**
     * The He window coordinates run 301 to 304, mirroring the HW window ids at 13 to 16 but in a
     * separate number block.
     */
    public final static int HE_DECODE_WINDOW_LOWER_RIGHT_X = 301;
    public final static int HE_DECODE_WINDOW_LOWER_RIGHT_Y = 302;
    public final static int HE_DECODE_WINDOW_UPPER_LEFT_X = 303;
    public final static int HE_DECODE_WINDOW_UPPER_LEFT_Y = 304;
    public final static int HE_LIGHTSCONFIG = 305;
    /**
     * The rest of the He ids move to the 600 block. No constant takes 603.
     */
    public final static int HE_DECODE_FUZZY_1D_PROCESSING = 600;
    public final static int HE_DECODE_FUZZY_1D_INVERSE = 601;//1d逆向解码
    public final static int HE_DECODE_LIGHTS_INTENSITY = 602;//补光灯亮度
    public final static int HE_DECODE_DPM_MODE_CONFIG = 604;
    public final static int HE_DECODE_DPM_SIZE_CONFIG = 605;
    
    public final static int HE_DECODE_LOW_CONTRAST = 606;
    public final static int HE_DECODE_SECURITY_LEVEL = 607;
    /**
     * NLS mode
     */
    public final static int NLS_FOCUS_DECODE_ENABLE = 202;
    /**
     * The NLS ids fill 200 to 206 completely, though they are declared out of order.
     * NLS_EXPOSURE_EFFECT_ENABLE holds 200.
     */
    public final static int NLS_FOCUS_DECODE_CALIBRATE = 201;
    public final static int NLS_ILLUMINATION_ENABLE = 203;
    public final static int NLS_ILLUMINATION_EXPOSURE = 204;
    public final static int NLS_ILLUMINATION_GAIN = 205;
    public final static int NLS_ILLUMINATION_INTENSITY = 206;
    public final static int NLS_EXPOSURE_EFFECT_ENABLE = 200;

    /**
     * device manager
     */
    public final static int DEV_NFC_ENABLE = 308;
    public final static int DEV_DEFAULT_INPUTMETHOD = 309;
    public final static int DEV_SYSTEM_LANGUAGE = 310;
    public final static int DEV_BLUETOOTH_ENABLE = 311;
    public final static int DEV_GPS_ENABLE = 312;
    public final static int DEV_CAMERA_ENABLE = 313;
    public final static int DEV_ADB_ENABLE = 314;
    public final static int DEV_USB_CONFIG_ENABLE = 315;
    public final static int DEV_ME30K_QSPANEL_NOTIFICATIONS_ONLY = 316;
    public final static int DEV_ME30K_QUICKQSPANEL_BRIGHTNESS_SETTING_ONLY = 317;
    /**
     * The on and off times for this id are numbered 318 and 319, away from DEV_SCREEN_HEAT at 306.
     */
    public final static int DEV_SCREEN_HEAT = 306;
    public final static int DEV_SCREEN_HEAT_ON_TIME = 318;
    public final static int DEV_SCREEN_HEAT_OFF_TIME = 319;

    /**
     * The on and off times for this id are numbered 320 and 321, away from the id itself at 307.
     */
    public final static int DEV_SCAN_HEAD_LENS_HEAT = 307;

    public final static int DEV_SCAN_HEAD_LENS_HEAT_ON_TIME = 320;

    public final static int DEV_SCAN_HEAD_LENS_HEAT_OFF_TIME = 321;
    /**
     * At 322, this is the highest id in the 300 block.
     */
    public final static int SCANNER_ALL_SYMBOL_ENABLE = 322;
}
