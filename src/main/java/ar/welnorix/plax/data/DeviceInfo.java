package ar.welnorix.plax.data;

/**
 * The androidid of a Users/<uid> record: the device the account last signed in on.
 */
public class DeviceInfo {

    private String androidid;

    public DeviceInfo() {
    }

    public String getDeviceId() { return androidid; }
}
