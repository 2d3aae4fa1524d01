package com.obrovik.usdk.rfid.aidl;

/**
 * Stand-in for the Obrovik USDK's inventory listener (part of a device SDK), as the app
 * implements it.
 */
public interface IRfidCallback {
    void onInventoryTag(String epc, String tid, String rssi);

    void onInventoryTagEnd();
}
