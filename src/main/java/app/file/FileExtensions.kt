/*
 * Gives the text after a file name's last dot: "a.tar.gz" gives "gz".
 */
package app.file

import java.io.File

val File.extension: String
    get() = this.name.substringAfterLast('.', "")
