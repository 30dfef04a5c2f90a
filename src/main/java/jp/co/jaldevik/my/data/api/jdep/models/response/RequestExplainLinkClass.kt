/*
 * Maps the wire codes "0" and "1" to the NORMAL and EGO card categories.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.CardCategory

enum class RequestExplainLinkClass(val value: String) {
    NORMAL("0") {
        override fun toExplanationLinkType() = CardCategory.NORMAL
    },
    EGO("1") {
        override fun toExplanationLinkType() = CardCategory.EGO
    };
    /**
     * Abstract, so each new constant must give its own CardCategory.
     */
    abstract fun toExplanationLinkType(): CardCategory
}
