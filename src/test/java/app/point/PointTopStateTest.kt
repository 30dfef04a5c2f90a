/*
 * Checks PointTopState's two derived flags, isError and isLoading, on states built directly, with
 * no repository or server involved. The loaded state has every inquiry set to Resource.Success.
 * Each assertion changes one inquiry from that state, or from the defaults, to show which input
 * flips which flag.
 */
package app.point

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.CardCategory
import app.model.CourtesyStatus
import app.model.PointBannerInquiryData
import app.model.PointExchangeInquiryData
import app.model.PointInquiryData
import app.model.PointUsageData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The point top's loading rules: the screen shows its loading indicator (isError) while an
 * inquiry is still empty and none failed; a failure (isLoading) ends it.
 */
class PointTopStateTest {
    /**
     * Each test changes a single field of this fully successful state with copy. That isolates the
     * one inquiry whose Empty or Failure value turns a flag on.
     */
    private val loaded = PointTopState(
        pointExchangeInquiryData = Resource.Success(PointExchangeInquiryData(null, PointUsageData(false, false))),
        pointInquiryData = Resource.Success(
            PointInquiryData("0", "20240620", "pt", 2450, null, null, true, null, null, false, CardCategory.NORMAL, null, null, null, null)
        ),
        pointBannerInquiryData = Resource.Success(PointBannerInquiryData()),
        courtesyStatus = Resource.Success(CourtesyStatus()),
    )

    @Test
    fun loadingLastsWhileAnInquiryIsEmptyAndNoneFailed() {
        assertTrue(PointTopState().isError)
        // onetimeToken is not set in loaded, yet setting it alone to Resource.Empty turns isError
        // back on. So it counts in the check alongside the four inquiries.
        assertTrue(loaded.copy(onetimeToken = Resource.Empty).isError)
        assertFalse(loaded.isError)
        assertFalse(loaded.isLoading)
    }

    @Test
    fun anyFailedInquiryEndsTheLoading() {
        // Only the banner inquiry is a Failure and the rest keep their defaults. That single
        // failure is enough to set isLoading and clear isError, even though the other inquiries
        // are still empty.
        val failed = PointTopState(pointBannerInquiryData = Resource.Failure(ServiceError.NoNetwork))
        assertTrue(failed.isLoading)
        assertFalse(failed.isError)
    }
}
