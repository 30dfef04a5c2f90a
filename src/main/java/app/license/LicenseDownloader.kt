/*
 * Contract for fetching the license file as a Resource result.
 */
package app.license

import app.auth.state.Resource
import app.license2.FileContent

interface LicenseDownloader {
    suspend fun downloadLicenseFile(): Resource<FileContent>
}
