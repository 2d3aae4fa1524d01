package com.milerio.trans;

/**
 * Stand-in for the Milerio UHF module's tag listener (part of a device SDK).
 */
public interface TagCallback {
    void tagCallback(ReadTag readTag);

    void StopReadCallBack();
}
