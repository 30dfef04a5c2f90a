// Part of the replacement server (ReplacementServer.kt): the eKYC SDK's own server, which cannot be
// had. It answers the SDK's calls (app.chip.ApiClient) at the app's base URL, keeping per request
// token what the applicant sent: the agreement to the terms (app.ekycTerms of the data file, whose
// pages it serves), the document photo session and its photos, decrypted and checked against the
// challenge, and the client logs. Face matching is not rebuilt: the verification's match results are
// a plain stand-in.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import org.json.JSONObject
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Suppress("UNCHECKED_CAST")
class EkycHandlers(private val store: ServerStore) {

    /** The server's key pair; the public half travels in each token's "pub" claim. */
    val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    /** What the server keeps for one applicant (one request token). */
    class Applicant {
        /** The last challenge issued, which an upload must answer. */
        var challenge: ByteArray? = null

        /** The terms agreed to: termsId and termsRevision. */
        var agreement: Pair<Int, Int>? = null

        /** The idDocType of the open document photo session. */
        var idDocType: String? = null

        /** The session's document photos (JPEG) by photoType, in the order they came. */
        val docPhotos = LinkedHashMap<String, ByteArray>()

        /** The face photos by part name since the face session was opened (null: not opened). */
        var facePhotos: MutableMap<String, ByteArray>? = null

        /** The opened card text of each IC upload, by path. */
        val icUploads = ConcurrentHashMap<String, String>()
    }

    val applicants = ConcurrentHashMap<String, Applicant>()

    /** The client logs received (the entries of each upload's "logs"). */
    val clientLogs = CopyOnWriteArrayList<JSONObject>()

    /** The notice every call is answered with (503) while the server is down for maintenance; null: up. */
    @Volatile
    var maintenance: JSONObject? = null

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
    class Request(val method: String, val path: String, val headers: Map<String, String?>, val body: ByteArray, val applicant: Applicant?, val query: String? = null) {
        fun json(): JSONObject = JSONObject(body.toString(Charsets.UTF_8))

        /** The parts of a multipart/form-data body by name (the boundary comes from the Content-Type header). */
        fun parts(): Map<String, Part> {
            val boundary = headers["content-type"]?.substringAfter("boundary=", "").orEmpty().trim('"')
            require(boundary.isNotEmpty()) { "not a multipart body" }
            return body.toString(Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1).associate { chunk ->
                val head = chunk.removePrefix("\r\n").substringBefore("\r\n\r\n").split("\r\n")
                fun param(name: String) = Regex(";\\s*$name=\"([^\"]*)\"").find(head.first { it.startsWith("Content-Disposition", true) })?.groupValues?.get(1)
                val type = head.firstOrNull { it.startsWith("Content-Type:", true) }?.substringAfter(':')?.trim()
                param("name")!! to Part(param("filename"), type, chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
            }
        }
    }

    /** One part of a multipart body. */
    class Part(val fileName: String?, val contentType: String?, val body: ByteArray) {
        fun text(): String = body.toString(Charsets.UTF_8)
    }

    /** An answer: the status and the body (null: none). */
    class Answer(val status: Int, val body: String?, val contentType: String = "application/json; charset=utf-8") {
        companion object {
            fun error(status: Int, code: String, message: String): Answer =
                Answer(status, JSONObject().put("error_code", code).put("error_message", message).toString())
        }
    }

    /** The routes, "METHOD path" to handler. */
    private val routes: Map<String, (Request) -> Answer> = mapOf(
        "POST /challenge" to ::challenge,
        "POST /applicant_agreements" to ::terms,
        "PUT /applicant_agreements/agree" to ::agree,
        "GET /applicant_agreements/terms" to ::termsPage,
        "POST /id_doc_photos/init" to ::initDocPhotos,
        "POST /id_doc_photos/image" to ::docPhoto,
        "POST /client_logs" to ::clientLogs,
    ) + faceAndChipRoutes()

    /** The routes that need no request token: the terms page (opened by a WebView) and the client logs. */
    private val openRoutes = setOf("GET /applicant_agreements/terms", "POST /client_logs")

