/*
 * Collects app-wide helpers: shared date and number formatters, lookup tables that turn month
 * names and zero-based calendar months into positions within differently ordered school sessions
 * and back, fixed SMS texts, and extension functions on activities, fragments, views, strings and
 * JSON types. The helpers cover toasts, logging, connectivity checks, dialogs, file viewing,
 * copying, uploading, colours and server path selection. Most extensions are paired with a
 * top-level function whose @JvmName gives Java callers a static entry point that only forwards to
 * the extension. Theme colour, study server and secondary-server choice are all read from the
 * "credential" shared preferences. Downloads are handed to
 * AndroidDownloadFileByProgressBarActivity through a "file_url" extra after
 * VolleyHandler.getNewURL rewrites the address.
 */
package com.jalrinix.schoolapp.utils

import android.Manifest
import android.accounts.AccountManager
import android.app.DownloadManager
import android.app.ProgressDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.BuildConfig
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.downloader.AndroidDownloadFileByProgressBarActivity
import com.jalrinix.schoolapp.utils.java.Logging
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import org.apache.commons.lang3.StringUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * These formatters are single shared SimpleDateFormat instances, and SimpleDateFormat keeps
 * mutable state, so two threads must not parse or format with the same one at the same moment. The
 * GENERIC patterns put the day first and the SERVER patterns put the year first, so converting
 * between display and server form means parsing with one and formatting with the other.
 */
val GENERIC_DATE_FORMAT = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
val SERVER_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
/**
 * Locale.ROOT is enough for purely numeric patterns. The month and weekday patterns use
 * Locale.ENGLISH so their names stay English whatever the device language is.
 */
val GENERIC_DATE_TIME_FORMAT = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ROOT)
val SERVER_DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
val MONTH_DATE_FORMAT = SimpleDateFormat("MMM", Locale.ENGLISH)
/**
 * With Locale.ENGLISH, "MMMM" produces full names spelled exactly like the keys of mapMonth,
 * mapMonthJuly and the other name-keyed tables below, so its output can be used as a key directly.
 */
val MONTH_FULL_NAME_DATE_FORMAT = SimpleDateFormat("MMMM", Locale.ENGLISH)
val DATE_DATE_FORMAT = SimpleDateFormat("dd", Locale.ROOT)
val MONTH_NAME_DATE_FORMAT = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
val DAY_NAME_DATE_FORMAT = SimpleDateFormat("E", Locale.ENGLISH)
val TIME_FORMAT_APP = SimpleDateFormat("HH:mm", Locale.ENGLISH)
val DAY_MONTH_DATE_FORMAT = SimpleDateFormat("ddMM", Locale.ENGLISH)
/**
 * Shared fallback text for error paths that have no message of their own.
 */
const val UNKNOWN_ERROR = "Unknown error occurred"
const val asdd = "test 2"
const val sads = "test"

/**
 * Holds eleven letters, "A" to "K", reached by zero-based index. Index 0 gives "A" and index 10
 * gives "K"; any index of 11 or more throws ArrayIndexOutOfBoundsException.
 */
val alphabetIndexer = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K")
@JvmName("alphabetIndexerOf") fun getAlphabetIndexer() = alphabetIndexer

/**
 * Prints at most two fraction digits and drops trailing zeros: 3.456 formats as "3.46" and 2.0 as
 * "2". The instance is shared and, like other java.text formats, is not synchronised.
 */
val DECIMAL_FORMAT = DecimalFormat("#.##")

// Zero-based calendar month to short month name
val MONTHS_ARRAY = mapOf(
    0 to "Jan", 1 to "Feb", 2 to "Mar", 3 to "Apr", 4 to "May", 5 to "Jun",
    6 to "Jul", 7 to "Aug", 8 to "Sep", 9 to "Oct", 10 to "Nov", 11 to "Dec"
)

// Month name to its position in a session starting in April
val mapMonth = mapOf(
    "April" to 1, "May" to 2, "June" to 3, "July" to 4, "August" to 5, "September" to 6,
    "October" to 7, "November" to 8, "December" to 9, "January" to 10, "February" to 11, "March" to 12
)

// Month name to its position in a session starting in July
val mapMonthJuly = mapOf(
    "July" to 1, "August" to 2, "September" to 3, "October" to 4, "November" to 5, "December" to 6,
    "January" to 7, "February" to 8, "March" to 9, "April" to 10, "May" to 11, "June" to 12
)

/**
 * Gives each month a unique position from 1 to 12 in an interleaved order. Sorting by value gives
 * July to November, then March, December, April, January, May, February, June. mapMonthDualReverse
 * is its exact inverse.
 */
val mapMonthDual = mapOf(
    "July" to 1, "August" to 2, "September" to 3, "October" to 4, "November" to 5, "December" to 7,
    "January" to 9, "February" to 11, "March" to 6, "April" to 8, "May" to 10, "June" to 12
)

/**
 * Gives July to December positions 1 to 6. The rest alternate: April 7, January 8, May 9, February
 * 10, June 11, March 12. mapMonthRebornReverse undoes it.
 */
val mapMonthReborn = mapOf(
    "July" to 1, "August" to 2, "September" to 3, "October" to 4, "November" to 5, "December" to 6,
    "January" to 8, "February" to 10, "March" to 12, "April" to 7, "May" to 9, "June" to 11
)

/**
 * Turns an instalment label into its number 1 to 12. A label outside this exact spelling, such as
 * "Instalment 1" without the hyphen, gives null on lookup.
 */
val mapMonthIns = mapOf(
    "Instalment-1" to 1, "Instalment-2" to 2, "Instalment-3" to 3, "Instalment-4" to 4,
    "Instalment-5" to 5, "Instalment-6" to 6, "Instalment-7" to 7, "Instalment-8" to 8,
    "Instalment-9" to 9, "Instalment-10" to 10, "Instalment-11" to 11, "Instalment-12" to 12
)

// Month name to its position in a session starting in March
val mapMonthMarchToFeb = mapOf(
    "March" to 1, "April" to 2, "May" to 3, "June" to 4, "July" to 5, "August" to 6,
    "September" to 7, "October" to 8, "November" to 9, "December" to 10, "January" to 11, "February" to 12
)

/**
 * Inverse of mapMonth: turns an April-start session position back into a month name, so
 * mapMonth2[mapMonth["June"]] is "June".
 */
val mapMonth2 = mapOf(
    1 to "April", 2 to "May", 3 to "June", 4 to "July", 5 to "August", 6 to "September",
    7 to "October", 8 to "November", 9 to "December", 10 to "January", 11 to "February", 12 to "March"
)
@JvmName("mapMonth2Of") fun getMapMonth2() = mapMonth2

/**
 * Inverse of mapMonthJuly: position 7 gives "January", because January is the seventh month of a
 * July-start session.
 */
val mapMonthJulyReverse = mapOf(
    1 to "July", 2 to "August", 3 to "September", 4 to "October", 5 to "November", 6 to "December",
    7 to "January", 8 to "February", 9 to "March", 10 to "April", 11 to "May", 12 to "June"
)
@JvmName("mapMonthJulyReverseOf") fun getMapMonthJulyReverse() = mapMonthJulyReverse

val mapMonthDualReverse = mapOf(
    1 to "July", 2 to "August", 3 to "September", 4 to "October", 5 to "November", 7 to "December",
    9 to "January", 11 to "February", 6 to "March", 8 to "April", 10 to "May", 12 to "June"
)

