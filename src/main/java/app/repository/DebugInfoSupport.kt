package app.repository

import android.content.SharedPreferences
import app.auth.state.prettyPrintNested
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow whose block gets its collector as a parameter.
 */
internal fun <T> flow(block: suspend (FlowCollector<T>) -> Unit): Flow<T> = kotlinx.coroutines.flow.flow { block(this) }

/**
 * The value printed with its nested properties.
 */
internal fun prettyPrintNested(value: Any): String = value.prettyPrintNested()

/**
 * Every stored preference, its value as text.
 */
internal fun SharedPreferences.getAllEntries(): Map<String, String> = all.mapValues { it.value.toString() }
