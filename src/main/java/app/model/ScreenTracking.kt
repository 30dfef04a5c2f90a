/*
 * Page constants sit under Page; readers of MY_PAGE must handle null.
 */
package app.model

/**
 * The screens' analytics pages.
 */
object ScreenTracking {
    object Page {
        /** The code names no page id for the my page, so none is sent. */
        val MY_PAGE: DeviceInfoSource? = null
    }
}
