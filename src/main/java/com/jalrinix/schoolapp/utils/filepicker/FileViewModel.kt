/*
 * Holds DialogAddFile's latest results as LiveData, one stream per result kind. Senders set value,
 * so they must be called on the main thread.
 */
package com.jalrinix.schoolapp.utils.filepicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FileViewModel: ViewModel(){

    val cameraImage = MutableLiveData<DialogAddFile.FileModel>()
    val pickedFile = MutableLiveData<DialogAddFile.FileModel>()
    val pickedFileList = MutableLiveData<List<DialogAddFile.FileModel>>()
    /**
     * JvmName avoids a JVM signature clash with the properties' generated getters.
     */
    @JvmName("cameraImageOf") fun getCameraImage() = cameraImage
    @JvmName("pickedFileOf") fun getPickedFile() = pickedFile
    @JvmName("pickedFileListOf") fun getPickedFileList() = pickedFileList

    fun sendCameraFile(fileModel: DialogAddFile.FileModel){
        cameraImage.value = fileModel
    }

    fun sendPickedFile(fileModel: DialogAddFile.FileModel?){
        // A null model, from a failed copy, leaves the previous value and notifies no one.
        fileModel?.let { pickedFile.value = it }
    }

    fun sendFileList(fileList: List<DialogAddFile.FileModel>){
        pickedFileList.value = fileList
    }
}