val mapMonthRebornReverse = mapOf(
    1 to "July", 2 to "August", 3 to "September", 4 to "October", 5 to "November", 6 to "December",
    8 to "January", 10 to "February", 12 to "March", 7 to "April", 9 to "May", 11 to "June"
)

val mapMonthInsReverse = mapOf(
    1 to "Instalment-1", 2 to "Instalment-2", 3 to "Instalment-3", 4 to "Instalment-4",
    5 to "Instalment-5", 6 to "Instalment-6", 7 to "Instalment-7", 8 to "Instalment-8",
    9 to "Instalment-9", 10 to "Instalment-10", 11 to "Instalment-11", 12 to "Instalment-12"
)
@JvmName("mapMonthInsReverseOf") fun getMapMonthInsReverse() = mapMonthInsReverse

/**
 * Ties each month to an instalment label in April-start order, so
 * mapMonthIns[mapMonthViewFeeIns[m]] equals mapMonth[m] for every month m. For example, "January"
 * gives "Instalment-10".
 */
val mapMonthViewFeeIns = mapOf(
    "April" to "Instalment-1", "May" to "Instalment-2", "June" to "Instalment-3",
    "July" to "Instalment-4", "August" to "Instalment-5", "September" to "Instalment-6",
    "October" to "Instalment-7", "November" to "Instalment-8", "December" to "Instalment-9",
    "January" to "Instalment-10", "February" to "Instalment-11", "March" to "Instalment-12"
)

/**
 * Inverse of mapMonthMarchToFeb: position 12 gives "February".
 */
val mapMonthMarchReverse = mapOf(
    1 to "March", 2 to "April", 3 to "May", 4 to "June", 5 to "July", 6 to "August",
    7 to "September", 8 to "October", 9 to "November", 10 to "December", 11 to "January", 12 to "February"
)

/**
 * Turns a quarter number 1 to 4 into its label. quarterToIndexMap below does the reverse lookup.
 */
val monthToQuarterMap = mapOf(1 to "Quarter-1", 2 to "Quarter-2", 3 to "Quarter-3", 4 to "Quarter-4")

val quarterToIndexMap = mapOf("Quarter-1" to 1, "Quarter-2" to 2, "Quarter-3" to 3, "Quarter-4" to 4)

// Zero-based calendar month to its position in a session starting in April
val NATIVE_TO_PROJECT_MONTH_MAP = mapOf(
    3 to 1, 4 to 2, 5 to 3, 6 to 4, 7 to 5, 8 to 6,
    9 to 7, 10 to 8, 11 to 9, 0 to 10, 1 to 11, 2 to 12
)

/**
 * Zero-based calendar month to July-start session position. This agrees with mapMonthJuly, so 6
 * (July) gives 1 and 0 (January) gives 7.
 */
val NATIVE_TO_PROJECT_MONTH_MAP_JULY = mapOf(
    6 to 1, 7 to 2, 8 to 3, 9 to 4, 10 to 5, 11 to 6,
    0 to 7, 1 to 8, 2 to 9, 3 to 10, 4 to 11, 5 to 12
)

/**
 * Zero-based calendar month to the interleaved positions of mapMonthDual: 2 (March) gives 6 and 11
 * (December) gives 7, matching the name-keyed table.
 */
val NATIVE_TO_PROJECT_MONTH_MAP_DUAL = mapOf(
    6 to 1, 7 to 2, 8 to 3, 9 to 4, 10 to 5, 11 to 7,
    0 to 9, 1 to 11, 2 to 6, 3 to 8, 4 to 10, 5 to 12
)

/**
 * Zero-based calendar month to the positions of mapMonthReborn: 3 (April) gives 7 and 2 (March)
 * gives 12.
 */
val NATIVE_TO_PROJECT_MONTH_MAP_REBORN = mapOf(
    6 to 1, 7 to 2, 8 to 3, 9 to 4, 10 to 5, 11 to 6,
    0 to 8, 1 to 10, 2 to 12, 3 to 7, 4 to 9, 5 to 11
)

/**
 * Plain one-based calendar numbering by month name, with no session offset.
 */
val MONTH_MAP_SIMPLE = mapOf(
    "January" to 1, "February" to 2, "March" to 3, "April" to 4, "May" to 5, "June" to 6,
    "July" to 7, "August" to 8, "September" to 9, "October" to 10, "November" to 11, "December" to 12
)

/**
 * Pairs neighbouring zero-based months and gives both months of a pair the same value: 3 and 4
 * give 4, 5 and 6 give 6, 11 and 0 give 0, and 1 and 2 give 2.
 */
val MLBARH_MONTH_PAIR_MAP = mapOf(
    3 to 4, 4 to 4, 5 to 6, 6 to 6, 7 to 8, 8 to 8,
    9 to 10, 10 to 10, 11 to 0, 0 to 0, 1 to 2, 2 to 2
)

/**
 * Despite its name, this is keyed by zero-based month numbers and returns a quarter index 1 to 4.
 * Keys 1 to 4 give 1, 5 to 7 give 2, 8 to 10 give 3, and 11 and 0 give 4. Chaining it with
 * monthToQuarterMap turns key 6 into "Quarter-2".
 */
val quarterToMonthMap = mapOf(
    1 to 1, 2 to 1, 3 to 1, 4 to 1, 5 to 2, 6 to 2,
    7 to 2, 8 to 3, 9 to 3, 10 to 3, 11 to 4, 0 to 4
)

/**
 * Zero-based calendar month to March-start session position, agreeing with mapMonthMarchToFeb: 2
 * (March) gives 1 and 1 (February) gives 12.
 */
val NATIVE_TO_PROJECT_MONTH_MAP_MARCH = mapOf(
    2 to 1, 3 to 2, 4 to 3, 5 to 4, 6 to 5, 7 to 6,
    8 to 7, 9 to 8, 10 to 9, 11 to 10, 0 to 11, 1 to 12
)

/**
 * Zero-based calendar month to the order used by mapMonthBTMS. Sorted by value, this is July,
 * August, September, March, October, November, December, April, January, February, May, June.
 */
val NATIVE_TO_PROJECT_BTMS_MONTH_MAP = mapOf(
    6 to 1, 7 to 2, 8 to 3, 2 to 4, 9 to 5, 10 to 6,
    11 to 7, 3 to 8, 0 to 9, 1 to 10, 4 to 11, 5 to 12
)

/**
 * Inverse of mapMonthBTMS: position 4 gives "March" and position 8 gives "April".
 */
val mapMonthBTMSReverse = mapOf(
    1 to "July", 2 to "August", 3 to "September", 4 to "March", 5 to "October", 6 to "November",
    7 to "December", 8 to "April", 9 to "January", 10 to "February", 11 to "May", 12 to "June"
)

val mapMonthBTMS = mapOf(
    "July" to 1, "August" to 2, "September" to 3, "March" to 4, "October" to 5, "November" to 6,
    "December" to 7, "April" to 8, "January" to 9, "February" to 10, "May" to 11, "June" to 12
)

/**
 * Twelve keywords, so any index from 0 to 11 is valid. "UC" appears at indexes 5, 9, 10 and 11.
 */
val examKeyword = arrayOf("NA", "PT1", "NOTE1", "SUBEN1", "HALFYEARLY", "UC", "PT2", "NOTE2", "SUBEN2", "UC", "UC", "UC")

val s = "\u0906\u091c \u0906\u092a\u0915\u0947 \u092c\u091a\u094d\u091a\u0947 \u0928\u0947 \u0911\u0928\u0932\u093e\u0907\u0928 \u0915\u093e\u0930\u094d\u092f \u0928\u0939\u0940\u0902 \u0915\u093f\u092f\u093e \u0939\u0948 "

