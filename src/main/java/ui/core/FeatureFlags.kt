/*
 * One process-wide flag, off at start, that any thread can read and set.
 */
package ui.core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide switches; while [enabled] is set (e.g. in tests) click throttling is turned off.
 */
object FeatureFlags {
    val enabled = AtomicBoolean(false)
}
