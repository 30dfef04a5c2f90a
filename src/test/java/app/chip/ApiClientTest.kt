package app.chip

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetSocketAddress

/**
 * The SDK's HTTP client: multipart bodies for the photo uploads, error bodies of failed answers,
 * and the client-log upload that waits for the app's API info.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: HttpServer
    private val received = mutableListOf<String>()
    private lateinit var baseUrl: String

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(received) {
                received += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("X-Ekyc-Request-Token")}\n$body"
            }
            val status = if (exchange.requestURI.path.endsWith("/broken")) 503 else 200
            val answer = (if (status == 503) """{"title":"t"}""" else "ok").toByteArray()
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
            exchange.close()
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/api"
    }

    @After
    fun stopServer() = server.stop(0)

    private fun part(name: String, fileName: String?, type: String?, value: Any?) = ValueField<Any?>().apply {
        this.name = name; this.fileName = fileName; contentType = type; this.value = value
    }

    @Test
    fun multipartPartsAndErrorBodiesAreSentAndRead() {
        val client = ApiClient(baseUrl, "token-9")
        val request = HttpRequest("/../upload").apply {
            requestCode = HttpRequest.POST
            headers = client.buildHeaders("agent", "1.0.0")
            query = listOf(KeyValue("side", "front back"))
            body = "BOUNDARY"
            parts = listOf(part("kind", null, null, "1"), part("image", "front.jpg", "image/jpeg", byteArrayOf(65, 66)))
            multipart = true
            secure = true
        }
        val response = client.sendRequest(request)
        assertTrue(response.isSuccessful)
        assertEquals("ok", response.body)
        val sent = received.single()
        assertTrue(sent, sent.startsWith("POST /upload?side=front%20back token-9"))
        assertTrue(sent.contains("--BOUNDARY\r\nContent-Disposition: form-data;name=\"kind\"\r\n\r\n1\r\n"))
        assertTrue(sent.contains(";name=\"image\";filename=\"front.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nAB\r\n--BOUNDARY--\r\n"))

        val failed = client.sendRequest(HttpRequest("/broken").apply { requestCode = HttpRequest.GET; secure = true })
        assertEquals(503, failed.statusCode)
        assertFalse(failed.isSuccessful)
        assertEquals("""{"title":"t"}""", failed.body)

        val wrongValue = HttpRequest("/upload").apply {
            requestCode = HttpRequest.POST; body = "B"; parts = listOf(part("n", null, null, 3)); multipart = true
        }
        try {
            client.sendRequest(wrongValue)
            throw AssertionError("an Integer part was sent")
        } catch (e: IOException) {
            assertEquals("unknown multipart data format : Integer", e.message)
        }
    }

    private fun event(tag: String, level: Int) = KpiEvent(KpiEvent.Builder(tag, level, "d-1", "2026-12-14T00:00:00Z"))

    @Test
    fun clientLogsWaitForTheApiInfoAndAreSentTogether() {
        val uploader = LogUploader(DeviceInfoProvider())
        uploader.add(event("tag-1", 2), null, "s-1")
        assertEquals(1, uploader.pending.size)
        assertTrue(received.isEmpty())

        uploader.add(event("tag-2", 4), TextPair("token-1", baseUrl), "s-1")
        assertTrue(uploader.pending.isEmpty())
        val sent = received.single()
        assertTrue(sent, sent.startsWith("POST /api/client_logs token-1"))
        assertTrue(sent.contains("tag-1") && sent.contains("tag-2") && sent.contains("info") && sent.contains("error"))
    }
}
