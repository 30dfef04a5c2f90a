/*
 * Builds PoseChecker from nine rotation values laid out as three rows, with its other two inputs
 * left empty. It then checks isPoseValid at levels 1 to 3 for pure yaw and pure roll.
 */
package app.chip

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.cos
import kotlin.math.sin

/**
 * The head pose check of the face capture: roll, yaw and pitch from the landmark model's rotation
 * must stay inside the limits of the level (1 strict .. 3 lenient); the yaw range is asymmetric.
 */
class FacePoseCheckTest {
    private fun rad(degrees: Double) = Math.toRadians(degrees)

    /** Rotation rows with the second axis turned by [degrees] about the first (yaw = -degrees). */
    private fun turned(degrees: Double) = PoseChecks.PoseChecker(
        floatArrayOf(1f, 0f, 0f, 0f, cos(rad(degrees)).toFloat(), sin(rad(degrees)).toFloat(), 0f, 0f, 0f),
        FloatArray(0), arrayOf(),
    )

    /** Rotation rows whose second axis leans by [degrees] into the first (roll). */
    private fun tilted(degrees: Double) = PoseChecks.PoseChecker(
        floatArrayOf(1f, 0f, 0f, sin(rad(degrees)).toFloat(), cos(rad(degrees)).toFloat(), 0f, 0f, 0f, 0f),
        FloatArray(0), arrayOf(),
    )

    @Test
    fun poseLimitsDependOnTheLevel() {
        // No rotation passes at every level.
        for (level in 1..3) assertTrue("level $level", turned(0.0).isPoseValid(level))

        // yaw -12: outside level 1 (-9..15), inside level 2 (-15..19)
        assertFalse(turned(12.0).isPoseValid(1))
        assertTrue(turned(12.0).isPoseValid(2))
        // yaw +17: outside level 1, inside level 2; yaw +21 only inside level 3 (-15..22.5)
        assertFalse(turned(-17.0).isPoseValid(1))
        assertTrue(turned(-17.0).isPoseValid(2))
        assertFalse(turned(-21.0).isPoseValid(2))
        // Yaw +21 exceeds level 2's limit of 19 but fits within level 3's 22.5.
        assertTrue(turned(-21.0).isPoseValid(3))

        // roll is limited to 7.5 degrees at every level
        assertTrue(tilted(5.0).isPoseValid(1))
        // Roll 10 fails even at the most lenient level.
        assertFalse(tilted(10.0).isPoseValid(3))
    }
}
