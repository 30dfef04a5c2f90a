package app.request

import android.view.View
import kotlinx.coroutines.Deferred

/** A [Disposable] that tracks the job of a view target request. */
internal class ViewTargetRequest(
    /** The view that is associated with this request. */
    view: View,
    job: Deferred<ImageResult>
) : Disposable {

    /** The current job; replaced when a restarted request reuses this instance. */
    @Volatile
    var job: Deferred<ImageResult> = job
}
