package com.obrovik.usdk.rfid.aidl;

/**
 * Stand-in for the Obrovik USDK's ISO 18000-6B tag listener (part of a device SDK).
 */
public interface ITag6BCallback {
    void onInventory6BTag(String uid);
}
