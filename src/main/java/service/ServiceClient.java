/*
 * Holds the connected service interface in a public field that getService returns.
 */
package service;

import android.os.IInterface;

/**
 * A client bound to a remote service; {@link #getService()} is the interface the service's binder
 * gave when it connected.
 */
public class ServiceClient {
    /**
     * Null until something assigns it.
     */
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}
