/*
 * Runs activity.uploadFile on the executing thread, then on the UI thread dismisses the progress
 * dialog if it is showing. After success it opens ActivityTeacherCircularNew; after any Exception
 * it shows a generic toast.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityAddTeacherCircularNewUploadFileDataRunnable(val activity: ActivityAddTeacherCircularNew) : Runnable{
    override fun run() {
        try {
            activity.uploadFile()
            activity.runOnUiThread {
                // The == true check treats a null dialog as not showing.
                if(activity.progress?.isShowing == true) activity.progress?.dismiss()
                val intent = Intent(activity, ActivityTeacherCircularNew::class.java)
                // CLEAR_TOP closes activities above an existing ActivityTeacherCircularNew in the
                // task rather than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }catch (e:Exception){
            e.printStackTrace()
            activity.runOnUiThread {
                if(activity.progress?.isShowing==true)
                    activity.progress?.dismiss()
                activity.showShortToast("Unknown error occurred")
            }
        }
    }
}
