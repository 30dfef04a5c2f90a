package app.repository

import android.content.SharedPreferences

/**
 * Every stored preference, its value as text.
 */
internal fun SharedPreferences.getAllEntries(): Map<String, String> = all.mapValues { it.value.toString() }
