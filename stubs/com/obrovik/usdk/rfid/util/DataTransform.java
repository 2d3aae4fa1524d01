package com.obrovik.usdk.rfid.util;

import com.obrovik.usdk.util.StringTool;

/**
 * Replacement for the Obrovik USDK's data conversion helper: hex text to bytes.
 */
public class DataTransform {
    public static byte[] hexStringToBytes(String hex) {
        return StringTool.hexStringToBytes(hex);
    }
}
