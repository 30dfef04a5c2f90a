/*
 * Exercises the SDK's HTTP client against a fresh replacement server and eKYC token for each test.
 * The upload test first gets a challenge: the one-time key goes through encryptBlock with the
 * server key, the result goes to requestChallenge, and the answer is decrypted with that same
 * one-time key. It then seals two bytes with the challenge and posts them as multipart, once with
 * success and once more with a refusal. The other tests check that sealing the same data twice
 * gives different output, and that logs added without API info wait in the uploader's queue until
 * a later add supplies it.
 */
package app.chip

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServer
import java.io.IOException

/**
 * The SDK's HTTP client against the replacement server: multipart bodies for the photo uploads,
 * error bodies of failed answers, and the client-log upload that waits for the app's API info.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * Set anew by startServer before each test, so no test sees another's server or token.
     */
    private lateinit var server: ReplacementServer
    private lateinit var token: String
    private lateinit var baseUrl: String

    @Before
    fun startServer() {
        server = ReplacementServer().start()
        token = server.ekyc.newToken()
        // ApiClient gets this "/api" URL, while VerificationApiClient and LogUploader get the bare
        // server URL inside a TextPair.
        baseUrl = "${server.baseUrl}/api"
    }

    @After
    fun stopServer() = server.close()

    /**
     * The value is Any? so one helper can build byte, string and Int parts; the Int part is the
     * one the client must reject.
     */
    private fun part(name: String, fileName: String?, type: String?, value: Any?) = ValueField<Any?>().apply {
        this.name = name; this.fileName = fileName; contentType = type; this.value = value
    }

    @Test
    fun multipartPartsAndErrorBodiesAreSentAndRead() {
        // The server's challenge for a photo sealed as the document upload seals it.
        val api = VerificationApiClient(RequestBuilder()).apply { start(TextPair(token, server.baseUrl), "agent") }
        val crypto = CryptoHelper()
        val oneTimeKey = AesCipherHelper()
        val challenge = crypto.decryptBase64(oneTimeKey, api.requestChallenge(crypto.encryptBlock(api.serverKey(), oneTimeKey)))
        // This seal uses a new AesCipherHelper, not the one-time key that opened the challenge.
        val sealed = crypto.buildSecureMessage(api.serverKey(), AesCipherHelper(), byteArrayOf(65, 66), challenge)

        val client = ApiClient(baseUrl, token)
        val request = HttpRequest("/../id_doc_photos/image").apply {
            requestCode = HttpRequest.POST
            // The header's boundary is the same string the request body carries below.
            headers = client.buildHeaders("agent", "1.0.0") + KeyValue("Content-Type", "multipart/form-data; boundary=BOUNDARY")
            // The value holds a space, so the query string needs encoding.
            query = listOf(KeyValue("side", "front back"))
            body = "BOUNDARY"
            // Only the file part has a file name and content type; the other four are plain
            // fields.
            parts = listOf(part("file", "file", "image/jpeg", sealed.data), part("photoType", null, null, "3"),
                part("fileHash", null, null, sealed.encodedSignature()), part("oneTimeKey", null, null, sealed.encodedKey()),
                part("challengeCode", null, null, sealed.encodedHash()))
            multipart = true
            secure = true
        }
        val response = client.sendRequest(request)
        assertEquals(201, response.statusCode)
        // The server stores the opened bytes under the photoType value, "3".
        assertArrayEquals(byteArrayOf(65, 66), server.ekyc.applicants.getValue(token).docPhotos["3"])

        // The challenge answers one upload: the same again is refused with the server's error body.
        val failed = client.sendRequest(request)
        assertEquals(400, failed.statusCode)
        assertFalse(failed.isSuccessful)
        // A failed answer's body is still read, so the server's JSON error can be parsed.
        assertEquals("no challenge issued", JSONObject(failed.body).getString("error_message"))

        val wrongValue = HttpRequest("/upload").apply {
            requestCode = HttpRequest.POST; body = "B"; parts = listOf(part("n", null, null, 3)); multipart = true
        }
        // The AssertionError thrown inside the try is not caught here, because the catch takes
        // only IOException.
        try {
            client.sendRequest(wrongValue)
            throw AssertionError("an Integer part was sent")
        } catch (e: IOException) {
            // The message names the boxed class, Integer, not Kotlin's Int.
            assertEquals("unknown multipart data format : Integer", e.message)
        }
    }

    @Test
    fun oneKeySealsEqualDataDifferentlyAndEachStillOpens() {
        val crypto = CryptoHelper()
        val oneTimeKey = AesCipherHelper()
        val serverKey = VerificationApiClient(RequestBuilder()).apply { start(TextPair(token, server.baseUrl), "agent") }.serverKey()
        val first = crypto.buildSecureMessage(serverKey, oneTimeKey, byteArrayOf(65, 66), byteArrayOf(1)).data
        val second = crypto.buildSecureMessage(serverKey, oneTimeKey, byteArrayOf(65, 66), byteArrayOf(1)).data
        // Same key, data and challenge give different output, so each seal adds randomness of its
        // own.
        assertFalse(first.contentEquals(second))
        for (data in listOf(first, second)) {
            // decryptBase64 takes text, so the raw sealed bytes are Base64-encoded first.
            assertArrayEquals(byteArrayOf(65, 66), crypto.decryptBase64(oneTimeKey, java.util.Base64.getEncoder().encodeToString(data)))
        }
    }

    private fun event(tag: String, level: Int) = KpiEvent(KpiEvent.Builder(tag, level, "d-1", "2026-12-14T00:00:00Z"))

    @Test
    fun clientLogsWaitForTheApiInfoAndAreSentTogether() {
        val uploader = LogUploader(DeviceInfoProvider())
        // With null API info, nothing is sent and the event waits in pending.
        uploader.add(event("tag-1", 2), null, "s-1")
        assertEquals(1, uploader.pending.size)
        assertTrue(server.ekyc.clientLogs.isEmpty())

        uploader.add(event("tag-2", 4), TextPair(token, server.baseUrl), "s-1")
        assertTrue(uploader.pending.isEmpty())
        // Both events go out in the order they were added, and level 2 is recorded as "info",
        // level 4 as "error".
        assertEquals(listOf("tag-1 info", "tag-2 error"), server.ekyc.clientLogs.map { "${it.getString("message")} ${it.getString("logLevel")}" })
    }
}
