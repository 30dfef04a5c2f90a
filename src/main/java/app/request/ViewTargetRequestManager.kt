package app.request

import android.os.Looper
import android.view.View
import androidx.annotation.GuardedBy
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Manages the requests attached to a [View]. */
internal class ViewTargetRequestManager constructor(val view: View) : View.OnAttachStateChangeListener {

    @GuardedBy("this") private var request: ViewTargetRequest? = null
    @GuardedBy("this") private var delegate: ViewTargetRequestDelegate? = null
    @GuardedBy("this") private var job: Job? = null
    private var isRestarted = false

    /** Get a [ViewTargetRequest] for this view and given [job]. */
    @Synchronized
    fun newRequest(job: Deferred<ImageResult>): ViewTargetRequest {
        // Reuse needs both a main-thread caller and isRestarted, which only onViewAttachedToWindow
        // sets. The flag is cleared so the next request is created fresh.
        val request = this.request
        if (request != null &&
            // Requests executed from a view attach listener reuse the current request
            // and only replace its job.
            Looper.myLooper() == Looper.getMainLooper() &&
            isRestarted) {
            isRestarted = false
            request.job = job
            return request
        }
        // Cancels a pending dispose() launch so it cannot clear the delegate after a new request
        // has replaced the old one.
        this.job?.cancel()
        this.job = null
        return ViewTargetRequest(view, job).also { this.request = it }
    }

    /** Dispose the current delegate on the main thread. */
    @Synchronized
    fun dispose() {
        // Main.immediate runs inline when already on the main thread and posts otherwise. The job
        // is kept so newRequest can cancel it.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            dispose(null)
        }
    }

    /** Dispose the current delegate and replace it with [delegate]. */
    fun dispose(delegate: ViewTargetRequestDelegate?) {
        this.delegate?.k()
        this.delegate = delegate
    }

    /** Restart the current delegate's request when the view is attached. */
    override fun onViewAttachedToWindow(view: View) {
        // No delegate means there is nothing to restart.
        val delegate = delegate ?: return

        // Mark this request as restarted so it can replace the currently executing request.
        isRestarted = true
        delegate.d.c(delegate.e)
    }

    /** Dispose the current delegate when the view is detached. */
    override fun onViewDetachedFromWindow(view: View) {
        val delegate = delegate
        delegate?.k()
    }
}
