/*
 * Known file extensions, each stored with its leading dot, covering documents, archives and APKs.
 */
package com.melbeto.file.sharing.model

enum class TypeByTag(val tag: String) {
    DOCX(".docx"), DOC(".doc"), XLSX(".xlsx"), XLS(".xls"), PPTX(".pptx"), PPT(".ppt"), PDF(".pdf"), TXT(
        ".txt"
    ),
    ZIP(".zip"), RAR(".rar"), RAR4(".rar4"), APK(".apk")
}
