/*
 * Checks that a download URL is saved in ViewDownloader.DOWNLOAD_DIRECTORY under the URL's last
 * path segment, percent-decoded and without its query string.
 */
package com.jalrinix.schoolapp.shared

import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.downloader.AndroidDownloadFileByProgressBarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.io.File

/** Reports and attachments are saved in the public Downloads folder under their own names. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DownloadPathTest {

    @Test
    fun attachmentIsSavedUnderTheDecodedLastSegmentOfItsUrl() {
        // The query "?v=2" must be dropped and "%20" decoded to a space, so the segment
        // "Fee%20Notice.pdf" becomes "Fee Notice.pdf".
        val file = AndroidDownloadFileByProgressBarActivity.localFileFor(
            "https://vvrs.portal-beta.example/uploads/circular/Fee%20Notice.pdf?v=2"
        )
        assertEquals(File(ViewDownloader.DOWNLOAD_DIRECTORY, "Fee Notice.pdf"), file)
    }
}
