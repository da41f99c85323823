/*
 * Shared constants: a request code, caution text for online classes in English and Hindi, and
 * admin report paths relative to a server root. Two tables map school-specific class names onto
 * common labels. checkKpsOrNmlClass reads the stored "class" from the "login" preferences and
 * reports whether it is on the non-editable list of the active app build.
 */
package com.jalrinix.schoolapp.utils

import android.content.Context

const val REQUEST_PICK_EMAIL = 8500

const val GMEET_CAUTION_MESSAGE_ENG = "If you conduct any inappropriate, vulgar, obscene activity or share such content in online class, it will be reported directly to your PARENT/GUARDIAN and strict action will be taken against you"
const val GMEET_CAUTION_MESSAGE_HINDI = "यदि आप ऑनलाइन कक्षा में अनुचित, असभ्य गतिविधि करते हैं या ऐसी कोई सामग्री साझा करते हैं, तो यह सीधे आपके अभिभावक को सूचित किया जाएगा और आपके खिलाफ कड़ी कार्यवाही की जाएगी"

const val ADMIN_FOLDER_PATH = "api_new/admin/"
/**
 * Joined at compile time, for example into "api_new/admin/api_outstanding.php"; these paths carry
 * no host.
 */
const val GET_OUTSTANDING_BY_MONTH_DYNAMIC = ADMIN_FOLDER_PATH + "api_outstanding.php"
const val GET_COLLECTION_INFO_DYNAMIC = ADMIN_FOLDER_PATH + "api_collection_info.php"
const val GET_CLASSWISE_OUTSTANDING_COLLECTION_DYNAMIC = ADMIN_FOLDER_PATH + "api_classwise_outstanding_dashboard.php"

/**
 * withDefault { null } makes getValue return null instead of throwing for an unlisted name such as
 * "Grade - 6"; keys match exactly, including case.
 */
val SK_CLASS_MAPPING = mapOf(
    "Toddler" to "NURSERY",
    "Pre-School Beginner" to "NURSERY",
    "NURSERY" to "NURSERY",
    "Kindergarten" to "UKG",
    "Grade - 1" to "I",
    "GRADE - 2" to "II",
    "GRADE - 3" to "III",
    "GRADE - 4" to "IV",
    "GRADE - 5" to "V",
).withDefault { null }

val MLBARH_CLASS_MAPPING = mapOf(
    "Nursery" to "NURSERY",
    "JR KG" to "LKG",
    "SR KG" to "UKG",
    "STD 1" to "I",
    "STD 2" to "II",
    "STD 3" to "III",
    "STD 4" to "IV",
    "STD 5" to "V",
    "STD 6" to "VI",
    "STD 7" to "VII",
    "STD 8" to "VIII",
    "STD 9" to "IX",
    "STD 10" to "X",
    "STD 11" to "XI",
    "STD 12" to "XII"
).withDefault { null }

fun checkKpsOrNmlClass(appContext: Context?): Boolean {
    // A null context or missing value yields "", which is in neither list, so the result is false.
    val class_name = appContext?.getSharedPreferences("login", Context.MODE_PRIVATE)?.getString("class", "") ?: ""

    val kpsNonEditableClass = arrayOf(
        "XI PCM WO COMP", "XI", "XI PCM W COMP",
        "XI PCB", "XI COMMERCE", "XI HUMANITIES"
    )
    val nmlNonEditableClass = arrayOf("XI COMMERCE", "XI SCIENCE", "XI SCIENCE W COMP")

    return if (isAppKPS()) {
        class_name in kpsNonEditableClass
    } else if (isAppNML()) {
        class_name in nmlNonEditableClass
    } else {
        false
    }
}
@JvmName("checkKpsOrNmlClassOf") fun Context?.checkKpsOrNmlClass() = checkKpsOrNmlClass(this)
