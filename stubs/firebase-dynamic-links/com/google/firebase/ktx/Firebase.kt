// Stand-in for Firebase's ktx entry point (firebase-common-ktx), the receiver of the SDK extensions.
package com.google.firebase.ktx

/** The receiver of the Firebase SDK extension properties. */
object Firebase
