package app.navigation

import android.app.Activity

/**
 * Whether the device can read a security QR code: it needs a camera.
 */
fun Activity.isRequirementSatisfied(): Boolean = hasCamera(this)
