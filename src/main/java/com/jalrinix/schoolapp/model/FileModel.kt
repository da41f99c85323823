package com.jalrinix.schoolapp.model

import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile

/** A file picked for upload. */
typealias FileModel = DialogAddFile.FileModel
