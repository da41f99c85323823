/*
 * Fills the join-class alert. The message shows the student's name, class, section and phone, then
 * the chosen account email. A warning follows in escaped Unicode text and in English. JOIN CLASS
 * posts an attendance request under code 400 with the live class fields, the student and session
 * and that email. NOT NOW only dismisses.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface
import com.jalrinix.schoolapp.utils.POST_GMEET_ATTENDANCE
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.jetbrains.anko.AlertBuilder

internal class ActivityLiveClassGMeetAdminJoinClassAlert(
        private val accountName: String,
        private val admin: ActivityLiveClassGMeetAdmin
): (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.title = "Cautionary Advice"

        // Only the shown section goes through isDisplayableString; the raw sec is what gets
        // posted.
        alert.message = "Name: ${admin.studentName}\nClass: ${admin.className}, Sec: ${
        admin.sec.isDisplayableString()}\nPhone: ${admin.phone}\nEmail: $accountName" + "\n\n\u092f\u0926\u093f \u0906\u092a \u0911\u0928\u0932\u093e\u0907\u0928 \u0915\u0915\u094d\u0937\u093e \u092e\u0947\u0902 \u0905\u0928\u0941\u091a\u093f\u0924, \u0905\u0938\u092d\u094d\u092f \u0917\u0924\u093f\u0935\u093f\u0927\u093f \u0915\u0930\u0924\u0947 \u0939\u0948\u0902 \u092f\u093e \u0910\u0938\u0940 \u0915\u094b\u0908 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 \u0938\u093e\u091d\u093e \u0915\u0930\u0924\u0947 \u0939\u0948\u0902, \u0924\u094b \u092f\u0939 \u0938\u0940\u0927\u0947 \u0906\u092a\u0915\u0947 \u0905\u092d\u093f\u092d\u093e\u0935\u0915 \u0915\u094b \u0938\u0942\u091a\u093f\u0924 \u0915\u093f\u092f\u093e \u091c\u093e\u090f\u0917\u093e \u0914\u0930 \u0906\u092a\u0915\u0947 \u0916\u093f\u0932\u093e\u092b \u0915\u0921\u093c\u0940 \u0915\u093e\u0930\u094d\u092f\u0935\u093e\u0939\u0940 \u0915\u0940 \u091c\u093e\u090f\u0917\u0940"+
                "\n\nIf you conduct any inappropriate, vulgar, obscene activity or share such content in online class, it will be reported directly to your PARENT/GUARDIAN and strict action will be taken against you"+
                "\n\n" +

                "\nRegards,\nSchool Management"

        // If liveClassModel is null, the tap does nothing: no progress and no request.
        alert.positiveButton("JOIN CLASS") {
            val cModel = admin.liveClassModel
            if (cModel != null) {
                admin.progress?.show()

                // Class, chapter, topic and teacher come from the live class model. Student,
                // section and session come from the activity, and user_email is the account name
                // passed in.
                val map = mutableMapOf(
                        "student_id" to admin.studentId,
                        "class" to cModel.className,
                        "section" to admin.sec,
                        "chapter" to cModel.chapter,
                        "topic" to cModel.topic,
                        "teacher_id" to cModel.teacher_id,
                        "session" to admin.session,
                        "user_email" to accountName
                )

                // Request code 400 identifies this reply when it returns to admin.
                VolleyHandler.addRequestWithPostParam(
                        admin, POST_GMEET_ATTENDANCE, 400, map)
            }
        }
        alert.negativeButton("NOT NOW"){ it.dismiss() }
    }
}
