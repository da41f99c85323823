/*
 * Drives a teacher screen for assigning homework: it loads the teacher's classes, the
 * class-to-section mapping, subjects and an SMS setting from the server, lets the teacher pick a
 * class, section and subject, type details and attach a picture, then submits. Server replies come
 * back through the two onLegitResponse overloads and onErrorResponse, dispatched by the integer
 * request code given when each call was queued (100 classes, 200 subjects, 2500 app info, 300 save
 * result, 400 push notification, 500 students, 5000 and up per SMS). Shared fields tie the steps
 * together: section is set by grid taps and read on submit and when filtering students,
 * homeworkControlFlag decides whether sections follow the chosen class, and atomicInt counts
 * outstanding SMS replies so the screen closes after the last one. Picture capture stores
 * imageName and imagePath before launching the camera or picker, and onActivityResult reads them
 * back.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.*
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_add_homework.*
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * Implements View.OnClickListener for the fixed section chips and ResponseCallback so
 * VolleyHandler can hand every reply, success or error, back to this activity together with its
 * request code.
 */
class ActivityAddHomework_old_1 : AppCompatActivity(),View.OnClickListener,
    ResponseCallback
{
    // Tinted copy of the slim chip drawable used as the selected-item background in
    // SectionAdapter; it is only created on Lollipop and above, so older devices pass null to the
    // adapter.
    private var appColorDrawable: Drawable?=null
    // Tracks which of the four fixed section chips is selected; onClick sets exactly the tapped
    // chip's entry to true and every other entry to false.
    private val sectionMap= mutableMapOf(
            com.jalrinix.vvrs.R.id.sect_na to false,
            com.jalrinix.vvrs.R.id.sect_a to false,
            com.jalrinix.vvrs.R.id.sect_b to false,
            com.jalrinix.vvrs.R.id.sect_c to false
    )
    // Filled from att_cl_ctr in the class reply; when it equals 2, the section grid is rebuilt for
    // each chosen class and a section must be picked before submitting.
    private var homeworkControlFlag=0

    // Name of the tapped section from the grid, or empty when none is chosen; it is sent with the
    // homework and the push notification and narrows the SMS recipients.
    private var section=""
    // Set from homework_sms_status in the app-info reply (code 2500); only the value 1 makes the
    // student reply send SMS messages, any other value just closes the screen.
    private var isSMSAllowed=0
    private val subjectList= ArrayList<SubjectModel>()
    internal var progress: ProgressDialog?=null
    // Both stay "NA" until a picture is taken or picked; each capture or pick overwrites them with
    // a new timestamped file under the Homework folder.
    internal var imagePath="NA"
    internal var imageName="NA"
    private var addedBy: String?="NA"
    var session: String?=""
    var schoolID: String?=""
    // Number of SMS requests still waiting for a reply; it is incremented once per queued SMS and
    // decremented per reply, and finish() runs when it reaches zero.
    private val atomicInt= AtomicInteger(0)
    // Maps a class name to its sections, built from class_sec_mapping; repeated class entries
    // append to one list, e.g. rows (V,A), (V,B), (VI,A) give {V=[A,B], VI=[A]}.
    private val classSectionMap= HashMap<String, ArrayList<String>>()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_homework)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)


        val appColor=getAppColor(this)

        findViewById<Toolbar?>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // Setting the status bar colour and tinting a drawable both need API 21, so the tinted
        // chip is only prepared inside this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor=appColor
            appColorDrawable=resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }

        findViewById<TextView>(R.id.assign_homework).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).text="Assign Homework"

        // The dialog cannot be cancelled by the user; it is dismissed only when a string reply or
        // an error arrives.
        progress= ProgressDialog(this)
        progress?.isIndeterminate=true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")

        grid_rec.setHasFixedSize(true)
        // Sections are shown as a grid of four chips per row.
        grid_rec.layoutManager=GridLayoutManager(this, 4)

        // The four fixed section chips share onClick, which handles the highlight and sectionMap.
        findViewById<TextView>(R.id.sect_na).setOnClickListener(this)
        sect_a.setOnClickListener(this)
        sect_b.setOnClickListener(this)
        sect_c.setOnClickListener(this)

        // Until a class is chosen the subject spinner holds only the placeholder at position 0,
        // which proceedHomework treats as no subject chosen.
        class_spinner2.adapter=
                SubjectSpinnerAdapter(
                    this,
                    arrayListOf(SubjectModel("0", "", "Please select subject"))
                )

        val onSectionTapListener= object:SectionAdapter.OnItemTapListener
        {
            override fun onTap(sectionName: String)
            {
                // The tapped section is cleared when a later class change swaps or hides the grid.
                section=sectionName
            }
        }

        //subject
        val emptySubjectSpinner= arrayListOf(SubjectModel("0", "", "Please select subject"))

        class_spinner.onItemSelectedListener=object:AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
            {
                // Position 0 is the "Please select class" placeholder added in the class reply, so
                // it resets the subjects to the placeholder alone.
                if (position == 0)
                {
                    class_spinner2.adapter=SubjectSpinnerAdapter(this@ActivityAddHomework_old_1, emptySubjectSpinner)
                } else if (view != null)
                {
                    // The class name is read from the selected row's text and matched
                    // case-insensitively, e.g. picking "V" keeps subjects whose class is "V" or
                    // "v"; the placeholder is then inserted at index 0 so position 0 still means
                    // nothing chosen.
                    val classSelected=(view as? TextView)?.text.toString()
                    val subjectFilteredList=subjectList.filter { it.className.equals(classSelected, true) }
                    val subjectSpinnerList=subjectFilteredList.toMutableList()
                    subjectSpinnerList.add(0, SubjectModel("0", "", "Please select subject"))
                    if (subjectFilteredList.isNotEmpty())
                    {
                        class_spinner2.adapter=SubjectSpinnerAdapter(this@ActivityAddHomework_old_1, subjectSpinnerList)
                    } else
                    {
                        class_spinner2.adapter=SubjectSpinnerAdapter(this@ActivityAddHomework_old_1, emptySubjectSpinner)
                    }
                }

                // Only in mode 2 does the grid follow the class: the old section choice is dropped
                // and the grid is rebuilt from classSectionMap, or hidden when the class has no
                // mapped sections or the placeholder is chosen.
                if (homeworkControlFlag==2)
                {
                    section=""
                    if (position!=0) {
                        val className=class_spinner.selectedItem.toString()
                        if (classSectionMap.containsKey(className))
                        {
                            section_text.visibility=View.VISIBLE
                            grid_rec.visibility=View.VISIBLE
                            val sectList=classSectionMap[className] ?: ArrayList()
                            val adapter= SectionAdapter(sectList, appColorDrawable)
                            adapter.setOnItemTapListener(onSectionTapListener)
                            grid_rec.adapter=adapter
                        } else
                        {
                            section_text.visibility=View.GONE
                            grid_rec.visibility=View.GONE
                        }
                    }
                    else
                    {
                        section_text.visibility=View.GONE
                        grid_rec.visibility=View.GONE
                    }

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?)
            {

            }

        }
        // The lazy defers building the image chooser until its value is first read, so the dialog
        // is inflated only when it is actually needed.
        val dialog= lazy { makeDialog() }
        add_pic.setOnClickListener(ActivityAddHomeworkOld1AddPicClickListener(dialog))

        // Session, school id and teacher id come from the teacher login preferences; missing keys
        // give empty strings, which then appear in every URL and payload below.
        val loginPref=getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session=loginPref.getString("session", "")
        schoolID=loginPref.getString("school_id", "")
        addedBy=loginPref.getString("idno", "")


        // Classes (code 100) and subjects (code 200) are only requested when a connection exists
        // at start; the subject spinner stays at its placeholder until both replies have arrived.
        if (hasInternet(this))
        {
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_HOMEWORK_CLASS_SECTION?id=$addedBy", 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, SUBJECT, 200, 2)
        }

        // Submission checks run in order: connection, then class, then section, and
        // proceedHomework checks subject and details. With the grid hidden the current section,
        // possibly empty, is accepted; in mode 2 a visible grid requires a section that passes
        // isLegitString; otherwise a visible grid is accepted without one.
        assign_homework.setOnClickListener {
            if (hasInternet(this))
            {
                val detailStr=et_detail.text.toString()
                if (class_spinner.selectedItemPosition!=0)
                {
                    if (grid_rec.visibility==View.GONE)
                    {
                        proceedHomework(detailStr)
                    }
                    else if (homeworkControlFlag==2&&!isLegitString(section))
                    {
                        showShortToast(this@ActivityAddHomework_old_1,"Please select section to proceed")
                    }
                    else
                    {
                        proceedHomework(detailStr)
                    }

                } else
                {
                    showShortToast(this@ActivityAddHomework_old_1, "Please select class")
                }

            } else
            {
                showInternetUnavailable(this@ActivityAddHomework_old_1)
            }
        }
        if (hasInternet(this))
        {
            // The app-info reply (code 2500) sets isSMSAllowed; if it arrives after the student
            // reply, that reply still sees the old value 0.
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API, 2500, 2)
        }
    }


    // Posts the homework JSON from a new background thread so the work stays off the UI thread;
    // the catch only covers creating or starting the thread, since exceptions thrown inside the
    // running task do not reach it.
    private fun hitBase64API(js: JSONObject)
    {
        try
        {
            val runnable: () -> Unit=ActivityAddHomeworkOld1Base64ImagePostTask(this, js)
            Thread(runnable).start()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Builds one SMS payload and sends it as a single form field named json, carrying the number,
    // text, session, school, sender and a fixed page tag; the request code, 5000 plus the student
    // index, routes the reply to the counting branch.
    private fun sendSMS(phone: String, msg: String, requestCode: Int)
    {
        val sendSMSJSON= JSONObject()
        sendSMSJSON.put("mobile", phone)
        sendSMSJSON.put("str", msg)
        sendSMSJSON.put("session", session)
        sendSMSJSON.put("page", "Android/Teacher/AddHomework")
        sendSMSJSON.put("school_id", schoolID)
        sendSMSJSON.put("Added_by", addedBy)
        val sendParam=HashMap<String, String>()
        sendParam["json"]=sendSMSJSON.toString()
        VolleyHandler.addRequestWithPostParam(this, SMS_SERVER_API, requestCode, sendParam)
    }

    // Plain-text replies: every one first dismisses the progress dialog; a successful save (300)
    // shows the server message and then fetches the session's students (500) so the SMS step can
    // run; a JSON parse failure shows showJSONError.
    override fun onLegitResponse(response: String, requestCode: Int)
    {
        showLog(this, response)
        progress?.apply {
            if (isShowing)
                dismiss()
        }
        try
        {
            when (requestCode)
            {
                300 ->
                {
                    val res=JSONObject(response)
                    if (res.optInt("status")==1)
                    {
                        val data=res.getString("data")
                        showShortToast(this, data)
                        VolleyHandler.addRequestWithoutPostParam(this,"$STUDENT?session=$session",500,2)
                    } else
                    {
                        val msg=res.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                in 5000..Int.MAX_VALUE ->
                {
                    if (atomicInt.decrementAndGet()==0)
                        finish()
                }
                else ->
                {
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // JSON replies: the request code is only examined when status is 1; otherwise the class
    // request falls back to a placeholder-only spinner and any other request shows the server's
    // msg.
    override fun onLegitResponse(response: JSONObject, requestCode: Int)
    {

        showLog(this,response)
        try
        {
            if (response.optInt("status")==1)
            {

                when(requestCode)
                {
                    100->
                    {


                        // The class reply carries the class list, a flat section list, the
                        // class-section mapping and the control flag; getJSONObject and
                        // getJSONArray throw when a key is missing, which ends in showJSONError.
                        val classList=ArrayList<String>()
                        val sectionList=ArrayList<String>()
                        val dataModel=response.getJSONObject("data")
                        val classJS=dataModel.getJSONArray("class")
                        val classJSAtt=dataModel.getJSONArray("section")
                        val classSectionJS=response.getJSONArray("class_sec_mapping")
                        homeworkControlFlag=dataModel.optInt("att_cl_ctr")
                        //populate class list----------------------------------------------------
                        val classTL=classJS.length()
                        for (count in 0 until classTL)
                            classList.add(classJS.getString(count))

                        //FOR SEC
                        val sectionTL=classJSAtt.length()
                        for (count in 0 until sectionTL)
                            sectionList.add(classJSAtt.getString(count))

                        //make class section mapping
                        val classSectionArrTL=classSectionJS.length()
                        for(count in 0 until classSectionArrTL){
                            val classSectionModelJS=classSectionJS.getJSONObject(count)
                            val className=classSectionModelJS.getString("class")
                            val section=classSectionModelJS.getString("section")

                            if(classSectionMap.containsKey(className)){
                                classSectionMap[className]?.add(section)
                            }else{
                                classSectionMap[className] = arrayListOf(section)
                            }
                        }


                        // The placeholder is put first so position 0 always means no class chosen,
                        // e.g. ["V","VI"] becomes ["Please select class","V","VI"].
                        classList.add(0, "Please select class")
                        class_spinner.adapter=BookTypeSpinnerAdapter(this,classList.toTypedArray())

                        //Section
                        if (sectionList.isEmpty())
                        {
                            section_text.visibility=View.GONE
                            grid_rec.visibility=View.GONE
                        }
                        else
                        {
                            section_text.visibility=View.VISIBLE
                            grid_rec.visibility=View.VISIBLE
                            val adapter= SectionAdapter(sectionList, appColorDrawable)
                            adapter.setOnItemTapListener(object:SectionAdapter.OnItemTapListener
                            {
                                override fun onTap(sectionName: String)
                                {
                                    section=sectionName
                                }
                            })
                            grid_rec.adapter=adapter
                        }
                    }
                    200->
                    {//SUBJECT INIT

                        // The list is cleared before refilling so a repeated reply does not
                        // duplicate subjects; the class spinner listener filters it whenever a
                        // class is picked.
                        subjectList.clear()
                        val subjectJS=response.getJSONArray("data")

                        val subJSTL=subjectJS.length()
                        for (count in 0 until subJSTL)
                        {
                            val inner=subjectJS.getJSONObject(count)
                            val id=inner.getString("id")
                            val className=inner.getString("class")
                            val subjectName=inner.getString("subject")

                            val subjectModel= SubjectModel(id, className, subjectName)
                            subjectList.add(subjectModel)
                        }

                    }
                    // A JSON save reply shows the server text and closes the screen directly,
                    // without the student and SMS step.
                    300->{
                        val message=response.getString("data")
                        showShortToast(this,message)
                        finish()
                    }
                    500->{
                        // Only students in the chosen class are messaged, compared
                        // case-insensitively; students with no section are always included, and
                        // each queued SMS increments the counter before the request goes out.
                        if (isSMSAllowed==1) {
                            /// Now filter student by default selected class
                            val studentArr = response.getJSONObject("data").getJSONArray("student")
                            val studentCount = studentArr.length()

                            for(index in 0 until studentCount){
                                val studentModel = studentArr.getJSONObject(index)
                                val className = studentModel.getString("class")
                                val section = studentModel.getString("section")
                                if(className.equals(class_spinner.selectedItem.toString(),true)){
                                    if(section.isNotEmpty()){
                                        // only the chosen section, or every section when none was chosen
                                        if(this.section.isEmpty() || section.equals(this.section,true)){
                                            atomicInt.incrementAndGet()
                                            val mobile = studentModel.getString("mobile")
                                            sendSMS(mobile,et_detail.text.toString(),5000+index)
                                        }
                                    }else{
                                        atomicInt.incrementAndGet()
                                        val mobile = studentModel.getString("mobile")
                                        sendSMS(mobile,et_detail.text.toString(),5000+index)
                                    }
                                }
                            }

                        }else{
                            // With SMS turned off, the student list is not needed and the screen
                            // simply closes.
                            finish()
                        }


                    }
                    2500->{
                        if (response.optInt("status")==1) {
                            val dataJS = response.getJSONObject("data")
                            val statusInfoJS = dataJS.getJSONObject("status-info")
                            isSMSAllowed=statusInfoJS.getInt("homework_sms_status")
                        }

                    }

                }


            } else
            {
                // A failed class request still leaves a usable spinner holding only the
                // placeholder.
                if(requestCode==100){
                    class_spinner.adapter=BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
                } else{
                    val msg=response.getString("msg")
                    showShortToast(this, msg)
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // Any network or server error dismisses the progress dialog and shows the generic server
    // error, whatever the request code.
    override fun onErrorResponse(error: VolleyError, requestCode: Int)
    {
        showLog(this, error)
        progress?.apply {
            if (isShowing)
                dismiss()
        }
        showServerError(this)
    }

    // All children of section_host are first reset to the blue chip, then only the tapped view is
    // drawn orange, so exactly one chip looks selected; e.g. tapping sect_b leaves only its
    // sectionMap entry true.
    override fun onClick(v: View?)
    {
        for (count in 0 until section_host.childCount)
            section_host.getChildAt(count).setBackgroundResource(R.drawable.chip_blue_slim)

        if (v != null)
        {
            v.setBackgroundResource(R.drawable.chip_orange_slim)

            sectionMap.forEach {
                sectionMap[it.key]=(it.key==v.id)
            }
        }
    }


    // The toolbar's up arrow acts like the back button; other menu items are left unhandled.
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId==android.R.id.home)
        {
            onBackPressed()
            return true
        }

        return false
    }

    // Builds the camera-or-gallery chooser. dialog is assigned after the listeners are attached,
    // but the listeners read it only when tapped, by which time it is set, so each tap closes the
    // chooser before acting.
    private fun makeDialog(): Dialog? {

        val folder = File(Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)).toString() +
                File.separator + "Homework")

        var dialog: Dialog?=null
        val alertDialog= AlertDialog.Builder(this)

        val view=View.inflate(this, R.layout.dialog_image_selector, null)

        val cameraTV=view.findViewById<TextView>(R.id.camera)
        val galleryTV=view.findViewById<TextView>(R.id.gallery)


        cameraTV.setOnClickListener {
            dialog?.dismiss()
            // imageName must be set before getPhotoFileUri, which builds the output file from it;
            // imagePath records the same file for onActivityResult to load.
            if (checkMultiplePermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                imageName = addedBy + "_" + Date().time.toString() + ".PNG"
                imagePath = folder.absolutePath + File.separator + imageName

                var fileUri=getPhotoFileUri()


                if (Build.VERSION.SDK_INT >= 24) {
                    val file = File(fileUri.path)
                    fileUri = FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The camera is launched only if some app can handle the capture intent; otherwise
                // the tap does nothing.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 1)
                }



            }
        }

        galleryTV.setOnClickListener {
            dialog?.dismiss()

            // The picker result comes back with request code 2 and is handled by
            // handleResultFromChooser.
            if(checkMultiplePermissions(this,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                intent=
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent,2)
            }
        }

        alertDialog.setView(view)
        dialog=alertDialog.create()

        return dialog


    }

    // Only RESULT_OK is handled: 1 means the camera wrote to imagePath, which is loaded as a
    // 175x175 preview; 2 means a gallery pick, which needs data. Any exception shows a retry
    // toast.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==Activity.RESULT_OK)
        {
            try
            {
                when (requestCode)
                {
                    2 -> if (data!=null) handleResultFromChooser(data) else showShortToast(this, "Unable to load image !please try again")
                    1 -> {
                        Glide.with(this).load(imagePath).override(175,175).into(img_pic)
                    }
                    else ->
                    {
                    }
                }

            }
            catch (e: Exception)
            {
                e.printStackTrace()
                showLongToast(this, "Unable to load image !please try again")
            }

        }
    }


    // Takes the small thumbnail a camera returns in the data extra, previews it and saves it as a
    // PNG in the Homework folder; a missing extra or non-bitmap value returns early without
    // changes.
    private fun processData(data: Intent)
    {
        val extra= data.extras ?: return
        val bitmap= extra["data"] as? Bitmap ?: return
        Glide.with(this).load(bitmap).override(175,175).into(img_pic)

        val filePath = File(Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)).toString() +
                File.separator + "Homework")


        if (!filePath.exists())
        {
            // The folder is created on demand; if it cannot be created the image is shown but not
            // saved, and imagePath keeps its previous value.
            if (!filePath.mkdirs())
            {
                showShortToast(this, "Unable to access storage")
                return
            }
        }
        imageName=addedBy + "_" + Date().time.toString() + ".PNG"
        imagePath=filePath.absolutePath + File.separator + imageName
        val imgFile = File(imagePath)


        // createNewFile returns false when the name already exists, so an existing file is never
        // overwritten; the timestamp in the name makes that rare. PNG is lossless, so the quality
        // value 100 has no effect.
        if (imgFile.createNewFile())
        {
            val bos = BufferedOutputStream(FileOutputStream(imgFile))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
            bos.close()
            galleryAddPic(imagePath)
        } else
        {
            showShortToast(this, "Unable to make image file please try again!")
        }
    }

    // Resolves the picked image's file path through the MediaStore DATA column, previews it, then
    // re-saves a copy as JPEG at quality 50 under a new name such as T12_<millis>.JPEG in the
    // Homework folder; a null Uri returns early and a null cursor skips all work.
    private fun handleResultFromChooser(data: Intent)
    {
        val uri = data.data ?: return
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        cursor?.apply {
            moveToFirst()
            val columnIndex = getColumnIndex(projection[0])
            val picturePath = getString(columnIndex)
            val bitmap=BitmapFactory.decodeFile(picturePath)
            Glide.with(this@ActivityAddHomework_old_1).load(picturePath).override(175,175).into(img_pic)

            //putting file
            val filePath = File(Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)).toString() +
                    File.separator + "Homework")


            // If the folder is missing and cannot be created, only a toast is shown and imageName
            // and imagePath keep their old values.
            if (!filePath.exists() && !filePath.mkdirs())
            {
                showShortToast(this@ActivityAddHomework_old_1, "Unable to access storage")
            } else
            {
                imageName=addedBy + "_" + Date().time.toString() + ".JPEG"
                imagePath=filePath.absolutePath + File.separator + imageName
                val imgFile = File(imagePath)


                if (imgFile.createNewFile())
                {
                    val bos = BufferedOutputStream(FileOutputStream(imgFile))
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                    bos.flush()
                    bos.close()
                    galleryAddPic(imagePath)
                } else
                {
                    showShortToast(this@ActivityAddHomework_old_1, "Unable to make image file please try again!")
                }
            }

        }
        cursor?.close()
    }

    // Broadcasts a media-scanner request for the new file so it shows up in the device gallery.
    private fun galleryAddPic(path: String?)
    {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data=contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    //For homework
    private fun getPhotoFileUri(): Uri
    {
        val mediaStorageDir=File(Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)), "Homework")

        if (!mediaStorageDir.exists())
        {
            mediaStorageDir.mkdirs()
        }

        val file=File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)
    }


    // Final checks before sending: subject position 0 is the placeholder, and empty details are
    // refused. On success it starts the background homework post and, separately, a push
    // notification (code 400) for the class and section; section is sent as an empty string when
    // none was chosen.
    private fun proceedHomework(detailStr:String){

        if(class_spinner2.selectedItemPosition!=0){
            if(detailStr.isNotEmpty()){
                val classSelect=class_spinner.selectedItem.toString()
                val subTEXT=class_spinner2.selectedItem as? SubjectModel
                val subjectSelect=subTEXT?.subject
                val dataJS=JSONObject()
                dataJS.put("classname", classSelect)
                dataJS.put("section", section)
                dataJS.put("subjectname", subjectSelect)
                dataJS.put("detail", detailStr)
                dataJS.put("session", session)
                dataJS.put("school_id", schoolID)
                dataJS.put("Added_by", addedBy)
                hitBase64API(dataJS)

                val params= mutableMapOf(
                    "class" to classSelect,
                    "msg" to detailStr,
                    "session" to session.toString(),
                    "title" to "Homework",
                    "section" to section
                )
                VolleyHandler.addRequestWithPostParam(this@ActivityAddHomework_old_1, PUSH_NOTIFICATION_API,400,params)

            } else{
                showShortToast(this@ActivityAddHomework_old_1, "Please enter content details")
            }

        } else{
            showShortToast(this@ActivityAddHomework_old_1, "Please select subject")
        }

    }
}
