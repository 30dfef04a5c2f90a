/*
 * One static, mutable int shared by every caller, zero until it is first set.
 */
package service;

/**
 * Shared state of the service parcels.
 */
public class ParcelSupport {
    public static int flag;
}
