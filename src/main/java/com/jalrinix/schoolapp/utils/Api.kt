/*
 * Builds every server address the app calls from a single build identifier, APP_PACKAGE. getServer
 * looks the identifier up in five maps in a fixed order, and the first map that holds it supplies
 * both the sub domain and the domain suffix that make up SERVER and BASE_URL. The common, student,
 * teacher, admin and online-study endpoints are each BASE_URL plus a path. The payment endpoints
 * instead choose between two fixed hosts, and they test only whether the identifier is a key of
 * the second map. All values here are top-level and are initialised once, in file order, so a
 * value may only read values declared above it. The isApp helpers at the end compare the raw
 * identifier, not the host it resolved to.
 */
package com.jalrinix.schoolapp.utils

// FOR SERVER INFO
private const val DOMAIN_FIRST = ".portal-alpha.example"
/**
 * Each suffix starts with a dot so getServer can append it straight after a sub domain.
 * DOMAIN_FIRST is also the suffix used when no map contains the identifier.
 */
private const val DOMAIN_SECOND = ".portal-beta.example"
private const val DOMAIN_THIRD = ".portal-gamma.example"
private const val DOMAIN_FOURTH = ".portal-delta.example"
private const val DOMAIN_FIFTH = ".portal-epsilon.example"

/**
 * Keys are build identifiers and values are the sub domain to use under DOMAIN_FIRST. A value need
 * not equal its key, so "kks" resolves to "kps.portal-alpha.example" and "pmbns" to
 * "mpea.portal-alpha.example". getServer checks this map first, so a key here wins over the same
 * key in any later map.
 */
private val SERVER_MAP_DOMAIN_FIRST: Map<String, String> = mapOf(
    "city" to "ccs",
    "savarnabase" to "avp",
    "bps" to "avp",
    "mahadevi" to "mag",
    "blooming" to "bbps",
    "stg" to "spn",
    "kks" to "kps",
    "mindtree" to "mtps",
    "oriental" to "ops",
    "ssps" to "shv",
    "pmbns" to "mpea",
    "carmel" to "cbs",
)

/**
 * Holds sub domains under DOMAIN_SECOND. Membership in this map also decides every payment URL
 * below: a key here sends all payment traffic to the pay.portal-beta host. Several keys share a
 * value, so both "sunbeam" and "mlbarh" resolve to "mlbarh.portal-beta.example", and "rpsr"
 * resolves to "rps.portal-beta.example".
 */
private val SERVER_MAP_DOMAIN_SECOND: Map<String, String> = mapOf(

    "ar" to "ar",

    "svd" to "svd",
    "radha" to "radha",

    "hms" to "hms",
    "hvs" to "hvs",
    "mdj" to "mdj",
    "mtps" to "mtps",
    "rpsr" to "rps",
    "cla" to "cla",
    "hbbps" to "hbbps",
    "rpsg" to "rpsg",
    "rpsp" to "rpsp",
    "ops" to "ops",
    "vvrs" to "vvrs",
    "disb" to "dis",
    "hvsppt" to "hvsppt",
    "dpsraniganj" to "dpsraniganj",
    "ccsiti" to "khushi",

    "mlzs" to "mlzs",

    "nswa" to "nswa",
    "srs" to "srs",
    "srps" to "srps",
    "heritage" to "heritage",
    "sk" to "sk",
    "dhis" to "dhis",
    "ppps" to "ppps",
    "mlbarh" to "mlbarh",
    "spps" to "spps",
    "rvs" to "rvs",
    "bis" to "bis",
    "sunbeam" to "mlbarh",

    "kps" to "kps",
    "ips" to "ips",
    "jds" to "jds",
    "nml" to "nml",
    "dmp" to "dmp",
    "pchs" to "pchs",
    "hips" to "hips",
    "mango" to "mango",
    "kadma" to "kadma",
    "rairangpur" to "rairangpur",
    "gamharia" to "gamharia",

    "pg" to "pg",
    "abss" to "abss",

    "alok" to "alok",
    "brilliant" to "bps",

    "vvit" to "vvit",
    "eps" to "eps",
    "sjs" to "sjs",
    "gyan" to "gyan"
)

/**
 * This map is third in lookup order, and every key maps to itself. The host is therefore the
 * identifier followed by DOMAIN_THIRD, so "tps" gives "tps.portal-gamma.example". Identifiers
 * found here get the portal-alpha payment URLs, because the payment values test only the second
 * map.
 */
private val SERVER_MAP_DOMAIN_THIRD: Map<String, String> = mapOf(
    "abhm" to "abhm",
    "asian" to "asian",
    "cgs" to "cgs",
    "guru" to "guru",
    "ias" to "ias",
    "jps" to "jps",
    "jpss" to "jpss",
    "kecp" to "kecp",
    "keis" to "keis",
    "lfcs" to "lfcs",
    "lfs" to "lfs",
    "mea" to "mea",
    "nes" to "nes",
    "rrs" to "rrs",
    "sga" to "sga",
    "svm" to "svm",
    "tps" to "tps",
    "uga" to "uga",
    "usa" to "usa"
)

/**
 * This map is fourth in lookup order. Some keys differ from their value only by a trailing letter,
 * so "disv" resolves to "dis.portal-delta.example" and "opsmv" to "opsm.portal-delta.example".
 * These identifiers also fall to the portal-alpha payment paths.
 */
private val SERVER_MAP_DOMAIN_FOURTH: Map<String, String> = mapOf(
    "aps" to "aps",
    "disv" to "dis",
    "srsv" to "srs",

    "cms" to "cms",
    "cmshm" to "cmshm",

    "vabhira" to "vabhira",

    "bnsd" to "bnsd",
    "bnsdrd" to "bnsdrd",

    "zmmgic" to "zmmgic",

    "opsv" to "ops",
    "opsmv" to "opsm",
    "epic" to "epic",
    "shma" to "shma",
    "sis" to "sis"
)

/**
 * This is the last map tried before the fallback in getServer. "tsvs" resolves to
 * "sanskar.portal-epsilon.example" and "holyfaith" to "hfs.portal-epsilon.example", while most
 * other keys resolve to themselves.
 */
private val SERVER_MAP_DOMAIN_FIFTH: Map<String, String> = mapOf(
    "cps" to "cps",
    "dld" to "dld",
    "skd" to "skd",
    "rsmops" to "ops",
    "foe" to "foe",
    "hkis" to "hkis",
    "hps" to "hps",
    "svks" to "svks",
    "svmagra" to "svmagra",
    "mfd" to "mfd",
    "uea" to "uea",
    "svsk" to "svsk",
    "svmsr" to "svmss",
    "bds" to "bds",
    "zps" to "zps",
    "tsvs" to "sanskar",
    "gips" to "gips",
    "holyfaith" to "hfs",
    "bdsd" to "bdsd"
)

/**
 * The host is fixed and does not vary with APP_PACKAGE. The string ends with an empty response=
 * value, so anything sent in it must be appended directly to this string.
 */
const val PAYMENT_API = "https://www.portal-alpha.example/payment/?action=process&response="

/**
 * The build's identifier is the text after the last dot, so "com.jalrinix.vvrs" gives "vvrs". Every
 * server choice below keys off this value, so it must be declared before any property that reads
 * it. Top-level properties are initialised in file order, and reading one too early gives null.
 */
val APP_PACKAGE = "com.jalrinix.vvrs".substringAfterLast(".")

// Host of this app: the mapped sub domain under the first domain map that contains the package
val SERVER = getServer()

val BASE_URL = "https://$SERVER/"

/**
 * This points at the gateway's own host and is not switched by APP_PACKAGE or by any map.
 */
const val PAYMENT_RESPONSE =
    "https://www.payumoney.com/payment/op/getPaymentResponse"

/**
 * Like the other payment values, this is computed once when the file's properties are initialised.
 * It reads APP_PACKAGE and SERVER_MAP_DOMAIN_SECOND, both declared above, so it sees them already
 * set.
 */
val NEW_PAYMENT = getPaymentDBURL()

/**
 * These two prefixes match the ones the payment getters and gateway values below spell out in
 * full. Those getters and values do not read these constants, so editing these two alone changes
 * none of the payment URLs.
 */
const val FIRST_DOMAIN_SERVER_PATH_PREFIX = "https://portal-alpha.example/online_payment/"
const val SECOND_DOMAIN_SERVER_PATH_PREFIX = "https://pay.portal-beta.example/"

