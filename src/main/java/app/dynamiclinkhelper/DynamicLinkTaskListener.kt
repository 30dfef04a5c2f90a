/*
 * Turns the outcome of reading a pending Firebase dynamic link into one callback value. A single
 * instance can be registered as both the success and the failure listener, and kind picks which of
 * the two calls it answers.
 */
package app.dynamiclinkhelper

import app.model.DisplayPage
import app.util.asErrorResult
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/**
 * Hands the outcome of the dynamic link task to [callback]: kind 0 is the success listener (the
 * page the link's `pageId` names, [DisplayPage.NONE] when it names none), kind 1 the failure
 * listener (the exception as a ServiceError).
 */
class DynamicLinkTaskListener(
    private val callback: (Nothing) -> Unit,
    private val kind: Int,
) : OnSuccessListener<PendingDynamicLinkData>, OnFailureListener {

    /**
     * The callback is typed to take Nothing so that any one-argument lambda fits here. The cast
     * lets deliver pass it a DisplayPage or an error result, so the lambda's parameter type must
     * accept what the chosen kind delivers.
     */
    @Suppress("UNCHECKED_CAST")
    private fun deliver(value: Any) = (callback as (Any) -> Unit)(value)

    override fun onSuccess(result: PendingDynamicLinkData?) {
        // Any kind other than 0 ignores success, so that outcome is never delivered.
        if (kind != 0) return
        // A null result, a link without a URI or a missing parameter each leave pageId null.
        val pageId = result?.link?.getQueryParameter("pageId")
        deliver(DisplayPage.entries.firstOrNull { it.pageId == pageId } ?: DisplayPage.NONE)
    }

    override fun onFailure(e: Exception) {
        if (kind == 1) deliver(e.asErrorResult())
    }
}
