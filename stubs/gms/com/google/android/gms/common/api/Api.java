// Stand-in for Google Play services' Api (play-services-base): the name of an API a
// GoogleApiClient connects to.
package com.google.android.gms.common.api;

/** An API of Google Play services. */
public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
