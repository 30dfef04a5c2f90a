/*
 * The four fetches split by argument shape: one int is a square side, a pair is width then height,
 * and only calls with a name encode. Images come back as row-major pixel arrays, with height
 * passed before width to CodeInformation.
 */
package app.auth.state

import android.graphics.Color
import app.model.CodeInformation
import app.util.CommonUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Draws the payment codes with ZXing: a name becomes a QR code of the given side or a CODE_128
 * barcode of the given width and height; without a name the image is blank (white) of that size.
 */
class ServiceStatusApiImpl : ServiceStatusApi {
    override fun fetchByRange(range: Pair<Int, Int>): Resource<CodeInformation> = blank(range.first, range.second)

    override fun fetchByCode(code: Int): Resource<CodeInformation> = blank(code, code)

    override fun fetchByNameAndCode(name: String, code: Int): Resource<CodeInformation> =
        encode(name, BarcodeFormat.QR_CODE, code, code)

    override fun fetchByNameAndRange(name: String, range: Pair<Int, Int>): Resource<CodeInformation> =
        encode(name, BarcodeFormat.CODE_128, range.first, range.second)

    /**
     * Every pixel is white, e.g. a 3 by 2 request gives six white pixels.
     */
    private fun blank(width: Int, height: Int): Resource<CodeInformation> =
        Resource.Success(CodeInformation(IntArray(width * height) { Color.WHITE }, height, width))

    private fun encode(name: String, format: BarcodeFormat, width: Int, height: Int): Resource<CodeInformation> = try {
        val matrix = MultiFormatWriter().encode(name, format, width, height)
        // Row-major: index i is column i % width and row i / width, e.g. with width 4, index 6 is
        // column 2, row 1.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        // The sizes come from the matrix rather than from the request.
        Resource.Success(CodeInformation(pixels, matrix.height, matrix.width))
    } catch (e: Exception) {
        // Contents the format cannot hold (or a size of zero) become a Failure.
        Resource.Failure(CommonUtils.asErrorResult(e))
    }
}