    /** Answers the call when it is one of the SDK's; false leaves it to the app's API. */
    fun handle(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.path
        val key = "${exchange.requestMethod} $path"
        val route = routes[key] ?: return false
        val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.firstOrNull() }
        val applicant = headers["x-ekyc-request-token"]?.let { applicants[it] }
        val request = Request(exchange.requestMethod, path, headers, exchange.requestBody.readBytes(), applicant, exchange.requestURI.query)
        val answer = when {
            maintenance != null -> Answer(503, maintenance.toString())
            applicant == null && key !in openRoutes -> Answer.error(401, "401", "unknown request token")
            else -> try {
                route(request)
            } catch (e: Exception) {
                Answer.error(400, "400", "invalid request: $e")
            }
        }
        val bytes = answer.body?.toByteArray(Charsets.UTF_8)
        if (bytes != null) exchange.responseHeaders.add("Content-Type", answer.contentType)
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

    /** The terms of app.ekycTerms, each language's url the terms page of this server. */
    private fun terms(request: Request): Answer {
        val terms = store.app["ekycTerms"] as Map<String, Any?>
        val languages = JSONObject()
        (terms["terms"] as Map<String, Map<String, Any?>>).forEach { (language, entry) ->
            val url = "http://${request.headers["host"]}/applicant_agreements/terms?lang=$language"
            languages.put(language, JSONObject().put("url", url).put("name", entry["name"]))
        }
        return Answer(200, JSONObject().put("termsId", terms.int("termsId")).put("termsRevision", terms.int("termsRevision")).put("terms", languages).toString())
    }

    /** The agreement to the terms served: another id or revision is a version mismatch (5022), a second one 409. */
    private fun agree(request: Request): Answer {
        val terms = store.app["ekycTerms"] as Map<String, Any?>
        val body = request.json()
        val agreement = body.getInt("termsId") to body.getInt("termsRevision")
        if (agreement != terms.int("termsId") to terms.int("termsRevision")) return Answer.error(400, "5022", "the terms have changed")
        if (request.applicant!!.agreement != null) return Answer.error(409, "409", "already agreed")
        request.applicant.agreement = agreement
        return Answer(204, null)
    }

    /** The terms page of a language (the query's lang). */
    private fun termsPage(request: Request): Answer {
        val language = request.query.orEmpty().substringAfter("lang=", "").substringBefore('&')
        val terms = (store.app["ekycTerms"] as Map<String, Any?>)["terms"] as Map<String, Map<String, Any?>>
        val entry = terms[language] ?: return Answer.error(404, "404", "no terms in $language")
        return Answer(200, "<html><body><h1>${entry["name"]}</h1><p>${entry["text"]}</p></body></html>", "text/html; charset=utf-8")
    }

    /** Opens the document photo session: a new one starts without photos. */
    private fun initDocPhotos(request: Request): Answer {
        val applicant = request.applicant!!
        applicant.idDocType = request.json().getString("idDocType")
        applicant.docPhotos.clear()
        return Answer(201, null)
    }

    /**
     * A document photo: the one-time key comes under the server key, the file is the IV and the
     * photo under that key, the file hash is SHA-512 of the challenge and the photo under the server
     * key, and the challenge code must be the last challenge issued (each answers one upload).
     */
    private fun docPhoto(request: Request): Answer {
        val applicant = request.applicant!!
        val parts = request.parts()
        val challenge = applicant.challenge ?: return Answer.error(400, "400", "no challenge issued")
        if (!challenge.contentEquals(Base64.getDecoder().decode(parts.getValue("challengeCode").text()))) {
            return Answer.error(400, "400", "the challenge does not match")
        }
        applicant.challenge = null
        val rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val key = rsa.doFinal(Base64.getDecoder().decode(parts.getValue("oneTimeKey").text()))
        val file = parts.getValue("file").body
        val photo = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(file, 0, 16)) }
            .doFinal(file, 16, file.size - 16)
        val hash = rsa.doFinal(Base64.getDecoder().decode(parts.getValue("fileHash").text()))
        if (!hash.contentEquals(MessageDigest.getInstance("SHA-512").digest(challenge + photo))) {
            return Answer.error(400, "400", "the file hash does not match")
        }
        applicant.docPhotos[parts.getValue("photoType").text()] = photo
        return Answer(201, null)
    }

    private fun clientLogs(request: Request): Answer {
        val logs = request.json().getJSONArray("logs")
        for (i in 0 until logs.length()) clientLogs += logs.getJSONObject(i)
        return Answer(201, null)
    }

    private fun Map<String, Any?>.int(name: String): Int = (this[name] as Number).toInt()

    private val random = SecureRandom()
}
