package com.melbeto.file.sharing.model

import android.os.Environment
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * Builds the folders that files are saved under: a base folder in external storage and one
 * subfolder per media category. Each getter creates its folder when it is missing. The category
 * getter calls the base getter first, so the parent folder is in place before the subfolder is
 * made.
 */
object SaveFile {
    @Parcelize
    enum class MediaCategory(val categoryName: String): Parcelable {
        IMAGES_BASE_DIRECTORY(categoryName = "FileTransfer Images"),
        VIDEOS_BASE_DIRECTORY(categoryName = "FileTransfer Videos"),
        AUDIOS_BASE_DIRECTORY(categoryName = "FileTransfer Audios"),
        DOCUMENTS_BASE_DIRECTORY(categoryName = "FileTransfer Documents"),
        APKS_BASE_DIRECTORY(categoryName = "FileTransfer Apks"),
        FILES_BASE_DIRECTORY(categoryName = "FileTransfer Files")
    }

    private fun checkIfDirectoryExist(file: File) {
        if (!file.exists()) {
            // The result of mkdirs is ignored, so a failed create still returns the File.
            file.mkdirs()
        }
    }

    fun getBaseDirectory(): File {
        return File(Environment.getExternalStorageDirectory(), "FileTransfer").also {
            checkIfDirectoryExist(it)
        }
    }

    fun getMediaCategoryBaseDirectory(categoryType: MediaCategory): File {
        return File(getBaseDirectory(), categoryType.categoryName).also {
            checkIfDirectoryExist(it)
        }
    }
}
