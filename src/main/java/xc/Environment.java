package xc;

/**
 * Module of the application component for the build environment.
 */
public final class Environment {
}
