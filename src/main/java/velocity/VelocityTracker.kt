package velocity

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * A circular buffer that stores the most recent [HistorySize] data points
 * for input movement.
 */
internal class VelocityTracker {
    /**
     * The circular buffer of pointer data; [index] points at the newest sample.
     */
    private val samples: Array<PointAtTime?> = arrayOfNulls(HistorySize)
    /**
     * Slot 0 is first written on the 20th add, so a backwards walk before then stops at its null.
     */
    private var index: Int = 0

    /**
     * Adds a position to the buffer.
     *
     * @param time The timestamp (ms) of the sample.
     * @param position The location of the sample.
     */
    fun addPosition(time: Long, position: Offset) {
        // Advance before writing, so index always names the newest sample and the 21st add
        // overwrites the oldest.
        index = (index + 1) % HistorySize
        samples[index] = PointAtTime(position, time)
    }

    /**
     * Calculates the average velocity of the most recent motion using the
     * samples in the internal buffer of this instance.
     *
     * Returns the estimated velocity, in pixels per second.
     * The returned value will contain [Velocity.Zero] if insufficient
     * samples are available to calculate a velocity.
     */
    fun calculateVelocity(): Velocity {
        val x = mutableListOf<Float>()
        val y = mutableListOf<Float>()
        val time = mutableListOf<Float>()
        // Walk the buffer with a local copy so the stored position is left untouched
        var index = this.index

        // The newest sample, or null if nothing has been added yet.
        val newestSample = samples[index]

        // Nothing has been added yet, so the velocity is zero.
        val estimate: VelocityEstimate = if (newestSample == null) {
            VelocityEstimate.Zero
        } else {
            var sampleCount = 0
            var previousSample: PointAtTime = newestSample
            var currentSample: PointAtTime? = newestSample

            // Starting with the latest sample, iterate back in time
            while (currentSample != null) {
                // The difference in time between this sample and the latest sample
                val age: Float = (newestSample.time - currentSample.time).toFloat()
                // The time delta from the previous (newer) sample to the current (older) sample
                val delta: Float = abs(currentSample.time - previousSample.time).toFloat()

                // Stop at a sample more than 100 ms older than the newest, or after a gap over 40
                // ms. For example, with samples at 0, -10 and -60 ms, only the first two are kept.
                if (age > HorizonMilliSeconds || delta > AssumePointerMoveStoppedMilliSeconds) {
                    break
                }

                x.add(currentSample.point.x)
                y.add(currentSample.point.y)
                // Times are relative to the newest sample, which sits at 0 while older ones are
                // negative. The slope of the fit is therefore the velocity at the newest sample.
                time.add(-age)
                previousSample = currentSample

                // Get the previous sample using a circular buffer approach
                index = if (index == 0) HistorySize else index
                index--

                currentSample = samples[index]
                sampleCount++

                if (sampleCount >= HistorySize) {
                    break
                }
            }

            // Fewer than three samples cannot determine a quadratic fit, so the velocity is zero.
            // The duration still spans the oldest accepted sample.
            if (sampleCount < 3) {
                VelocityEstimate(Offset.Zero, 1f, newestSample.time - previousSample.time, newestSample.point - previousSample.point)
            } else {
                try {
                    val velocityX = fitPolynomial(time, x, 2)
                    val velocityY = fitPolynomial(time, y, 2)
                    // coefficients[1] is pixels per millisecond at time 0, and times 1000 it gives
                    // pixels per second. For example, 0.5 becomes 500.
                    VelocityEstimate(
                        Offset(
                            velocityX.coefficients[1] * 1000,
                            velocityY.coefficients[1] * 1000
                        ),
                        velocityX.confidence * velocityY.confidence,
                        newestSample.time - previousSample.time,
                        newestSample.point - previousSample.point
                    )
                } catch (ex: IllegalArgumentException) {
                    // A fit that throws IllegalArgumentException yields zero velocity.
                    VelocityEstimate.Zero
                }
            }
        }

        return Velocity(estimate.pixelsPerSecond.x, estimate.pixelsPerSecond.y)
    }

    companion object {
        /**
         * Number of points kept in the history buffer.
         */
        private const val HistorySize = 20

        /**
         * Time difference between two samples in milliseconds before we assume the pointer has stopped.
         */
        private const val AssumePointerMoveStoppedMilliSeconds = 40

        /**
         * Time before the latest sample in milliseconds where samples should be considered to calculate
         * the velocity.
         */
        private const val HorizonMilliSeconds = 100
    }
}
