/*
 * Abstracts a clock reading plus a calibration that maps readings to corrected times.
 */
package app.codedisplay

interface ElapsedClock {
    fun now(): Long
    fun toCorrectedTime(elapsed: Long): Long

    fun calibrate(elapsedBase: Long, clockBase: Long)
}