/**
 * Builds a fixed English absence message. Class and section are joined as "class- X(Y)", so class
 * 5, section B reads "class- 5(B)".
 */
fun makeSMSAbsent(fatherName: String, studentName: String, createdClass: String, section: String, date: String,
                  appName: String): String {
    return "Dear Parents, Your Child $studentName of class- $createdClass($section) is absent in school on $date Regards Principal"
}

/**
 * Unlike the absence text, this one names only the student and the date.
 */
fun makeSMSPresent(fatherName: String, studentName: String, createdClass: String, section: String, date: String,
                   appName: String): String {
    return "Dear Parents, Your Child $studentName is present in school on $date Regards Principal"
}

/**
 * Teacher messages are signed with the given school name instead of "Principal".
 */
fun makeSMSAbsentTeacher(teacher: String, date: String, schoolName: String): String {
    return "Dear $teacher, You are marked absent in school on $date Regards $schoolName"
}

fun makeSMSPresentTeacher(teacher: String, date: String, schoolName: String): String {
    return "Dear $teacher sorry for the inconvenience, You are marked present in school on $date Regards $schoolName"
}

/**
 * Same layout as the absence message, with "late" in place of "absent" and a fixed signature.
 */
fun makeSMSLate(student: String, className: String, sec: String, date: String): String {
    return "Dear Parents, Your Child $student of class- $className($sec) is late in school on $date Regards Principal SCHOOL"
}

/**
 * Activity-scoped toasts use the activity as their context, so they may only be called while that
 * activity is usable.
 */
fun AppCompatActivity.showShortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun AppCompatActivity.showJSONError() {
    this.showShortToast("Invalid response received from server")
}
@JvmName("showJSONErrorOf") fun showJSONError(context: AppCompatActivity) = context.showJSONError()

fun AppCompatActivity.showUnderDevelopment() {
    this.showShortToast("This feature is under development")
}
@JvmName("showUnderDevelopmentOf") fun showUnderDevelopment(context: AppCompatActivity) = context.showUnderDevelopment()

fun AppCompatActivity.showServerError() {
    this.showShortToast("Failed to connect to the server! Please retry later")
}
@JvmName("showServerErrorOf") fun showServerError(context: AppCompatActivity) = context.showServerError()

fun AppCompatActivity.showFTPConnectionError() {
    this.showShortToast("Couldn't to connect to the server!")
}
@JvmName("showFTPConnectionErrorOf") fun showFTPConnectionError(context: AppCompatActivity) = context.showFTPConnectionError()

fun AppCompatActivity.showInternetUnavailable() {
    this.showShortToast("Please connect to internet and try again")
}
@JvmName("showInternetUnavailableOf") fun showInternetUnavailable(context: AppCompatActivity) = context.showInternetUnavailable()

fun AppCompatActivity.showComingSoon() {
    this.showShortToast("Coming soon...")
}
@JvmName("showComingSoonOf") fun showComingSoon(context: AppCompatActivity) = context.showComingSoon()

/**
 * Logs at debug level under tag "SCPL_Logs->" in every build type; safeDebugLog further down
 * limits itself to debug builds.
 */
fun AppCompatActivity.showLog(message: Any) {
    Log.d("SCPL_Logs->", message.toString())
}
@JvmName("showLogOf") fun showLog(context: AppCompatActivity, msg: Any) = context.showLog(msg)

fun AppCompatActivity.showErrorLog(message: Any) {
    Log.e("SCPL_Logs->", message.toString())
}
@JvmName("showErrorLogOf") fun showErrorLog(context: AppCompatActivity, message: Any) = context.showErrorLog(message)

/**
 * Returns false when no view in the activity has focus, because there is no window token to close
 * the keyboard for. Otherwise it returns what hideSoftInputFromWindow reports.
 */
fun AppCompatActivity.hideKeyboard(): Boolean {
    return this.currentFocus?.let { view ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } ?: false
}
@JvmName("hideKeyboardOf") fun hideKeyboard(context: AppCompatActivity) = context.hideKeyboard()

/**
 * A missing active network makes the safe call produce null, and null == true is false, so "no
 * network" and "not connected" both return false.
 */
fun AppCompatActivity.hasInternet(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork?.isConnected == true
}
/**
 * Same check as the activity extension, but it takes any Context, so services and application
 * contexts can use it from Java.
 */
@JvmName("hasInternetOfContext") fun hasInternet(context: Context) = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/**
 * Shows the "connect to internet" toast only on the false path, so a true result never produces
 * UI.
 */
fun AppCompatActivity.hasInternetWithAlert(): Boolean {
    if (this.hasInternet())
        return true
    this.showInternetUnavailable()
    return false
}
@JvmName("hasInternetWithAlertOf") fun hasInternetWithAlert(context: AppCompatActivity) = context.hasInternetWithAlert()

/**
 * Inflates dialog_about, tints its title strip with appColor and writes a fixed version label. The
 * dialog is created but not shown, so the caller must call show().
 */
fun AppCompatActivity.createAboutDialog(appColor: Int = Color.DKGRAY): AlertDialog {
    val builder = AlertDialog.Builder(this)
    val viewInflated = View.inflate(this, R.layout.dialog_about, null)
    val title = viewInflated.findViewById<TextView>(R.id.tv_about_title)
    val version = viewInflated.findViewById<TextView>(R.id.version)
    title.setBackgroundColor(appColor)
    version.text = "App Version : 1.5"
    builder.setView(viewInflated)
    return builder.create()
}
@JvmName("createAboutDialogOf") fun createAboutDialog(context: AppCompatActivity, appColor: Int = Color.DKGRAY) = context.createAboutDialog(appColor)

/**
 * Multiplies by a factor picked from the screen density. At density 2.0 the third branch applies
 * (×2), so 15.0 becomes 30.0. At 2.75 the third test fails and the fourth applies (×3). Densities
 * above 4 leave the value unchanged.
 */
fun AppCompatActivity.getScaledDimension(baseDimension: Double): Double {
    val screenDensity = this.resources.displayMetrics.density
    var finalDimension = baseDimension
    if (screenDensity <= 1) {
        finalDimension *= 1
    } else if (screenDensity > 1 && screenDensity <= 1.5) {
        finalDimension *= 1.5
    } else if (screenDensity > 1.5 && screenDensity <= 2.5) {
        finalDimension *= 2
    } else if (screenDensity > 2 && screenDensity <= 3) {
        finalDimension *= 3
    } else if (screenDensity > 3 && screenDensity <= 4) {
        finalDimension *= 4
    }
    return finalDimension
}

@Throws(IOException::class)
fun AppCompatActivity.copyFile(src: File, dst: File) {
    val inStream = FileInputStream(src)
    val outStream = FileOutputStream(dst)
    val inChannel = inStream.channel
    val outChannel = outStream.channel
    // Copies the whole source in one channel transfer, starting at byte 0 and running for the
    // source's current size.
    inChannel.transferTo(0, inChannel.size(), outChannel)
    inStream.close()
    outStream.close()
    // The media-scan broadcast lets gallery and file apps see the new copy at dst.
    this.scanMedia(dst)
}
@JvmName("copyFileOf") fun copyFile(context: AppCompatActivity, src: File, dst: File) = context.copyFile(src, dst)

/**
 * Returns a filesystem path for a content Uri, or "" when none can be worked out. Any exception
 * along the way, such as a cursor with no rows, is caught, and the value collected so far is
 * returned.
 */
