/*
 * Converts strings for display: Base64 encoding, lenient Long parsing, and Compose-only formatting
 * of card expiry and month strings through localized pattern resources. The formatters check
 * digits at fixed positions, rebuild a yyyy/MM/dd string, parse it, then reformat it. The object
 * forwards to the top-level functions.
 */
package app.ui.extensions

import android.annotation.SuppressLint
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.jaldevik.my.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * Encodes the string's UTF-8 bytes; NO_WRAP keeps the result on one line.
 */
public fun String.encodeBase64(
    encodingMode: Int = Base64.NO_WRAP
): String {
    val bytes = this.toByteArray()
    return Base64.encodeToString(bytes, encodingMode)
}

/**
 * Empty, non-numeric or out-of-range input yields 0 instead of throwing.
 */
public fun String.parseLongOrZero(): Long = try {
    this.toLong()
} catch (_: Exception) {
    0
}

@SuppressLint("SimpleDateFormat")
@Composable
public fun formatCardExpiry(ymd: String?, default: String? = ""): String? {
    if (ymd == null) {
        return default
    }

    // A lone dash is returned as is, ahead of the length check that would reject it.
    if(ymd == "-") {
        return ymd
    }

    if(ymd.length < 6) {
        return default
    }

    val strYYYY = ymd.substring(0, 4)
    val ps4  = Pattern.compile("^[0-9]+$")
    if(!ps4.matcher(strYYYY).matches()) {
        return default
    }

    // Lengths 7 and 10 are read as separated forms like 2025/03 or 2025/03/15, so the month sits
    // after the separator; other lengths read the compact 202503 form.
    val strMM = if(ymd.length == 10 || ymd.length == 7) {
        ymd.substring(5, 7)
    } else {
        ymd.substring(4, 6)
    }
    val ps5  = Pattern.compile("^[0-9]+$")
    if(!ps5.matcher(strMM).matches()) {
        return default
    }

    // Input without a day, such as 202503, gets day 1, giving 2025/03/1.
    val strDD = when(ymd.length) {
        10 -> ymd.substring(8, 10)

        8 -> ymd.substring(6, 8)

        else -> "1"
    }
    val ps6  = Pattern.compile("^[0-9]+$")
    if(!ps6.matcher(strDD).matches()) {
        return default
    }
    val strYMD = "$strYYYY/$strMM/$strDD"

    val sdfInput = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
    // The parser is lenient by default, so 2025/13/01 rolls over to January 2026.
    val date = sdfInput.parse(strYMD) ?: return default
    // Only 8- and 10-character input carries a day, so only those use the full date pattern.
    val sdf = if (ymd.length == 8 || ymd.length == 10) {
        SimpleDateFormat(stringResource(R.string.ymdFormat), Locale.JAPAN)
    } else {
        SimpleDateFormat(stringResource(R.string.ymFormat), Locale.JAPAN)
    }
    return sdf.format(date)
}

@SuppressLint("SimpleDateFormat")
@Composable
public fun formatMonth(month: String?, default: String? = ""): String? {
    if (month == null) {
        return default
    }

    if(month == "-") {
        return month
    }

    if(month.length < 6) {
        return default
    }

    // Only characters 4 and 5 are read; the first four are not checked.
    val strMM = month.substring(4, 6)
    val ps1  = Pattern.compile("^[0-9]+$")
    if(!ps1.matcher(strMM).matches()) {
        return default
    }

    // Year and day are fixed, so only the month affects the output; 202503 parses as 2000/03/01.
    val strYYYY = "2000"
    val strDD = "01"
    val strYMD = "$strYYYY/$strMM/$strDD"

    val sdfInput = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
    val date = sdfInput.parse(strYMD) ?: return default
    val sdf = SimpleDateFormat(stringResource(R.string.mFormat), Locale.JAPAN)
    return sdf.format(date)
}

/**
 * The helpers above under the object name some screens call them through.
 */
object DateFormatUtils {
    fun parseLongOrZero(value: String): Long = value.parseLongOrZero()

    @Composable
    fun formatCardExpiry(ymd: String?, default: String? = ""): String? = app.ui.extensions.formatCardExpiry(ymd, default)

    @Composable
    fun formatMonth(month: String?, default: String? = ""): String? = app.ui.extensions.formatMonth(month, default)
}
