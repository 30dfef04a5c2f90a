// Stand-in for the NCMB SDK (renamed com.solrelor.mbaas): the callback of a save.
package com.solrelor.mbaas.core;

/** Told when a save is done; the exception is null on success. */
public interface DoneCallback {
    void done(NCMBException exception);
}
