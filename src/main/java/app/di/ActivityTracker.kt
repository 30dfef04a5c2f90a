/*
 * Listens to activity lifecycle events through ActivityLifecycleCallbacks and records the class
 * name of each activity as it is paused into a shared ValueSlot that other code holding the slot
 * can read. The other callbacks only log the event. Events arrive only after this instance is
 * registered with the Application.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLog
import app.di.wrap.ValueSlot

/**
 * アプリで表示されている最前面にあるActivityを覚えておくクラス
 */
class ActivityTracker(
    /** 最後に onPause されたActivityクラス名 */
    val lastActivityName: ValueSlot<String>,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Each pause overwrites the slot. The previous activity is paused before the next one resumes,
     * so during a transition the slot names the activity being left.
     */
    override fun onActivityPaused(activity: Activity) {
        AppLog.i(TAG)
        AppLog.e("onActivityPaused : activity is $activity")
        // This is the fully qualified class name, the same form that ActivityNames lists.
        lastActivityName.set(activity.componentName.className)
        // これより裏のActivityになる
    }

    override fun onActivityStarted(activity: Activity) {
        AppLog.i(TAG)
        AppLog.e("onActivityStarted : activity is $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        AppLog.i(TAG)
        AppLog.e("onActivityStopped : activity is $activity")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLog.i(TAG)
        AppLog.e("onActivityCreated : activity is $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLog.i(TAG)
        AppLog.e("onActivityDestroyed : activity is $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        AppLog.i(TAG)
        AppLog.e("onActivityResumed : activity is $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        AppLog.i(TAG)
        AppLog.e("onActivitySaveInstanceState : activity is $activity")
    }

    companion object {
        /**
         * The simple class name, logged at info level before each event message.
         */
        private val TAG = ActivityTracker::class.java.simpleName
    }
}
