/*
 * Suspending function that calls j on the given state only when k returns true.
 */
package app.ui

internal suspend fun DrawerOpenEffect(
    drawerState: c0.k_2,
) {
    if (drawerState.k()) {
        drawerState.j()
    }
}
