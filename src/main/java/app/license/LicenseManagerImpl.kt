/*
 * Downloads the license file over OkHttp on the injected dispatcher and buffers the whole body
 * into memory. The stored call is cloned for each download, since an OkHttp call can be executed
 * only once.
 */
package app.license

import app.auth.state.Resource
import app.auth.state.EmptyServiceState
import app.license2.FileContent
import app.util.asErrorResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Call
import okhttp3.Response
import kotlinx.coroutines.withContext

class LicenseManagerImpl(
    private val requestBuilder: Call,
    private val scope: CoroutineDispatcher
) : LicenseDownloader {
    override suspend fun downloadLicenseFile(): Resource<FileContent> = withContext(scope) {
        // Any exception from executing the request becomes a failure instead of escaping.
        val result: Resource<Response> = try {
            Resource.Success(requestBuilder.clone().execute())
        } catch (e: Exception) {
            Resource.Failure(e.asErrorResult())
        }
        result
            .filter(EmptyServiceState.NoAccount) { response -> response.code == 200 }
            .flatMap { response ->
                when (val body = response.body) {
                    null -> Resource.Failure(EmptyServiceState.NoAccount)
                    else -> {
                        // A value of -1 means the length is unknown; it skips the match check
                        // below but not the read.
                        val contentLength = body.contentLength()
                        if (contentLength > Int.MAX_VALUE) {
                            throw IOException("Cannot buffer entire body for content length: $contentLength")
                        }
                        val bytes: ByteArray = body.source().use { it.readByteArray() }
                        // Example: a header of 1024 with 1000 bytes read throws; with 1024 bytes
                        // read it passes.
                        if (contentLength != -1L && contentLength != bytes.size.toLong()) {
                            throw IOException(
                                "Content-Length ($contentLength) and stream length (${bytes.size}) disagree"
                            )
                        }
                        Resource.Success(FileContent(bytes.inputStream()))
                    }
                }
            }
            .mapError { EmptyServiceState.NoAccount }
    }
}
