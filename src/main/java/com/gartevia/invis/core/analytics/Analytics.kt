/*
 * Sends fixed-name Firebase Analytics events with no parameters through companion functions, so
 * callers need no instance. Each function logs exactly one event. logMessageApp is the only one
 * that builds its event name at run time, deriving it from a package name.
 */
package com.gartevia.invis.core.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class Analytics {
    companion object {
        fun logWhatsAppPermissionGranted() {
            Firebase.analytics.logEvent("whatsapp_permission_granted", null)
        }

        fun logWhatsAppPermissionDenied() {
            Firebase.analytics.logEvent("whatsapp_permission_denied", null)
        }

        fun logOpenMediaScreen() {
            Firebase.analytics.logEvent("open_media_screen", null)
        }

        fun logMessageApp(pkg: String) {
            // Dots become underscores, because Firebase event names allow only letters, digits and
            // underscores; for example, "com.example.chat" logs "z_message_app_com_example_chat".
            val key = "z_message_app_${pkg.replace(".", "_")}"
            Firebase.analytics.logEvent(key, null)
        }

        fun logReceiveMessage() {
            Firebase.analytics.logEvent("receive_message", null)
        }

        fun logShareMedia() {
            Firebase.analytics.logEvent("share_media", null)
        }

        fun logDetectDeleted() {
            Firebase.analytics.logEvent("detect_deleted_message", null)
        }

        fun logClickDeleteNotification() {
            Firebase.analytics.logEvent("click_delete_notification", null)
        }

        fun logClickOngoingNotification() {
            Firebase.analytics.logEvent("click_ongoing_notification", null)
        }

        fun logFilterTranssion() {
            Firebase.analytics.logEvent("filter_transsion", null)
        }

        fun logDoNotKillMe() {
            Firebase.analytics.logEvent("do_not_kill_me", null)
        }

        fun logTranslationAuto() {
            Firebase.analytics.logEvent("translation_auto", null)
        }

        fun logTranslationManual() {
            Firebase.analytics.logEvent("translation_manual", null)
        }

        fun logSendTranslationNotification() {
            Firebase.analytics.logEvent("send_translation_notification", null)
        }
    }
}
