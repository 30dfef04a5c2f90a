// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the deep link that was opened.
package com.google.firebase.dynamiclinks

import android.net.Uri

/** The deep link of a received dynamic link. */
class PendingDynamicLinkData(val link: Uri?)
