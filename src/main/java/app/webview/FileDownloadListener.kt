/*
 * Passes WebView download requests on to the app's callbacks: each request is logged, its URL is
 * parsed, and the result plus the request metadata becomes a DownloadContent or an error. Both
 * outcomes are handed to observeResource with onDownloadStart and onDownloadRejected. Below
 * Android 13, the storage write permission is checked first. If it is not granted, a
 * PermissionDenied is reported instead, and no parsing happens.
 */
package app.webview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.DownloadListener
import androidx.core.content.ContextCompat
import app.auth.state.PermissionDenied
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.observeResource
import app.util.asErrorResult
import logging.AppLog
import app.webview.model.DownloadContent

class FileDownloadListener(
    private val context: Context,
    private val onDownloadStart: ((DownloadContent) -> Unit),
    private val onDownloadRejected: (ServiceError) -> Unit
) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        AppLog.tag("com.example.app.WebView")
        AppLog.info("[FileDownloadListener#onDownloadStart]")
        AppLog.tag("com.example.app.WebView")
        AppLog.debug(
            "\turl = $url\n" +
                " userAgent = $userAgent" +
                "\ncontentDescription = $contentDisposition" +
                "\n mimeType = $mimeType" +
                "\n contentLength = $contentLength"
        )
        // Kept as a lambda so that the Android 13+ branch and the permission-granted branch run
        // the same parse-and-report path.
        val download: () -> Unit = {
            val resource = try {
                // A URL that fails to parse becomes a Failure instead of throwing out of the
                // WebView callback.
                Resource.Success(UrlFactory(url)())
            } catch (e: Exception) {
                Resource.Failure<java.net.URL>(e.asErrorResult())
            }
            resource
                .map {
                    // Combines the parsed URL with the headers and length that WebView supplied.
                    DownloadInfoFactory(
                        userAgent,
                        contentDisposition,
                        mimeType,
                        contentLength
                    )(it)
                }
                .observeResource(this.onDownloadStart, this.onDownloadRejected)
        }
        // The storage permission is only checked below Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            download()
        } else when (val result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The raw check result is kept inside PermissionDenied next to the permission name.
            PackageManager.PERMISSION_GRANTED -> download()
            else -> onDownloadRejected(PermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, result))
        }
    }
}
