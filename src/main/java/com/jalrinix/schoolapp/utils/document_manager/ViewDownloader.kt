package com.jalrinix.schoolapp.utils.document_manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream

/**
 * Saves what a screen shows: views as PDF pages or as a JPEG image, web pages through the print
 * service. Reports are written to the public Downloads folder.
 */
object ViewDownloader {

    /**
     * Resolved once, when the object is first used.
     */
    val DOWNLOAD_DIRECTORY: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    /** Adds one page of the view's size to [document] and draws the view on it. */
    fun createPdfPages(view: View, document: PdfDocument) {
        // PageInfo rejects a zero size, so an unmeasured view still gets a 1x1 page; page numbers
        // count up from 1.
        val pageInfo = PdfDocument.PageInfo.Builder(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), document.pages.size + 1
        ).create()
        val page = document.startPage(pageInfo)
        view.draw(page.canvas)
        document.finishPage(page)
    }

    /** Hands the web page to the print service as an A4 job named [jobName] (it can be saved as PDF). */
    fun createWebPrintJob(webView: WebView, jobName: String) {
        val printManager = webView.context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(
            jobName,
            webView.createPrintDocumentAdapter(jobName),
            PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
        )
    }

    /** Saves the view as a JPEG named [fileName] in DOWNLOAD_DIRECTORY and tells the media scanner. */
    fun saveDocument(activity: Activity, view: View, fileName: String) {
        // Same 1-pixel floor, since createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // JPEG keeps no alpha, so the white fill gives transparent parts of the view a white
        // background.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        try {
            val directory = File(DOWNLOAD_DIRECTORY)
            // The result is ignored; a directory that cannot be made fails at FileOutputStream and
            // reaches the catch.
            directory.mkdirs()
            val file = File(directory, fileName)
            // An existing file of the same name is overwritten.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            Toast.makeText(activity, "Saved to ${file.absolutePath}", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Unable to save the file", Toast.LENGTH_SHORT).show()
        }
    }
}
