/*
 * Decodes the stream's full content as UTF-8, and `use` closes the reader and the stream
 * afterward.
 */
package app.auth.state

import java.io.InputStream

// 入力ストリームの内容を文字列に変換する関数
class ReadStreamToStringFunction(private val stream: InputStream) : () -> String {
    override fun invoke(): String =
        stream.bufferedReader().use { writer ->
            writer.readText()
        }
}
