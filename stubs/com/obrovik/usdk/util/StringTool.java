package com.obrovik.usdk.util;

/**
 * Replacement for the Obrovik USDK's byte text helper: bytes as spaced hex ("30 0A") and back.
 */
public class StringTool {
    public static String byteArrayToString(byte[] bytes, int start, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = start; i < start + length; i++) {
            if (text.length() > 0) text.append(' ');
            text.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return text.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        String digits = hex.replace(" ", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
