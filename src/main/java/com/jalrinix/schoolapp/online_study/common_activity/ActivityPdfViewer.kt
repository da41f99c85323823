/*
 * Renders every page of a local PDF into a bitmap at screen width and stacks them as ImageViews in
 * a vertical LinearLayout inside a ScrollView added in code below the app bar. All pages are drawn
 * up front in onCreate. The PdfRenderer is kept in a field so onDestroy can close it.
 */
package com.jalrinix.schoolapp.online_study.common_activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_pdf_viewer.*
import java.io.File

/**
 * Shows a downloaded PDF (the "file_path" extra, a local file) page below page, under a toolbar
 * titled with the "subject_name" extra.
 */
class ActivityPdfViewer : AppCompatActivity() {
    private var renderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        dashboard_toolbar.setBackgroundColor(getAppColor(this))
        app_title.text = intent.getStringExtra("subject_name")

        // The page list is built in code and placed under the app bar with a BELOW rule on the app
        // bar's parent.
        val pages = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(this).apply { addView(pages) }
        (app_bar_sub_online_study_pdf.parent as RelativeLayout).addView(
            scroll,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                // The cast requires the app bar's parent to be a RelativeLayout, and it runs
                // outside the try below.
                addRule(RelativeLayout.BELOW, R.id.app_bar_sub_online_study_pdf)
            }
        )
        try {
            val file = File(intent.getStringExtra("file_path") ?: "")
            val pdf = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            renderer = pdf
            val width = resources.displayMetrics.widthPixels
            for (i in 0 until pdf.pageCount) {
                // use closes each page before the next opens, as PdfRenderer allows only one open
                // page at a time.
                pdf.openPage(i).use { page ->
                    val height = width * page.height / page.width
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // White fill first, since render draws onto the bitmap and its transparent
                    // areas would otherwise show through.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(this).apply { setImageBitmap(bitmap) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(this, "Unable to open file")
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            showShortToast(this, "Unable to show all pages")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the renderer; each page was already closed by use.
        renderer?.close()
    }
}
