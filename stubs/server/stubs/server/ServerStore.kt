// Stand-in for the app's API server (JDeP): the data it answers from and the state it keeps
// (terminals, auth ids, sessions, OTPs, changed settings).
package stubs.server

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * The data of the data file, as nested maps and lists, with the server's state beside it.
 */
@Suppress("UNCHECKED_CAST")
class ServerStore(data: Any?) {
    private val root: MutableMap<String, Any?> = deepCopy(data) as MutableMap<String, Any?>

    private val counter = AtomicInteger(1000)

    /** Terminal id -> the auth ids issued to it, by login method class. */
    val terminals = mutableMapOf<String, MutableMap<String, String>>()

    /** Auth id -> the user it logs in. */
    val authIdUsers = mutableMapOf<String, String>()

    /** Session id -> session. */
    val sessions = mutableMapOf<String, Session>()

    val app: MutableMap<String, Any?> get() = root["app"] as MutableMap<String, Any?>

    val users: List<MutableMap<String, Any?>> get() = root["users"] as List<MutableMap<String, Any?>>

    fun section(name: String): MutableMap<String, Any?> = root[name] as MutableMap<String, Any?>

    fun user(userId: String): MutableMap<String, Any?>? = users.firstOrNull { it["userId"] == userId }

    fun nextId(prefix: String): String = prefix + counter.incrementAndGet()

    @Synchronized
    fun session(id: String?): Session? = id?.let { sessions[it] }

    @Synchronized
    fun openSession(userId: String, cardIndex: Int): Session =
        Session(UUID.randomUUID().toString(), userId, cardIndex).also { sessions[it.id] = it }

    @Synchronized
    fun closeSession(id: String) {
        sessions.remove(id)
    }

    companion object {
        fun deepCopy(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key.toString() to deepCopy(it.value) }
            is List<*> -> value.mapTo(ArrayList()) { deepCopy(it) }
            else -> value
        }
    }
}

/**
 * A logged-in session: the user, the card in use and the one-time passwords issued to it.
 */
class Session(val id: String, val userId: String, var cardIndex: Int) {
    /** Kind of OTP ("identity", "cardInfo", "pay") -> the issued OTP. */
    val otps = mutableMapOf<String, IssuedOtp>()

    /** Auth token of the pay (code payment) authentication, once authenticated. */
    var payAuthToken: String? = null
}

/** An issued one-time password with its failed attempts. */
class IssuedOtp(val code: String, val issuedAt: Long) {
    var failures = 0
}
