/*
 * Inflates the test layout, then, in a posted task, draws the whole dialog view onto a new PDF
 * page. It writes the document to a timestamped file and toasts the path or a failure.
 */
package com.jalrinix.schoolapp.utils.document_manager

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.jalrinix.schoolapp.databinding.AaaTesttPdffBinding
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * Test of the PDF export: shows its frame and, once the frame is laid out, writes it as a
 * one-page PDF to ViewDownloader.DOWNLOAD_DIRECTORY.
 */
class DialogPDF : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AaaTesttPdffBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // post defers the work until after layout, when the view has a real width and height for
        // the page size.
        view.post {
            val document = PdfDocument()
            try {
                ViewDownloader.createPdfPages(view, document)
                val file = File(ViewDownloader.DOWNLOAD_DIRECTORY, "test_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf")
                // use closes the stream even when writing fails; an existing file with the same
                // name is overwritten.
                FileOutputStream(file).use { document.writeTo(it) }
                Toast.makeText(view.context, "Saved to ${file.absolutePath}", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(view.context, "Unable to save the file", Toast.LENGTH_SHORT).show()
            } finally {
                // The document is closed on success and failure alike.
                document.close()
            }
        }
    }
}