val SFURL = getPaymentSFURL()

/**
 * This uses the same second-map test as SFURL, so it switches host together with it.
 */
val TRANSACTION_UPDATER = getTransactionUpdater()

val VAS_PAYMENT_VERIFICATION = getVasVerifier()

val SFURL_VAS = getVasSFURL()

val HASH_UPDATER = getHashUpdaterURL()

// SEPARATE PAYMENT GATEWAYS
val PAYTM_INITIATE_TRANSACTION =
    if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/paytm/initiate_transaction.php"
    else "https://portal-alpha.example/online_payment/paytm/initiate_transaction.php"

/**
 * Each gateway value repeats the getters' test inline. A second-map key gives the pay.portal-beta
 * path. Anything else, including identifiers whose SERVER is on the gamma, delta or epsilon
 * domains, gives the portal-alpha online_payment path.
 */
val PAYTM_TRANSACTION_STATUS =
    if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/paytm/transaction_status.php"
    else "https://portal-alpha.example/online_payment/paytm/transaction_status.php"

val PAYTM_CALLBACK_URL =
    if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/paytm/paytm_callback.php"
    else "https://portal-alpha.example/online_payment/paytm/paytm_callback.php"

val EASYPAY_INITIATE_TRANSACTION =
    if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/easypay_web/initiate_easypay_txn.php"
    else "https://portal-alpha.example/online_payment/easypay_web/initiate_easypay_txn.php"

/**
 * The host is fixed and every query value is empty. Unlike its neighbours, this value is not
 * switched by the second-map test.
 */
val EASYPAY_VERIFY_TRANSACTION = "https://eazypay.icicibank.com/EazyPGVerify?ezpaytranid=&amount=&paymentmode=&merchantid="

val HDFC_VAS_DYNAMIC_SFURL =
    if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/hdfcvasweb/response_callback_vas.php"
    else "https://portal-alpha.example/online_payment/hdfcvasweb/response_callback_vas.php"

val HDFC_VAS_SOFTWARE_UPDATE_FALLBACK =
    if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/hdfcvasweb/soft_update_fallback.php"
    else "https://portal-alpha.example/online_payment/hdfcvasweb/soft_update_fallback.php"

val HDFC_VAS_INITIATE_TRANSACTION =
    if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/hdfcvasweb/initiate_vas_txn.php"
    else "https://portal-alpha.example/online_payment/hdfcvasweb/initiate_vas_txn.php"

/**
 * Picks one of two fixed response.php URLs with the second-map test. It reads top-level values, so
 * it gives the intended result only when called after those values are initialised, which holds at
 * SFURL because SFURL is declared below the maps and APP_PACKAGE.
 */
private fun getPaymentSFURL(): String {
    return if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/response.php"
    else "https://portal-alpha.example/online_payment/response.php"
}

/**
 * Builds NEW_PAYMENT with the same test: for a second-map identifier it returns the
 * pay.portal-beta app-online-payment.php path, and for any other identifier the portal-alpha one.
 */
private fun getPaymentDBURL(): String {
    return if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/app-online-payment.php"
    else "https://portal-alpha.example/online_payment/app-online-payment.php"
}

/**
 * Builds TRANSACTION_UPDATER the same way, choosing between two response_app.php URLs.
 */
private fun getTransactionUpdater(): String {
    return if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/response_app.php"
    else "https://portal-alpha.example/online_payment/response_app.php"
}

/**
 * Builds VAS_PAYMENT_VERIFICATION the same way, choosing between two txn_verification.php URLs.
 */
private fun getVasVerifier(): String {
    return if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/txn_verification.php"
    else "https://portal-alpha.example/online_payment/txn_verification.php"
}

/**
 * Builds SFURL_VAS the same way, choosing between two response_vas.php URLs.
 */
private fun getVasSFURL(): String {
    return if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/response_vas.php"
    else "https://portal-alpha.example/online_payment/response_vas.php"
}

/**
 * Builds HASH_UPDATER the same way, choosing between two hash_update.php URLs.
 */
private fun getHashUpdaterURL(): String {
    return if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE)) "https://pay.portal-beta.example/hash_update.php"
    else "https://portal-alpha.example/online_payment/hash_update.php"
}

// COMMON
val SMS_SERVER_API = BASE_URL + "api_new/app_message.php"
/**
 * The query string is already present, so any extra parameter must be added with & rather than ?.
 */
val APP_INFO_API = BASE_URL + "api_new/app-info.php?token_data=YOUR_TOKEN_DATA"
val CHANGE_SMS_SETTINGS = BASE_URL + "api_new/app-info-setting.php"
val PUSH_NOTIFICATION_API = BASE_URL + "api_new/school_push.php"
val PUSH_NOTIFICATION_ALL_API = BASE_URL + "api_new/push-notification-without-class.php"
val PUSH_NOTIFICATION_STUDENT_WISE = BASE_URL + "api_new/push-notification-stu-wise.php"
val PUSH_NOTIFICATION_TEACHER = BASE_URL + "api_new/push_notice_teacher.php"
val POST_ENQUIRY = BASE_URL + "api_new/app-enquiry.php"
val GET_STUDENT_LIVE_CLASS = BASE_URL + "api_new/liveclass-stu-wise.php"
/**
 * The string ends in an empty teacher_id= query value, so the id has to be appended directly to
 * it.
 */
val GET_TEACHER_LIVE_CLASS = BASE_URL + "api_new/liveclass_detail.php?teacher_id="
val POST_LIVE_CLASS_TEACHER = BASE_URL + "api_new/liveclass_meet.php"
val DELETE_LIVE_CLASS_TEACHER = BASE_URL + "api_new/liveclass_delete.php"
val UPDATE_LIVE_CLASS_TEACHER = BASE_URL + "api_new/live_class_update.php"
val POST_GMEET_ATTENDANCE = BASE_URL + "api_new/meet_attendance.php"
val POST_YOUTUBE_LIVE = BASE_URL + "api_new/liveclass_list_insert.php"
/**
 * Like GET_TEACHER_LIVE_CLASS, this ends in an open teacher_id= value that the id is appended to.
 */
val GET_YOUTUBE_LIVE_TEACHER = BASE_URL + "api_new/liveclass_list_get.php?teacher_id="
val DELETE_YOUTUBE_LIVE_TEACHER = BASE_URL + "api_new/liveclass_list_delete.php"
val UPDATE_YOUTUBE_LIVE_TEACHER = BASE_URL + "api_new/liveclass_list_update.php"
val GET_YOUTUBE_LIVE_STUDENT = BASE_URL + "api_new/liveclass_list_classwise.php"
val DELETE_ATTEMPTED_EXAM_PAPER = BASE_URL + "api_new/app-delete-exam-paper.php"
val SDL_UPDATE = BASE_URL + "api_new/sdl_update.php"
/**
 * This file and UPDATE_LIVE_CLASS_TEACHER_OTHER carry an mlbarh suffix, but their host is still
 * SERVER. A build whose identifier is "sunbeam" therefore reaches them on
 * "mlbarh.portal-beta.example" as well.
 */
val POST_LIVE_CLASS_TEACHER_OTHER = BASE_URL + "api_new/liveclass_meet_mlbarh.php"
val UPDATE_LIVE_CLASS_TEACHER_OTHER = BASE_URL + "api_new/live_class_update_mlbarh.php"
val GMEET_ATTENDANCE_REPORT = BASE_URL + "api_new/google_meet_attendance.php"
val GET_STUDENT_LIVE_CLASS_OTHER = BASE_URL + "api_new/liveclass-stu-wise-mlbarh.php"
val LEAVE_NOTIFICATION = BASE_URL + "api_new/leave_notification.php"
val GET_INTRO_DETAILS = BASE_URL + "api_new/api_get_intro.php"
val GET_ALL_GPS_VEHICLE = BASE_URL + "api_new/get_all_gps_vehicle.php"
val GET_LIVE_TRANSPORT_BY_STATUS = BASE_URL + "api_new/get_live_transport_by_status.php"
val GET_TRANSPORT_BY_VEHICLE_NUMBER =
    BASE_URL + "api_new/get_transport_by_vehicle_number.php"
