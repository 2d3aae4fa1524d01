package com.symbol.emdk;

import android.content.Context;

/**
 * Stand-in for Zebra's EMDK service (a device service). No EMDK service runs here: the request is
 * accepted and the manager never opens.
 */
public class EMDKManager {
    public enum FEATURE_TYPE {
        BARCODE
    }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        return new EMDKResults();
    }

    public Object getInstance(FEATURE_TYPE type) {
        return null;
    }

    public void release() {
    }
}
