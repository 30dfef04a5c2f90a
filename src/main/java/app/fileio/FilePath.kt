package app.fileio

import java.io.File

/**
 * Resolves [child] against this file. A rooted [child] is returned as it is.
 */
fun File.resolve(child: String): File {
    val childFile = File(child)
    val childPath = childFile.path
    // Length of the root prefix of the child path; zero when the path is relative
    var separatorIndex = childPath.indexOf(File.separatorChar, 0)
    // A leading separator gives a root of one, or for a doubled separator, host and share up to
    // the next separator.
    val rootLength = if (separatorIndex == 0) {
        if (childPath.length > 1 && childPath[1] == File.separatorChar) {
            val hostEnd = childPath.indexOf(File.separatorChar, 2)
            if (hostEnd >= 0) {
                separatorIndex = childPath.indexOf(File.separatorChar, hostEnd + 1)
                if (separatorIndex >= 0) separatorIndex + 1 else childPath.length
            } else {
                1
            }
        } else {
            1
        }
    } else if (separatorIndex > 0 && childPath[separatorIndex - 1] == ':') {
        separatorIndex + 1
    } else if (separatorIndex == -1 && childPath.endsWith(':')) {
        childPath.length
    } else {
        0
    }
    if (rootLength > 0) {
        return childFile
    }
    val base = this.toString()
    // A separator is added only when the base is non-empty and lacks one, so "a" with "b" yields
    // "a/b".
    return if (base.isNotEmpty() && !base.endsWith(File.separatorChar)) {
        File("$base${File.separatorChar}$childFile")
    } else {
        File("$base$childFile")
    }
}