val SEND_ATTENDANCE_MESSAGE = BASE_URL + "api_new/app_att_message.php"
val GET_ALL_GPS_VEHICLE_HITECPOINT = BASE_URL + "api_new/get_all_gps_vehicle_hitecpoint.php"
val SINGLE_CHAT_MEDIA = "$BASE_URL/uploads/chat/"
val FILE_UPLOADER = BASE_URL + "api_new/chat_file_uploader.php"
val SEND_SINGLE_NOTIFICATION = BASE_URL + "api_new/send_single_notification.php"

/**
 * The chat endpoints from here on live one folder deeper, under api_new/chat_api, on the same
 * host.
 */
val CHAT_FILE_UPLOADER_IMPROVED = BASE_URL + "api_new/chat_api/chat_file_uploader.php"
val CLASSROOM_NOTIFICATION = BASE_URL + "api_new/chat_api/send_push.php"
val CHAT_RECENT_SAVE = BASE_URL + "api_new/chat_api/upsert_recent_msg.php"
val UPDATE_READ_STATUS = BASE_URL + "api_new/chat_api/update_read_status.php"
val GET_STUDENTS_LIST_CHAT = BASE_URL + "api_new/chat_api/get_student_list.php"
val GET_ADMIN_LIST = BASE_URL + "api_new/chat_api/get_admin_list.php"
val GET_TEACHER_LIST_STUDENT = BASE_URL + "api_new/chat_api/get_teacher_list_student.php"
val GET_TEACHER_LIST_ADMIN = BASE_URL + "api_new/chat_api/get_teacher_list_admin.php"
val GET_CLASS_SEC_CHAT = BASE_URL + "api_new/chat_api/get_class_sec.php"

val GET_TEACHER_GROUP = BASE_URL + "api_new/chat_api/get_teacher_group.php"

var CHAT_FILE_DIR = "$BASE_URL" + "uploads/chat/"


/********************************
 * ALL STUDENT RELATED URLS
 * *********************************/
private val BASE_URL_STUDENT = BASE_URL + "api_new/student/"

val LOGIN = BASE_URL_STUDENT + "app-login.php"
val CIRCULAR = BASE_URL_STUDENT + "app-notice-new.php"
val ATTENDANCE = BASE_URL_STUDENT + "app-attendence.php"
val FEE = BASE_URL_STUDENT + "app-feeRecord.php"
val VIEW_STUDENT_HOMEWORK = BASE_URL_STUDENT + "app-homework.php"
val RESULT_TERM_1 = BASE_URL_STUDENT + "result_term1.php"
val RESULT_TERM_2 = BASE_URL_STUDENT + "result_term2.php"
val RESULT_FINAL = BASE_URL_STUDENT + "result_final.php"
val BIRTHDAY_VIEW = BASE_URL_STUDENT + "app-birthday-view.php"
val GET_BUS_DETAIL = BASE_URL_STUDENT + "app-busDetail.php"
val GET_CLASS_TEACHER = BASE_URL_STUDENT + "app-class-teacher-view.php"
val POST_STUDENT_CHANGE_PASS = BASE_URL_STUDENT + "app-change-password.php"
val UPLOAD_STUDENT_DP = BASE_URL_STUDENT + "app-student-profile-update.php"
val GET_STUDENT_PERFORMANCE = BASE_URL_STUDENT + "app-performance-view-student.php"
val GET_TIMETABLE = BASE_URL_STUDENT + "app-timetable-view.php"
val GET_SYLLABUS = BASE_URL_STUDENT + "app-syllabus-view.php"
val GET_FEE_RECEIPT = BASE_URL_STUDENT + "app-student-receipt.php"
val GET_MY_CLASSMATE = BASE_URL_STUDENT + "app-myclass-mate.php"
val GET_TRANSPORT_DETAIL = BASE_URL_STUDENT + "app-transport-detail.php"
@JvmField
val VIEW_CHAT = BASE_URL_STUDENT + "app-chat-view-for-student.php"
@JvmField
val POST_CHAT = BASE_URL_STUDENT + "app-student-chat-insert.php"
val UPDATE_EMAIL = BASE_URL_STUDENT + "app_email_update.php"
val FCM_TOKEN_UPDATE = BASE_URL_STUDENT + "app-fcm-token-update.php"
val GET_APP_MODULE = BASE_URL_STUDENT + "app_student_module.php"
val GET_ALL_ADMIN = BASE_URL_STUDENT + "app-all-admindetail.php"
val GET_TEACHER_CHAT_LIST = BASE_URL_STUDENT + "teacher_chat_list.php"
val POST_SURVEY = BASE_URL_STUDENT + "app-survey-data.php"
val GET_TIMETABLE_DAYWISE = BASE_URL_STUDENT + "app-class-timetable.php"
val GET_CALENDAR_NEW = BASE_URL_STUDENT + "app-new-calendar.php"
val GET_EXAM_PAPERS = BASE_URL_STUDENT + "api-get-exam-paper.php"
val GET_STUDENT_ATTENDANCE_PERIOD_WISE =
    BASE_URL_STUDENT + "api_attendance_period_detail.php"
val GET_STUDENT_ADMIT_CARD_TYPE = BASE_URL_STUDENT + "get_ac_type.php"
val GET_STUDENT_ADMIT_CARD_VALIDATE = BASE_URL_STUDENT + "app_validate_ac.php"
val GET_STUDENT_ADMIT_CARD_PDF = BASE_URL_STUDENT + "api_admit_card.php"
val VALIDATE_TEST = BASE_URL_STUDENT + "validate_test.php"
val GET_NOTIFICATIONS = BASE_URL_STUDENT + "api_notifications.php"
val GET_DETAIL_PERFORMANCE_SUB = BASE_URL_STUDENT + "api_detail_analysis_subjective.php"
val GET_EXAM_TERM_FOR_RESULT = BASE_URL_STUDENT + "get_exam_term.php"
/**
 * This and RESULT_UNIFIED_TERM are separate scripts in the same student folder. This file does not
 * choose between them, so the choice of result endpoint rests with the caller.
 */
val RESULT_UNIFIED = BASE_URL_STUDENT + "result_unified.php"
val RESULT_UNIFIED_TERM = BASE_URL_STUDENT + "term_wise_result.php"
val UPDATE_STUDENT_INFO = BASE_URL_STUDENT + "app_update_student_info.php"
val GET_STUDENT_RESULT_VALIDATE = BASE_URL_STUDENT + "app_validate_result.php"
val GET_STUDENT_RESULT_BY_TERM_VALIDATE =
    BASE_URL_STUDENT + "app_validate_result_by_term.php"
val VALIDATE_EXAM = BASE_URL_STUDENT + "validate_exam.php"

val GET_POCKET_DUE = BASE_URL_STUDENT + "get_pocket_due.php"
val GET_MLBARH_GRADE_RESULT_JR = BASE_URL_STUDENT + "result_junior_term_wise.php"

val GET_STUDENT_INVENTORY = BASE_URL_STUDENT + "get_student_inventory.php"

val GET_ONLINE_CONTENT_SIMPLE = BASE_URL_STUDENT + "get_school_econtent.php"
val GET_ONLINE_CONTENT_VIEW_SIMPLE =
    BASE_URL_STUDENT + "get_school_econent_by_subject.php"

/**
 * This sits in the same student folder as GET_POCKET_DUE. Nothing here picks it by identifier, and
 * isAppVVRS below is the matching test that callers can use.
 */
val GET_POCKET_DUE_VVRS = BASE_URL_STUDENT + "get_pocket_due_vvrs.php"
val GET_TEACHER_FEEDBACK = BASE_URL_STUDENT + "get_teachers_feedback.php"
val POST_SAVE_TEACHER_FEEDBACK = BASE_URL_STUDENT + "post_save_teachers_feedback.php"
val GET_FEEDBACK_ACTIVE_STATUS = BASE_URL_STUDENT + "get_feedback_shown_status.php"
val GET_GPS_TRANSPORT_INFO = BASE_URL_STUDENT + "get_transport_info.php"
val GET_SIBLING = BASE_URL_STUDENT + "get_sibling.php"
/**
 * This is a multi-file sibling of CIRCULAR on the same host and folder. Both stay defined side by
 * side.
 */
val CIRCULAR_MULTI = BASE_URL_STUDENT + "app-notice-new_multi.php"
val GET_STUDENT_ATTENDANCE = BASE_URL_STUDENT + "get_student_attendance.php"
val GET_TRANSPORT_FEE_RECEIPT = BASE_URL_STUDENT + "get_transport_fee_receipt.php"
val GET_API_STUDENT_ATTENDANCE_NEW = BASE_URL_STUDENT + "api_student_attendance.php"
val GET_STUDENT_PROFILE_INFO = BASE_URL_STUDENT + "get_student_profile_info.php"

