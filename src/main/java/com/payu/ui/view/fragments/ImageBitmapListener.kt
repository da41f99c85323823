/*
 * Shows the bitmap from the image fetch in the issuerImage of the fragment reached through the
 * given CardSchemeObserver.
 */
package com.payu.ui.view.fragments

import android.graphics.Bitmap
import com.payu.base.listeners.OnFetchImageListener

class ImageBitmapListener(val fragment: CardSchemeObserver) : OnFetchImageListener {
    override fun onImageGenerated(bitmap: Bitmap) {
       fragment.fragment.issuerImage?.setImageBitmap(bitmap)
    }
}
