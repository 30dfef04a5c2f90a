/*
 * Tracks a millisecond value in a shared AtomicLong and notifies every registered callback when
 * setMinDelay receives a time earlier than that value (Suspended) or at least 1,200,000 ms after
 * it (Frozen). The check runs only while the session has a current quote. The finally block stores
 * the new time even when the check or a callback throws. setMaxDelay overwrites the value without
 * any check.
 */
package app.auth.state

import java.util.concurrent.atomic.AtomicLong

import repository.OrderSession

class LockExpiryMonitor(
    private val session: OrderSession,
    private val listeners: MutableList<AuthEventListener.AuthEventCallback>,
    private val lastTickMillis: AtomicLong
) : AuthEventListener {

    override fun addListener(callback: AuthEventListener.AuthEventCallback) {
        listeners.add(callback)
    }

    override fun removeListener(callback: AuthEventListener.AuthEventCallback) {
        listeners.remove(callback)
    }

    @Synchronized
    override fun setMinDelay(minDelay: Long) {
        try {
            if (session.getCurrentQuote() != null) {
                currentState(minDelay)?.fire()
            }
        } finally {
            lastTickMillis.set(minDelay)
        }
    }

    override fun setMaxDelay(maxDelay: Long) {
        lastTickMillis.set(maxDelay)
    }

    /**
     * 前回記録したミリ秒時刻からの経過時間を基に、ロック状態を判定します。
     *
     * @param timestamp 現在のミリ秒単位のタイムスタンプ
     * @return 時刻が前回より前の場合は `ServiceError.Restricted.Suspended`、
     *         20分以上経過している場合は `ServiceError.Restricted.Frozen`、それ以外は null
     */
    private fun currentState(timestamp: Long): ServiceError.Restricted? {
        // Example: if 1,000 is stored, a timestamp of 1,201,000 gives a delta of 1,200,000, which
        // is Frozen, and a timestamp of 500 gives -500, which is Suspended.
        val delta = timestamp - lastTickMillis.get()
        if (delta < 0L) {
            return ServiceError.Restricted.Suspended
        }
        // 20分
        if (1_200_000L <= delta) {
            return ServiceError.Restricted.Frozen
        }
        return null
    }

    /**
     * このロック状態を全リスナーに通知します。
     */
    private fun ServiceError.Restricted.fire() {
        listeners.forEach { listener ->
            listener.onStatusChanged(status = this)
        }
    }
}
