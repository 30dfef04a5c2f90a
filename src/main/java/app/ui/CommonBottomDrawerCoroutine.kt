/*
 * Suspends and calls j on the drawer state only when k returns true.
 */
package app.ui

suspend fun CommonBottomDrawerCoroutine(drawerState: c0.k_2){
    if (drawerState.k()) {
        drawerState.j()
    }
}
