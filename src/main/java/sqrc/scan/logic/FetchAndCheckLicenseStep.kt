/*
 * Loads license.txt from the app's files directory, takes the text between the START and END
 * markers and hands it to the decoder SDK to validate. Each failing stage sets its own error code,
 * but any nonzero code ends in the same ShowLicenseError effect and the run stops there. On
 * success it copies the SDK's request settings into the DeviceInfo singleton, emits a state with
 * isRightLicense set, stores the expiry notifier and clears taskRunning.
 */
package sqrc.scan.logic

import app.auth.state.EmptyServiceState
import device.DeviceInfo
import app.navigation.EmitState
import kotlinx.coroutines.flow.FlowCollector
import ui.core.ActionFlow
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class FetchAndCheckLicenseStep(
    val processor: SqrcScanProcessor,
    val stateFlow: FlowCollector<ScanState>,
    val state: ScanState,
    val licenseListener: ScanEvent.SetupLicense,
    val effectChannel: ActionFlow<ScanEffect>,
) {

    suspend fun run() {
        val stateHolder = processor.stateHolder
        // Codes used below: 10 no file, 11 no usable license text, 12 rejected by the SDK, 13
        // expired, 14 near expiry (reset to 0).
        var errorCode = 0
        val licensePath = stateHolder.requireActivity().applicationContext.filesDir.toString() + "/license.txt"
        val licenseFile = File(licensePath)

        // ライセンスファイルの有無
        if (licenseFile.exists()) {
            // ライセンス文字列を格納するバッファ
            val dataBuffer = StringBuffer()
            var licenseData = ""
            // A failed read leaves licenseData empty, which leads to code 11.
            var readFailed = false

            try {
                // ファイルの読み込み
                val reader = BufferedReader(InputStreamReader(FileInputStream(licenseFile)))
                var readVal: Int
                // read returns one char at a time, with -1 at end of stream, so the whole file
                // ends up in the buffer.
                do {
                    readVal = reader.read()
                    if (readVal == -1) break
                    dataBuffer.append(readVal.toChar())
                } while (true)
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
                readFailed = true
            }

            if (!readFailed) {
                // ライセンスデータ部分を切り出す
                val startcode = "-START--------------------------"
                val endcode = "----------------------------END-"
                val startIndex = dataBuffer.toString().indexOf(startcode)
                val endpos = dataBuffer.toString().indexOf(endcode)

                // If either marker is missing, the data stays empty and the result is code 11.
                if (startIndex == -1 || endpos == -1) {
                    licenseData = ""
                } else {
                    // Data starts right after the start marker, so a marker at index 5 gives
                    // startpos = 5 + startcode.length; the end marker itself is excluded.
                    val startpos = startIndex + startcode.length
                    licenseData = dataBuffer.toString().substring(startpos, endpos)
                    // The pattern matches only CRLF pairs, so a bare LF stays in the data.
                    licenseData = licenseData.replace("\\r\\n".toRegex(), "")
                    // More than 8192 chars after stripping is treated like unreadable data, giving
                    // code 11.
                    if (licenseData.length > 8192) {
                        licenseData = ""
                    }
                }
            }

            // ライセンス文字列が正常に読み取れていた場合
            if (licenseData != "") {

                //libapiのラッパークラスの取得
                val decoder = stateHolder.cameraPreview.dwDecoder

                //DCD_SetLicenseData()関数を呼び出し、ライセンス認証を行う
                var ret =
                    decoder.sdk.DCD_SetLicenseData(licenseData)

                // ライセンス認証エラーの場合
                if (ret != 0) {
                    // A nonzero return means the SDK refused the license; the expiry checks are
                    // skipped.
                    errorCode = 12
                } else {
                    // ライセンス有効期限取得情報のチェック
                    ret =
                        decoder.sdk.DCD_GetExpirationDateInfo()

                    // ライセンス有効期限がオーバーしていた場合
                    if (1 == ret) {
                        // An expiry info of 1 means expired and fails the step.
                        errorCode = 13
                    } else {
                        val deviceInfo = DeviceInfo.getInstance()

                        decoder.sdk.DCD_GetRequestID()
                        decoder.sdk.DCD_GetRequestPassword()

                        deviceInfo.appId = decoder.sdk.DCD_GetRequestAppID()
                        deviceInfo.serviceId = decoder.sdk.DCD_GetRequestServiceID()
                        deviceInfo.decodeUrl = decoder.sdk.DCD_GetRequestDecodeUrl()
                        deviceInfo.logUrl = decoder.sdk.DCD_GetRequestLogUrl()

                        // An empty log URL turns off both logging and log sending; any other value
                        // turns both on.
                        if (deviceInfo.logUrl == "") {
                            deviceInfo.logEnabled = false
                            deviceInfo.logSendEnabled = false
                        } else {
                            deviceInfo.logEnabled = true
                            deviceInfo.logSendEnabled = true
                        }
                        deviceInfo.logInterval = decoder.sdk.DCD_GetLogInterval()
                        decoder.sdk.DCD_GetExpirationDate()
                        // An expiry info of 2 sets code 14, which the block below turns back to 0,
                        // so the step still succeeds.
                        if (2 == decoder.sdk.DCD_GetExpirationDateInfo()) {
                            errorCode = 14
                        }
                    }
                }
                // 有効期限が近いだけの場合はエラーとしない
                if (errorCode == 14) {
                    errorCode = 0
                }
            } else {
                errorCode = 11
            }
        } else {
            errorCode = 10
        }
        // Codes 10 to 13 all produce the same effect with NoAccount; the code itself is not passed
        // on.
        if (errorCode != 0) {
            effectChannel.send(
                ScanEffect.ShowLicenseError(
                    EmptyServiceState.NoAccount,
                    licenseListener
                )
            )

            return
        }
        // Runs only when every check passed.
        EmitState.of(stateFlow, state.copy(isRightLicense = true), true)
        stateHolder.expiryNotifier = licenseListener.licenseListener
        // Cleared only on success; the error return above leaves the flag as it was.
        processor.effectFlags.taskRunning = false
    }
}
