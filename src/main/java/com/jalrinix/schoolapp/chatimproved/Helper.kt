/*
 * Gathers shared chat helpers: building an OkHttp client, streaming a multipart upload or a URL
 * download as flows of results, copying a picked content Uri into a local file, resizing images
 * into JPEG files, comparing timestamps by calendar day, and turning Firebase data into presence
 * flags, message view types and topic subscriptions. Upload progress goes out through a LiveData
 * the caller supplies, while download progress is emitted inside the flow itself. Several
 * extension functions are paired with a @JvmName top-level function so Java callers can reach them
 * as static methods taking the receiver as the first argument.
 */
package com.jalrinix.schoolapp.chatimproved

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.google.firebase.database.DataSnapshot
import com.google.firebase.messaging.FirebaseMessaging
import com.jalrinix.schoolapp.utils.java.Logging

import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONArray

/**
 * getFileType returns one of these two codes, and makePickerFileName turns the image code into the
 * "img" prefix and any other value into "doc".
 */
const val FILE_TYPE_IMAGE = 10
const val FILE_TYPE_DOCUMENT = 20
const val KEY_ALL_TEACHER = "allteacher"
const val KEY_ALL_CLASSROOM = "allclass"
/**
 * Assigned on every getOkHttpClient call; reading it before the first call throws
 * UninitializedPropertyAccessException.
 */
@get:JvmName("okHttpClientValue") internal lateinit var okHttpClient: OkHttpClient
/**
 * Added on top of the original size in resize, so a small image comes out at 1.5 times its width
 * and height.
 */
val upscalFac = 0.5
val GENERIC_DATE_TIME_FORMAT = SimpleDateFormat("ddMMyy_HHmmss", Locale.ENGLISH)
/**
 * Its pattern is a two-digit day, an English short month name and a two-digit year, with no time
 * part, which isBothDateNotSame relies on to drop the hour.
 */
private val CHAT_DATE_FORMAT = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)


/**
 * Office document, plain text and image MIME types, with two spellings listed for BMP.
 */
val mimeTypeArray = arrayOf(
    "application/pdf",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "text/plain",
    "image/jpeg",
    "image/png",
    "image/webp",
    "image/bmp",
    "image/x-ms-bmp"
)

/**
 * Builds a fresh client on each call, with two-minute write, connect and read timeouts, and stores
 * it in okHttpClient as a side effect.
 */
fun getOkHttpClient(): OkHttpClient = OkHttpClient().newBuilder()
    .writeTimeout(2, TimeUnit.MINUTES)
    .connectTimeout(2, TimeUnit.MINUTES)
    .readTimeout(2, TimeUnit.MINUTES)
    .build().also { okHttpClient = it }

/**
 * Emits exactly one UploadResult per collection: Success, an Error built from the HTTP response,
 * or an Error from a caught exception.
 */
