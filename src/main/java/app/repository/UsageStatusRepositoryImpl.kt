/*
 * Turns card-usage, payment, credit-line, debit and courtesy-status responses from JdepApi into
 * the app's model types. Most public methods wrap one API call in a Resource and convert its
 * payload inside map, mapFlat or fold. Three ValueSlot fields keep results between calls:
 * courtesyStatusCache and paymentHistoryCache hold one value each, and paymentDetailsCache holds a
 * map keyed by event id. The matching getters check their slot before calling the API and write
 * the converted result back in tap. Raw classification strings become enums through enumValue, and
 * raw flag fields go through fromRawData.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.unit
import app.di.wrap.ValueGetter
import app.di.wrap.ValueSlot
import repository.SearchIndex
import app.pribetra.JdepApi
import app.model.BonusDetails
import app.model.CardData2
import app.model.ConfirmStatus
import app.model.CourtesyStatus
import app.model.CourtesySystemData2
import app.model.CourtesyType
import app.model.CreditLastUsageDetail
import app.model.CreditLine
import app.model.DailyUsageAmount
import app.model.DataSource
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import app.model.DebitOverdraftHistory
import app.model.DebitPaymentHistory
import app.model.DetailMenuList2
import app.model.FinalReturnInfo
import app.model.HeadList2
import app.model.HolderCardList2
import app.model.IndividualCreditLine
import app.model.LastUsageDetailList2
import app.model.LatestUsage
import app.model.LoginAuth
import app.model.NewUsageAmountTotal2
import app.model.PaymentAmountData
import app.model.PaymentDetails
import app.model.PaymentHistory
import app.model.SkipDetails
import app.model.SkipUsageDetailList2
import app.model.UsageDescription
import app.model.UsageDetailList2
import app.model.UsageTerm
import jp.co.jaldevik.my.data.api.jdep.models.response.CourtesyInquiry
import jp.co.jaldevik.my.data.api.jdep.models.response.fromRawData

/**
 * 利用状況の取得関連API呼び出し
 */

