/*
 * Holds file bytes as a stream; toString labels it SQRCLicense, not FileContent.
 */
package app.license2

import java.io.ByteArrayInputStream

data class FileContent(
	val binaryData: ByteArrayInputStream
) {
	override fun toString(): String = "SQRCLicense(binaryData=$binaryData)"
}
