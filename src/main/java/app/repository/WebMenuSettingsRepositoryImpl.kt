/*
 * Turns responses from the JdepApi judge endpoints into menu models for the contract inquiry,
 * various-change and web finance menus, as an implementation of ReportDownloader. Each method
 * calls one endpoint and reshapes its result inside a Resource. In the contract inquiry and
 * finance calls, an API error that the judge type does not flag for handling becomes a success
 * with a default value instead of a failure. Web finance settings also use shared state: the
 * LoginAuth from apiTypeCache decides whether the endpoint is consulted at all, and the ValueSlot
 * keeps fetched settings so that later calls can reuse them.
 */
package app.repository

import choice.AuthFailure
import choice.AuthSuccess
import repository.ReportDownloader
import app.pribetra.JdepApi
import jp.co.jaldevik.my.data.api.jdep.models.response.ContractInquiryJudge
import jp.co.jaldevik.my.data.api.jdep.models.response.FinanceMenuTransitionEnableJudge
import choice.toAuthResult
import app.model.ContractInquiryMenu
import app.model.ContractInquiryMenuList2
import app.model.LoginAuth
import app.model.ServiceMenuType
import app.model.VariousChangeJudgeData
import app.model.VariousChangeMenuList2
import app.model.WebFinanceMenuSettings
import app.auth.state.Resource
import app.di.wrap.ValueGetter
import app.di.wrap.ValueSlot

/**
 * getWebFinanceMenuSettings is the only method that reads or writes webFinanceSettings;
 * apiTypeCache is only read, never written.
 */
class WebMenuSettingsRepositoryImpl(
    private val api: JdepApi,
    private val webFinanceSettings: ValueSlot<WebFinanceMenuSettings?>,
    private val apiTypeCache: ValueGetter<LoginAuth?>,
) : ReportDownloader {

    override suspend fun getContractInquiryJudge(): Resource<ContractInquiryMenu?> {
        val result = api.contractInquiryJudge()
        return result
            .fold(
                { it },
                {
                    // An error that is not flagged for handling gives Success2 with an empty menu
                    // list, so callers see no menu areas rather than a failure.
                    if (ContractInquiryJudge.isErrorHandlingNeeded(it)) {
                        Resource.Failure(it)
                    } else {
                        Resource.Success2(ContractInquiryMenu(emptyList()))
                    }
                },
                { judge ->
                    val contractInquiryMenu =
                        judge.resultData?.let {
                            // A null resultData skips this block and yields Success2(null), while
                            // a resultData whose list is null gives an empty menu; each list entry
                            // maps to one ContractInquiryMenuList2 in the same order.
                            ContractInquiryMenu(
                                it.contractInquiryMenuList?.map { menuList ->
                                    ContractInquiryMenuList2(
                                        areaType = menuList.areaClass.toContractInquiryMenuAreaType(),
                                        areaPatternType =
                                            menuList.areaPatternClass
                                                .toContractInquiryMenuAreaPatternType(),
                                    )
                                } ?: emptyList(),
                            )
                        }
                    Resource.Success2(contractInquiryMenu)
                },
            )
    }

    override suspend fun getVariousChangeJudgeData(): Resource<VariousChangeJudgeData?> {
        // This local val shadows the api property, so from here on `api` is the endpoint result,
        // not the client.
        val api = api.variousChangeJudge()

        // Only the body is reshaped here, and no error is turned into a default as in the other
        // two calls; a null resultData yields null and a null menu list yields an empty list.
        return api.map { data ->
            data.resultData?.let { resultData ->
                VariousChangeJudgeData(
                    resultCode = resultData.resultCode,
                    variousChangeMenuList =
                        resultData.variousChangeMenuList?.map { menuList ->
                            VariousChangeMenuList2(
                                areaClass = menuList.areaClass.toAreaType(),
                                areaPatternClass =
                                    menuList.areaPatternClass
                                        .toAreaPatternType(),
                                buttonPatternClass =
                                    menuList.buttonPatternClass
                                        .toButtonPatternType(),
                            )
                        } ?: emptyList(),
                )
            }
        }
    }

    override suspend fun getWebFinanceMenuSettings(): Resource<WebFinanceMenuSettings?> {
        // Comparing with == true makes a null LoginAuth, appServiceData or offerServiceIdList
        // count as false, so a user with no login data, or whose list lacks the finance apiName,
        // falls into the default branch.
        val isApiCorrect = apiTypeCache.get()?.appServiceData?.offerServiceIdList?.contains(ServiceMenuType.API_SPAP_FINANCE.apiName) == true

        return when {
            // Neither the endpoint nor the slot is touched in this branch, so the slot keeps
            // whatever it already held.
            !isApiCorrect -> Resource.Success(WebFinanceMenuSettings.DEFAULT)
            else ->
                // Use the cached settings when present, otherwise fetch them and store the result.
                when (val cached = webFinanceSettings.get().toAuthResult()) {
                    is AuthFailure ->
                        getWebFinanceMenuSettingsFromApi().tap(webFinanceSettings::set)
                    is AuthSuccess -> Resource.Success2(cached.value)
                }
        }
    }

    /**
     * The fold has three branches: an empty result passes on, an API error and a decoded body each
     * give their own Resource.
     */
    suspend fun getWebFinanceMenuSettingsFromApi(): Resource<WebFinanceMenuSettings?> =
        api.financeMenuTransitionEnableJudge()
            .fold(
                { it },
                { apiError ->
                    when (FinanceMenuTransitionEnableJudge.isErrorHandlingNeeded(apiError)) {
                        // As in getContractInquiryJudge, an unflagged error gives default
                        // settings, but wrapped in Resource.Success, while the decoded body below
                        // uses Resource.Success2, and a null resultData there gives
                        // Success2(null).
                        false -> Resource.Success(WebFinanceMenuSettings.DEFAULT)
                        else -> Resource.Failure(apiError)
                    }
                },
                { judge ->
                    Resource.Success2(
                        judge.resultData?.let { resultData ->
                            WebFinanceMenuSettings(
                                shiharaimeijinUsageEnableSign =
                                    resultData.financeMenuTransitionEnableData.shiharaimeijinUsageEnableSign,
                                paymentPrincipalChangeUsageEnableSign =
                                    resultData.financeMenuTransitionEnableData
                                        .paymentPrincipalChangeUsageEnableSign,
                                fullPaymentUsageEnableSign =
                                    resultData.financeMenuTransitionEnableData.fullPaymentUsageEnableSign,
                                contractInquiryUsageEnableSign =
                                    resultData.financeMenuTransitionEnableData
                                        .contractInquiryUsageEnableSign,
                            )
                        },
                    )
                },
            )
}
