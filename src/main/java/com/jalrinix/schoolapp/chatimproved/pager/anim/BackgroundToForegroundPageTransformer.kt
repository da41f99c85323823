package com.jalrinix.schoolapp.chatimproved.pager.anim

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page change animation of the chat tabs: the page leaving to the left stays in place and shrinks into the
 * background while the incoming page grows to full size in the foreground.
 */
class BackgroundToForegroundPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val height = page.height.toFloat()
        val width = page.width.toFloat()
        // Position -0.5 gives scale 0.75 and -1 gives 0.5; pages at or right of center stay at 1.
        val scale = if (position < 0) 1f + position.coerceAtLeast(-1f) * 0.5f else 1f
        page.scaleX = scale
        page.scaleY = scale
        page.pivotX = width * 0.5f
        page.pivotY = height * 0.5f
        // Cancels the normal slide so the leaving page stays in place.
        page.translationX = if (position < 0) -width * position else 0f
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f
    }
}
