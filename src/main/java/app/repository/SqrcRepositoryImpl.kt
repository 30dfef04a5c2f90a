/*
 * Implements ShareService with two operations. Authentication builds a request from the entry
 * point, personal number and optional registration type, sends it through JdepApi, then maps and
 * normalizes the response. The license operation downloads a file and saves it through the Clock
 * dependency.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.normalize
import app.clock.Clock
import app.pribetra.JdepApi
import app.license.LicenseDownloader
import app.model.AuthResult
import app.model.EntryPoint
import app.model.RegistrationType
import repository.ShareService
import jp.co.jaldevik.my.data.api.jdep.models.request.SQRCAuthRequest
import jp.co.jaldevik.my.data.api.jdep.models.request.SQRCFunctionClass
import jp.co.jaldevik.my.data.api.jdep.models.request.SQRCIssueClass

class SQRCRepositoryImpl(
    private val api: JdepApi,
    private val licenseSource: LicenseDownloader,
    private val fileStorage: Clock,
) : ShareService {

    override suspend fun postSqrcAuth(
        entryPoint: EntryPoint,
        personalNumber: String,
        registrationType: RegistrationType?,
    ): Resource<AuthResult> {
        val functionClass = SQRCFunctionClass.fromSQRCFunctionType(entryPoint)
        // The issue class id is filled in only when registrationType is non-null; otherwise null
        // is passed as the third argument.
        val request = SQRCAuthRequest(
            functionClass.id,
            personalNumber,
            registrationType?.let { SQRCIssueClass.fromSQRCIssueType(it).id },
        )
        // AuthResultMapper converts the response payload into an AuthResult before normalize is
        // applied to the Resource.
        return api.sqrcAuth(request).map(AuthResultMapper.MAPPER).normalize()
    }

    override suspend fun fetchLicenseFile(): Resource<Unit> {
        // The downloaded binary data is saved under the name license.txt, and the result is a
        // Resource of Unit.
        return licenseSource.downloadLicenseFile().mapAsync {
            fileStorage.saveFile("license.txt", it.binaryData)
        }
    }
}
