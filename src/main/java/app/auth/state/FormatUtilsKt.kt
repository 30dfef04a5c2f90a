/*
 * Top-level helpers for formatting numbers, counts, flags and dates, checking passcodes, building
 * a callback-driven Flow, and pretty-printing `toString()` output. They share no state, and each
 * date helper makes its own `SimpleDateFormat` on every call. `formatDateForSeparator` strips a
 * date string to its digits, picks an output pattern from the digit count, and hands the parsing
 * to `convertDateFormat`. `convertDateFormat` returns null for any input it rejects or fails to
 * parse. `parseDateSafely` instead reports failure through `Resource`.
 */
@file:JvmName("FormatUtilsKt")

package app.auth.state

import app.util.asErrorResult
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * Non-empty input goes through `toLong`, so text that is not an integer throws rather than giving
 * "0". For example, "1234567" becomes "1,234,567" when the default locale groups with commas.
 */
fun formatWithCommas(number: String?): String =
    if (number.isNullOrEmpty()) {
        "0"
    } else {
        String.format("%,d", number.toLong())
    }

fun <T> flowWithCallbacks(
    onStart: suspend FlowCollector<T>.() -> Unit = {},
    uploadData: suspend FlowCollector<T>.() -> Unit,
    onEachEmit: suspend (T) -> Unit = {},
    onEmpty: suspend FlowCollector<T>.() -> Unit = {},
    onCompletion: suspend FlowCollector<T>.(Throwable?) -> Unit = {}
): Flow<T> {
    // The operator order sets when each hook runs. `onStart` runs before `uploadData`, and because
    // it sits upstream of `onEach`, what it emits also reaches `onEachEmit`. `onEmpty` fires only
    // if neither of them emitted anything. `onCompletion` runs last and receives the thrown error,
    // or null on normal completion.
    val safeProcess = flow(uploadData)
    val checkBeforeProcess = safeProcess.onStart(onStart)
    val prepareProcess = checkBeforeProcess.onEach(onEachEmit)
    val afterProcessTask = prepareProcess.onEmpty(onEmpty)
    return afterProcessTask.onCompletion(onCompletion)
}

fun convertDateFormat(
    source: String,
    sourcePattern: String = "yyyyMMdd",
    df1: DateFormat = SimpleDateFormat(sourcePattern, Locale.JAPAN),
    outputFormat: DateFormat = SimpleDateFormat("yyyy年M月d日", Locale.JAPAN)
): String? = try {
    // The input must be all digits and exactly as long as the pattern: "20151224" passes with
    // "yyyyMMdd", but "2015-1224" or "2015122" returns null.
    val regex = "^[0-9]+${'$'}".toRegex()
    if (source.length == sourcePattern.length &&
        regex.matches(source)
    ) {
        df1.parse(source)?.let { outputFormat.format(it) }
    } else {
        null
    }
} catch (e: Exception) {
    // A parse or format exception gives the same null as rejected input.
    null
}

fun <A, B, C> ((A, B) -> C).applyIfNonNull(
    first: A?,
    second: B?
): C? {
    val curried: (A) -> (B) -> C = { a -> { b -> this(a, b) } }
    // The wrapped function runs only when both arguments are non-null; otherwise it returns null
    // without calling it.
    return if (first != null && second != null) {
        curried(first)(second)
    } else null
}

internal fun parseDateSafely(
    dateString: String,
    inputFormat: DateFormat,
    outputFormat: DateFormat
): Resource<String> {
    val result: Resource<String?> = try {
        Resource.Success(
            inputFormat.parse(dateString)?.let { date ->
                outputFormat.format(date)
            }
        )
    } catch (err: Exception) {
        Resource.Failure(err.asErrorResult())
    }
    // The `let` makes the success value nullable; `mapNotNull` narrows it to `Resource<String>`.
    return result.mapNotNull()
}

fun currentDateTimeString(): String {
    // The format is built on each call, so no `SimpleDateFormat` instance is shared. It uses the
    // JVM default time zone.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    return dateFormat.format(Date(System.currentTimeMillis()))
}

