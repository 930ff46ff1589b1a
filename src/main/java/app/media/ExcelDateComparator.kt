/*
 * Orders MediaModel entries newest first: a larger date sorts earlier, and equal dates compare as
 * zero.
 */
package app.media

import com.melbeto.file.sharing.model.MediaModel
import java.util.Comparator

class ExcelDateComparator : Comparator<MediaModel> {
    override fun compare(file1: MediaModel, file2: MediaModel): Int {
        return compareValues(file2.date, file1.date)
    }
}
