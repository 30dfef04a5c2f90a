/*
 * Finishes the given activity with a slide-out-bottom transition, passing the transition's request
 * code and null as the last argument.
 */
package app.googlepay2;

import app.navigation.ActivityTransitionsKt;

import app.navigation.ScreenTransition;

import app.ui2.NetworkErrorActivity;

public final class GooglePayHelper {
    public static void apply(ScreenTransition transition, NetworkErrorActivity activity) {
        ActivityTransitionsKt.finishActivityWithResultSlideOutBottom(activity, transition.getRequestCode(), null);
    }
}
