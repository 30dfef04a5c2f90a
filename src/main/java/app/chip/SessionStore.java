package app.chip;

/* SKELETON */
public class SessionStore {
    public Object backend;
    public Object timestamps;
    public SessionBackend storeBackend;
    public BiometricManager storeBiometricManager;

    public SessionStore(SessionBackend storeBackend, BiometricManager storeBiometricManager) {
        this.storeBackend = storeBackend;
        this.storeBiometricManager = storeBiometricManager;
    }

}
