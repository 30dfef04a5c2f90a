/*
 * Maps each two-character account-link wire code to an AuthStep. Every constant keeps its code in
 * type and overrides toAccountLinkDivision to return one fixed AuthStep object. Each override
 * narrows the return type to that subtype, so a caller holding a specific constant gets the
 * specific step without a cast.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.AuthStep

/**
 * type holds the wire code, but no lookup by code is defined here. Declaration order does not
 * follow code order, since "01" comes last.
 */
enum class AccountLinkCategory(val type: String) {
    NOT_LINKED("00") {
        override fun toAccountLinkDivision(): AuthStep.Intro {
            return AuthStep.Intro
        }
    },
    LINKED("10") {
        override fun toAccountLinkDivision(): AuthStep.Verify {
            return AuthStep.Verify
        }
    },
    SHOULD_ADDITIONAL_AUTH("11") {
        override fun toAccountLinkDivision(): AuthStep.Complete {
            return AuthStep.Complete
        }
    },
    NEED_USER_OPERATION("12") {
        override fun toAccountLinkDivision(): AuthStep.Failure {
            return AuthStep.Failure
        }
    },
    AUTO_CANCEL_PROVIDABLE("80") {
        override fun toAccountLinkDivision(): AuthStep.Cancel {
            return AuthStep.Cancel
        }
    },
    AUTO_CANCEL_NOT_PROVIDED("81") {
        override fun toAccountLinkDivision(): AuthStep.Start {
            return AuthStep.Start
        }
    },
    NOT_ELIGIBLE("90") {
        override fun toAccountLinkDivision(): AuthStep.Pending {
            return AuthStep.Pending
        }
    },
    NOT_LINKED_RELEASE("01") {
        override fun toAccountLinkDivision(): AuthStep.Timeout {
            return AuthStep.Timeout
        }
    };

    abstract fun toAccountLinkDivision(): AuthStep
}
