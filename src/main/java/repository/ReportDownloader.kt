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
    suspend fun loadSnapshots(): Resource<ContractInquiryMenu>
    suspend fun loadExports(): Resource<VariousChangeJudgeData>
    suspend fun loadArchives(): Resource<WebFinanceMenuSettings>
}
