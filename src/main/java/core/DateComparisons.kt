/*
 * Compares two instants by calendar day, using the device's default time zone and calendar.
 */
package core

import java.util.Calendar
import java.util.Date

/**
 * Whether both dates fall on the same calendar day; false when either is null.
 */
fun Date?.isSameDay(other: Date?): Boolean {
    if (this == null || other == null) return false
    val a = Calendar.getInstance().apply { time = this@isSameDay }
    val b = Calendar.getInstance().apply { time = other }
    // The year is compared as well, because the same day-of-year number comes round every year.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
