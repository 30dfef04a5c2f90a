// Part of the replacement server (ReplacementServer.kt): the eKYC SDK's own server, which cannot be
// had. It answers the SDK's calls (app.chip.ApiClient) at the app's base URL, keeping per request
// token what the applicant sent. Face matching is not rebuilt: the verification's match results are
// a plain stand-in.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import org.json.JSONObject
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EkycHandlers {

    /** The server's key pair; the public half travels in each token's "pub" claim. */
    val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    /** What the server keeps for one applicant (one request token). */
    class Applicant {
        /** The last challenge issued, which an upload must answer. */
        var challenge: ByteArray? = null

        /** The face photos by part name since the face session was opened (null: not opened). */
        var facePhotos: MutableMap<String, ByteArray>? = null

        /** The opened card text of each IC upload, by path. */
        val icUploads = ConcurrentHashMap<String, String>()
    }

    val applicants = ConcurrentHashMap<String, Applicant>()

    /** A new request token the SDK reads (app.chip.ServerKey.fromToken): a JWT whose "pub" claim is the public key. */
    fun newToken(): String {
        val url = Base64.getUrlEncoder().withoutPadding()
        val claims = JSONObject()
            .put("pub", Base64.getEncoder().encodeToString(keys.public.encoded))
            .put("jti", ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) })
        val token = url.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + url.encodeToString(claims.toString().toByteArray()) + ".s"
        applicants[token] = Applicant()
        return token
    }

    /** One call of the SDK. */
    class Request(val method: String, val path: String, val headers: Map<String, String?>, val body: ByteArray, val applicant: Applicant?) {
        fun json(): JSONObject = JSONObject(body.toString(Charsets.UTF_8))
    }

    /** An answer: the status and the body (null: none). */
    class Answer(val status: Int, val body: String?) {
        companion object {
            fun error(status: Int, code: String, message: String): Answer =
                Answer(status, JSONObject().put("error_code", code).put("error_message", message).toString())
        }
    }

    /** The routes, "METHOD path" to handler. */
    private val routes: Map<String, (Request) -> Answer> = mapOf(
        "POST /challenge" to ::challenge,
    ) + faceAndChipRoutes()

    /** The maintenance notice (JSON: title, message, startDate, endDate); while set, each call is answered 503 with it. */
    @Volatile var maintenance: String? = null

    /** Answers the call when it is one of the SDK's; false leaves it to the app's API. */
    fun handle(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.path
        val route = routes["${exchange.requestMethod} $path"] ?: return false
        val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.firstOrNull() }
        val applicant = headers["x-ekyc-request-token"]?.let { applicants[it] }
        val request = Request(exchange.requestMethod, path, headers, exchange.requestBody.readBytes(), applicant)
        val answer = maintenance?.let { Answer(503, it) }
            ?: if (applicant == null) Answer.error(401, "401", "unknown request token") else route(request)
        val bytes = answer.body?.toByteArray(Charsets.UTF_8)
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        return true
    }

    /** The challenge: sent back under the client's one-time AES key, which came under the server key. */
    private fun challenge(request: Request): Answer {
        val rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val oneTimeKey = rsa.doFinal(Base64.getDecoder().decode(request.json().getString("oneTimeKey")))
        val challenge = ByteArray(32).also { random.nextBytes(it) }
        request.applicant!!.challenge = challenge
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(oneTimeKey, "AES"), IvParameterSpec(iv)) }
        return Answer(201, JSONObject().put("challenge", Base64.getEncoder().encodeToString(iv + aes.doFinal(challenge))).toString())
    }

    private val random = SecureRandom()
}
