/*
 * Lists the string signs the API sends for how a link is shown, and maps each one to a
 * ParcelableObject state.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ParcelableObject

enum class ExternalBrowserDisplaySigns(val value: String) {
    EXTERNAL_BROWSER("1") {
        override fun toExternalBrowserDisplaySign() = ParcelableObject.SignedState
    },
    WEB_VIEW("2") {
        override fun toExternalBrowserDisplaySign() = ParcelableObject.PendingState
    },
    /**
     * Declared last but carries "0". The adapter matches by value, so the order of the constants
     * does not change decoding.
     */
    LINK_NOT_EXISTED("0") {
        override fun toExternalBrowserDisplaySign() = ParcelableObject.UnsignedState
    };

    abstract fun toExternalBrowserDisplaySign(): ParcelableObject
}
