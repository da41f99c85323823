package com.jalrinix.schoolapp.chatimproved

import kotlin.reflect.KMutableProperty0
import okhttp3.OkHttpClient

// Property reference to the shared okHttpClient
internal object HelperOkHttpClientPropertyReference : KMutableProperty0<OkHttpClient> by ::okHttpClient
