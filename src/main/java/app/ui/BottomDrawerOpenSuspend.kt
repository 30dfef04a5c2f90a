/*
 * Suspends to call j on the drawer state, but only when k returns true.
 */
package app.ui

suspend fun BottomDrawerOpenSuspend(
    drawerState: c0.k_2,
) {
    if(drawerState.k()) {
        drawerState.j()
    }
}