val GET_FEE_MONTH = BASE_URL_STUDENT + "get_fee_months.php"

val GET_STUDENT_LEAVE = BASE_URL_STUDENT + "get_student_leave.php"
val POST_SAVE_STUDENT_LEAVE = BASE_URL_STUDENT + "post_save_student_leave.php"
val WEB_EXAM_WISE_REPORT = BASE_URL_STUDENT + "api_exam_wise_report.php"
val WEB_EXAM_GLANCE = BASE_URL_STUDENT + "api_exam_glance.php"

val WEB_TERM_WISE_REPORT = BASE_URL_STUDENT + "api_term_wise_report.php"
val WEB_TERM_GLANCE = BASE_URL_STUDENT + "api_term_glance.php"
val WEB_CUMMULATIVE_TERM = BASE_URL_STUDENT + "api_cummulative_report.php"


val GET_APP_GATE_PASS = BASE_URL_STUDENT + "get_app_gatepass.php"
val POST_SAVE_GATE_PASS = BASE_URL_STUDENT + "post_save_gatepass.php"

val WEB_SMS_REPORT = BASE_URL_STUDENT + "sms_log_api.php"

val RESULT_FINAL_MP_BOARD = BASE_URL_STUDENT + "result_mp_board_final.php"

val GET_SALE_DATA = BASE_URL_STUDENT + "api_get_sale_data.php"
val POST_SAVE_SALE_DATA = BASE_URL_STUDENT + "api_save_sale_data.php"

/********************************
 * ALL TEACHER RELATED URLS
 * *********************************/

private val BASE_URL_TEACHER = BASE_URL + "api_new/faculty/"
val CLASS_SECTION = BASE_URL_TEACHER + "app-student-class.php"

val POST_ATTENDANCE = BASE_URL_TEACHER + "app-teacher-attendance-insert.php"
val CLASS_SECTION_ATTENDANCE = BASE_URL_TEACHER + "app-attandance-role.php"
val STUDENT = BASE_URL_TEACHER + "app-student-list.php"
val SUBJECT = BASE_URL_TEACHER + "app-subject_assignment.php"
val HOMEWORK_VIEW = BASE_URL_TEACHER + "app-homework-view.php"
val HOMEWORK_ASSIGN = BASE_URL_TEACHER + "app-homework-assign.php"
val EXAM_SUBJECT_CBSE = BASE_URL_TEACHER + "app-exam-subject.php"
val POST_RESULT_CBSE = BASE_URL_TEACHER + "app-exam-marks-insert.php"
val GET_MARKS_CBSE = BASE_URL_TEACHER + "app-exam-marks-view_test.php"
val GET_PERFORMANCE = BASE_URL_TEACHER + "app-performance-view.php"
val POST_TEACHER_CHANGE_PASS = BASE_URL_TEACHER + "app-change-password.php"
val POST_PERFORMANCE_INSERT = BASE_URL_TEACHER + "app-performance-insert.php"
val UPLOAD_TEACHER_DP = BASE_URL_TEACHER + "app-faculty-photo-upload.php"
val VIEW_CHAT_TEACHER = BASE_URL_TEACHER + "app-view-for-teacher.php"
@JvmField
val POST_CHAT_TEACHER = BASE_URL_TEACHER + "app-chat-insert-for-teacher.php"
val GET_STAFF_ROLE = BASE_URL_TEACHER + "app-staff-role.php"
val GET_HOLIDAY = BASE_URL_TEACHER + "app-holiday-list.php"
val GET_HOMEWORK_CLASS_SECTION = BASE_URL_TEACHER + "app-homework-role.php"
val POST_APPLY_LEAVE = BASE_URL_TEACHER + "app-leave-insert.php"
val GET_MY_LEAVE = BASE_URL_TEACHER + "app-leave-view-techer-wise.php"
val GET_MY_ATTENDANCE = BASE_URL_TEACHER + "app-attandance-teacher.php"
val GET_CRITERIA_GRADE = BASE_URL_TEACHER + "app-criteria-grade-view.php"
val GET_REPORT_CARD_STUDENT = BASE_URL_TEACHER + "app-report-card-view.php"
val POST_REPORT_CARD_STUDENT_ENTRY = BASE_URL_TEACHER + "app-report-card-entry.php"
val GET_RESULT_CLASS_SECTION = BASE_URL_TEACHER + "app_result_cls_sec.php"
val GET_REPORT_CARD_CLASS_SECTION = BASE_URL_TEACHER + "app-remarks-role.php"
val POST_CRITERIA_GRADE = BASE_URL_TEACHER + "app-criteria-grage-insert.php"
val GET_PERCENTAGE_LIST = BASE_URL_TEACHER + "app-percentage-list.php"
val TEACHER_LIST = BASE_URL_TEACHER + "app-teacher-list.php"
val HOMEWORK_FILE_UPLOADER = BASE_URL_TEACHER + "homework_file_uploader.php"
val FCM_TOKEN_UPDATE_TEACHER = BASE_URL_TEACHER + "app-fcm-token-update_teacher.php"
val GET_ATTEMPT_PAPER_SUBJECTIVE = BASE_URL_TEACHER + "attempt_paper_list.php"
val GET_CIRCULAR_TEACHER = BASE_URL_TEACHER + "app-notice-teacher.php"
val POST_PAPER_CREATE = BASE_URL_TEACHER + "api_create_paper.php"
val GET_ALL_PAPERS = BASE_URL_TEACHER + "api-objective-papers.php"
val EXAM_FILE_UPLOAD = BASE_URL_TEACHER + "exam_file_upload.php"
val ASSIGNMENT_FILE_UPLOAD = BASE_URL_TEACHER + "assignment_file_upload.php"

val POST_ASSIGNMENT_CREATE = BASE_URL_TEACHER + "api_create_assignment.php"
val LOGIN_VALIDATION = BASE_URL_TEACHER + "login_validation.php"
/**
 * This is a period-wise sibling of POST_ATTENDANCE. Both point at the same faculty folder and
 * differ only in the script name.
 */
val POST_ATTENDANCE_PERIOD =
    BASE_URL_TEACHER + "app-teacher-attendance-insert_period.php"
val GET_ATTEMPT_PAPER_SUBJECTIVE_FILTERED =
    BASE_URL_TEACHER + "attempt_paper_list_sub.php"

val DELETE_PAPER = BASE_URL_TEACHER + "delete_paper.php"
val POST_PAPER_APP_MORE = BASE_URL_TEACHER + "api_add_more.php"
val POST_PAPER_APP_EDIT = BASE_URL_TEACHER + "api_update_paper.php"
val POST_PAPER_CREATE_SUBJECTIVE = BASE_URL_TEACHER + "api_create_paper_subjective.php"

val POST_PAPER_APP_MORE_SUB = BASE_URL_TEACHER + "api_add_subjective.php"
val CHECK_SUB_PAPER = BASE_URL_TEACHER + "api_check_subjective.php"
val DELETE_QUESTION_FILE = BASE_URL_TEACHER + "delete_que_file.php"
val EDIT_SUB_PAPER = BASE_URL_TEACHER + "api_edit_subjective.php"
val DELETE_QUE = BASE_URL_TEACHER + "delete_question.php"
val UPDATE_SUB_MARK = BASE_URL_TEACHER + "update_subjective_mark.php"
val GET_ASSIGNMENT = BASE_URL_TEACHER + "app_get_assignment.php"
val DELETE_ASSIGNMENT = BASE_URL_TEACHER + "delete_assignment.php"
val ADD_MORE_ASSIGNMENT = BASE_URL_TEACHER + "api_add_more_assignment.php"
val GET_ASSIGNMENT_FILE = BASE_URL_TEACHER + "get_assignment_file.php"
val DELETE_ASSIGNMENT_FILE = BASE_URL_TEACHER + "delete_assignment_file.php"
val POST_CREATE_PRACTICE = BASE_URL_TEACHER + "api_create_practice.php"
val PRACTICE_FILE_UPLOAD = BASE_URL_TEACHER + "practice_file_upload.php"
val GET_PRACTICE_DATA = BASE_URL_TEACHER + "api_get_practice.php"
val DELETE_PRACTICE = BASE_URL_TEACHER + "delete_practice.php"
val ADD_MORE_PRACTICE = BASE_URL_TEACHER + "app_add_more_practice.php"
val EDIT_PRACTICE = BASE_URL_TEACHER + "api_edit_practice.php"
val DELETE_PRACTICE_QUESTION = BASE_URL_TEACHER + "delete_practice_question.php"
val DELETE_QUE_FILE = BASE_URL_TEACHER + "delete_que_pra.php"
val POST_SYLLABUS_COVERED = BASE_URL_TEACHER + "api_syllabus_covered.php"
val GET_DETAIL_PERFORMANCE = BASE_URL_TEACHER + "api_detail_analysis.php"
val GET_MAX_MARK = BASE_URL_TEACHER + "get_max_mark.php"
val CLASS_SECTION_NEW = BASE_URL_TEACHER + "app-student-class-new.php"
val GET_CRITERIA_GRADE_NEW = BASE_URL_TEACHER + "app-criteria-grade-view-new.php"
val FACE_ATT_IMG_UPLOAD = BASE_URL_TEACHER + "face_att_file_upload.php"
val SAVE_NEW_ATTENDANCE = BASE_URL_TEACHER + "save_attendance_new.php"
val GET_REPORT_CARD_STUDENT_EXAM =
    BASE_URL_TEACHER + "app-report-card-view-exam.php"
