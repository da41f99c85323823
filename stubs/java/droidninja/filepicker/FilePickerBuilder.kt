// Stand-in for DroidNinja FilePicker's FilePickerBuilder (droidninja.filepicker), which no registry
// here serves. Only the members the app calls. pickDocument() starts FilePickerActivity for result
// with FilePickerConst.REQUEST_CODE_DOC; the caller's onActivityResult then reads the file paths
// from FilePickerConst.KEY_SELECTED_DOCS.
package droidninja.filepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class FilePickerBuilder {

    private var maxCount = 1
    private var selectedFiles = ArrayList<String>()
    private var theme = 0

    fun setMaxCount(maxCount: Int): FilePickerBuilder {
        this.maxCount = maxCount
        return this
    }

    /** Paths already chosen; they come back first in the result and count towards the maximum. */
    fun setSelectedFiles(selectedFiles: ArrayList<String>): FilePickerBuilder {
        this.selectedFiles = ArrayList(selectedFiles)
        return this
    }

    fun setActivityTheme(theme: Int): FilePickerBuilder {
        this.theme = theme
        return this
    }

    fun pickDocument(context: Activity) {
        context.startActivityForResult(intent(context), FilePickerConst.REQUEST_CODE_DOC)
    }

    @Suppress("DEPRECATION")
    fun pickDocument(context: Fragment) {
        context.startActivityForResult(intent(context.requireContext()), FilePickerConst.REQUEST_CODE_DOC)
    }

    private fun intent(context: Context) = Intent(context, FilePickerActivity::class.java)
        .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
        .putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedFiles)
        .putExtra(FilePickerActivity.EXTRA_THEME, theme)

    companion object {
        /** A fresh builder, so no setting carries over from an earlier pick. */
        @JvmStatic
        fun getInstance() = FilePickerBuilder()

        val instance: FilePickerBuilder
            @JvmName("newInstance") get() = FilePickerBuilder()
    }
}
