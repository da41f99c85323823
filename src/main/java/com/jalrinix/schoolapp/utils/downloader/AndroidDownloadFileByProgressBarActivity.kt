package com.jalrinix.schoolapp.utils.downloader

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrinix.schoolapp.databinding.DowloadActBinding
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the file at the "file_url" extra into ViewDownloader.DOWNLOAD_DIRECTORY under the
 * URL's file name, showing the progress, then opens it and closes.
 */
class AndroidDownloadFileByProgressBarActivity : AppCompatActivity() {

    /**
     * Stays null when the activity finishes early for a missing URL.
     */
    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DowloadActBinding.inflate(layoutInflater).root)

        val fileUrl = intent.getStringExtra("file_url")
        if (fileUrl.isNullOrBlank()) {
            showShortToast("File not found")
            finish()
            return
        }
        progress = ProgressDialog(this).apply {
            setTitle("Downloading")
            setMessage("Please wait...")
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            max = 100
            setCancelable(false)
            show()
        }
        // Registered before the early return, so a recreated screen receives the result of the
        // download already running.
        active = this
        // After a recreation with a download still running, no second download starts; the running
        // thread reports to active.
        if (savedInstanceState != null && running != null) return
        val target = localFileFor(fileUrl)
        // Set on the main thread before the worker starts, so a recreation that follows sees it.
        running = target.absolutePath
        Thread {
            val downloaded = download(fileUrl, target)
            // running is cleared and the UI is updated on the main thread, as the companion fields
            // require.
            runOnUiThread {
                running = null
                // The screen that started the download keeps it unless it was destroyed, as on a
                // rotation; then the screen that replaced it takes over.
                (if (isDestroyed) active else this)?.run {
                    progress?.dismiss()
                    if (downloaded) {
                        scanMedia(target)
                        viewFile(target.absolutePath)
                    } else {
                        showShortToast("Unable to download the file")
                    }
                    finish()
                }
            }
        }.start()
    }

    override fun onDestroy() {
        progress?.dismiss()
        // A screen destroyed after a newer one registered leaves the newer one in place.
        if (active === this) active = null
        super.onDestroy()
    }

    /** Copies the URL's body into [target], reporting the percentage when the size is known. */
    private fun download(fileUrl: String, target: File): Boolean {
        return try {
            target.parentFile?.mkdirs()
            val connection = URL(fileUrl).openConnection() as HttpURLConnection
            try {
                // A non-2xx reply returns before the target is opened, so nothing is written.
                if (connection.responseCode !in 200..299) return false
                // This is -1 when the server sends no length, and then no percentage is shown.
                val total = connection.contentLengthLong
                connection.inputStream.use { input ->
                    FileOutputStream(target).use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                // Long arithmetic: 1048576 of 4194304 bytes gives 1048576 * 100 /
                                // 4194304 = 25.
                                val percent = (done * 100 / total).toInt()
                                runOnUiThread { (if (isDestroyed) active else this)?.progress?.progress = percent }
                            }
                            read = input.read(buffer)
                        }
                    }
                }
                true
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the partly written file after any failure.
            target.delete()
            false
        }
    }

    companion object {
        /** The screen last opened for a download; touched only on the main thread. */
        private var active: AndroidDownloadFileByProgressBarActivity? = null

        /** Path of the file being downloaded, or null; touched only on the main thread. */
        private var running: String? = null

        /** Where a download is saved: DOWNLOAD_DIRECTORY, under the last segment of the URL's path. */
        internal fun localFileFor(fileUrl: String): File {
            // The segment is decoded, so an encoded slash is cut here too; path /files/report.pdf
            // gives report.pdf, an empty path gives "download".
            val name = Uri.parse(fileUrl).lastPathSegment?.substringAfterLast('/')
                ?.takeIf { it.isNotBlank() } ?: "download"
            return File(ViewDownloader.DOWNLOAD_DIRECTORY, name)
        }
    }
}
