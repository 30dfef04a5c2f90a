/*
 * Holds a pixel buffer with its height and width, with equality based on array contents rather
 * than array identity.
 */
package app.model

/**
 * コード読み込みに利用するデータ
 *
 * @property pixels 画像向けにフォーマットされたピクセルを格納する
 * @property height ピクセルの高さを保持
 * @property width ピクセルの幅を保持
 */
data class CodeInformation(
    val pixels: IntArray,
    val height: Int,
    val width: Int,
) {
    // 配列は内容で比較する
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CodeInformation

        if (!pixels.contentEquals(other.pixels)) return false
        if (height != other.height) return false
        return width == other.width
    }

    override fun hashCode(): Int {
        // Built from the array's content hash so that instances equal under equals also share a
        // hash code.
        var result = pixels.contentHashCode()
        result = 31 * result + height
        result = 31 * result + width
        return result
    }
}
