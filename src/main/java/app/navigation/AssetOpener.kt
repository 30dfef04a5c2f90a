package app.navigation

import android.content.Context
import java.io.InputStream

/*
 * Opens the asset file at the given path.
 */
internal class AssetOpener(
    private val context: Context,
    private val path: String
): () -> InputStream {

    /**
     * Each call opens a new stream, which the caller must close.
     */
    override fun invoke(): InputStream = context.assets.open(path)
}
