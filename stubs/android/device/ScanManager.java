package android.device;

/**
 * Stand-in for the Urovo-style platform scan engine (part of a device's system image). There is
 * no engine here: it does not open, and decodes nothing; scans come as the broadcasts that the app
 * registers for.
 */
public class ScanManager {
    public void unlockTrigger() {
    }

    public void lockTrigger() {
    }

    public boolean openScanner() {
        return false;
    }

    public void closeScanner() {
    }

    public void startDecode() {
    }

    public void stopDecode() {
    }

    public String[] getParameterString(int[] ids) {
        return null;
    }

    public boolean getScannerState() {
        return false;
    }
}