val POST_REPORT_CARD_STUDENT_ENTRY_EXAM =
    BASE_URL_TEACHER + "app-report-card-entry-exam.php"

val GET_STUDENT_CRITERIA_GRADE =
    BASE_URL_TEACHER + "api_student_criteria_grade_view.php"
val GET_STUDENT_CLASSWISE = BASE_URL_TEACHER + "api_student_list_classwise.php"


val POST_UPDATE_STUDENT_HOUSE_COLOR = BASE_URL_TEACHER + "api_update_house_color.php"

val GET_STUDENT_CLASS_SUBJECT = BASE_URL_TEACHER + "app_class_subject.php"
val GET_OMR_QUESTION_ANSWER = BASE_URL_TEACHER + "app_omr_question_answer.php"
val POST_SAVE_OMR_RESULT = BASE_URL_TEACHER + "api_save_omr_result.php"

val GET_TEACHER_INVENTORY = BASE_URL_TEACHER + "get_teacher_inventory.php"
val APPROVE_TEACHER_INVENTORY = BASE_URL_TEACHER + "approve_teacher_inventory.php"

val GET_DAILY_ACTIVITY = BASE_URL_TEACHER + "get_daily_activity.php"
val POST_SAVE_DAILY_ACTIVITY = BASE_URL_TEACHER + "post_save_daily_activity.php"
val POST_UPDATE_DAILY_ACTIVITY = BASE_URL_TEACHER + "post_update_daily_activity.php"
val GET_CIRCULAR_TEACHER_MULTI = BASE_URL_TEACHER + "app-notice-teacher_multi_file.php"

val GET_STUDENT_LIST_WITH_ATTENDANCE =
    BASE_URL_TEACHER + "get_student_list_with_att.php"
val POST_SUBMIT_ATTENDANCE = BASE_URL_TEACHER + "post_submit_attendance.php"
val POST_SUBMIT_CLASS_ATTENDANCE =
    BASE_URL_TEACHER + "post_submit_class_attendance.php"

val GET_SALARY_SLIP_WEB_VIEW = BASE_URL_TEACHER + "api_salary.php"
val GET_CUMULATIVE_REPORT_WEB_VIEW = BASE_URL_TEACHER + "api_web_cummulative_report.php"

val GET_TASK_REPORT = BASE_URL_TEACHER + "get_task_report.php"
val POST_SAVE_TEACHER_REPORT = BASE_URL_TEACHER + "post_save_teacher_report.php"

val POST_UPDATE_STUDENT_SECTION = BASE_URL_TEACHER + "update_student_section.php"

val GET_SCHOOL_BUSES = BASE_URL_TEACHER + "get_school_buses.php"
val GET_STUDENT_BUS_ATTENDANCE = BASE_URL_TEACHER + "get_bus_attendance.php"
val POST_SAVE_BUS_ATTENDANCE = BASE_URL_TEACHER + "post_save_bus_attendance.php"

val GET_EXAM_QUESTION = BASE_URL_TEACHER + "get_exam_question.php"
val DELETE_EXAM_QUESTION = BASE_URL_TEACHER + "delete_exam_question.php"
val POST_SAVE_EXAM_QUESTION = BASE_URL_TEACHER + "post_save_exam_question.php"
val EXAM_QUESTION_FILE_UPLOADER = BASE_URL_TEACHER + "exam_question_file_uploader.php"

val GET_TEACHER_ATTENDANCE_NEW =
    BASE_URL_TEACHER + "get_teacher_attendance_new.php"
val POST_UPDATE_TEACHER_FACE_ID = BASE_URL_TEACHER + "update_face_id.php"
val POST_SAVE_FACE_ATT_AUTO = BASE_URL_TEACHER + "post_face_att_auto.php"
val GET_HOSTEL_STUDENT = BASE_URL_TEACHER + "get_hostel_student.php"

val GET_STUDENT_POCKET_MONEY_DETAIL = BASE_URL_TEACHER + "get_student_pocket_money_detail.php"
val POST_ADD_POCKET_MONEY_EXPENSE = BASE_URL_TEACHER + "post_add_pocket_expense.php"

val GET_STUDENT_LEAVE_TEACHER = BASE_URL_TEACHER + "get_student_leave_teacher.php"

val POST_REJECT_ST_LEAVE = BASE_URL_TEACHER + "post_reject_st_leave.php"
val POST_ACCEPT_ST_LEAVE = BASE_URL_TEACHER + "post_accept_st_leave.php"

/**
 * The three _EXTRA values mirror EXAM_SUBJECT_CBSE, GET_MARKS_CBSE and POST_RESULT_CBSE with
 * separate scripts. Changing one set does not affect the other.
 */
val EXAM_SUBJECT_CBSE_EXTRA =
    BASE_URL_TEACHER + "app-exam-subject_extra.php"

val GET_MARKS_CBSE_EXTRA =
    BASE_URL_TEACHER + "app-exam-marks-view_extra.php"

val POST_RESULT_CBSE_EXTRA =
    BASE_URL_TEACHER + "app-exam-marks-insert_extra.php"

/**
 * The MP board group uses its own four scripts, from exam term to marks view, under the faculty
 * folder.
 */
val CLASS_SECTION_MP_BOARD = BASE_URL_TEACHER + "app-mp-board-exam-term.php"

val EXAM_SUBJECT_MP_BOARD =
    BASE_URL_TEACHER + "app-exam-mp-subject.php"

val POST_RESULT_MP_BOARD =
    BASE_URL_TEACHER + "app-marks-insert-mp.php"

val GET_MARKS_MP_BOARD = BASE_URL_TEACHER + "app-exam-view-mp.php"

/**
 * The delete endpoints at the end of the teacher group follow the same BASE_URL_TEACHER prefix as
 * the rest.
 */
val HOMEWORK_DELETE = BASE_URL_TEACHER + "app-homework-delete.php"
val PERFORMANCE_DELETE = BASE_URL_TEACHER + "app-delete-performance.php"
val LEAVE_DELETE = BASE_URL_TEACHER + "app-leave-delete.php"


/********************************
 * ALL ADMIN RELATED URLS
 * *********************************/

private val BASE_URL_ADMIN = BASE_URL + "api_new/admin/"

