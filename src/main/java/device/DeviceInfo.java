/*
 * Holds one process-wide, mutable set of public fields that other code fills and reads through
 * getInstance. Nothing here is synchronized, so writers must finish before readers use the values.
 */
package device;

import android.content.Context;

/**
 * The SQRC reader's device and licence information (one per process): what the licence names
 * (ids, URLs, log settings) and the device details sent with the reader's log.
 */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * The static instance keeps this Context for the life of the process.
     */
    public Context context;
    public String appId = "";
    public String serviceId = "";
    public String decodeUrl = "";
    public String logUrl = "";
    public boolean logEnabled;
    public boolean logSendEnabled;
    public int logInterval;
    public int intervalSeconds;
    public double latitude;
    public double longitude;
    public String androidId = "";
    public String language = "";
    public String osVersion = "";
    public String model = "";

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The log task runs every licence log interval (at least each second). */
    public void load() {
        // Set logInterval before calling this, because it is read only here. For example, a
        // licence value of 0 or -5 gives 1 and a value of 30 gives 30.
        intervalSeconds = Math.max(1, logInterval);
    }
}