fun AppCompatActivity.getPathFromUri(uri: Uri): String {
    var filePath = ""
    try {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor means the provider did not answer, so the path is reported as "".
        val cursor = this.contentResolver?.query(uri, filePathColumn, null, null, null) ?: return ""
        return cursor.run cursor@{
            this@cursor.moveToFirst()
            // Reads the MediaStore DATA column from the first row. Some providers leave it null,
            // which triggers the fallback below.
            var document_id = this@cursor.getString(this@cursor.getColumnIndex(filePathColumn[0]))
            if (document_id == null) {
                val newUri = this@getPathFromUri.contentResolver
                    ?.query(uri, null, null, null, null)
                if (newUri != null) {
                    newUri.moveToFirst()
                    val columnIndex = newUri.getColumnIndex(filePathColumn[0])
                    // When DATA is missing or null, the path is rebuilt from DOCUMENT_ID. The text
                    // after the first ':' is appended to the external storage root, so an id such
                    // as "primary:Download/a.pdf" becomes "<root>/Download/a.pdf". An id with no
                    // ':' throws and ends up as "".
                    if (columnIndex == -1 || newUri.isNull(columnIndex)) {
                        document_id = newUri.getString(newUri.getColumnIndex(MediaStore.MediaColumns.DOCUMENT_ID))
                        document_id =
                            Environment.getExternalStorageDirectory().absolutePath + "/" + document_id.split(":")[1]
                    } else {
                        document_id = newUri.getString(columnIndex)
                    }
                    filePath = document_id
                    newUri.close()
                }
            } else if (document_id.isLegitString()) {
                filePath = document_id
            }
            this@cursor.close()
            filePath
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return filePath
}
@JvmName("getPathFromUriOf") fun getPathFromUri(context: AppCompatActivity, uri: Uri) = context.getPathFromUri(uri)

fun AppCompatActivity.checkMultiplePermissions(vararg permissions: String): Boolean {
    var isPermissionsGranted = false
    // Runs a Dexter request for all given permissions. The toasts tell a user who denied
    // permanently to turn the permissions on under Settings, naming the app through
    // R.string.app_name.
    Dexter.withActivity(this@checkMultiplePermissions)
        .withPermissions(*permissions)
        .withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                when {
                    // Only the all-granted branch sets the flag. A mix of granted and denied
                    // permissions falls through to the generic toast.
                    report.areAllPermissionsGranted() -> isPermissionsGranted = true
                    report.isAnyPermissionPermanentlyDenied -> {
                        this@checkMultiplePermissions.showShortToast("You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${this@checkMultiplePermissions.resources.getString(R.string.app_name)}] > [Permissions]")
                    }
                    else -> this@checkMultiplePermissions.showShortToast("Unable to proceed without permission")
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>,
                token: PermissionToken?
            ) {
                // Continuing the token re-shows the system prompt without any custom rationale UI.
                token?.continuePermissionRequest()
            }
        }).check()
    return isPermissionsGranted
}
@JvmName("checkMultiplePermissionsOf") fun checkMultiplePermissions(context: AppCompatActivity, vararg permissions: String) = context.checkMultiplePermissions(*permissions)

/**
 * Reads "app_theme_color" from the "credential" preferences. A missing or blank value uses
 * "#48b3ff". A malformed value such as "#zz" makes Color.parseColor throw
 * IllegalArgumentException, which is caught and also gives the default colour.
 */
fun AppCompatActivity.getAppColor(): Int {
    try {
        val preferences = getSharedPreferences("credential", 0)
        val appColor = (preferences?.getString("app_theme_color", "#48b3ff") ?: "#48b3ff").let {
            if (it.isLegitString()) it else "#48b3ff"
        }
        return Color.parseColor(appColor)
    } catch (e: java.lang.Exception) {
        return Color.parseColor("#48b3ff")
    }
}
@JvmName("getAppColorOf") fun getAppColor(context: AppCompatActivity) = context.getAppColor()
/**
 * Property form for Kotlin use as activity.appColor. The getter is renamed for Java so it does not
 * clash with getAppColor.
 */
@get:JvmName("appColorOf") val AppCompatActivity.appColor get() = getAppColor()

fun AppCompatActivity.getOnlineStudyServerPath(isInternal: Boolean = false): String {
    return if (isInternal)
        BASE_URL
    else {
        val server = getSharedPreferences("credential", 0)
            ?.getString("online_study_server", "") as? String
        "https://$server/"
    }
}
@JvmName("getOnlineStudyServerPathOf") fun getOnlineStudyServerPath(context: AppCompatActivity, isInternal: Boolean = false) = context.getOnlineStudyServerPath(isInternal)

/**
 * Reads "user_class" from the separate "online_study_info" preferences and returns "" when it is
 * absent.
 */
fun AppCompatActivity.getOnlineStudyClass(): String {
    return getSharedPreferences("online_study_info", 0)
        ?.getString("user_class", "") as? String ?: ""
}
@JvmName("getOnlineStudyClassOf") fun getOnlineStudyClass(context: AppCompatActivity) = context.getOnlineStudyClass()

/**
 * Sends a media-scanner broadcast for a path, which is the download directory unless one is given.
 */
fun AppCompatActivity.scanMedia(directory: String = ViewDownloader.DOWNLOAD_DIRECTORY) {
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    val contentUri = Uri.fromFile(File(directory))
    intent.data = contentUri
    this.sendBroadcast(intent)
}
/**
 * Shares the JVM name scanMediaOf with the File overload below. The parameter types differ (String
 * vs File), so the two remain distinct overloads.
 */
@JvmName("scanMediaOf") fun scanMedia(context: AppCompatActivity, directory: String = ViewDownloader.DOWNLOAD_DIRECTORY) = context.scanMedia(directory)

fun AppCompatActivity.scanMedia(file: File) {
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.fromFile(file)
    this.sendBroadcast(intent)
}
@JvmName("scanMediaOf") fun scanMedia(context: AppCompatActivity, file: File) = context.scanMedia(file)

/**
 * Opens a local file in whatever viewer app accepts its MIME type. The content Uri uses authority
 * "<packageName>.provider", which must match a FileProvider declared in the manifest whose paths
 * cover this file; otherwise getUriForFile throws IllegalArgumentException.
 */
fun AppCompatActivity.viewFile(filePath: String) {
    showLog("FILEEEE->" + filePath)
    val contentUri = FileProvider.getUriForFile(applicationContext, "$packageName.provider", File(filePath))
    val notifyIntent = Intent(Intent.ACTION_VIEW)
    notifyIntent.setDataAndType(contentUri, getMimeType(filePath))
    // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content Uri.
    // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
    notifyIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
    // Checking for a matching activity first avoids ActivityNotFoundException; with no viewer
    // installed, a toast is shown instead.
    if (notifyIntent.resolveActivity(packageManager) == null)
        showLongToast("Please install any document viewer to view file")
    else this.startActivity(notifyIntent)
}
@JvmName("viewFileOf") fun viewFile(context: AppCompatActivity, filePath: String) = context.viewFile(filePath)

/**
 * Rewrites the URL through VolleyHandler.getNewURL and leaves the actual download to
 * AndroidDownloadFileByProgressBarActivity, which receives the rewritten URL as "file_url".
 */