val POST_STUDENT_NOTICE = BASE_URL_ADMIN + "app-notice_student_insert.php"
val FEE_COLLECTION = BASE_URL_ADMIN + "collection_sheet.php"
val GET_IMAGE_HEAD = BASE_URL_ADMIN + "app-image_head.php"
val POST_IMAGE_UPLOAD = BASE_URL_ADMIN + "app-gallery-insert.php"
val GET_IMAGE_GALLERY = BASE_URL_ADMIN + "app-image-view.php"
val POST_ADMIN_CHANGE_PASS = BASE_URL_ADMIN + "app-change-password.php"
val TEACHER_LIST_ADMIN = BASE_URL_ADMIN + "app-teacher-list.php"
val ADMIN_DIRECT_LOGIN = BASE_URL_ADMIN + "app-login-admin.php"
val UPLOAD_ADMIN_DP = BASE_URL_ADMIN + "app-admin-photo-upload.php"
val GET_DUE = BASE_URL_ADMIN + "app-complete-outstanding.php"
val GET_STUDENT_DETAIL = BASE_URL_ADMIN + "app-personal_detail.php"
val GET_CANCELED_STUDENT = BASE_URL_ADMIN + "app-cancel-student.php"
val GET_BUS_REPORT = BASE_URL_ADMIN + "app-bus-detail.php"
val GET_HOSTEL_DETAIL = BASE_URL_ADMIN + "app-hostel-detail.php"
val GET_EXPENSE_SHEET = BASE_URL_ADMIN + "app-expance-sheet.php"
val GET_ENQUIRY_DETAIL = BASE_URL_ADMIN + "app-enquiry-detail.php"
val POST_IMAGE_UPLOAD_TIMETABLE = BASE_URL_ADMIN + "app-time-table.php"
val POST_IMAGE_UPLOAD_SYLLABUS = BASE_URL_ADMIN + "app-syllabus-insert.php"
val GET_TIMETABLE_ALL = BASE_URL_ADMIN + "app-timetable-view-admin.php"
val GET_SYLLABUS_ALL = BASE_URL_ADMIN + "app-syllabus-view-admin.php"
val IMAGE_FILE_UPLOADER = BASE_URL_ADMIN + "image_file_uploader.php"
val ADMIN_STUDENT_CIRCULAR_VIEW = BASE_URL_ADMIN + "app-notice.php"
val ADMIN_STUDENT_CIRCULAR_VIEW_NEW = BASE_URL_ADMIN + "app-notice-admin.php"
val GET_ATTENDANCE_DETAIL = BASE_URL_ADMIN + "app-attendance-detail.php"
val GET_ATTENDANCE_DETAIL_CLASS_WISE =
    BASE_URL_ADMIN + "app-attendance-classwise.php"
val GET_MONTHLY_ATTENDANCE_REPORT =
    BASE_URL_ADMIN + "app-attendance-yearly-month.php"
val GET_MONTHLY_ATTENDANCE_REPORT_STUDENT_WISE =
    BASE_URL_ADMIN + "app-att-monthly-stu-wise.php"
val GET_YEARLY_ATTENDANCE_REPORT =
    BASE_URL_ADMIN + "app-attandance-yearly.php"
val GET_YEARLY_ATTENDANCE_REPORT_STUDENT_WISE =
    BASE_URL_ADMIN + "app-att-yearly-stu-wise.php"
val GET_ADMIN_ROLE = BASE_URL_ADMIN + "app-admin-role.php"
val GET_ATTENDANCE_CALENDAR = BASE_URL_ADMIN + "app-student-att-detail.php"
val GET_ATTENDANCE_CALENDAR_STUDENT_WISE =
    BASE_URL_ADMIN + "app-att-stu-wise-detail.php"
val GET_TEACHER_ATTENDANCE_MONTHLY =
    BASE_URL_ADMIN + "app-teacher-att-monthly.php"
val GET_TEACHER_ATTENDANCE_MONTHLY_TEACHER_WISE =
    BASE_URL_ADMIN + "app-teacher-wise-monthly.php"
val GET_TEACHER_ATTENDANCE_YEARLY =
    BASE_URL_ADMIN + "app-teacher-att-yearly.php"
val GET_TEACHER_ATTENDANCE_YEARLY_TEACHER_WISE =
    BASE_URL_ADMIN + "app-teacher-wise-yearly.php"
val GET_TEACHER_ATTENDANCE_CALENDAR =
    BASE_URL_ADMIN + "aap-teacher-att-list.php"
val GET_TEACHER_ATTENDANCE_CALENDAR_TEACHER_WISE =
    BASE_URL_ADMIN + "app-teacher-wise-att.php"
val GET_TEACHER_ATT_DETAIL = BASE_URL_ADMIN + "app-teacher-present-list.php"
val GET_TEACHER_REPORT = BASE_URL_ADMIN + "app-teacher-report.php"
val GET_HW_CLASS_WISE = BASE_URL_ADMIN + "app-classwise-hw.php"
val GET_HW_TEACHER_WISE = BASE_URL_ADMIN + "app-teacherwise-hw.php"
val GET_TRANSPORT_LIST = BASE_URL_ADMIN + "app-transport-list.php"
val GET_TEACHER_REPORT_CLASS_WISE = BASE_URL_ADMIN + "app-classteacher.php"
val GET_SUBJECT_REPORT_CLASS_WISE = BASE_URL_ADMIN + "app-subjectteacher.php"
val GET_STUDENT_RESULT_CBSE = BASE_URL_ADMIN + "app_student_result.php"
val GET_STUDENT_RESULT_MP = BASE_URL_ADMIN + "app_student_result_mp.php"
val GET_BALANCE_SHEET = BASE_URL_ADMIN + "app-balance-sheet.php"
val GET_RESULT_CLASS_TERM = BASE_URL_ADMIN + "result_class_term.php"
val GET_TEACHER_LEAVES = BASE_URL_ADMIN + "app-leave-view-admin.php"
val POST_TEACHER_REPORT =
    BASE_URL_ADMIN + "app-leave-remarks-insert.php"
val GET_HOLIDAY_TEACHER = BASE_URL_ADMIN + "app-teacher-holiday-list.php"
val GET_TEACHER_ATTENDANCE = BASE_URL_ADMIN + "app-teacher-att-list.php"
val POST_ATTENDANCE_TEACHER = BASE_URL_ADMIN + "app-teacher-att-insert.php"
val POST_CALENDAR_UPLOAD = BASE_URL_ADMIN + "app-calendar-insert.php"
val CALENDAR_IMAGE_FILE_UPLOADER =
    BASE_URL_ADMIN + "calendar_image_file_uploader.php"
val GET_CALENDAR_IMAGE_GALLERY = BASE_URL_ADMIN + "app-calendar-image-view.php"
val TIMETABLE_IMAGE_FILE_UPLOADER =
    BASE_URL_ADMIN + "timetable_image_file_uploader.php"
val SYLLABUS_IMAGE_FILE_UPLOADER =
    BASE_URL_ADMIN + "syllabus_image_file_uploader.php"
val STUDENT_CIRCULAR_FILE_UPLOADER =
    BASE_URL_ADMIN + "student_circular_file_uploader.php"
val FCM_TOKEN_UPDATE_ADMIN =
    BASE_URL_ADMIN + "app-fcm-token-update_admin.php"
val GET_LIVE_CLASS_TEACHER =
    BASE_URL_ADMIN + "upcomingclass-teacherlist.php"
val POST_TEACHER_TIMETABLE = BASE_URL_ADMIN + "app-teacher-timetable.php"
val GET_TEACHER_TIMETABLE = BASE_URL_ADMIN + "app-view-teacher-timetable.php"
val GET_NEW_CALENDAR_ADMIN = BASE_URL_ADMIN + "app-calendar-view.php"
val POST_NEW_CALENDAR = BASE_URL_ADMIN + "app-calendar.php"
val UPDATE_TIMETABLE_TEACHER_NEW = BASE_URL_ADMIN + "app-update-timetable.php"
val POST_TEACHER_NOTICE = BASE_URL_ADMIN + "app-notice_teacher_insert.php"
val ADMIN_TEACHER_CIRCULAR_VIEW = BASE_URL_ADMIN + "app-teacher-notice-admin.php"
val GET_SECURITY_LIST = BASE_URL_ADMIN + "app-security-view.php"
val POST_INSERT_SECURITY_DETAIL = BASE_URL_ADMIN + "app-security-save.php"
val SECURITY_FILE_UPLOAD = BASE_URL_ADMIN + "security_image_upload.php"
val UPDATE_SECURITY_ENTRY = BASE_URL_ADMIN + "app-security-update.php"
/**
 * This is an admin-folder login check, separate from ADMIN_DIRECT_LOGIN and from the faculty
 * LOGIN_VALIDATION. The three resolve to different scripts on the same host.
 */
val LOGIN_CHECK = BASE_URL_ADMIN + "login_check.php"
val LIVE_CLASS_ADMIN = BASE_URL_ADMIN + "liveclass-stu-wise.php"

val TEACHER_CIRCULAR_VIEW = BASE_URL_ADMIN + "teacher_circular_view.php"
val STUDENT_CIRCULAR_VIEW = BASE_URL_ADMIN + "student_circular_view.php"
val POST_TEACHER_TIMETABLE_MULTI = BASE_URL_ADMIN + "app-teacher-timetable-multi.php"

