/*
 * Maps a response classification code to an expected HTTP status and to a ServiceStatus. Each
 * constant overrides toResultDivision to return the ServiceStatus of the same name.
 * isAbnormalError treats every constant except NORMAL and NONE as an error. statusMatches compares
 * a received HTTP status with the constant's own status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus

enum class ResponseClass(
    val code: String,
    val httpStatus: Int
) {
    /**
     * NONE has an empty code and status 0. ResponseClassAdapter returns it when no code matches.
     */
    NONE("", 0) {
        override fun toResultDivision(): ServiceStatus {
            return ServiceStatus.NONE
        }
    },

    /**
     * 正常終了
     */
    NORMAL("00", 200) {
        override fun toResultDivision(): ServiceStatus {
            return ServiceStatus.NORMAL
        }
    },

    SERVICE_CLOSED("01", 503) {
        override fun toResultDivision(): ServiceStatus {
            return ServiceStatus.SERVICE_CLOSED
        }
    },

    SERVICE_UNAVAILABLE("02", 403) {
        override fun toResultDivision(): ServiceStatus {
            return ServiceStatus.SERVICE_UNAVAILABLE
        }
    },

    SERVICE_ERROR("03", 500) {
        override fun toResultDivision(): ServiceStatus {
            return ServiceStatus.SERVICE_ERROR
        }
    },

    /**
     * SERVICE_ERROR and UNEXPECTED_ERROR both expect 500, so a 500 status satisfies statusMatches
     * for either one.
     */
    UNEXPECTED_ERROR("99", 500) {
        override fun toResultDivision(): ServiceStatus {
            return ServiceStatus.UNEXPECTED_ERROR
        }
    };

    companion object {
        fun isAbnormalError(responseClass: ResponseClass): Boolean {
            return when (responseClass) {
                NORMAL, NONE -> false
                else -> true
            }
        }
    }

    /**
     * This is abstract, so every constant must supply its own mapping.
     */
    abstract fun toResultDivision(): ServiceStatus

    fun statusMatches(statusCode: Int): Boolean {
        return when (this) {
            // NONE accepts any status. For example, NONE.statusMatches(404) is true, while
            // NORMAL.statusMatches(404) is false.
            NONE -> true
            else -> this.httpStatus == statusCode
        }
    }
}
