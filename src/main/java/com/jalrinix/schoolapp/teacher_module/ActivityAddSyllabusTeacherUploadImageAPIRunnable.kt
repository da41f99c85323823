/*
 * Uploads the path of each image in the owner's imgList to SYLLABUS_IMAGE_FILE_UPLOADER in order,
 * then runs SyllabusUploadDoneRunnable on the UI thread. Any exception stops the remaining uploads
 * and runs SyllabusUploadFailRunnable there instead.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.SYLLABUS_IMAGE_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.uploadFileToServer

class ActivityAddSyllabusTeacherUploadImageAPIRunnable(val owner: ActivityAddSyllabusTeacher): Runnable {
    override fun run() {
        try {

            owner.imgList.forEach {
                uploadFileToServer(it.path,SYLLABUS_IMAGE_FILE_UPLOADER,owner.applicationContext)
            }

            owner.runOnUiThread(SyllabusUploadDoneRunnable(this))

        }catch (e: Exception){
            e.printStackTrace()
            owner.runOnUiThread(SyllabusUploadFailRunnable(this))
        }
    }
}
