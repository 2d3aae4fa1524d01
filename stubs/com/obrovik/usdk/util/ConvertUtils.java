package com.obrovik.usdk.util;

/**
 * Replacement for the Obrovik USDK's conversion helper: bytes as hex text ("300A").
 */
public class ConvertUtils {
    public static String bytesToHexString(byte[] bytes) {
        return StringTool.byteArrayToString(bytes, 0, bytes.length).replace(" ", "");
    }
}
