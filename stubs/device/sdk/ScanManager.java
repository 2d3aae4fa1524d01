package device.sdk;

/**
 * Stand-in for Point Mobile's scan engine (a device): calls are accepted; scans come as the
 * device.scanner.EVENT broadcasts that the app registers for.
 */
public class ScanManager {
    public void aDecodeSetResultType(int resultType) {
    }

    public void aDecodeSetTriggerOn(int on) {
    }
}
