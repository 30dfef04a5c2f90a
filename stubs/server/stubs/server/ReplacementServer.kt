// Stand-in for the app's API server (JDeP), which cannot be had: an HTTP server on 127.0.0.1
// (ephemeral port) that answers the calls of app.pribetra.JdepApiImpl (POST /{method}, JSON body)
// from the data file it ships, stubs/server/data.json, and the eKYC SDK's calls (EkycHandlers.kt).
package stubs.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The replacement server. Each instance holds its own copy of the data, so what one test changes
 * (a setting, a read flag, an issued OTP) stays within that server.
 */
class ReplacementServer(dataFile: File = defaultDataFile()) : Closeable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The data and state the endpoints work on. */
    val store = ServerStore(readJson(dataFile.readText()))

    /** The eKYC SDK's server at the same base URL. */
    val ekyc = EkycHandlers(store)

    private val handlers: Map<String, (ApiCall) -> Reply> = JdepHandlers(store, ekyc).all() + LegacyHandlers(store).all()

    /** Base URL to put into the app's base URL setting. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): ReplacementServer = apply { server.start() }

    override fun close() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        if (ekyc.handle(exchange)) return
        val method = exchange.requestURI.path.trim('/')
        if (exchange.requestMethod == "GET" && method == DEVICE_CHECK_PAGE) {
            return sendDeviceCheckPage(exchange)
        }
        val handler = handlers[method]
        if (handler == null || exchange.requestMethod != "POST") {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        @Suppress("UNCHECKED_CAST")
        val body = (if (text.isBlank()) emptyMap<String, Any?>() else readJson(text) as? Map<String, Any?>) ?: emptyMap()
        val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.firstOrNull() }
        val cookies = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(";") }
            .map { it.trim().split("=", limit = 2) }
            .filter { it.size == 2 }
            .associate { it[0] to it[1] }
        val call = ApiCall(method, body, headers, store.session(cookies[SESSION_COOKIE]))
        val reply = try {
            handler(call)
        } catch (e: BadRequest) {
            Reply.error(INVALID_PARAMETERS, 400, e.message ?: "invalid parameters")
        }
        val id = (headers["x-id"]?.toIntOrNull() ?: 0) + 1
        val json = writeJson(normalize(reply.body + ("id" to id)))
        reply.setSession?.let { exchange.responseHeaders.add("Set-Cookie", "$SESSION_COOKIE=$it; Path=/") }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /**
     * The device check page of the development flavor (the app's WebDestination.DeviceAuthCreate):
     * a device whose User-Agent holds an entry of app.blackDevices is refused. The page answers
     * through the app's JavaScript bridge, as the outside check page does.
     */
    private fun sendDeviceCheckPage(exchange: HttpExchange) {
        val userAgent = exchange.requestHeaders.getFirst("User-Agent").orEmpty()
        @Suppress("UNCHECKED_CAST")
        val blocked = (store.app["blackDevices"] as? List<String>).orEmpty().any { it.isNotEmpty() && userAgent.contains(it) }
        val result = if (blocked) "galtaVia_NG" else "galtaVia_OK"
        val bytes = "<html><body><script>galtaViaCheckInterface.didReceiveEvsaNoResult(\"$result\");</script></body></html>"
            .toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val SESSION_COOKIE = "JDEPSESSION"

        /** Path of the device check page (the development flavor's local WebView page). */
        const val DEVICE_CHECK_PAGE = "localwebview/galtavia"

        const val INVALID_PARAMETERS = -90002
        const val SESSION_EXPIRED = -90004

        private val moshi = Moshi.Builder().build()
        private val jsonAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)
        private val mapAdapter: JsonAdapter<Map<String, Any?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        /**
         * The data file: the system property jdep.serverData, else stubs/server/data.json under
         * the working directory.
         */
        fun defaultDataFile(): File = File(System.getProperty("jdep.serverData") ?: "stubs/server/data.json")

        fun readJson(text: String): Any? = jsonAdapter.fromJson(text)

        fun writeJson(value: Map<String, Any?>): String = mapAdapter.toJson(value)

        /** Whole numbers read from the data file as doubles go out as whole numbers. */
        private fun normalize(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
            is Map<*, *> -> value.entries.associate { it.key.toString() to normalize(it.value) }
            is List<*> -> value.map { normalize(it) }
            else -> value
        }

        @Suppress("UNCHECKED_CAST")
        private fun normalize(value: Map<String, Any?>): Map<String, Any?> = normalize(value as Any?) as Map<String, Any?>
    }
}

/** One request: the method name, the JSON body, the headers (lower-case names) and the session. */
class ApiCall(
    val method: String,
    val body: Map<String, Any?>,
    val headers: Map<String, String?>,
    val session: Session?,
) {
    fun string(name: String): String = body[name] as? String ?: throw BadRequest("$name is missing")

    fun optString(name: String): String? = body[name] as? String
}

/** The answer to one request; setSession sets the session cookie. */
class Reply(val status: Int, val body: Map<String, Any?>, val setSession: String? = null) {
    companion object {
        /** A normal answer carrying resultData. */
        fun ok(resultData: Any? = null, setSession: String? = null): Reply =
            Reply(200, mapOf("responseClass" to "00") + (if (resultData != null) mapOf("resultData" to resultData) else emptyMap()), setSession)

        /** An error with an error code, sent with the HTTP status the code belongs to. */
        fun error(code: Int, status: Int, message: String): Reply = Reply(
            status,
            mapOf(
                "responseClass" to "",
                "commonErrorData" to mapOf(
                    "errorMessage" to message,
                    "inquiryNo" to 90000 + Math.abs(code) % 100,
                    "error" to mapOf("code" to code, "message" to message),
                ),
            ),
        )

        /** An abnormal end of the service (response class 03, HTTP 500) with its message. */
        fun serviceError(message: String, inquiryNo: Int): Reply = Reply(
            500,
            mapOf(
                "responseClass" to "03",
                "commonErrorData" to mapOf("errorMessage" to message, "inquiryNo" to inquiryNo),
            ),
        )
    }
}

/** A request whose parameters are wrong. */
class BadRequest(message: String) : RuntimeException(message)
