package app.file

import ba.g_2
import java.io.File

/**
 * Derived from the file name only, not the rest of the path.
 */
val File.extension: String
    get() = g_2.d0(this.name, '.', "")