fun AppCompatActivity.downloadFile(fileURLRaw: String) {
    val fileURL = VolleyHandler.getNewURL(this, fileURLRaw)
    showLog("down->$fileURL")
    Intent(this, AndroidDownloadFileByProgressBarActivity::class.java)
        .apply {
            putExtra("file_url", fileURL)
        }.also {
            startActivity(it)
        }
}
@JvmName("downloadFileOf") fun downloadFile(context: AppCompatActivity, url: String) = context.downloadFile(url)

/**
 * Reads "uuid" from the private "sdl" preferences, returning "" when it is absent.
 */
fun AppCompatActivity.getSdlToken(): String {
    return getSharedPreferences("sdl", Context.MODE_PRIVATE).getString("uuid", "") ?: ""
}
@JvmName("getSdlTokenOf") fun getSdlToken(context: AppCompatActivity) = context.getSdlToken()

/**
 * Builds an indeterminate dialog that the user cannot cancel, so the caller must show it and later
 * dismiss it, for example with hideSafely or safelyDismiss.
 */
fun Context.getProgressDialog(title: String = "Loading Data"): ProgressDialog {
    return ProgressDialog(this).apply {
        isIndeterminate = true
        setCancelable(false)
        setMessage("Please wait...")
        setTitle(title)
    }
}
@JvmName("getProgressDialogOf") fun getProgressDialog(context: Context, title: String = "Loading Data") = context.getProgressDialog(title)

/**
 * Dismissing only while the dialog is showing makes repeated calls harmless.
 */
fun ProgressDialog.hideSafely() {
    if (isShowing)
        this.dismiss()
}

/**
 * Same pattern as createAboutDialog, using the dialog_circular_detail layout. The title strip is
 * tinted with appColor, and the dialog is returned without being shown.
 */
fun AppCompatActivity.createTextDialog(title: String, content: String, appColor: Int = Color.DKGRAY): AlertDialog {
    val builder = AlertDialog.Builder(this)
    val viewInflated =
        View.inflate(this@createTextDialog, R.layout.dialog_circular_detail, null)
    viewInflated.findViewById<TextView>(R.id.title).apply {
        setBackgroundColor(appColor)
        this.text = title
    }
    viewInflated.findViewById<TextView>(R.id.content).apply {
        this.text = content
    }
    builder.setView(viewInflated)
    return builder.create()
}
@JvmName("createTextDialogOf") fun createTextDialog(context: AppCompatActivity, title: String, content: String, appColor: Int = Color.DKGRAY) = context.createTextDialog(title, content, appColor)

/**
 * Non-activity form of downloadFile. It starts the download activity from whatever Context it is
 * given.
 */
fun downloadFileWithProgress(ctx: Context, fileURLRaw: String) {
    val fileURL = VolleyHandler.getNewURL(ctx, fileURLRaw)
    Logging.showLog("down->$fileURL")
    Intent(ctx, AndroidDownloadFileByProgressBarActivity::class.java)
        .apply {
            putExtra("file_url", fileURL)
        }.also {
            ctx.startActivity(it)
        }
}
@JvmName("downloadFileWithProgressOf") fun Context.downloadFileWithProgress(fileURLRaw: String) = downloadFileWithProgress(this, fileURLRaw)

/**
 * Clears destSP and then copies every entry as a string, so types are lost: 5 becomes "5", true
 * becomes "true", and a string set becomes its toString form. Later reads from destSP must use
 * getString. apply() writes to disk asynchronously.
 */
fun AppCompatActivity.copySharedPref(srcSP: SharedPreferences, destSP: SharedPreferences) {
    val editor = destSP.edit()
    editor.clear()
    srcSP.all.forEach { (key, value) ->
        editor.putString(key, value.toString())
    }
    editor.apply()
}
@JvmName("copySharedPrefOf") fun copySharedPref(context: AppCompatActivity, srcSP: SharedPreferences, destSP: SharedPreferences) = context.copySharedPref(srcSP, destSP)

/**
 * Resolves the colour through the application context, not the activity.
 */
fun AppCompatActivity.getColorFromResource(colorId: Int) = ContextCompat.getColor(this.applicationContext, colorId)
@JvmName("getColorFromResourceOf") fun getColorFromResource(context: AppCompatActivity, colorId: Int) = context.getColorFromResource(colorId)

/**
 * POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so older devices skip the request
 * entirely. onSameThread makes Dexter deliver its callbacks on the calling thread. The result
 * callback does nothing.
 */
fun AppCompatActivity.checkNotificationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Dexter.withActivity(this@checkNotificationPermission)
            .withPermissions(Manifest.permission.POST_NOTIFICATIONS).withListener(object :
                MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                }

            }).onSameThread().check()
    }
}
@JvmName("checkNotificationPermissionOf") fun checkNotificationPermission(context: AppCompatActivity) = context.checkNotificationPermission()

/**
 * View variants take their context from the view itself.
 */
fun View.showShortToast(message: String) {
    Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
}
@JvmName("showShortToastOfView") fun showShortToast(view: View, message: String) = view.showShortToast(message)

fun View.showLongToast(message: String) {
    Toast.makeText(this.context, message, Toast.LENGTH_LONG).show()
}
@JvmName("showLongToastOfView") fun showLongToast(view: View, message: String) = view.showLongToast(message)

fun View.getColorFromResource(colorId: Int) = ContextCompat.getColor(this.context, colorId)
@JvmName("getColorFromResourceOfView") fun getColorFromResource(view: View, colorId: Int) = view.getColorFromResource(colorId)

/**
 * compoundDrawables are ordered left, top, right, bottom; empty slots are null and are skipped.
 * SRC_IN keeps each drawable's shape and replaces its colours with the given one.
 */
