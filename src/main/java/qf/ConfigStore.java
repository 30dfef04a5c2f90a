package qf;

/**
 * Module of the application component (ConfigStore).
 */
public final class ConfigStore {
}
