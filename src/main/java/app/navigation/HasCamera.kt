package app.navigation

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the device has any camera (front, back or external).
 */
fun hasCamera(context: Context): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
