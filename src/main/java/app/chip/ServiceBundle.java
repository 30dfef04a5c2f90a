/*
 * Mutable holder for four collaborators: a cipher factory, a Workflow, a ChipReadPresenter and a
 * BiometricManager. It has no behaviour, and its constructor takes them in a different order from
 * the field declarations.
 */
package app.chip;

import app.crypto.CipherFactory;
import app.security.BiometricManager;

public final class ServiceBundle {

    public ChipReadPresenter store;
    public BiometricManager cipherStore;
    public Workflow apiService;
    public CipherFactory keyService;

    public ServiceBundle(CipherFactory mkeyService, Workflow mapiService,
            ChipReadPresenter mstore, BiometricManager mcipherStore) {
        keyService = mkeyService;
        apiService = mapiService;
        store = mstore;
        cipherStore = mcipherStore;
    }
}
