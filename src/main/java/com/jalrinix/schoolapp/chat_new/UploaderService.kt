/*
 * Uploads one local file, named by the "file_path" extra, to a server as a multipart POST. On HTTP
 * 200 it sends a local "uploader" broadcast so that in-app listeners learn the upload succeeded.
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the blocking
 * network I/O stays off the main thread. The LocalBroadcastManager is obtained in onCreate, before
 * any intent is handled. The body is written by hand: an opening boundary line, a part header, a
 * blank line, the file bytes in chunks of at most 1 MiB, and the closing boundary. Failures are
 * only printed, and no broadcast is sent.
 */
package com.jalrinix.schoolapp.chat_new

import android.app.IntentService
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalrinix.schoolapp.utils.FILE_UPLOADER
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * "uploader" names the worker thread.
 */
class UploaderService : IntentService("uploader") {
    /**
     * Stays null until onCreate runs.
     */
    private var localBroadcast: LocalBroadcastManager? = null

    override fun onCreate() {
        super.onCreate()
        localBroadcast = LocalBroadcastManager.getInstance(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.run {

            // A missing extra is replaced here rather than passed on as null, because the upload
            // methods take a non-null String.
            val filePath = intent.getStringExtra("file_path") ?: ""
            // FILE_UPLOADER is passed as the script name, which uploadFileToServerNew turns into a
            // full URL through VolleyHandler.getNewURL.
            uploadFileToServerNew(filePath, FILE_UPLOADER)
        }
    }

    /**
     * Posts directly to FILE_UPLOADER as the URL and writes the filename in the part header
     * without quotes.
     */
    private fun uploadFile(filePath: String, fileName: String, reqFolder: Int) {
        appDebug(filePath)
        val sourceFile = File(filePath)
        // A path that is missing or is not a regular file is skipped silently.
        if (sourceFile.isFile) {
            try {
                val maxBufferSize = 1024 * 1024
                val url = URL(FILE_UPLOADER)
                val fileInputStream = FileInputStream(sourceFile)
                val conn = url.openConnection() as HttpURLConnection
                conn.run {
                    doInput = true
                    doOutput = true
                    useCaches = false
                    requestMethod = "POST"
                    setRequestProperty("Connection", "Keep-Alive")
                    setRequestProperty("ENCTYPE", "multipart/form-data")
                    // The boundary "*****" declared here must match the delimiter lines written
                    // into the body below.
                    setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
                    // The local path is also sent as a request header.
                    setRequestProperty("uploaded_file", filePath)
                }
                val dos = DataOutputStream(conn.outputStream)
                dos.writeBytes("--" + "*****" + "\r\n")
                dos.writeBytes("Content-Disposition: form-data; name=" + "uploaded_file" + ";filename=" + filePath + "\r\n")
                dos.writeBytes("\r\n")


                // create a buffer of maximum size
                var bytesAvailable: Int = fileInputStream.available()

                // Chunks are sized from available(). For example, a 2.5 MiB file is read as 1 MiB,
                // 1 MiB and 0.5 MiB; after that available() is 0, the read of length 0 returns 0,
                // and the loop ends.
                var bufferSize = Math.min(bytesAvailable, maxBufferSize)
                val buffer = ByteArray(bufferSize)

                // read file and write it into form...
                var bytesRead = fileInputStream.read(buffer, 0, bufferSize)

                while (bytesRead > 0) {
                    dos.write(buffer, 0, bufferSize)
                    bytesAvailable = fileInputStream.available()
                    bufferSize = Math.min(bytesAvailable, maxBufferSize)
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize)

                }
                // send multipart form data necesssary after file data...
                dos.writeBytes("\r\n")
                dos.writeBytes("--" + "*****" + "--" + "\r\n")

                // Responses from the server (code and message)
                val serverResponseCode = conn.responseCode

                Log.i("uploadFile", "HTTP Response is : " + conn.responseMessage + ": " + serverResponseCode)
                // Only an exact 200 sends the broadcast. Any other code is just logged.
                if (serverResponseCode == 200) {
                    localBroadcast?.sendBroadcast(Intent("uploader"))

                }
                // Streams are closed only after the response has been read.
                try {
                    fileInputStream.close()
                    dos.flush()
                    dos.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()

            }

        }
    }

    /**
     * The method that onHandleIntent calls. It resolves phpScript to a URL with the application
     * context and quotes both the field name and the filename in the part header.
     */
    private fun uploadFileToServerNew(filePath: String, phpScript: String) {

        appDebug("uploader_local_file_path->" + filePath)
        val sourceFile = File(filePath)
        try {
            // The outer try also covers the isFile check and the setup that runs before the inner
            // try.
            if (sourceFile.isFile) {

                try {
                    val maxBufferSize = 1024 * 1024
                    val fileInputStream = FileInputStream(sourceFile)
                    // Open a HTTP connection to the URL
                    val uploaderUrl = VolleyHandler.getNewURL(applicationContext, phpScript)
                    val url = URL(uploaderUrl)
                    val conn = url.openConnection() as HttpURLConnection
                    conn.run {
                        doInput = true
                        doOutput = true
                        useCaches = false
                        requestMethod = "POST"
                        setRequestProperty("Connection", "Keep-Alive")
                        setRequestProperty("ENCTYPE", "multipart/form-data")
                        setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
                        setRequestProperty("uploaded_file", filePath)
                    }

                    val dos = DataOutputStream(conn.outputStream)

                    dos.writeBytes("--" + "*****" + "\r\n")
                    // The filename sent is the full local path, not only the last path segment.
                    dos.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\"" + filePath + "\"" + "\r\n")
                    dos.writeBytes("\r\n")

                    // create a buffer of maximum size
                    var bytesAvailable: Int = fileInputStream.available()

                    var bufferSize = Math.min(bytesAvailable, maxBufferSize)
                    val buffer = ByteArray(bufferSize)

                    // read file and write it into form...
                    var bytesRead = fileInputStream.read(buffer, 0, bufferSize)

                    // Same chunking as uploadFile. For example, a 300 KiB file goes out as a
                    // single 300 KiB write, and the next read of length 0 returns 0, which ends
                    // the loop.
                    while (bytesRead > 0) {
                        dos.write(buffer, 0, bufferSize)
                        bytesAvailable = fileInputStream.available()
                        bufferSize = Math.min(bytesAvailable, maxBufferSize)
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize)
                    }

                    // send multipart form data necesssary after file data...
                    dos.writeBytes("\r\n")
                    dos.writeBytes("--" + "*****" + "--" + "\r\n")

                    // Responses from the server (code and message)
                    val serverResponseCode = conn.responseCode

                    Log.i("uploadFile", "HTTP Response is : " + conn.responseMessage + ": " + serverResponseCode)

                    // The broadcast carries no extras, so receivers learn only that some upload
                    // succeeded.
                    if (serverResponseCode == 200) {
                        localBroadcast?.sendBroadcast(Intent("uploader"))
                    }

                    fileInputStream.close()
                    dos.flush()
                    dos.close()


                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