fun TextView.setDrawableColor(color: Int) {
    for (drawable in compoundDrawables) {
        if (drawable != null)
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
@JvmName("setDrawableColorOf") fun setDrawableColor(textView: TextView, color: Int) = textView.setDrawableColor(color)

/**
 * Relative form for drawables set as start and end. It covers start, top, end and bottom in that
 * order.
 */
fun TextView.setDrawableColorRelative(color: Int) {
    for (drawable in compoundDrawablesRelative) {
        if (drawable != null)
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
@JvmName("setDrawableColorRelativeOf") fun setDrawableColorRelative(textView: TextView, color: Int) = textView.setDrawableColorRelative(color)

/**
 * Same connectivity check as the activity extension, for code running in a Service.
 */
fun Service.hasInternet(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork?.isConnected == true
}

/**
 * Fragment toasts need the host activity. When the fragment is detached, activity is null and
 * nothing is shown.
 */
fun Fragment.showShortToast(message: String) {
    activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}
@JvmName("showShortToastOfFragment") fun showShortToast(fragment: Fragment, message: String) = fragment.showShortToast(message)

fun Fragment.showLongToast(message: String) {
    activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
}
@JvmName("showLongToastOfFragment") fun showLongToast(fragment: Fragment, message: String) = fragment.showLongToast(message)

fun Fragment.showLog(message: Any) {
    Log.d("SCPL_Logs->", message.toString())
}
@JvmName("showLogOfFragment") fun showLog(context: Fragment, msg: Any) = context.showLog(msg)

fun Fragment.showJSONError() {
    this.showShortToast("Invalid response received from server")
}
@JvmName("showJSONErrorOfFragment") fun showJSONError(context: Fragment) = context.showJSONError()

fun Fragment.showUnderDevelopment() {
    this.showShortToast("This feature is under development")
}
@JvmName("showUnderDevelopmentOfFragment") fun showUnderDevelopment(context: Fragment) = context.showUnderDevelopment()

fun Fragment.showServerError() {
    this.showShortToast("Failed to connect to the server! Please retry later")
}
@JvmName("showServerErrorOfFragment") fun showServerError(context: Fragment) = context.showServerError()

fun Fragment.showInternetUnavailable() {
    this.showShortToast("Please connect to internet and try again")
}
@JvmName("showInternetUnavailableOfFragment") fun showInternetUnavailable(context: Fragment) = context.showInternetUnavailable()

fun Fragment.showComingSoon() {
    this.showShortToast("Coming soon...")
}
@JvmName("showComingSoonOfFragment") fun showComingSoon(context: Fragment) = context.showComingSoon()

/**
 * Returns false when the fragment has no activity or nothing in it has focus.
 */
fun Fragment.hideKeyboard(): Boolean {
    return activity?.currentFocus?.let { view ->
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } ?: false
}
@JvmName("hideKeyboardOfFragment") fun hideKeyboard(context: Fragment) = context.hideKeyboard()

/**
 * A detached fragment reports no internet, because there is no context to ask.
 */
fun Fragment.hasInternet(): Boolean {
    activity?.let { ctx ->
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }
    return false
}
@JvmName("hasInternetOfFragment") fun hasInternet(context: Fragment) = context.hasInternet()

/**
 * Same rules as the activity version. A detached fragment gives null preferences, which also falls
 * back to "#48b3ff".
 */
fun Fragment.getAppColor(): Int {
    try {
        val preferences = activity?.getSharedPreferences("credential", 0)
        val appColor = (preferences?.getString("app_theme_color", "#48b3ff") ?: "#48b3ff").run {
            if (this.isLegitString()) this else "#48b3ff"
        }
        return Color.parseColor(appColor)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return Color.parseColor("#48b3ff")
}
@JvmName("getAppColorOfFragment") fun getAppColor(context: Fragment) = context.getAppColor()

/**
 * The broadcast is skipped silently when the fragment is detached.
 */
fun Fragment.scanMedia(file: File) {
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.fromFile(file)
    activity?.sendBroadcast(intent)
}
@JvmName("scanMediaOfFragment") fun scanMedia(context: Fragment, file: File) = context.scanMedia(file)

/**
 * Runs only while attached. It uses the host activity for both the URL rewrite and the Intent, and
 * launches through the fragment's own startActivity.
 */
fun Fragment.downloadFile(fileURLRaw: String) {
    activity?.let { ctx ->

        val fileURL = VolleyHandler.getNewURL(ctx, fileURLRaw)
        showLog("down->$fileURL")
        Intent(ctx, AndroidDownloadFileByProgressBarActivity::class.java)
            .apply {
                putExtra("file_url", fileURL)
            }.also {
                startActivity(it)
            }
    }
}
@JvmName("downloadFileOfFragment") fun downloadFile(context: Fragment, url: String) = context.downloadFile(url)

/**
 * Any non-blank text is also non-empty, so the result is true only when at least one
 * non-whitespace character exists. "" and "   " both give false.
 */
fun Editable.isLegitString(): Boolean {
    return this.isNotEmpty() && this.isNotBlank()
}
/**
 * The Editable and String wrappers below share the JVM name isLegitStringOf; their parameter types
 * keep the overloads apart.
 */
@JvmName("isLegitStringOf") fun isLegitString(str: Editable) = str.isLegitString()

fun String.isLegitString() = this.isNotEmpty() && this.isNotBlank()
@JvmName("isLegitStringOf") fun isLegitString(str: String) = str.isLegitString()

/**
 * Replaces "" and whitespace-only text with "NA" for display; anything else is returned unchanged.
 */
fun String.isDisplayableString() = if (!isLegitString()) "NA" else this
@JvmName("isDisplayableStringOf") fun isDisplayableString(str: String) = str.isDisplayableString()

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    // When the drawable already holds a bitmap of the wanted config, that bitmap is reused. At the
    // intrinsic size, the drawable's own Bitmap object is returned rather than a copy. At any
    // other size, a filtered, scaled copy is made.
    if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
        // Fast-path to return original.
        if (width == intrinsicWidth && height == intrinsicHeight) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    // Any other drawable is rendered into a new bitmap, ARGB_8888 unless a config is given.
    // Drawables with no intrinsic size report -1, which makes createBitmap throw
    // IllegalArgumentException unless width and height are passed.
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)

    // The current bounds are saved first and restored after drawing, so wherever this drawable is
    // shown, its layout is not left at the bitmap size.
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom

    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    setBounds(left, top, right, bottom)

    return bitmap
}

/**
 * JSON emptiness is judged by length(): an object with no keys, or an array with no elements, is
 * empty.
 */
fun JSONObject.isNotEmpty() = this.length() > 0
@JvmName("isNotEmptyOf") fun isNotEmpty(json: JSONObject) = json.isNotEmpty()

fun JSONArray.isNotEmpty() = this.length() > 0
@JvmName("isNotEmptyOf") fun isNotEmpty(json: JSONArray) = json.isNotEmpty()

fun JSONObject.isEmpty() = this.length() == 0
@JvmName("isEmptyOf") fun isEmpty(json: JSONObject) = json.isEmpty()

fun JSONArray.isEmpty() = this.length() == 0
@JvmName("isEmptyOf") fun isEmpty(json: JSONArray) = json.isEmpty()

/**
 * Return a [JSONArray] containing [values] as the data.
 */
public fun jsonArrayOf(vararg values: Any?): JSONArray {
    // Values are appended in argument order. Because each element has the static type Any?, every
    // value goes through the put(Object) overload.
    val jsonArray = JSONArray()

    values.forEach {
        jsonArray.put(it)
    }

    return jsonArray
}

/**
 *  Return a [JSONObject] containing [pairs] as key-value data.
 */
public fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject {
    // Pairs are put in order, so a repeated key keeps its last value: ("a" to 1, "a" to 2) gives
    // {"a":2}. With org.json, putting a null value removes the key instead of storing JSON null.
    val jsonMap = JSONObject()

    pairs.forEach { (key, value) ->
        jsonMap.put(key, value)
    }

    return jsonMap
}

/**
 * A missing response, or a missing or non-numeric "status" (read as 0), counts as failure.
 */
@OptIn(kotlin.contracts.ExperimentalContracts::class)
fun JSONObject?.isRequestSuccessful(): Boolean {
    // The contract lets the compiler treat the receiver as non-null after a true result, so
    // callers can read from it inside if (json.isRequestSuccessful()) without ?. calls.
    kotlin.contracts.contract { returns(true) implies (this@isRequestSuccessful != null) }
    // optInt also converts numeric strings, so a "status" of "1" counts as success, as well as the
    // number 1.
    return this?.optInt("status") == 1
}
/**
 * Property form for Kotlin callers; the getter is renamed for Java so it stays apart from the
 * function.
 */
@get:JvmName("isRequestSuccessfulValue") val JSONObject.isRequestSuccessful get() = isRequestSuccessful()
@JvmName("isRequestSuccessfulOf") fun isRequestSuccessful(json: JSONObject) = json.isRequestSuccessful()

/**
 * Position 0 counts as "nothing chosen", so the adapter's first entry is never treated as a real
 * choice. An empty spinner reports INVALID_POSITION (-1), which is not 0, so it counts as not
 * empty.
 */
fun Spinner.isSelectionEmpty(): Boolean = this.selectedItemPosition == 0
@JvmName("isSelectionEmptyOf") fun isSelectionEmpty(spinner: Spinner) = spinner.isSelectionEmpty()

fun Spinner.isSelectionNotEmpty(): Boolean = this.selectedItemPosition != 0
@get:JvmName("isSelectionNotEmptyValue") val Spinner.isSelectionNotEmpty get() = isSelectionNotEmpty()
@JvmName("isSelectionNotEmptyOf") fun isSelectionNotEmpty(spinner: Spinner) = spinner.isSelectionNotEmpty()

fun ProgressDialog.safelyDismiss() {
    if (this.isShowing) this.dismiss()
}

/**
 * Returns null when the layout has no children; otherwise the child at index childCount - 1.
 */
fun LinearLayout.lastView(): View? = if (this.childCount > 0) getChildAt(this.childCount - 1) else null
@JvmName("lastViewOf") fun lastView(layout: LinearLayout) = layout.lastView()

/**
 * Posting to the view's queue delays the scroll until after pending layout work, such as an
 * adapter update, so lastIndex refers to an item that already exists.
 */
fun RecyclerView.scrollToEnd(lastIndex: Int) {
    post {
        smoothScrollToPosition(lastIndex)
    }
}
@JvmName("scrollToEndOf") fun scrollToEnd(rec: RecyclerView, pos: Int) = rec.scrollToEnd(pos)

/**
 * Logs under tag "scpl_test" in every build type. Any.appDebug lets an object log itself as
 * value.appDebug().
 */
fun appDebug(msg: Any) {
    Log.d("scpl_test", msg.toString())
}
@JvmName("appDebugOf") fun Any.appDebug() = appDebug(this)

/**
 * Context-based toast for callers that hold neither an activity nor a fragment.
 */
fun showShortToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
@JvmName("showShortToastOf") fun Context.showShortToast(message: String) = showShortToast(this, message)

fun showLongToast(ctx: Context, message: String) {
    Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
}
@JvmName("showLongToastOf") fun Context.showLongToast(message: String) = showLongToast(this, message)

/**
 * Alpha is fixed at 255, so the colour is always opaque; red, green and blue are each picked from
 * 0 to 255.
 */
fun getRandomColor(): Int {
    val random = Random()
    return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
}

/**
 * Each character is drawn with SecureRandom from 62 letters and digits. A len of 0 returns "", and
 * a negative len makes the StringBuilder constructor throw.
 */
fun randomStringGenerator(len: Int): String {
    val AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    val rnd = SecureRandom()
    val sb = StringBuilder(len)
    for (i in 0 until len)
        sb.append(AB[rnd.nextInt(AB.length)])
    return sb.toString()
}

/**
 * Same density buckets as the activity version. The default base is 15.0 × 1.5 = 22.5, so a device
 * with density 2.0 gets 45.0.
 */
fun getScaledDimension(context: Context, baseDimension: Double = 15.0 * 1.5): Double {
    val screenDensity = context.resources.displayMetrics.density
    var finalDimension = baseDimension
    if (screenDensity <= 1) {
        finalDimension *= 1
    } else if (screenDensity > 1 && screenDensity <= 1.5) {
        finalDimension *= 1.5
    } else if (screenDensity > 1.5 && screenDensity <= 2.5) {
        finalDimension *= 2
    } else if (screenDensity > 2 && screenDensity <= 3) {
        finalDimension *= 3
    } else if (screenDensity > 3 && screenDensity <= 4) {
        finalDimension *= 4
    }
    return finalDimension
}
@JvmName("getScaledDimensionOf") fun Context.getScaledDimension(baseDimension: Double = 15.0 * 1.5) = getScaledDimension(this, baseDimension)

/**
 * Colours from start to the end of the string; start must lie between 0 and the length, or setSpan
 * throws. getColoredText("Total: 5", 7) colours only "5". EXCLUSIVE_EXCLUSIVE keeps text inserted
 * at either edge uncoloured.
 */
fun getColoredText(str: String, start: Int, color: Int = Color.RED): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val spannable = SpannableString(str)
    spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    builder.append(spannable)
    return builder
}
@JvmName("getColoredTextOf") fun String.getColoredText(start: Int, color: Int = Color.RED) = getColoredText(this, start, color)

/**
 * Returns the text after the last '.', or "" when there is none: "a/b.tar.gz" gives "gz" and
 * "readme" gives "".
 */
fun getExtension(path: String): String = path.substringAfterLast('.', "")

/**
 * The extension is taken from the URL and lowercased, then mapped to a MIME type, so "report.PDF"
 * looks up "pdf". An unknown extension yields "", which viewFile passes on as the Intent type.
 */
fun getMimeType(url: String): String = MimeTypeMap.getFileExtensionFromUrl(url)
    ?.let {
        val extension = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(it.toLowerCase(Locale.getDefault()))
        extension ?: ""
    } ?: ""
@JvmName("getMimeTypeOf") fun String.getMimeType() = getMimeType(this)

/**
 * Starts the same progress-bar download activity as the extensions and returns null to its
 * callers.
 */
fun downloadFile(downloadManager: DownloadManager, fileURLInitial: String, localPath: String,
                 context: Context): Pair<Boolean, String>? {
    val fileURL = VolleyHandler.getNewURL(context, fileURLInitial)
    Intent(context, AndroidDownloadFileByProgressBarActivity::class.java)
            .apply {
                putExtra("file_url", fileURL)
            }.also {
                context.startActivity(it)
            }
    return null
}

/**
 * Sends one file as a multipart/form-data POST in field "uploaded_file", using "*****" as the
 * boundary and the full local path as the filename. It blocks on network I/O, so it must run off
 * the main thread; there, Android raises NetworkOnMainThreadException, which the catch below only
 * prints. A path that is not a regular file does nothing.
 */
fun uploadFileToServer(filePath: String, uploaderURL: String, ctx: Context) {
    appDebug("uploader_local_file_path->$filePath")
    val sourceFile = File(filePath)
    try {
        if (sourceFile.isFile) {
            val fis = FileInputStream(sourceFile)
            val uploaderURLNew = VolleyHandler.getNewURL(ctx, uploaderURL)
            // Open a HTTP connection to the URL
            val conn = URL(uploaderURLNew).openConnection() as HttpURLConnection
            conn.apply {
                doInput = true // Allow Inputs
                doOutput = true // Allow Outputs
                useCaches = false // Don't use a Cached Copy
                requestMethod = "POST"
                setRequestProperty("Connection", "Keep-Alive")
                setRequestProperty("ENCTYPE", "multipart/form-data")
                setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
                setRequestProperty("uploaded_file", filePath)
            }
            val dos = DataOutputStream(conn.outputStream)
            dos.apply {
                // The body opens with the boundary line, the part header and a blank line; the
                // file bytes follow directly after.
                writeBytes("--*****\r\n")
                writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\"$filePath\"\r\n")
                writeBytes("\r\n")
            }
            // create a buffer of maximum size
            val maxBufferSize = 1024 * 1024
            // Chunk size is whatever the stream reports as available, capped at 1 MiB (1024 ×
            // 1024), so a 3 MiB file is read in chunks of at most 1 MiB.
            var bufferSize = Math.min(fis.available(), maxBufferSize)
            val buffer = ByteArray(bufferSize)
            // read file and write it into form...
            var bytesRead = fis.read(buffer, 0, bufferSize)
            // The loop stops once read returns 0 or -1, which happens when available() has dropped
            // to 0 or the file ends.
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bufferSize = Math.min(fis.available(), maxBufferSize)
                bytesRead = fis.read(buffer, 0, bufferSize)
            }
            // send multipart form data necessary after file data...
            dos.apply {
                // The closing CRLF and "--*****--" end the single form part and the whole
                // multipart body.
                writeBytes("\r\n")
                writeBytes("--*****--\r\n")
            }
            // Responses from the server (code and message)
            val serverResponseCode = conn.responseCode
            val serverResponseMessage = conn.responseMessage
            Log.i("uploadFile", "HTTP Response is : $serverResponseMessage: $serverResponseCode")
            if (serverResponseCode == 200) {
                Logging.showLog("EXT file uploaded successfully")
            }
            fis.close()
            dos.flush()
            dos.close()
        }
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
    }
}
@JvmName("uploadFileToServerOf") fun String.uploadFileToServer(uploaderURL: String, ctx: Context) = uploadFileToServer(this, uploaderURL, ctx)

