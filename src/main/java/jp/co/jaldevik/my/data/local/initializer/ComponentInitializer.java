/*
 * Opens and closes the default Realm once, so that its configured migration runs at start-up, and
 * reports success or the thrown error to a listener.
 */
package jp.co.jaldevik.my.data.local.initializer;

import io.realm.Realm;
import jp.co.jaldevik.my.data.remote.config.ServiceConfig;

/**
 * Prepares the local database at start-up and reports the result of its migration.
 */
public class ComponentInitializer {
    /** The database opened (and was migrated if needed). */
    public static final int RESULT_OK = 0;
    /** The database could not be opened. */
    public static final int RESULT_FAILED = 1;

    /** Receives the migration result. */
    public interface ComponentInitListener {
        void onMigrationResult(int result, Throwable e);
    }

    /** Opens the default Realm once, which runs its migration, and reports the outcome. */
    public void init(ServiceConfig serviceConfig, ComponentInitListener listener) {
        try {
            // Getting the instance is what runs the migration. It is closed at once because
            // nothing here reads data.
            Realm realm = Realm.getDefaultInstance();
            realm.close();
            listener.onMigrationResult(RESULT_OK, null);
        } catch (RuntimeException e) {
            listener.onMigrationResult(RESULT_FAILED, e);
        }
    }
}