class UsageStatusRepositoryImpl(private val api: JdepApi,
                                private val paymentHistoryCache: ValueSlot<PaymentHistory>, private val paymentDetailsCache: ValueSlot<Map<String, PaymentDetails>>, private val courtesyStatusCache: ValueSlot<CourtesyStatus>,
                                private val userInfoProvider: ValueGetter<LoginAuth>
) : SearchIndex {

    /**
     * Converts the latest-usage response into a LatestUsage of per-day amounts. A null response or
     * null resultData gives a null LatestUsage rather than an empty one.
     */
    override suspend fun getLatestUsage(): Resource<LatestUsage?> = api.creditLatestInquiry().map { apiResult ->
        apiResult?.resultData?.let {
            // Each daily entry is copied as date and amount in the order the API returns it;
            // nothing is sorted or summed here.
            val dailyAmountList: List<DailyUsageAmount> = it.dailyAmountList.map { dailyAmount ->
                DailyUsageAmount(
                    dailyAmount.usageDate,
                    dailyAmount.usageAmount
                )
            }
            LatestUsage(dailyAmountList)
        }
    }

    /**
     * Requests monthly details with argument 0 and maps the payload through unit(), so the
     * Resource carries Unit instead of the response data.
     */
    override suspend fun createDetailsSession(): Resource<Unit> = api.creditDetailsMonthlyDetails(0).map { it.unit() }

    /**
     * Builds BonusDetails from the bonus inquiry. A null response or resultData gives null. When
     * resultData is present, mqdbClass, paymentAmountData and both enable flags are read without
     * safe calls, so each of them must be present.
     */
    override suspend fun getBonusPaymentDetails(): Resource<BonusDetails?> = api.creditDetailsInquiryBonus().map { apiResult ->
        apiResult?.resultData?.let {

            // enumValue looks up the DataSource constant whose name equals the raw string and
            // throws IllegalArgumentException when none matches, rather than falling back to a
            // default.
            val mqdbClass = enumValue<DataSource>(it.mqdbClass.value)
            val targetIndex = it.targetIndex

            // A missing holderCardList stays null instead of becoming an empty list, so null and
            // empty remain distinct in BonusDetails.
            val holderCardList = it.holderCardList?.map { holderCard ->
                HolderCardList2(
                    holderCard.holderCardSeq,
                    holderCard.cardNo,
                    holderCard.cardName,
                    holderCard.contractorName,
                    holderCard.paymentTotal
                )
            }

            // cardData is optional; when it is absent the model gets null, otherwise all seven
            // card and bank fields are copied unchanged.
            val cardData = it.cardData?.let { card ->
                CardData2(
                    card.cardName,
                    card.cardIssuerCompany,
                    card.bankName,
                    card.bankBranchName,
                    card.subject,
                    card.accountNo,
                    card.accountHolderName
                )
            }

            // paymentAmountData is required: it is read without a safe call, and its transfer
            // date, closing date and amount are copied as sent.
            val paymentAmountData = PaymentAmountData(
                it.paymentAmountData.transferYmd,
                it.paymentAmountData.closingYmd,
                it.paymentAmountData.transferAmount
            )

            val totalLineNo = it.totalLineNo

            // Each usage line is copied field by field. descriptionList stays null when absent,
            // and the two class fields are converted only when present, otherwise passed on as
            // null. The same UsageDetailList2 mapping appears in getSkipPaymentDetails and
            // getPaymentDetails, so a change to that model must be made in all three places.
            val usageDetailList = it.usageDetailList?.map { usageDetail ->
                UsageDetailList2(
                    usageDetail.lineCount,
                    usageDetail.usageCardNo,
                    usageDetail.holderCardSeq,
                    usageDetail.headSeq,
                    usageDetail.usageListDate,
                    usageDetail.usageDetailDate,
                    usageDetail.franchiseName,
                    usageDetail.usageAmount,
                    usageDetail.paymentAmount,
                    usageDetail.currentNo,
                    usageDetail.paymentMethodAbbreviation,
                    usageDetail.paymentMethodName,
                    usageDetail.correctionSign,
                    usageDetail.descriptionList?.map { description ->
                        UsageDescription(description.description)
                    },
                    usageDetail.remark,
                    usageDetail.detailLineClass,
                    usageDetail.paymentDate,
                    usageDetail.domesticForeignClass?.toDomesticForeignDivision(),
                    usageDetail.paymentMethodClass?.toPaymentMethodDivision()
                )
            }

            // Both flags are converted without a safe call here, unlike pdfDownloadEnableFlag in
            // getPaymentDetails, which has a false default.
            val isPaymentMethodChangePossible = it.paymentMethodChangeEnableFlag.fromRawData()
            val isCsvDownloadable = it.csvDownloadEnableFlag.fromRawData()

            // Arguments are positional, so their order must follow the BonusDetails constructor.
            BonusDetails(
                mqdbClass,
                targetIndex,
                holderCardList,
                cardData,
                paymentAmountData,
                totalLineNo,
                usageDetailList,
                isPaymentMethodChangePossible,
                isCsvDownloadable
            )
        }
    }

    /**
     * apiResult is dereferenced without a safe call and the result is never null: a missing
     * resultData or detailMenuList becomes a DebitOverdraftHistory with an empty list.
     */
    override suspend fun getDebitOverdraftHistory(): Resource<DebitOverdraftHistory> = api.debitOverdraftDetails().map { apiResult ->
        DebitOverdraftHistory(
            apiResult.resultData?.detailMenuList?.map { debitOverdraftDetail ->
                DebitOverdraftDetail(
                    debitOverdraftDetail.targetIndex,
                    debitOverdraftDetail.actualPaymentYmd,
                    debitOverdraftDetail.detailExistSign,
                    debitOverdraftDetail.chargeAmount
                )
            } ?: emptyList()
        )
    }

    /**
     * indvCrdtPtrnCode and indvCrdtInfo are read without safe calls, so they must be present
     * whenever resultData is. The category fields are optional and stay null when absent.
     */
    override suspend fun getCreditLine(): Resource<CreditLine?> = api.creditLineInquiry().map { apiResult ->
        apiResult?.resultData?.let {
            // Converted without a safe call, unlike the category fields on the lines below, which
            // use ?. and become null when missing.
            val indvCrdtPtrnCode = it.indvCrdtPtrnCode.toCreditLinePatternCode()
            val prsnlCorpCtgry = it.prsnlCorpCtgry?.toLegalPersonality()
            val corpPymntCtgry = it.corpPymntCtgry?.toCorporatePaymentMethod()
            // Null when corpDummyUserCtgry is absent.
            val corpDummyUserCtgry = it.corpDummyUserCtgry?.isCorporateDummyUser()
            val userCtgry = it.userCtgry?.toUserCategory()
            val prtnrCode = it.prtnrCode
            val cardPrdctIDNo = it.cardPrdctIDNo

            // Each individual credit line is copied one to one; an empty indvCrdtInfo gives an
            // empty list, not null.
            val indvCrdtInfo = it.indvCrdtInfo.map { indvCrdtInfoDetail ->
                IndividualCreditLine(
                    indvCrdtInfoDetail.indvCrdtLineIDNo,
                    indvCrdtInfoDetail.lineName,
                    indvCrdtInfoDetail.indvUseCrdtLn,
                    indvCrdtInfoDetail.indvUnpdBlnc,
                    indvCrdtInfoDetail.indvCrdtCrdtLmt,
                    indvCrdtInfoDetail.limitationData
                )
            }

            // Arguments are positional and must follow the CreditLine constructor order.
            CreditLine(
                indvCrdtPtrnCode,
                prsnlCorpCtgry,
                corpPymntCtgry,
                corpDummyUserCtgry,
                userCtgry,
                prtnrCode,
                cardPrdctIDNo,
                indvCrdtInfo
            )
        }
    }

    /**
     * Same shape as getDebitOverdraftHistory: a missing resultData or detailMenuList gives an
     * empty list of DebitDetailMenu, never null.
     */
    override suspend fun getDebitPaymentHistory(): Resource<DebitPaymentHistory> = api.debitDetails().map { apiResult ->
        DebitPaymentHistory(
            apiResult.resultData?.detailMenuList?.map { debitDetail ->
                DebitDetailMenu(
                    debitDetail.targetIndex,
                    debitDetail.targetTermStartDate,
                    debitDetail.targetTermEndDate
                )
            } ?: emptyList()
        )
    }

    /**
     * When the slot already holds a CourtesyStatus, it is returned as a Success and
     * courtesyInquiry is not called. Otherwise the outcome is folded with three handlers. The
     * first returns its response unchanged. The second decides per error. The third builds the
     * status from the payload, and a missing resultData or courtesySystemData still gives a
     * Success whose CourtesyStatus holds null.
     */
    override suspend fun getCourtesyStatus(): Resource<CourtesyStatus> = courtesyStatusCache.get()?.let { Resource.Success(it) } ?: api.courtesyInquiry()
        .fold({ response ->
            response
        }, { error ->
            if (CourtesyInquiry.isErrorHandlingNeeded(error)) {
                // Only errors that CourtesyInquiry.isErrorHandlingNeeded accepts reach the caller
                // as a Failure.
                Resource.Failure(error)
            } else {
                // Every other error is treated as having no courtesy status, so the caller
                // receives a Success with NO_COURTESY_STATUS instead of an error.
                Resource.Success(CourtesyStatus.NO_COURTESY_STATUS)
            }
        }, { apiResult ->
            Resource.Success(CourtesyStatus(
                apiResult?.resultData?.let { data ->
                    data.courtesySystemData?.let { courtesySystemData ->
                        CourtesySystemData2(
                            enumValue<CourtesyType>(courtesySystemData.courtesySystemDisplayClass.value),
                            courtesySystemData.courtesySystemName,
                            courtesySystemData.applyingRankName,
                            courtesySystemData.applyPointScale,
                            courtesySystemData.totallingUsageAmountTitle,
                            courtesySystemData.nextRankApplyUsageAmountTitle,
                            courtesySystemData.usageAmount,
                            courtesySystemData.nextRankApplyUsageAmount,
                            courtesySystemData.totallingComment
                        )
                    }
                }
            ))
        })
        .tap {
            // Stores the status handed to tap. Once it is stored, the cache check at the start of
            // this method returns it and skips courtesyInquiry on later calls.
            courtesyStatusCache.set(it)
        }

    /**
     * usageTerm is read without a safe call and so must be present with resultData, while
     * usageDetailList is optional and stays null when absent.
     */
    override suspend fun getCreditLastUsageDetail(): Resource<CreditLastUsageDetail?> = api.creditLastUseDetailInfo().map { apiResult ->
        apiResult?.resultData?.let { data ->
            val usageTerm = UsageTerm(
                data.usageTerm.usageTermFrom,
                data.usageTerm.usageTermTo
            )
            val totalLineNo = data.totalLineNo
            // Unlike UsageDetailList2, each LastUsageDetailList2 line carries its own mqdbClass
            // and detailDisplayClass. Both are resolved through enumValue per line, so an unknown
            // name on any single line throws for the whole response.
            val usageDetailList = data.usageDetailList?.map { usageDetail ->
                LastUsageDetailList2(
                    usageDetail.lineCount,
                    enumValue<DataSource>(usageDetail.mqdbClass.value),
                    enumValue<ConfirmStatus>(usageDetail.detailDisplayClass.value),
                    usageDetail.usageCardNo,
                    usageDetail.contractorName,
                    usageDetail.usageListDate,
                    usageDetail.usageDetailDate,
                    usageDetail.franchiseName,
                    usageDetail.usageAmount,
                    usageDetail.paymentAmount,
                    usageDetail.currentNo,
                    usageDetail.paymentMethodAbbreviation,
                    usageDetail.paymentMethodName,
                    usageDetail.correctionSign,
                    usageDetail.descriptionList?.map { description ->
                        UsageDescription(description.description)
                    },
                    usageDetail.remark,
                    usageDetail.domesticForeignClass?.toDomesticForeignDivision(),
                    usageDetail.paymentMethodClass?.toPaymentMethodDivision()
                )
            }
            // totalLineNo is copied from the response as a separate field, not derived from the
            // size of usageDetailList.
            CreditLastUsageDetail(usageTerm, totalLineNo, usageDetailList)
        }
    }

    /**
     * Follows the same steps as getBonusPaymentDetails, except the usage lines arrive grouped per
     * payment month in skipUsageDetailList.
     */
    override suspend fun getSkipPaymentDetails(): Resource<SkipDetails?> = api.creditDetailsInquirySkip().map { apiResult ->
        apiResult?.resultData?.let {
            val mqdbClass = enumValue<DataSource>(it.mqdbClass.value)
            val targetIndex = it.targetIndex
            val holderCardList = it.holderCardList?.map { holderCard ->
                HolderCardList2(
                    holderCard.holderCardSeq,
                    holderCard.cardNo,
                    holderCard.cardName,
                    holderCard.contractorName,
                    holderCard.paymentTotal
                )
            }
            val cardData = it.cardData?.let { card ->
                CardData2(
                    card.cardName,
                    card.cardIssuerCompany,
                    card.bankName,
                    card.bankBranchName,
                    card.subject,
                    card.accountNo,
                    card.accountHolderName
                )
            }
            val paymentAmountData = PaymentAmountData(
                it.paymentAmountData.transferYmd,
                it.paymentAmountData.closingYmd,
                it.paymentAmountData.transferAmount
            )
            val totalLineNo = it.totalLineNo
            // Two-level mapping: the outer list may be null, but each entry's inner
            // usageDetailList is read without a safe call, so it must be present in every entry.
            // paymentYm and skipMonthlyTotal are kept beside each group's mapped lines.
            val skipUsageDetailList = it.skipUsageDetailList?.map { skipUsageDetail ->
                SkipUsageDetailList2(
                    skipUsageDetail.paymentYm,
                    skipUsageDetail.skipMonthlyTotal,
                    skipUsageDetail.usageDetailList.map { usageDetail ->
                        UsageDetailList2(
                            usageDetail.lineCount,
                            usageDetail.usageCardNo,
                            usageDetail.holderCardSeq,
                            usageDetail.headSeq,
                            usageDetail.usageListDate,
                            usageDetail.usageDetailDate,
                            usageDetail.franchiseName,
                            usageDetail.usageAmount,
                            usageDetail.paymentAmount,
                            usageDetail.currentNo,
                            usageDetail.paymentMethodAbbreviation,
                            usageDetail.paymentMethodName,
                            usageDetail.correctionSign,
                            usageDetail.descriptionList?.map { description ->
                                UsageDescription(description.description)
                            },
                            usageDetail.remark,
                            usageDetail.detailLineClass,
                            usageDetail.paymentDate,
                            usageDetail.domesticForeignClass?.toDomesticForeignDivision(),
                            usageDetail.paymentMethodClass?.toPaymentMethodDivision()
                        )
                    }
                )
            }
            val isPaymentMethodChangePossible = it.paymentMethodChangeEnableFlag.fromRawData()
            val isCsvDownloadable = it.csvDownloadEnableFlag.fromRawData()
            // Arguments are positional and must follow the SkipDetails constructor order.
            SkipDetails(
                mqdbClass,
                targetIndex,
                holderCardList,
                cardData,
                paymentAmountData,
                totalLineNo,
                skipUsageDetailList,
                isPaymentMethodChangePossible,
                isCsvDownloadable
            )
        }
    }

    /**
     * Returns the current LoginAuth straight from userInfoProvider, with no API call and no
     * Resource wrapping.
     */
    override suspend fun getSuggestionsList(): LoginAuth {
        return userInfoProvider.get()
    }

    /**
     * The cached history is returned only when eventId is null, so a call with a specific eventId
     * always fetches that event's history.
     */
    override suspend fun getPaymentHistory(eventId: Int?): Resource<PaymentHistory> = paymentHistoryCache.get()?.takeIf { eventId == null }?.let { Resource.Success(it) } ?: api.creditDetailsMonthlyDetails(eventId)
        .map { apiResult ->
            val finalReturnMenuData = apiResult?.resultData?.finalReturnMenuData
            // A null resultData or detailMenuList gives an empty menu list. Each entry's
            // detailDisplayClass is resolved by name to DetailMenuList2.PaymentType and throws if
            // no constant matches.
            val detailMenuList: List<DetailMenuList2> = apiResult?.resultData?.detailMenuList?.map { detailMenu ->
                DetailMenuList2(
                    detailMenu.targetIndex,
                    enumValue<DetailMenuList2.PaymentType>(detailMenu.detailDisplayClass.value),
                    detailMenu.actualPaymentYmd,
                    detailMenu.chargeAmount,
                    detailMenu.detailLineExistSign,
                    detailMenu.customerChargeClosingYmd
                )
            } ?: listOf()

            // Both final-return signs default to false when finalReturnMenuData is missing, as do
            // the bonus and skip flags below. A null response therefore still produces a complete
            // PaymentHistory with an empty list and all four flags false.
            val finalReturnInfo: FinalReturnInfo = FinalReturnInfo(
                finalReturnMenuData?.finalReturnMenuDisplaySign ?: false,
                finalReturnMenuData?.finalReturnMenuBadgeDisplaySign ?: false
            )
            val bonusUsageEnableFlag = apiResult?.resultData?.bonusUsageEnableFlag ?: false
            val skipUsageEnableFlag = apiResult?.resultData?.skipUsageEnableFlag ?: false
            PaymentHistory(detailMenuList, finalReturnInfo, bonusUsageEnableFlag, skipUsageEnableFlag)
        }.tap {
            // Example: getPaymentHistory(null) stores its result, and a later
            // getPaymentHistory(null) returns it without an API call. getPaymentHistory(3) neither
            // reads nor overwrites the slot.
            if (eventId == null) {
                // 指定がないときのみキャッシュ
                paymentHistoryCache.set(it)
            }
        }

    /**
     * Keeps details per eventId in the map held by paymentDetailsCache. A hit returns at once; a
     * miss calls creditDetailsInquiry and adds the converted result under that key.
     */
    override suspend fun getPaymentDetails(eventId: String): Resource<PaymentDetails> {
        // The map read here serves both the hit check and the base that tap extends with the new
        // entry; Map plus Pair builds a new map, which is then set into the slot.
        val paymentDetailsCacheReader = paymentDetailsCache.get()
        // Early return on a hit. This class never removes entries, so an eventId keeps its first
        // stored details while the map remains in the slot.
        paymentDetailsCacheReader[eventId]?.let { return Resource.Success(it) }
        return api.creditDetailsInquiry(eventId)
            .mapFlat { apiResult ->
                apiResult?.resultData?.let {
                    // Same enumValue rule as in the bonus and skip methods: an unknown mqdbClass
                    // name throws.
                    val mqdbClass = enumValue<DataSource>(it.mqdbClass.value)
                    val targetIndex = it.targetIndex

                    val holderCardList = it.holderCardList?.map { holderCard ->
                        HolderCardList2(
                            holderCard.holderCardSeq,
                            holderCard.cardNo,
                            holderCard.cardName,
                            holderCard.contractorName,
                            holderCard.paymentTotal
                        )
                    }

                    val cardData = it.cardData?.let { card ->
                        CardData2(
                            card.cardName,
                            card.cardIssuerCompany,
                            card.bankName,
                            card.bankBranchName,
                            card.subject,
                            card.accountNo,
                            card.accountHolderName
                        )
                    }

                    val paymentAmountData = PaymentAmountData(
                        it.paymentAmountData.transferYmd,
                        it.paymentAmountData.closingYmd,
                        it.paymentAmountData.transferAmount
                    )

                    // headList is optional and stays null when absent; each entry keeps its
                    // headSeq and head text unchanged.
                    val headList = it.headList?.map { head ->
                        HeadList2(
                            head.headSeq,
                            head.head
                        )
                    }

                    val totalLineNo = it.totalLineNo

                    val usageDetailList = it.usageDetailList?.map { usageDetail ->
                        UsageDetailList2(
                            usageDetail.lineCount,
                            usageDetail.usageCardNo,
                            usageDetail.holderCardSeq,
                            usageDetail.headSeq,
                            usageDetail.usageListDate,
                            usageDetail.usageDetailDate,
                            usageDetail.franchiseName,
                            usageDetail.usageAmount,
                            usageDetail.paymentAmount,
                            usageDetail.currentNo,
                            usageDetail.paymentMethodAbbreviation,
                            usageDetail.paymentMethodName,
                            usageDetail.correctionSign,
                            usageDetail.descriptionList?.map { description ->
                                UsageDescription(description.description)
                            },
                            usageDetail.remark,
                            usageDetail.detailLineClass,
                            usageDetail.paymentDate,
                            usageDetail.domesticForeignClass?.toDomesticForeignDivision(),
                            usageDetail.paymentMethodClass?.toPaymentMethodDivision()
                        )
                    }

                    // newUsageAmountTotal is optional and becomes null when absent; otherwise its
                    // revolving and installment-skip totals are copied as sent.
                    val newUsageAmountTotal = it.newUsageAmountTotal?.let { newUsageAmount ->
                        NewUsageAmountTotal2(
                            newUsageAmount.shoppingRevolvingNewUsageAmountTotal,
                            newUsageAmount.shoppingInstallmentsSkipNewUsageAmountTotal
                        )
                    }

                    val isPaymentMethodChangePossible = it.paymentMethodChangeEnableFlag.fromRawData()
                    // pdfDownloadEnableFlag is the only nullable flag in this conversion and
                    // defaults to false when missing, while the payment-method and CSV flags are
                    // required.
                    val isPdfDownloadable = it.pdfDownloadEnableFlag?.fromRawData() ?: false
                    val isCsvDownloadable = it.csvDownloadEnableFlag.fromRawData()

                    // Arguments are positional and must follow the PaymentDetails constructor
                    // order. Note that headList and newUsageAmountTotal sit between fields shared
                    // with BonusDetails.
                    PaymentDetails(
                        mqdbClass,
                        targetIndex,
                        holderCardList,
                        cardData,
                        paymentAmountData,
                        headList,
                        totalLineNo,
                        usageDetailList,
                        newUsageAmountTotal,
                        isPaymentMethodChangePossible,
                        isPdfDownloadable,
                        isCsvDownloadable
                    )
                }
            }
            .tap { paymentDetails ->
                paymentDetailsCache.set(paymentDetailsCacheReader + (eventId to paymentDetails))
            }
    }
}
