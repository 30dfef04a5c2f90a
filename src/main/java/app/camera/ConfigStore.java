/*
 * One eagerly created instance holds a public flag that any caller may set; it starts false, so
 * scanning runs until it is paused.
 */
package app.camera;

/**
 * The SQRC reader screen's shared settings (one per process): whether live scanning is paused,
 * e.g. while a picked picture is decoded.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public boolean scanPaused;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }
}