val GET_PERCENTAGE_LIST_ADMIN = BASE_URL_ADMIN + "app-percentage-list_admin.php"

val GET_APP_SETTING = BASE_URL_ADMIN + "api_app_setting.php"
val UPDATE_APP_SETTING = BASE_URL_ADMIN + "update_app_setting.php"

val GET_ATTENDANCE_SINGLE_DAY = BASE_URL_ADMIN + "app_attendance_singleday.php"
val GET_ATTENDANCE_STUDENT_TOTAL = BASE_URL_ADMIN + "app_student_total_attendance.php"
val GET_TOTAL_ATTENDANCE_REPORT_TEACHER = BASE_URL_ADMIN + "app_teacher_total_attendance.php"

val GET_TEACHER_LEAVE_DETAIL = BASE_URL_ADMIN + "app_teacher_leave_detail.php"
val GET_NOTIFICATION_CONTROL = BASE_URL_ADMIN + "app_notification_control.php"

val GET_FACE_ATTENDANCE_REPORT_SINGLE =
    BASE_URL_ADMIN + "api-face-att-single-day.php"
val GET_FACE_ATTENDANCE_REPORT_TOTAL = BASE_URL_ADMIN + "api-face-att-total.php"
val GET_FACE_ATTENDANCE_REPORT_MONTHLY =
    BASE_URL_ADMIN + "api-face-att-monthly.php"
val GET_TEACHER_FACE_ATTENDANCE_LOG =
    BASE_URL_ADMIN + "api-face-att-teacher-wise.php"
val GET_INVENTORY_STOCK = BASE_URL_ADMIN + "get_stock_report.php"
val INTRO_FILE_UPLOAD = BASE_URL_ADMIN + "intro_image_upload.php"

val GET_SCHOOL_DUE_CLASS_SEC = BASE_URL_ADMIN + "get_school_due_class_sec.php"
val GET_HEAD_WISE_OUTSTANDING = BASE_URL_ADMIN + "app-headwise-outstanding.php"

val GET_STUDENT_INVENTORY_DCR = BASE_URL_ADMIN + "api-student-inventory.php"
val GET_FACULTY_INVENTORY_DCR = BASE_URL_ADMIN + "api-faculty-inventory.php"

val UPDATE_NOTIFICATION_CONTROL = BASE_URL_ADMIN + "update_notification_control.php"

val GET_COLLECTION_INFO = BASE_URL_ADMIN + "api_collection_info.php"
val GET_OUTSTANDING_BY_MONTH = BASE_URL_ADMIN + "api_outstanding.php"

val GET_TEACHER_DEPARTMENT = BASE_URL_ADMIN + "get_teachers_deparment.php"

val GET_STUDENT_BY_TYPE = BASE_URL_ADMIN + "get_student_by_type.php"

val POST_ADD_STUDENT_CIRCULAR = BASE_URL_ADMIN + "post_add_student_circular.php"

val GET_MAPPED_BRANCH_COLLECTION = BASE_URL_ADMIN + "get_mapped_branch.php"

val GET_ADMIN_GRAPH_DATA = BASE_URL_ADMIN + "get_admin_graph_data.php"

val GET_TOTAL_OUTSTANDING = BASE_URL_ADMIN + "api_total_outstanding.php"
val STUDENT_CIRCULAR_VIEW_MULTI = BASE_URL_ADMIN + "student_circular_view_multi_file.php"
val TEACHER_CIRCULAR_VIEW_MULTI = BASE_URL_ADMIN + "teacher_circular_view_multi_file.php"
val GET_CLASSWISE_OUTSTANDING = BASE_URL_ADMIN + "api_classwise_outstanding.php"
val GET_CLASSWISE_OUTSTANDING_COLLECTION = BASE_URL_ADMIN + "api_classwise_outstanding_dashboard.php"
val GET_WEB_ADMIN_ROLE = BASE_URL_ADMIN + "get_admin_roles.php"
val POST_CHNAGE_ADMIN_ROLE_PERMISSION = BASE_URL_ADMIN + "post_change_role_permission.php"
val GET_TEACHER_TASK_REPORT = BASE_URL_ADMIN + "get_teacher_task_report.php"

val GET_COMPLETE_OUTSTANDING = BASE_URL_ADMIN + "api_complete_outstanding.php"
val GET_DISCOUNT_REPORT = BASE_URL_ADMIN + "api_discount_report.php"

val WEB_DAILY_ACTIVITY_REPORT = BASE_URL_ADMIN + "daily_activity_report.php"
/**
 * The WEB_ admin reports are built exactly like the other admin URLs. Only their script names
 * differ, so they follow SERVER for every identifier.
 */
val WEB_TEACHER_ATTENDANCE_REPORT_SINGLE = BASE_URL_ADMIN + "single_day_att_report.php"
val WEB_TEACHER_ATTENDANCE_REPORT_MONTHLY = BASE_URL_ADMIN + "monthly_att_report.php"
val WEB_TEACHER_ATTENDANCE_REPORT_DATEWISE = BASE_URL_ADMIN + "date_wise_att_report.php"
val WEB_TEACHER_ATTENDANCE_REPORT_TEACHERWISE = BASE_URL_ADMIN + "teacher_wise_att_report.php"
val WEB_TEACHER_ATTENDANCE_REPORT_TOTAL_LEAVE = BASE_URL_ADMIN + "teacher_leave_report.php"

val WEB_STUDENT_ATTENDANCE_REPORT_CLASS_WISE = BASE_URL_ADMIN + "class_wise_att_report.php"
val WEB_STUDENT_ATTENDANCE_REPORT_ALL_CLASS = BASE_URL_ADMIN + "overall_class_att_report.php"
val WEB_STUDENT_ATTENDANCE_REPORT_DATE_WISE = BASE_URL_ADMIN + "student_date_wise_att_report.php"

val GET_TRANSPORT_DATA = BASE_URL_ADMIN + "get_bus_list.php"
val WEB_TRANSPORT_REPORT_VEHICLE = BASE_URL_ADMIN + "vehicle_wise_bus_report.php"
val WEB_TRANSPORT_REPORT_ROUTE = BASE_URL_ADMIN + "route_wise_bus_report.php"
val WEB_TRANSPORT_REPORT_PICKUP = BASE_URL_ADMIN + "pickup_wise_bus_report.php"
val WEB_TRANSPORT_REPORT_CLASS_WISE = BASE_URL_ADMIN + "class_wise_bus_report.php"

val WEB_TEACHER_SALARY_SLIP = BASE_URL_ADMIN + "teacher_salary_slip.php"
val WEB_SALRY_REPORT = BASE_URL_ADMIN + "salary_report.php"

val GET_VEHICLE_INFO = BASE_URL_ADMIN + "get_vehicle_list.php"
val POST_SAVE_FACE_ATTENDANCE = BASE_URL_ADMIN + "post_save_face_attendance.php"

val WEB_STOCK_REPORT = BASE_URL_ADMIN + "stock_report.php"
val WEB_STOCK_IN_REPORT = BASE_URL_ADMIN + "stock_in_report.php"
val WEB_STOCK_OUT_REPORT = BASE_URL_ADMIN + "stock_out_report.php"
val WEB_SUPPLIER_REPORT = BASE_URL_ADMIN + "supplier_report.php"

val GET_INVENTORY_INFO = BASE_URL_ADMIN + "get_inventory_data.php"

val WEB_FEE_COLLECTION_FEE_HEAD = BASE_URL_ADMIN + "api_new_head_fee.php"

val GET_ALL_APP_GATE_PASS = BASE_URL_ADMIN + "get_all_gatepass_entry.php"
val POST_UPDATE_GATEPASS_ENTRY = BASE_URL_ADMIN + "update_gate_pass_entry.php"

val WEB_ENQUIRY_REPORT = BASE_URL_ADMIN + "api_enquiry_report.php"

/**
 * The delete endpoints for gallery, circulars, syllabus, timetables and security entries are
 * grouped here, all under the admin folder.
 */
