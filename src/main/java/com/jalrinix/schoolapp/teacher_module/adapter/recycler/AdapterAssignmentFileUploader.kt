package com.jalrinix.schoolapp.teacher_module.adapter.recycler

/**
 * Add-file row of the assignment screens; its listener asks the screen to pick a file for an
 * upload type (1 to 4) or reports a tapped row.
 */
class AdapterAssignmentFileUploader {
    /**
     * Implemented by the screen. uploadType chooses the section, 1 to 4, that a picked file joins.
     */
    interface OnItemTapListener {
        fun onAddImage(uploadType: Int)
        fun onTap(position: Int)
    }
}
