package app.midavo.home

/**
 * The MidaVo home's composition locals, as the screen reads them.
 */
internal object MidaVoUserHomeLocals {
    val LocalViewModelFactory = LocalMidaVoUserHomeViewModelFactory
}