/**
 * Builds "doc_<userId>_<epoch millis>.<extension>", so "pdf" and user "42" give a name like
 * doc_42_<millis>.pdf. Two calls with the same inputs in the same millisecond produce the same
 * name.
 */
fun generateDocumentName(extension: String, userId: String): String {
    return "doc_${userId}_${Date().time}.$extension"
}
/**
 * Here the receiver string is the extension, not the user id.
 */
@JvmName("generateDocumentNameOf") fun String.generateDocumentName(userId: String) = generateDocumentName(this, userId)

/**
 * True on API levels below 29 (Q).
 */
fun isBelowAndroidVersion10() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

/**
 * Builds an account-chooser Intent limited to "com.google" accounts. API 23 and above use the
 * newer overload; older releases use the deprecated one, with alwaysPromptForAccount set to true.
 */
fun getEmailPickerIntent() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"),
            null, null, null, null)
else
    AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"),
            true, null, null, null, null)

/**
 * Writes a start marker, one debug line per element tagged with extraMsg, and an end marker, so
 * the output of separate calls can be told apart in logcat.
 */
fun List<Any>.printList(extraMsg: String = "") {
    appDebug("printList-Ext=$extraMsg-Initiated")
    this.forEach {
        appDebug("$extraMsg=>printList->$it")
    }
    appDebug("printList-Ext=$extraMsg-Executed")
}

