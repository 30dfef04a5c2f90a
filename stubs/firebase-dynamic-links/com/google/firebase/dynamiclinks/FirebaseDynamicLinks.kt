// Stand-in for Firebase Dynamic Links (firebase-dynamic-links): with no Firebase service, the link
// is the one the Intent carries.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Reads the dynamic link an Activity was opened with. */
object FirebaseDynamicLinks {
    /** A finished task whose data holds the Intent's link (null link when it has none). */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(PendingDynamicLinkData(intent.data))
}
