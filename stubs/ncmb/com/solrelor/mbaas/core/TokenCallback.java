// Stand-in for the NCMB SDK (renamed com.solrelor.mbaas): the callback of a device-token request.
package com.solrelor.mbaas.core;

/** Receives the device token, or the error that kept it from being had. */
public interface TokenCallback {
    void done(String token, NCMBException exception);
}
