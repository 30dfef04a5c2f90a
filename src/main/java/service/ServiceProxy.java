/*
 * Callers get a parcel from obtainParcel, write their arguments after the token, then pass it to
 * transact, which sends and recycles it.
 */
package service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of a remote service interface: each call is a parcel that starts with the interface token
 * and is sent to the binder under its transaction code.
 */
public class ServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The token goes first so the receiving binder can check it before reading the arguments.
     */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the parcel and recycles it; an exception the service wrote into the reply is thrown. */
    public void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous: it blocks until the reply arrives.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // A remote failure becomes an unchecked exception through rethrowFromSystemServer.
            throw e.rethrowFromSystemServer();
        } finally {
            // Both parcels are recycled even on failure, so callers must not touch data
            // afterwards.
            data.recycle();
            reply.recycle();
        }
    }
}
