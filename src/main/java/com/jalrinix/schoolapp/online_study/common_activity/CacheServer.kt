/*
 * Declares an empty singleton object that holds no state or behavior.
 */
package com.jalrinix.schoolapp.online_study.common_activity

object CacheServer
