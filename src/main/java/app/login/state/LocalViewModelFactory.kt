package app.login.state

/**
 * The ID/password login screen reads its store factory under this name.
 */
internal val LocalViewModelFactory = LoginViewModelFactoryLocals.localViewModelFactory
