/*
 * Turns JdepApi point responses into app models for PreferenceStore. Each getter maps the
 * response's resultData field by field into a model. A missing resultData becomes null before
 * mapNotNull is applied. getPointInquiry keeps its last result in the pointCache slot and answers
 * from it unless a refresh is requested. makePointApiSession triggers one of two inquiries and
 * keeps only the outcome, not the data.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.mapNotNull
import app.auth.state.unit
import app.di.wrap.ValueSlot
import app.pribetra.JdepApi
import app.model.BannerData
import app.model.CardCategory
import app.model.PointBannerInquiryData
import app.model.PointExchangeInquiryData
import app.model.PointInquiryData
import app.model.PointUsageData
import app.model.RecommendList2
import repository.PreferenceStore
import jp.co.jaldevik.my.data.api.jdep.models.response.fromRawData

/**
 * pointCache holds the last fetched PointInquiryData, and only getPointInquiry reads or writes it.
 */
class PointDataRepositoryImpl constructor(
    private val api: JdepApi,
    private val pointCache: ValueSlot<PointInquiryData>,
) : PreferenceStore {
    override suspend fun getPointBannerInquiry(): Resource<PointBannerInquiryData> {
        val result = api.pointBannerInquiry().map { request ->
            request.resultData?.let { data ->
                PointBannerInquiryData(
                    bannerData = data.bannerData?.let {
                        BannerData(
                            bannerImageUrl = it.bannerImageUrl,
                            odlTransitionUrl = it.odlTransitionUrl,
                        )
                    },
                )
            }
        }.mapNotNull()
        return result
    }

    override suspend fun getPointExchangeInquiry(): Resource<PointExchangeInquiryData> {
        val result = api.pointExchangeInquiry().map { request ->
            request.resultData?.let { data ->
                val recommendList = data.recommendList?.map {
                    RecommendList2(
                        title = it.title,
                        explainText = it.explainText,
                        thumbnailImageUrl = it.thumbnailImageUrl,
                        linkClass = it.linkClass.toLinkClass(),
                        linkUrl = it.linkUrl,
                    )
                }
                val pointUsageData = data.pointUsageData.let {
                    PointUsageData(
                        itemNoInputRequestEnableSign = it.itemNoInputRequestEnableSign,
                        prepaidChargeEnableSign = it.prepaidChargeEnableSign,
                    )
                }
                PointExchangeInquiryData(
                    recommendList = recommendList,
                    pointUsageData = pointUsageData,
                )
            }
        }.mapNotNull()
        return result
    }

    /**
     * With false, the API's pointInquiry is called directly, which skips pointCache. With true,
     * getPointExchangeInquiry runs. In both cases the payload is reduced with unit().
     */
    override suspend fun makePointApiSession(exchangeSync: Boolean): Resource<Unit> = when (exchangeSync) {
        false -> api.pointInquiry()
        else -> getPointExchangeInquiry()
    }.map { it.unit() }

    override suspend fun getPointInquiry(cacheSign: Boolean): Resource<PointInquiryData> {
        // The cached inquiry is served unless a refresh is requested.
        val cachedData = pointCache.get()
        // For example, with data in the slot and cacheSign false, Success2 returns it without a
        // call. If cacheSign is true or the slot is empty, the code falls through to the API.
        if (cachedData != null && !cacheSign) {
            return Resource.Success2(cachedData)
        }
        val result = api.pointInquiry().mapFlat { request ->
            val restData = request?.resultData
            val inquiryData = restData?.let {
                val pointData = it.pointData
                // When pointData is absent, the model gets empty date and unit-name strings, 0
                // accumulated points, history display enabled, no special comment and the NORMAL
                // explanation link type. The remaining fields are null.
                PointInquiryData(
                    resultCode = it.resultCode,
                    inquiryDate = pointData?.inquiryDate ?: "",
                    pointDisplayUnitName = pointData?.pointDisplayUnitName ?: "",
                    accumulatedPoint = pointData?.accumulatedPoint ?: 0,
                    normalPoint = pointData?.normalPoint ?: null,
                    bonusPoint = pointData?.bonusPoint ?: null,
                    historyDisplayEnableSign = pointData?.historyDisplayEnableSign ?: true,
                    pointCourseData = pointData?.pointCourseData ?: null,
                    pointRecommendData = pointData?.pointRecommendData ?: null,
                    hasSpecialComment = pointData?.specialCommentClass?.fromRawData() ?: false,
                    explanationLinkType = pointData?.requestExplainLinkClass?.toExplanationLinkType()
                        ?: CardCategory.NORMAL,
                    expectedExpirationYmd = pointData?.expectedExpirationYmd ?: null,
                    expirationPoint = pointData?.expirationPoint ?: null,
                    expirationPointDetailsStandard = pointData?.expirationPointDetailsStandard ?: null,
                    expirationPointDetailsSpecial = pointData?.expirationPointDetailsSpecial ?: null,
                )
            }
            inquiryData
        }
        // The mapped result is handed to pointCache.set through tap and then returned.
        return result.tap(pointCache::set)
    }
}
