/*
 * Shared helpers for the chat screens. They map upper-case file-type labels to hex colours, hold
 * twelve-hour time formatters, and look up a MIME type from a path's extension. Opening a file
 * turns the path into a FileProvider content URI, tags it with that MIME type and hands it to an
 * external viewer. A reader map becomes a list of models, and integer codes mark each kind of
 * message row.
 */
package com.jalrinix.schoolapp.chatimproved

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.jalrinix.schoolapp.utils.appDebug
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

const val COLOR_HOLO_RED_LIGHT = "#ffff4444"

/**
 * Keys are upper-case, so an extension must be upper-cased before lookup; an unknown key yields
 * null.
 */
val colorMap = mapOf(
    "PDF" to COLOR_HOLO_RED_LIGHT,
    "DOC" to "#2C5898",
    "DOCX" to "#2C5898",
    "XLS" to "#02723B",
    "XLSX" to "#02723B",
    "PPT" to COLOR_HOLO_RED_LIGHT,
    "PPTX" to COLOR_HOLO_RED_LIGHT,
    "TXT" to "#8eacbb",
    "PNG" to COLOR_HOLO_RED_LIGHT,
    "JPG" to "#2C5898",
    "JPEG" to "#2C5898",
    "BMP" to "#F7B300",
    "WEBP" to "#1E8E3E"
)

val TWELVE_HOUR_FORMAT = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
/**
 * Locale.ENGLISH keeps the AM/PM marker in English whatever the device locale is.
 */
val TWELVE_HOUR_FORMAT_WITH_DATE = SimpleDateFormat("dd-MM-yy hh:mm aa", Locale.ENGLISH)

fun AppCompatActivity.openFile(filePath: String) {
    val file = File(filePath)
    // The authority must match a provider declared for this package, or getUriForFile throws.
    val photoURI = FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(photoURI, getMimeType(filePath))
    appDebug("MIME->${(getMimeType(filePath))}")
    // The read grant lets the viewer open the content URI; NO_HISTORY keeps the viewer out of the
    // back stack.
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
    // Returning here avoids the ActivityNotFoundException that startActivity would throw when no
    // app handles the type.
    if (intent.resolveActivity(packageManager) == null) {
        appDebug("Please install document viewer to view file")
        return
    }
    startActivity(intent)
}
/**
 * The extension above compiles to the same JVM signature, so this overload needs its own JVM name.
 */
@JvmName("openFileOf") fun openFile(activity: AppCompatActivity, filePath: String) = activity.openFile(filePath)

/**
 * For example, "/x/report.PDF" gives "PDF", lower-cased to "pdf", then "application/pdf"; an
 * unknown or missing extension gives "".
 */
fun getMimeType(url: String): String {
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    var mType = ""
    if (extension != null) {
        mType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            .orEmpty()
    }
    return mType
}

/**
 * For example, "a=b=c" splits into "a=b" and "b=c". A value without "=" passes whole into both
 * fields. List order follows HashMap iteration.
 */
fun getReaderList(readers: HashMap<String,String>): ArrayList<GroupReaderModel> {
    val arrayList = ArrayList<GroupReaderModel>()
    for (i in readers) {
        val gr = GroupReaderModel(i.key,i.value.substringBeforeLast("="),i.value.substringAfter("="))
        arrayList.add(gr)
    }
    return arrayList
}

const val KEY_MY_USER_TYPE = "my_user_type"
const val KEY_USER_MY_CREDENTIALS = "my_user_creds"
/**
 * The first digit is the sender (1 own, 2 other, 3 date header), and the second is the content (1
 * text, 2 image, 3 document).
 */
const val MY_MESSAGE_TEXT = 110
const val MY_MESSAGE_IMAGE = 120
const val MY_MESSAGE_DOC = 130

const val OTHER_MESSAGE_TEXT = 210
const val OTHER_MESSAGE_IMAGE = 220
const val OTHER_MESSAGE_DOC = 230

const val DATE_HEADER = 300