fun formatDateForSeparator(
    dateString: String?,
    separator: DateSeparator = DateSeparator.JAPANESE,
    useZeroPadding: Boolean = false
): String? {
    if (dateString == null) return null

    // The lookahead allows only hyphens, and the length must be 1 or 8: "-" and "--------" both
    // give "-". An empty string fails the length test, leaves no digits, and ends as null.
    val regex = "^(?=[-]*${'$'})(?:.{1}|.{8})${'$'}".toRegex()
    if (regex.matches(dateString)) return "-"

    // Everything but digits is removed, so "2015/12/24" becomes "20151224".
    val cleanDate = "[^0-9]+".toRegex().replace(dateString, "")

    val (monthFormat, dayFormat) = if (useZeroPadding) {
        listOf("MM", "dd")
    } else {
        listOf("M", "d")
    }

    // This holds the output pattern. Eight digits mean a full date, six mean a year and month, and
    // any other count yields null.
    val inputFormat = when (cleanDate.length) {
        8 -> {
            // 例: "20151224" -> "2015-12-24" または "2015年12月24日"
            val pattern = when (separator) {
                DateSeparator.JAPANESE -> "yyyy年${monthFormat}月${dayFormat}日"
                else -> "yyyy${separator.label}$monthFormat${separator.label}$dayFormat"
            }
            pattern
        }

        6 -> {
            // 例: "201512" -> "2015-12" または "2015年12月"
            val pattern = when (separator) {
                DateSeparator.JAPANESE -> "yyyy年${monthFormat}月"
                else -> "yyyy${separator.label}$monthFormat"
            }
            // `dd` の部分を補完するため "01" を追加
            val updatedDateString = cleanDate + "01"
            // "2015/12" becomes "201512", then "20151201", which parses as `yyyyMMdd` and formats
            // as "2015年12月".
            return convertDateFormat(
                updatedDateString,
                outputFormat = SimpleDateFormat(pattern, Locale.JAPAN)
            )
        }

        else -> null
    }

    inputFormat?.let {
        // With the JAPANESE separator and no padding, "20150105" gives "2015年1月5日".
        return convertDateFormat(
            cleanDate,
            outputFormat = SimpleDateFormat(it, Locale.JAPAN)
        )
    }

    return null
}

fun booleanToFlag(bool: Boolean?): String? =
    bool?.let {
        if (it) "1" else "0"
    }

/**
 * The passcode must be digits no longer than `passcodeLength`, or empty. With a length of 4: "123"
 * → true, "12345" → false, "12a" → false, "" → true.
 */
fun isValidPasscode(passcode: String, passcodeLength: Int): Boolean =
    ("^[0-9]+\$".toRegex().matches(passcode) &&
            passcode.length <= passcodeLength) ||
            passcode.isEmpty()

fun <A> consumeValue(value: A) {
    ConstantValueFunction<Any?, Unit>(Unit)
}

/**
 * If either date is null, the result is false.
 */
fun Date?.isBeforeDate(otherDate: Date?): Boolean =
    if (otherDate == null || this == null) {
        false
    } else {
        this.before(otherDate)
    }

/**
 * Membership is tested with `equals` against the vararg elements.
 */
fun <A> A.containsAny(vararg xs: A): Boolean =
    xs.contains(this)

fun Int?.formatCount(): String =
    this?.let {
        String.format("%,d", it.toLong())
    } ?: "-"

/**
 * Opening brackets add four spaces of indent and closing brackets remove them. A comma breaks the
 * line. For example, "A(x=1, y=2)" becomes "A(\n    x=1,\n    y=2\n)". Brackets inside string
 * values are indented too.
 */
fun Any.prettyPrintNested(): String {
    val input = toString()
    val result = StringBuilder(input.length)
    var indentLevel = 0

    var i = 0
    while (i < input.length) {
        val char = input[i]

        when (char) {
            '(', '[', '{' -> {
                indentLevel++
                result.append(char).append('\n').append("".padStart(indentLevel * 4, ' '))
            }
            ')', ']', '}' -> {
                indentLevel--
                result.append('\n').append("".padStart(indentLevel * 4, ' ')).append(char)
            }
            ',' -> {
                result.append(char).append('\n').append("".padStart(indentLevel * 4, ' '))
                // 直後の空白を無視
                if ((i + 1 <= input.lastIndex) && input[i + 1] == ' ') i++
            }
            else -> {
                result.append(char)
            }
        }
        i++
    }
    return result.toString()
}

// 時間を文字列で表示する関数
fun formatMinutes(it: Int): String? {
    // Hours are whole numbers: 59 gives "59分" and 125 gives "2時間".
    return when {
        it <= 0 -> null
        it < 60 -> "${it}分" // 分の場合
        else -> "${it / 60}時間" // 時間の場合（小数点以下を切り捨て）
    }
}
