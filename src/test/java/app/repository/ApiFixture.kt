/*
 * Builds the app's network stack and local stores for a Robolectric test. It starts a
 * ReplacementServer, puts its baseUrl into AppConfig, and wires JdepApiImpl, a Realm user store,
 * shared preferences and the launch and auth repositories to it, as the app does. Realm and
 * preference files get System.nanoTime names, so no two fixtures share a stored session. login
 * runs the app launch and then the ID/password login, in that order, which the data calls need
 * first. The server starts at construction and must be closed by the test.
 */
package app.repository

import android.content.Context
import app.campaign.flows.CampaignTopFlowsImpl
import app.di.wrap.ValueSlot
import app.model.AppConfig
import app.model.QaEnvironmentConfig
import app.notify.UserDaoImpl
import app.pribetra.ErrorResponseHandler
import app.pribetra.JdepApiImpl
import app.pribetra.RequestHeaderBuilderImpl
import app.prefs.UserPrefs
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import org.robolectric.RuntimeEnvironment
import storage.CookieRepository
import stubs.server.ReplacementServer
import vc.DeviceInfo

/**
 * The API client and the stores it works with, against a fresh replacement server, wired as the
 * app wires them.
 */
class ApiFixture {
    /**
     * The server starts as soon as the fixture is built. Every test using this fixture closes it
     * in tearDown.
     */
    val server = ReplacementServer().start()
    val context: Context = RuntimeEnvironment.getApplication()
    val config = AppConfig(
        "jp.co.jaldevik.my", 1, "1.0.0", "prod", "release", false, "127.0.0.1", server.baseUrl, "127.0.0.1",
        "", "", "", "", "", "", "", false, QaEnvironmentConfig(false, "", "", ""),
    )
    /**
     * One slot is passed to both the header builder and the error handler, so both read and write
     * the same client id.
     */
    private val clientId = slot<Int>(0)
    /**
     * The unique name gives every fixture an empty Realm, so no session survives from an earlier
     * test.
     */
    val userStore = UserDaoImpl(RealmConfiguration.Builder().name("test-${System.nanoTime()}").build(), Dispatchers.IO)
    val api = JdepApiImpl(
        config,
        CookieRepository(),
        RequestHeaderBuilderImpl(clientId, config.qaEnvironmentConfig, DeviceInfo(config), userStore),
        ErrorResponseHandler(clientId),
    )
    val settings = UserPrefs(context.getSharedPreferences("test-${System.nanoTime()}", Context.MODE_PRIVATE), Dispatchers.IO, Mutex())
    /**
     * Each argument is a fresh in-memory slot holding its empty value. The launch and auth
     * repositories below, and tests that pass fixture.flows, all share this one object.
     */
    val flows = CampaignTopFlowsImpl(
        slot(null), slot(null), slot(null), slot(null), slot(null), slot(false), slot(null), slot(emptySet()),
        slot(emptySet()), slot(null), slot(emptyMap()), slot(null), slot(null), slot(null), slot(null), slot(false),
        slot(false), slot(false), slot(false), slot(false), slot(null),
    )
    val launch = AppLaunchRepositoryImpl(api, flows, userStore, settings, app.coroutine.DispatcherProvider(context), slot(null), slot(null))
    val auth = AuthRepositoryImpl(api, userStore, flows, settings)

    /** Starts the app against the server and logs the user in. */
    suspend fun login(id: String = "taro.yamada", password: String = "Minato2024") {
        // Launch runs first. LoginRepositoryTest shows that the terminal id from the launch is
        // stored and then sent with the login.
        launch.getAppLaunch()
        auth.addToCart(app.model.LoginCredential.IdPassword(id, password))
    }

    /** The OTP the server issued last to the user. */
    fun lastOtp(userId: String = "U0000001"): String = server.store.user(userId)!!["lastOtp"] as String

    companion object {
        /** An in-memory slot as the DI holders are; empty slots read null. */
        @Suppress("UNCHECKED_CAST")
        fun <T> slot(initial: T?): ValueSlot<T> = object : ValueSlot<T> {
            // Held as Any? so that a null initial value can sit in a slot of non-null T. get then
            // returns null through the unchecked cast.
            private var value: Any? = initial
            override fun get(): T = value as T
            override fun set(value: T) {
                this.value = value
            }
            override fun clear() {
                // clear restores the initial value, not null, so a slot made with emptySet() reads
                // an empty set again.
                value = initial
            }
            // update stores the value and returns the same value.
            override fun update(value: T): T = value.also { set(it) }
        }
    }
}
