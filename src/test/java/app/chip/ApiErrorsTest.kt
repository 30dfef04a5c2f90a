/*
 * Maps HTTP statuses and ResponseCodeException bodies through ApiErrors into the exception types
 * its screens handle. The maintenance case pins the default time zone so that the notice's start
 * and end render in the body's own offset.
 */
package app.chip

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/**
 * An unexpected HTTP status of the eKYC API becomes the exception its screens handle; a
 * maintenance answer carries the server's notice, or the fixed texts when the body is no notice.
 */
@RunWith(RobolectricTestRunner::class)
class ApiErrorsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun statusCodesMapToTheirErrors() {
        assertTrue(ApiErrors.forStatus(400) is InvalidRequestException)
        assertTrue(ApiErrors.forStatus(401) is TokenExpiredException)
        assertTrue(ApiErrors.forStatus(499) is RestartException)
        assertTrue(ApiErrors.forStatus(503) is ServerMaintenanceException)
        // 500 is only checked against the base EkycException.
        assertTrue(ApiErrors.forStatus(500) is EkycException)
        // map on a 401 response gives the same type that forStatus does.
        assertTrue(ApiErrors.map(ResponseCodeException("{}", 401), context) is TokenExpiredException)
    }

    @Test
    fun maintenanceAnswerShowsTheNoticeOrTheFixedTexts() {
        val zone = TimeZone.getDefault()
        // Pinned to a +09:00 zone so the formatted times match the ones in the body; the old zone
        // is put back afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        val body = """{"title":"Down","message":"Upgrade","startDate":"2026-12-14T01:00:00+09:00","endDate":"2026-12-14T03:30:00+09:00"}"""
        val notice = ApiErrors.map(ResponseCodeException(body, 503), context) as ServerMaintenanceException
        assertEquals("Down", notice.title())
        // The notice message comes first, then a blank line, then the period joined by 〜.
        assertTrue(notice.message().startsWith("Upgrade\n\n"))
        assertTrue(notice.message().contains("2026/12/14 01:00〜2026/12/14 03:30"))
        TimeZone.setDefault(zone)

        // A body that is not the notice JSON gives a LocalizedErrorException built from the app's
        // string resources.
        val fallback = ApiErrors.map(ResponseCodeException("<html>busy</html>", 503), context) as LocalizedErrorException
        assertEquals(context.getString(jp.co.jaldevik.my.R.string.fatal_maintenance_title), fallback.title())
        assertEquals(context.getString(jp.co.jaldevik.my.R.string.fatal_maintenance_message), fallback.message())
    }
}
