package app.util

/** This many bytes in KB, MB or GB, as [FormatHelper.formatFileSize] writes it. */
fun Long.formatFileSize(): String = FormatHelper.formatFileSize(this)

/** Same as [formatFileSize], for [size] bytes. */
fun convertSize(size: Long): String = FormatHelper.formatFileSize(size)
