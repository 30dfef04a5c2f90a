package repository

import app.auth.state.Resource
import app.model.ContractInquiryMenu
import app.model.VariousChangeJudgeData
import app.model.WebFinanceMenuSettings

/**
 * Download contract; the three loaders take no arguments and each reports failure through
 * Resource.
 */
interface ReportDownloader {
    suspend fun getContractInquiryJudge(): Resource<ContractInquiryMenu?>
    suspend fun getVariousChangeJudgeData(): Resource<VariousChangeJudgeData?>
    suspend fun getWebFinanceMenuSettings(): Resource<WebFinanceMenuSettings?>
}