suspend fun uploadFileToServerFlow(
    serverURL: String,
    sourceFile: File,
    uploadedFileName: String,
    uploadProgress: MutableLiveData<Int>
): Flow<UploadResult> = flow {
    try {
        val fileName = sourceFile.absolutePath
        val mimeType = getMimeType(fileName)

        // An empty MIME type ends the upload with an Error before any request is built.
        if (mimeType.isNotEmpty()) {
            val multipartBodyBuilder: MultipartBody.Builder =
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "uploaded_file", uploadedFileName,
                        sourceFile.asRequestBody(mimeType.toMediaTypeOrNull())
                    )

            // postValue hands the value to the main thread, so progress can be reported from
            // whichever thread writes the request body.
            val proUpdate: (Int) -> Unit = { progress -> uploadProgress.postValue(progress) }

            val progressRequestBody =
                ProgressRequestBody(multipartBodyBuilder.build(), proUpdate)

            val request: Request = Request.Builder()
                .url(serverURL)
                .post(progressRequestBody)
                .build()

            // execute blocks until the server answers, so the flow has to be collected off the
            // main thread.
            val response = getOkHttpClient().newCall(request).execute()

            response.use {
                if (response.isSuccessful) {
                    emit(UploadResult.Success)
                } else {
                    // The error text joins the status message, body, code and network response
                    // with "->" separators.
                    emit(
                        UploadResult.Error(
                            response.message + "->" + response.body + "->" + response.code + "->" + response.networkResponse
                        )
                    )
                }
            }

        } else {
            emit(UploadResult.Error("MimeType not found"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(UploadResult.Error(e.message ?: "Unknown Error"))
    }
}

/**
 * Downloads by reading the URL stream in 1024-byte chunks into localFilePath, emitting a Progress
 * value each time the whole-number percentage rises, then Success or an Error.
 */
suspend fun downloadFile(
    fileURL: String,
    localFilePath: String
): Flow<DownloadResult> = flow {
    try {
        val url = URL(fileURL)
        // This first connection is only used to read the content length; the bytes come from a
        // second stream opened with openStream below.
        val urlConnection = url.openConnection()
        urlConnection.connect()
        val fileLength: Int = urlConnection.contentLength
        Logging.showLog("file-size=>$fileLength")

        // download the file
        val input= BufferedInputStream(url.openStream())

        val output= FileOutputStream(localFilePath)

        val data= ByteArray(1024)

        var total:Int=0
        var count:Int =0
        var progressMax = 0
        while (input.read(data).also { count = it } != -1) {

            total += count
            // publishing the progress

            val progress = (total.toDouble() / fileLength * 100).toInt()

            // Emitting only when the percentage grows keeps repeated values out of the flow when
            // several chunks round to the same number.
            if (progress > progressMax) {
                progressMax = progress

                emit(DownloadResult.Progress(progress))
            }

            output.write(data, 0, count)
        }

        // FileOutputStream already created the file before the loop, so this check passes whenever
        // the loop ends without an exception.
        val isFileExist = File(localFilePath).exists()

        if (isFileExist){
            emit(DownloadResult.Success)
        } else {
            emit(DownloadResult.Error("File not downloaded"))
        }

        // flushing output
        output.flush()

        // closing streams
        output.close()
        input.close()

    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        emit(DownloadResult.Error("File may have been removed from server!", e))
    } catch (e: Exception) {
        e.printStackTrace()
        emit(DownloadResult.Error("File not downloaded! Please try again", e))
    }
}

/**
 * Compares against childrenCount minus one; with three children, indices 0 and 1 return true and 2
 * returns false.
 */
internal fun DataSnapshot.isNotLastIndex(index: Int): Boolean {
    return index != childrenCount.toInt() - 1
}
@JvmName("isNotLastIndexOf") internal fun isNotLastIndex(snapshot: DataSnapshot, index: Int) = snapshot.isNotLastIndex(index)

internal fun AppCompatActivity.showToast(msg: String) {
    Toast.makeText(this, msg,Toast.LENGTH_SHORT).show()
}
@JvmName("showToastOf") fun showToast(activity: AppCompatActivity, msg: String) = activity.showToast(msg)

internal fun dateObjStr(key: Long): String {
    val temp = Date(key)
    return CHAT_DATE_FORMAT.format(temp)
}

/**
 * Each timestamp is formatted to a day-only string and parsed back, which sets it to midnight of
 * that day in the default time zone, so the result is true only when the two instants fall on
 * different calendar days.
 */
internal fun isBothDateNotSame(oldDate: Long, newDate: Long): Boolean {
    val endDateString = CHAT_DATE_FORMAT.format(Date(oldDate))
    val endDate = CHAT_DATE_FORMAT.parse(endDateString)?.time
    val previousDateString = CHAT_DATE_FORMAT.format(Date(newDate))
    val previousDate = CHAT_DATE_FORMAT.parse(previousDateString)?.time
    return endDate != previousDate
}

/**
 * Writes a JPEG at quality 30 to thumbOutPath: images at or above either limit are downsampled,
 * smaller ones are enlarged by upscalFac.
 */
fun resize(
    imagePath: String,
    thumbOutPath: String,
    maxWidth: Int = 800,
    maxHeight: Int = 500,
) {

    Logging.showLog("resize->$imagePath")
    val options: BitmapFactory.Options = BitmapFactory.Options()
    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight without allocating
    // pixels.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(imagePath, options)
    if (options.outHeight >= maxHeight || options.outWidth >= maxWidth) {
        Logging.showLog("resize->if->newHHeight->${options.outHeight}<<<===>>>newWidth->${options.outWidth}")
        //load real image (image may be larger than screen size)
        var newHeight = options.outHeight
        var newWidth = options.outWidth
        var inSampleSize = 1

        // Raises the sample size until both sides drop below the limits; a 1600x1000 image against
        // 800x500 stops at 3, giving 533x333, because 2 gives exactly 800x500, which still counts.
        while (newHeight >= maxHeight || newWidth >= maxWidth) {
            inSampleSize++
            newHeight = options.outHeight / inSampleSize
            newWidth = options.outWidth / inSampleSize
        }

        // The decoder may round a sample size down to a power of two, so the decoded bitmap can be
        // larger than the size computed above.
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        val outFile = File(thumbOutPath)
        val loadedBitmap = BitmapFactory.decodeFile(imagePath, options)
        outFile.writeBitmap(loadedBitmap, Bitmap.CompressFormat.JPEG, 30)
    } else {
        options.inJustDecodeBounds = false
        val loadedBitmap = BitmapFactory.decodeFile(imagePath, options)
        //load image scaled up by upscalFac
        val newHeight =
            options.outHeight + (options.outHeight * upscalFac).roundToInt()
        // A 400x300 image becomes 600x450: each side plus half of itself, rounded.
        val newWidth = options.outWidth + (options.outWidth * upscalFac).roundToInt()

        Logging.showLog("resize->else->newHHeight->$newHeight<<<===>>>newWidth->$newWidth")

        val outFile = File(thumbOutPath)
        val scaledBitmap = Bitmap.createScaledBitmap(loadedBitmap, newWidth, newHeight, false)
        outFile.writeBitmap(scaledBitmap, Bitmap.CompressFormat.JPEG, 30)
    }

}

fun File.writeBitmap(
    bitmap: Bitmap,
    format: Bitmap.CompressFormat,
    quality: Int
) {
    // use closes the stream even when compress throws.
    outputStream().use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}
@JvmName("writeBitmapOf") fun writeBitmap(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) = file.writeBitmap(bitmap, format, quality)

internal fun AppCompatActivity.getURIFromPath(filePath: String): Uri {
    val file = File(filePath)
    // Below API 24 a plain file Uri is used; from 24 on a content Uri comes from the FileProvider
    // whose authority is the package name plus ".provider", which must be declared in the
    // manifest.
    val uri = if (Build.VERSION.SDK_INT < 24) {
        Uri.fromFile(file)
    } else FileProvider.getUriForFile(this, "$packageName.provider", file)
    return uri
}
@JvmName("getURIFromPathOf") internal fun getURIFromPath(activity: AppCompatActivity, filePath: String) = activity.getURIFromPath(filePath)

/**
 * Copies the content at fileUri into parentFolderPath under a generated name and returns its
 * details, or null as soon as the Uri, resolver, MIME type, extension or input stream is missing.
 */
fun AppCompatActivity.saveFileUsingUri(
    fileUri: Uri?,
    parentFolderPath: String,
    fileTag: String
): FileModelChat? {
    //check uri is not null
    return if (fileUri != null) {

        //get content resolver object for this app
        val contentResolver = contentResolver
        if (contentResolver != null) {

            //get MIME type from this content URI
            val mimeType = contentResolver.getType(fileUri)
            if (mimeType != null) {

                //get extension from this MIME type
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

                // MimeTypeMap has no extension for some MIME types, and such files are rejected
                // here.
                if (extension != null) {
                    //open the input stream for this URI
                    val inputStream = contentResolver.openInputStream(fileUri)

                    if (inputStream != null) {
                        //get file type based on MIME type
                        val fileType = getFileType(mimeType)

                        //get new name for this file to save in our internal directory
                        val newFileName = makePickerFileName(fileType, extension, fileTag)

                        //create file instance in our internal location
                        val file = File(parentFolderPath, newFileName)
                        // createNewFile leaves an existing file in place, and FileOutputStream
                        // then overwrites its contents.
                        file.createNewFile()

                        //copy bytes from input stream into output stream of our new file
                        FileOutputStream(file).use { fileOutputStream ->
                            inputStream.copyTo(fileOutputStream)
                        }

                        //return new file instance
                        FileModelChat(
                            fileName = newFileName,
                            filePath = file.absolutePath,
                            fileSize = file.length(),
                            fileType = fileType
                        )

                    } else return null //input stream is null
                } else return null //file may not be image/video/pdf hence extension is null
            } else return null //if mime type is null
        } else return null //content resolver is null
    } else return null //file uri is null
}
@JvmName("saveFileUsingUriOf") fun saveFileUsingUri(activity: AppCompatActivity, fileUri: Uri?, parentFolderPath: String, fileTag: String) = activity.saveFileUsingUri(fileUri, parentFolderPath, fileTag)

/*
helper function to make a new name for our new copied file

* */
private fun makePickerFileName(fileType:Int ,fileExtension:String, tag: String):String{
    val ext = fileExtension
    val pre = if (fileType == FILE_TYPE_IMAGE) "img" else "doc"
    // Names follow prefix_tag_ddMMyy_HHmmss_pick.ext, so two picks with the same tag and type in
    // the same second get the same name and the later copy replaces the earlier.
    return "${pre}_${tag}_${GENERIC_DATE_TIME_FORMAT.format(Date())}_pick.$ext"
}


/*
helper function to define file type based on mime type

* */
private fun getFileType(mimeType:String): Int{
    // The "image/" prefix check ignores case; anything else, including text and office types,
    // counts as a document.
    return if (mimeType.startsWith("image/", true)){
        FILE_TYPE_IMAGE
    } else FILE_TYPE_DOCUMENT
}


internal fun Fragment.getChatIntent(
    model: ChatUserModelImproved,
    otherUserType: String,
    myUID: String,
    myName: String,
    myPhone: String,
    myUserType: String,
): Intent? {
    // Returns null when the fragment is not attached to an activity.
    val context = this.activity ?: return null
    val intent = Intent(context, ActivityChatMessage::class.java)
    intent.apply {
        putExtra("mob", model.phone)
        // The other user's id is sent as a String while my_id is sent as a Long, so the receiving
        // activity must read each extra with the matching getter.
        putExtra("user_id", model.id.toString())
        putExtra("other_user_name", model.name)
        putExtra("other_user_type", otherUserType)
        // toLong throws NumberFormatException if myUID is not a numeric string.
        putExtra("my_id", myUID.toLong())
        putExtra("my_name", myName)
        putExtra("my_phone", myPhone)
        putExtra("my_user_type", myUserType)
    }

    return intent
}

@Suppress("UNCHECKED_CAST")
internal fun getPresenceStatus(dataValue: Any?): Boolean? {
    // Returns null when the value is not a map or has no "status" entry, true when the status
    // equals "online" ignoring case, and false for any other status.
    val map = dataValue as? Map<String, Any>?
    return map?.get("status")?.toString()?.equals("online", true)
}
@JvmName("getPresenceStatusOf") internal fun Any?.getPresenceStatus() = getPresenceStatus(this)

/**
 * Each slot is filled by optString at its index, and a null array yields an empty list.
 */
fun JSONArray?.toMutableList(): MutableList<String> =
    if (this != null) MutableList(length()) { optString(it) } else ArrayList()
@JvmName("toMutableListOf") fun toMutableList(array: JSONArray?) = array.toMutableList()

fun JSONArray?.toArrayList(): ArrayList<String> =
    if (this != null) stringArrayList(length(), this::optString) else ArrayList()

private fun stringArrayList(size: Int, init: (Int) -> String): ArrayList<String> {
    val list = ArrayList<String>(size)
    for (i in 0 until size) {
        list.add(init(i))
    }
    return list
}

/**
 * Each subscribeToTopic call returns a task that is not awaited here, so the subscriptions may
 * still be in progress when this returns.
 */
internal fun addTopicSubscriptionFB(vararg topicNames: String) {
    val messaging = FirebaseMessaging.getInstance()
    topicNames.forEach {
        messaging.subscribeToTopic(it)
    }
}

/**
 * The default topic is the same string as KEY_ALL_CLASSROOM.
 */
internal fun removeTopicSubscription(topic: String = "allclass") {
    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
}

/**
 * Picks the MY_ or OTHER_ view type by matching the author to myUID ignoring case, then maps type
 * 3 to a document, 1 to an image and 0 to text; any other type gives 0.
 */
fun getMessageType(myUID:String, fire: FirebaseModel):Int{
    if (fire.author.equals(myUID, true)){
        return when(fire.type.toInt()){
            3->MY_MESSAGE_DOC
            1->MY_MESSAGE_IMAGE
            0->MY_MESSAGE_TEXT
            else->0
        }
    } else {
        return when(fire.type.toInt()){
            3->OTHER_MESSAGE_DOC
            1->OTHER_MESSAGE_IMAGE
            0->OTHER_MESSAGE_TEXT
            else->0
        }
    }
}
@JvmName("getMessageTypeOf") fun String.getMessageType(fire: FirebaseModel) = getMessageType(this, fire)

/**
 * Applies the same author and type mapping as the FirebaseModel overload, for classroom messages.
 */
fun getMessageType(myUID:String, fire: ClassroomFirebaseModel):Int{
    if (fire.author.equals(myUID, true)){
        return when(fire.type.toInt()){
            3->MY_MESSAGE_DOC
            1->MY_MESSAGE_IMAGE
            0->MY_MESSAGE_TEXT
            else->0
        }
    } else {
        return when(fire.type.toInt()){
            3->OTHER_MESSAGE_DOC
            1->OTHER_MESSAGE_IMAGE
            0->OTHER_MESSAGE_TEXT
            else->0
        }
    }
}
/**
 * Shares its JVM name with the FirebaseModel wrapper above; the two stay distinct on the JVM
 * because their parameter types differ.
 */
@JvmName("getMessageTypeOf") fun String.getMessageType(fire: ClassroomFirebaseModel) = getMessageType(this, fire)
