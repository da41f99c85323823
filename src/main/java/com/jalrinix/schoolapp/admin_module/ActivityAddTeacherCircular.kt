/*
 * Sets up an "Add Circular" screen with a toolbar that has an up arrow, a spinner of teacher
 * choices and a tap target that opens an image-source dialog. The dialog is passed as a Lazy to
 * DialogClickListener, so makeDialog runs on the first tap and the same Dialog is reused after
 * that. Each dialog option dismisses the dialog and checks the camera and storage permissions. If
 * they are granted, it starts camera capture with request code 1 or a gallery pick with request
 * code 2.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.utils.checkMultiplePermissions

class ActivityAddTeacherCircular : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_teacher_notice)
        //region Making toolbar
        val toolbar : Toolbar = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val titleAppbar : TextView = findViewById(R.id.app_title)
        titleAppbar.text = "Add Circular"
        //endregion
        val spinner : Spinner = findViewById(R.id.spinner_class_teacher_circular)
        // Index 0 holds the prompt text, and the teacher choices follow from index 1.
        val bookTypeList = arrayOf("Please select teacher","All","Teacher 1","Teacher 2","Teacher 3","Teacher 4","Teacher 5")
        spinner.adapter = BookTypeSpinnerAdapter(this, bookTypeList)
        // Nothing is built here; the dialog is created on the first click and kept for later
        // clicks.
        val dialog = lazy{makeDialog()}
        findViewById<FrameLayout>(R.id.add_pic).setOnClickListener(DialogClickListener(dialog))
    }

    /**
     * The toolbar's up arrow acts like back; returning false for any other item leaves it
     * unhandled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return false
    }

    private fun makeDialog() : Dialog?{
        // Declared as a nullable var before the listeners so that their closures can capture it;
        // it is assigned below, before the dialog can ever be shown and clicked.
        var dialog : Dialog? = null
        val builder = AlertDialog.Builder(this)
        @SuppressLint("InflateParams") val view = View.inflate(this, R.layout.dialog_image_selector, null)
        val camera : TextView = view.findViewById(R.id.camera)
        camera.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dialog?.dismiss()
                // When the check returns false, nothing is launched and the dialog stays
                // dismissed.
                val result = checkMultiplePermissions(this@ActivityAddTeacherCircular, CAMERA, WRITE_EXTERNAL_STORAGE)
                if(result){
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(cameraIntent,1)
                }
            }
        })
        val gallery : TextView = view.findViewById(R.id.gallery)
        gallery.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dialog?.dismiss()
                val result = checkMultiplePermissions(this@ActivityAddTeacherCircular, CAMERA, WRITE_EXTERNAL_STORAGE)
                if(result){
                    intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(intent, 2)
                }
            }
        })
        builder.setView(view)
        // Filling the captured variable here lets both option listeners dismiss this same dialog.
        dialog = builder.create()
        return dialog
    }
}
