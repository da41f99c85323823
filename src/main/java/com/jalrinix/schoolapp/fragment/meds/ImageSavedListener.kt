/*
 * Callback interface that hands a saved image, given as a string, to its listener.
 */
package com.jalrinix.schoolapp.fragment.meds

interface ImageSavedListener {
    fun onImageSaved(image: String)
}
