// Stand-in for Google Play services' GoogleApiClient (play-services-base). The stand-in device has
// no Play services connection to make: build() gives a client that is never connected (connect()
// and disconnect() do nothing), and the listener is kept only for its type.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/** A connection to Google Play services APIs. */
public abstract class GoogleApiClient {

    public abstract boolean isConnected();

    /** Connects to Google Play services; the calls queued before it run once connected. */
    public abstract void connect();

    /** Closes the connection. */
    public abstract void disconnect();

    /** Told when the connection fails. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Builds a client for the added APIs. */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<?> api) {
            // The API is dropped here, unlike Play services' builder, which adds it to the client
            // it builds.
            return this;
        }

        /** The connection follows the activity's life (connected from onStart to onStop). */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // Both arguments are dropped, so no automatic connection happens and the failure
            // listener is never called.
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient() {
                @Override
                public boolean isConnected() {
                    return false;
                }

                @Override
                public void connect() {
                }

                @Override
                public void disconnect() {
                }
            };
        }
    }
}