/**
 * Colours the whole string, unlike getColoredText, which starts at a given index.
 */
fun String.coloredText(color: Int): SpannableString {
    return SpannableString(this).apply {
        setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
@JvmName("coloredTextOf") fun coloredText(str: String, color: Int) = str.coloredText(color)

/**
 * Accepts only digits and '.' characters, so "12.5" passes, while "-3", "1e5" and an empty or null
 * string fail. Character.isDigit also accepts non-ASCII digits.
 */
fun isNumberFloating(str: String): Boolean {
    if (StringUtils.isEmpty(str)) {
        return false
    }
    for (i in str.indices) {
        if (!Character.isDigit(str[i]) && str[i] != '.') {
            return false
        }
    }
    return true
}
@JvmName("isNumberFloatingOf") fun String.isNumberFloating() = isNumberFloating(this)

/**
 * Logs only when BuildConfig.BUILD_TYPE is exactly "debug"; any other build type stays silent.
 */
fun safeDebugLog(message: Any) {
    if (BuildConfig.BUILD_TYPE == "debug")
        Log.d("SCPL_Logs->", message.toString())
}
@JvmName("safeDebugLogOf") fun Any.safeDebugLog() = safeDebugLog(this)

/**
 * Focus, enabled state and cursor are switched together, so a locked field neither takes focus nor
 * shows a cursor.
 */
fun TextInputEditText.shouldEditable(flag: Boolean) {
    this.isFocusable = flag
    this.isEnabled = flag
    this.isCursorVisible = flag
}

/**
 * The label depends on isAppTPS(). leaveName returns the parenthesised form, and leaveNamePlain
 * the same words without brackets.
 */
fun getLeaveName() = if (isAppTPS()) "(Short Leave)" else "(OD)"
@get:JvmName("leaveNameValue") val leaveName get() = getLeaveName()

val leaveNamePlain get() = if (isAppTPS()) "Short Leave" else "OD"

/**
 * Uses the stored "secondary_server" only when isAppDualServer() is true and "is_server_secondary"
 * is set. In that case the host goes through addHTTPinPath; in every other case BASE_URL is
 * returned.
 */
fun getServerPath(ctx: Context): String {
    return if (isAppDualServer()) {
        val preferences = ctx.getSharedPreferences("credential", 0)
        val isServerSecondary = preferences?.getBoolean("is_server_secondary",
            false) as? Boolean ?: false
        if(isServerSecondary) {
            preferences.getString("secondary_server", "").run {
                this ?: ""
            }.addHTTPinPath()
        } else BASE_URL
    }
    else BASE_URL
}
@JvmName("getServerPathOf") fun Context.getServerPath() = getServerPath(this)
@get:JvmName("serverPathOf") val Context.serverPath get() = getServerPath(this)

/**
 * "media/bus/" is appended directly, so any separating slash must come from the server path.
 */
fun getTransportMediaPath(ctx: Context): String {
    return "${getServerPath(ctx)}media/bus/"
}
@JvmName("getTransportMediaPathOf") fun Context.getTransportMediaPath() = getTransportMediaPath(this)

/**
 * With the secondary server in use, the node is named after the host text before its first dot:
 * "abc.example.com" gives "chat_abc/single". A host with no dot gives "chat_/single"; otherwise
 * the node is "chat/single".
 */
fun getFirebaseChatNode(context: Context): String {
    val isDualServer = context.isDualServer()
    return if(isDualServer.first) {
        "chat_${isDualServer.second.substringBefore(".", "")}/single"
    } else {
        "chat/single"
    }
}
@JvmName("getFirebaseChatNodeOf") fun Context.getFirebaseChatNode() = getFirebaseChatNode(this)

/**
 * Same host-prefix rule as the chat node: "user_abc" for a secondary host, "user_school"
 * otherwise, and "NULL" for a null context.
 */
fun getFirebaseUserNode(context: Context?) : String {
    return context?.let { ctx ->
        val isDualServer = ctx.isDualServer()
        if(isDualServer.first) {
            "user_${isDualServer.second.substringBefore(".", "")}"
        } else {
            "user_school"
        }
    } ?: "NULL"
}
@JvmName("getFirebaseUserNodeOf") fun Context?.getFirebaseUserNode() = getFirebaseUserNode(this)

/**
 * The first element is the stored "is_server_secondary" flag, not whether the app is dual-server;
 * the second is the stored host. Apps that are not dual-server always get (false, "").
 */
private fun Context.isDualServer(): Pair<Boolean, String> {
    return if (isAppDualServer()) {
        val preferences = this.getSharedPreferences("credential", 0)
        val isServerSecondary = preferences?.getBoolean("is_server_secondary", false) ?: false
        val secondaryServer = preferences?.getString("secondary_server", "") ?: ""
        Pair(isServerSecondary, secondaryServer)
    } else {
        Pair(false, "")
    }
}

/**
 * Like getServerPath, but the secondary host is returned as stored, with no addHTTPinPath step.
 * Otherwise it falls back to SERVER rather than BASE_URL.
 */
fun getCurrentServer(context: Context): String {
    return if (isAppDualServer()) {
        val preferences = context.getSharedPreferences("credential", 0)
        val isServerSecondary = preferences?.getBoolean("is_server_secondary", false) ?: false
        if(isServerSecondary) {
            preferences.getString("secondary_server", "") ?: ""
        }
        else SERVER
    } else {
        SERVER
    }
}
@JvmName("getCurrentServerOf") fun Context.getCurrentServer() = getCurrentServer(this)
