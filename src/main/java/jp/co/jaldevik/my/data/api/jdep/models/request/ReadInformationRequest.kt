/*
 * Carries one check target class id, which createRequest derives from a NoticeBadge through
 * CheckTargetClass.fromCheckTargetType.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.NoticeBadge

data class ReadInformationRequest(val checkTargetClass: String) : Request {
    companion object{
        fun createRequest(checkTargetType: NoticeBadge): ReadInformationRequest{
            return ReadInformationRequest(CheckTargetClass.fromCheckTargetType(checkTargetType).id)
        }
    }
}
