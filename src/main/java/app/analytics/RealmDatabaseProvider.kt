/*
 * Opens the app's encrypted Realm database. Construction initialises Realm, gets the key from
 * RealmKeyStore and, on success, installs an encrypted default configuration with the given
 * migration. getDatabase wraps that default configuration in a UserDaoImpl, or throws if key
 * set-up failed.
 */
package app.analytics

import android.content.Context
import arrow.core.Either
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import app.notify.UserDaoImpl
import app.notify.SignInApi
import kotlinx.coroutines.CoroutineDispatcher

public class RealmDatabaseProvider(
    keyStore: RealmKeyStore,
    context: Context,
    private val migration: RealmMigration,
    dispatcher: CoroutineDispatcher,
) : DatabaseProvider {
    private val dispatcher: CoroutineDispatcher = dispatcher
    private var keyFailure: Either.Left<*>? = null

    init {
        Realm.init(context)

        // This may create the encrypted key file and delete the old one, so it runs once per
        // provider.
        val result = keyStore.setUpKey()

        // On a key failure no default configuration is set, and getDatabase reports the failure
        // instead of opening Realm's unencrypted default.
        if (result is Either.Right) {
            val encryptionBytes = result.value
            // Realm accepts only a 64-byte encryption key. The migration runs when the stored
            // schema is older than the version set here.
            val realmConfig = RealmConfiguration.Builder()
                .schemaVersion(5L)
                .migration(migration)
                .name("myj-secure.realm")
                .encryptionKey(encryptionBytes)
                .build()
            Realm.setDefaultConfiguration(realmConfig)
        }
        if (result is Either.Left) {
            keyFailure = result
        }
    }

    override fun getDatabase(): SignInApi {
        keyFailure?.let { throw IllegalStateException("Encryption key set-up failed: ${it.value}") }
        // This relies on the init block having set the default configuration.
        val realmConfiguration = Realm.getDefaultConfiguration() as RealmConfiguration
        return UserDaoImpl(realmConfiguration, dispatcher)
    }
}