val GALLERY_IMAGE_DELETE = BASE_URL_ADMIN + "app-gallery-delete.php"
val CIRCULAR_DELETE = BASE_URL_ADMIN + "app-delete-notice-for-admin.php"
val SYLLABUS_DELETE = BASE_URL_ADMIN + "app-syllabus-delete.php"
val TIMETABLE_DELETE = BASE_URL_ADMIN + "app-timetable-delete.php"
val TIMETABLE_TEACHER_DELETE = BASE_URL_ADMIN + "app-timetable-teacher-delete.php"
val GALLERY_CALENDAR_IMAGE_DELETE = BASE_URL_ADMIN + "app-calendar-delete.php"
val DELETE_SECURITY_ENTRY = BASE_URL_ADMIN + "app-security-delete.php"
val DELETE_TEACHER_CIRCULAR = BASE_URL_ADMIN + "delete_teacher_circular.php"
val DELETE_GMEET_ATTENADANCE_ENTRY = BASE_URL_ADMIN + "delete_meet_attendace.php"

val UPDATE_TEACHER_LEAVE = BASE_URL_ADMIN + "update_teacher_leave.php"
val UPDATE_TEACHER_LEAVE_APPROVE = BASE_URL_ADMIN + "update_teacher_leave_approve.php"


/********************************
 * ALL ONLINE STUDY(NEW LEARNING) URLS
 * *********************************/

private val BASE_URL_ONLINE_STUDY = BASE_URL + "api_new/onlinestudy/"

val GET_CLASS_OS = BASE_URL_ONLINE_STUDY + "api_class.php"
val GET_HOME_SUBJECT_BY_CLASS_OS = BASE_URL_ONLINE_STUDY + "api_subject.php"
val GET_SUB_SUBJECT_WITH_CHAPTER_OS = BASE_URL_ONLINE_STUDY + "api_subsubject.php"
/**
 * The string ends with an empty paper_id= value, so the paper id is appended directly to it.
 */
val GET_PAPER_DETAIL_OS = BASE_URL_ONLINE_STUDY + "api_paper_detail.php?paper_id="
val POST_SUBMIT_PAPER_OS = BASE_URL_ONLINE_STUDY + "api_submitpaper.php"
val GET_PAPER_RESULT_OS = BASE_URL_ONLINE_STUDY + "api_get_result.php"

val GET_SUBJECTIVE_NCERT_OS = BASE_URL_ONLINE_STUDY + "api_subjective_ncert_2.php"

/**
 * Like GET_PAPER_DETAIL_OS, this ends with an open chapter_id= value for the caller to append.
 */
val GET_PRACTICE_DETAIL = BASE_URL_ONLINE_STUDY + "api_practice.php?chapter_id="


/**
 * Tries the five maps in order and returns the first match's value joined to that map's suffix.
 * containsKey is checked before indexing, so the looked-up value is present. Examples: "kks" gives
 * "kps.portal-alpha.example", "rpsr" gives "rps.portal-beta.example", and "alingua", found in no
 * map, falls through to "alingua.portal-alpha.example". It reads only the maps and DOMAIN
 * constants, which are declared above SERVER, so they are set when SERVER calls it.
 */
private fun getServer(): String {
    return if (SERVER_MAP_DOMAIN_FIRST.containsKey(APP_PACKAGE))
        "${SERVER_MAP_DOMAIN_FIRST[APP_PACKAGE]}$DOMAIN_FIRST"
    else if (SERVER_MAP_DOMAIN_SECOND.containsKey(APP_PACKAGE))
        "${SERVER_MAP_DOMAIN_SECOND[APP_PACKAGE]}$DOMAIN_SECOND"
    else if (SERVER_MAP_DOMAIN_THIRD.containsKey(APP_PACKAGE))
        "${SERVER_MAP_DOMAIN_THIRD[APP_PACKAGE]}$DOMAIN_THIRD"
    else if (SERVER_MAP_DOMAIN_FOURTH.containsKey(APP_PACKAGE))
        "${SERVER_MAP_DOMAIN_FOURTH[APP_PACKAGE]}$DOMAIN_FOURTH"
    else if (SERVER_MAP_DOMAIN_FIFTH.containsKey(APP_PACKAGE))
        "${SERVER_MAP_DOMAIN_FIFTH[APP_PACKAGE]}$DOMAIN_FIFTH"
    else
        "$APP_PACKAGE$DOMAIN_FIRST"
}

/**
 * Each isApp helper is an exact, case-sensitive comparison with APP_PACKAGE. "alingua" is in none
 * of the maps, so such a build gets the fallback host and also switches the labels in
 * googleMeetName and youtubeLiveName.
 */
fun isAppAlingua() = APP_PACKAGE == "alingua"
fun isAppSK() = APP_PACKAGE == "sk"
/**
 * This compares the identifier, not the host. A "sunbeam" build resolves to the mlbarh host but
 * still gets false here.
 */
fun isAppMlbarh() = APP_PACKAGE == "mlbarh"
/**
 * A Kotlin property named isAppMlbarh gets a JVM getter also named isAppMlbarh, which would clash
 * with the function above. JvmName renames the getter to isAppMlbarhValue, so Java callers use
 * that name.
 */
@get:JvmName("isAppMlbarhValue") val isAppMlbarh get() = isAppMlbarh()
fun isAppMLZS() = APP_PACKAGE == "mlzs"
fun isAppDBS() = APP_PACKAGE == "dbs"
/**
 * With the current identifier "vvrs" this returns true, and so does isAppVVRSValue from Java.
 */
fun isAppVVRS() = APP_PACKAGE == "vvrs"
/**
 * JvmName serves the same purpose as on isAppMlbarh, avoiding a getter named like the function it
 * wraps.
 */
@get:JvmName("isAppVVRSValue") val isAppVVRS get() = isAppVVRS()
fun isAppBPS() = APP_PACKAGE == "bps"
fun isAppNML() = APP_PACKAGE == "nml"
fun isAppJDS() = APP_PACKAGE == "jds"
@get:JvmName("isAppJDSValue") val isAppJDS get() = isAppJDS()
fun isAppSSD() = APP_PACKAGE == "ssd"
fun isAppHIPS() = APP_PACKAGE == "hips"
fun isAppHVS() = APP_PACKAGE == "hvs"
@get:JvmName("isAppHVSValue") val isAppHVS get() = isAppHVS()
fun isAppSJS() = APP_PACKAGE == "sjs"
fun isAppRD() = APP_PACKAGE == "rd"
fun isAppTPS() = APP_PACKAGE == "tps"
@get:JvmName("isAppTPSValue") val isAppTPS get() = isAppTPS()
/**
 * This is a computed getter, so it re-runs the check on each read. Because APP_PACKAGE is a fixed
 * val, the result does not change; for "vvrs" it is "Live Classes".
 */
val googleMeetName: String get() {
    return if (isAppAlingua()) "WebEx Platform" else "Live Classes"
}

val youtubeLiveName: String get() {
    return if (isAppAlingua()) "Live Schooling" else "Youtube Live"
}

/**
 * Only the exact identifier "mlbarh" gets "MLZS E-Content". "mlzs" and "sunbeam" builds, along
 * with "vvrs", get "E-Content In House".
 */
val onlineContentName: String get() {
    return if (isAppMlbarh()) "MLZS E-Content" else "E-Content In House"
}

/**
 * This is true only for a "kps" build, which is a second-map key. A "kks" build resolves to the
 * "kps.portal-alpha.example" host but gets false here.
 */
fun isAppKPS() = APP_PACKAGE == "kps"
fun isAppBTMS() = APP_PACKAGE == "btms"
fun isAppBIS() = APP_PACKAGE == "bis"
fun isAppDMP() = APP_PACKAGE == "dmp"
fun isAppRhythm() = APP_PACKAGE == "rhythm"
fun isAppJaiHind() = APP_PACKAGE == "jaihind"
/**
 * "pmbns" is a first-map key resolving to the "mpea" sub domain, but this test still compares
 * against "pmbns" itself.
 */
fun isAppPmbns() = APP_PACKAGE == "pmbns"
/**
 * "khushi" is only a map value, reached from the "ccsiti" key. A "ccsiti" build talks to
 * "khushi.portal-beta.example" yet gets false here.
 */
fun isAppKhushi() = APP_PACKAGE == "khushi"
fun isAppMillia() = APP_PACKAGE == "millia"
fun isAppOxford() = APP_PACKAGE == "oxford"
fun isAppRVS() = APP_PACKAGE == "rvs"
/**
 * "hvsppt" is a second-map key mapped to itself, so a build that passes this test uses
 * "hvsppt.portal-beta.example" and the pay.portal-beta payment URLs.
 */
fun isAppHVSPPT() = APP_PACKAGE == "hvsppt"
