package android.device;

/**
 * Stand-in for the Urovo-style platform device API (part of a device's system image): no device
 * properties exist here.
 */
public class DeviceManager {
    public String getSettingProperty(String key) {
        return null;
    }
}
