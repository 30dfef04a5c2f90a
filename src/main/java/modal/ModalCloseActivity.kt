package modal

import app.ui2.NetworkErrorActivity

/**
 * Base of the modal screens that close downward (the use-point screen); injected through the base
 * chain like the other screens.
 */
abstract class ModalCloseActivity : NetworkErrorActivity()
