/*
 * Builds the relative endpoint paths and external URL prefixes that the online-study screens use
 * for network requests; each endpoint is API_SUB_PATH followed by a script name.
 */
package com.jalrinix.schoolapp.online_study.contract

const val SUBJECT_ICON_PATH = "uploads/subjectimage/"
const val YOUTUBE_THUMB = "http://img.youtube.com/vi/"
/**
 * Ends in "url=", so a document address is appended directly after it.
 */
const val GOOGLE_DOCUMENT_VIEWER = "http://docs.google.com/gview?embedded=true&url="

/**
 * Relative path with no host, so a base URL must be joined in front of every endpoint below.
 */
const val API_SUB_PATH = "api_new/onlinestudy/"
const val GET_CLASS = API_SUB_PATH + "api_class.php"
const val GET_HOME_SUBJECT_BY_CLASS = API_SUB_PATH + "api_subject.php"
const val GET_SUB_SUBJECT_WITH_CHAPTER = API_SUB_PATH + "api_subsubject.php"
/**
 * Ends with an open query parameter; the caller appends the chapter id, which gives, for example,
 * "...api_subjective_ncert.php?chapter_id=5".
 */
const val GET_PRACTICE = API_SUB_PATH + "api_subjective_ncert.php?chapter_id="
const val GET_PRACTICE_QUE_ANS = API_SUB_PATH + "api_practice.php?chapter_id="

const val GET_ASSIGNMENT_DETAIL = API_SUB_PATH + "api_assignment.php"

const val GET_PAPER = API_SUB_PATH + "api_get_papers.php"
/**
 * Like the chapter endpoints, this one expects the paper id to be appended to the string.
 */
const val GET_PAPER_DETAIL = API_SUB_PATH + "api_paper_detail.php?paper_id="
const val POST_SUBMIT_PAPER = API_SUB_PATH + "api_submitpaper.php"
const val POST_SUBMIT_SUBJECTIVE_PAPER = API_SUB_PATH + "submit_subjective_paper.php"
const val GET_PAPER_RESULT = API_SUB_PATH + "api_get_result.php"
const val GET_SUBJECTIVE_RESULT = API_SUB_PATH + "subjective_result.php"
const val FILE_UPLOADER_SUBJECTIVE = API_SUB_PATH + "file_uploader.php"
