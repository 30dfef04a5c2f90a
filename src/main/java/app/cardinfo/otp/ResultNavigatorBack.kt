package app.cardinfo.otp

import android.app.Activity
import app.navigation.ScreenTransition

/** Leaves [baseActivity] with [transition]: [ResultNavigator.goTo] under the name the setup screen calls. */
fun ResultNavigator.back(transition: ScreenTransition, baseActivity: Activity) = goTo(transition, baseActivity)
