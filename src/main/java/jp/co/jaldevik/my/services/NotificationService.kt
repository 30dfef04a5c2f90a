/*
 * Declares a Firebase messaging service that adds no behavior of its own.
 */
package jp.co.jaldevik.my.services

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService

@SuppressLint("MissingFirebaseInstanceTokenRefresh") class NotificationService : FirebaseMessagingService()
