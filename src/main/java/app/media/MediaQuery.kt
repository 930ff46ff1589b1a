/*
 * Builds MediaModel lists from two sources: audio, images, videos, office documents, text files,
 * PDFs and archives come from MediaStore, and non-system installed apps come from the package
 * manager. Each MediaStore list reads one page of at most 100 rows, newest DATE_ADDED first, at an
 * offset of the page index times 100. Audio, images and videos go through queryMedia. The document
 * kinds build the same request inline and keep only rows whose extension passes matchesTypeTag. A
 * cursor that lacks any projected column yields nothing, a SecurityException is logged instead of
 * thrown, and each list is sorted newest first before it is returned.
 */
package app.media

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.MediaStore.Files
import androidx.annotation.RequiresApi
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.file.sharing.model.TypeByTag
import app.util.Logger
import java.io.File

object MediaQuery {

    /**
     * SQL LIKE patterns on the DATA path column: the leading "%" matches any prefix, so "%.doc"
     * selects paths ending in ".doc". Each pattern array must hold exactly as many entries as
     * there are "?" placeholders in the selection that uses it, or the provider rejects the bind.
     */
    private val DOC_PATTERNS = arrayOf("%.doc","%.docx")
    private val EXCEL_PATTERNS = arrayOf("%.xls", "%.xlsx")
    private val PPT_PATTERNS = arrayOf("%.ppt","%.pptx")
    private val TXT_PATTERNS = arrayOf("%.txt")
    private val PDF_PATTERNS = arrayOf("%.pdf")
    /**
     * Three entries, matching the three "like ?" clauses in listZip's selection.
     */
    private val ARCHIVE_PATTERNS = arrayOf("%.rar", "%.rar4", "%.zip")
    private val APK_PATTERNS = arrayOf("%.apk")

    // API 29+ pages through query arguments, older versions through the sort clause: before Q
    // the media provider ignores the limit and offset keys.
    private fun queryMedia(
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>,
        selection: String,
        selectionArgs: Array<String>,
        sortBy: String,
        isAscending: Boolean,
        limit: Int = 100,
        offset: Int = 0
    ): Cursor? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val queryArgs = createQueryArgs(
                selection, selectionArgs, sortBy,
                isAscending, limit, offset
            )
            resolver.query(uri, projection, queryArgs, null)
        } else {
            // Without query arguments, paging rides on the raw sort string: sortBy DATE_ADDED,
            // descending, limit 100 and offset 200 give "date_added DESC LIMIT 100 OFFSET 200".
            val order = if(isAscending)"ASC" else "DESC"
            val sortOrder = "$sortBy $order LIMIT $limit OFFSET $offset"
            resolver.query(uri, projection, selection, selectionArgs, sortOrder)
        }
    }

    /**
     * Returns true only if every name in columns resolves to an index; getColumnIndex gives -1 for
     * an absent column, and one miss fails the whole check. An empty columns array returns true.
     * The list methods read rows only after this passes, so a provider that drops a projected
     * column yields an empty page instead of a failed read.
     */
    private fun hasColumns(cursor: Cursor, columns: Array<String>): Boolean {
        for (column in columns) {
            if (cursor.getColumnIndex(column) == -1) {
                return false
            }
        }
        return true
    }

    /**
     * Compares typeTag with each TypeByTag tag after uppercasing both, so ".XLSX" and ".xlsx"
     * count as the same. Returns false when no tag matches, including when TypeByTag has no
     * entries. The document lists call it once per row, so each call scans the whole enum.
     */
    private fun matchesTypeTag(typeTag: String): Boolean {
        for (typeByTag in TypeByTag.values()) {
            if (typeByTag.tag.uppercase() == typeTag.uppercase()) {
                return true
            }
        }
        return false
    }

    /**
     * Packs selection, paging and sort into the Bundle form that ContentResolver.query(uri,
     * projection, Bundle, CancellationSignal) accepts. Sorting is given as one sort column plus a
     * direction constant, not as a SQL ORDER BY string. For example, orderBy DATE_ADDED with
     * ascending false, limit 100 and offset 100 asks for rows 100 to 199, newest first. queryMedia
     * calls it only on the Q-and-later branch.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createQueryArgs(
        whereCondition: String, selectionArgs: Array<String>,
        orderBy: String, ascending: Boolean, limit: Int, offset: Int
    ): Bundle {
        val args = Bundle()
        // Limit and offset go in as separate keys, so no SQL text is built for paging on this
        // path.
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        args.putStringArray(
            ContentResolver.QUERY_ARG_SORT_COLUMNS,
            arrayOf(orderBy)
        )
        args.putInt(
            ContentResolver.QUERY_ARG_SORT_DIRECTION,
            if (ascending) ContentResolver.QUERY_SORT_DIRECTION_ASCENDING else
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
        )
        // An empty whereCondition together with an empty selectionArgs array, as the media lists
        // pass, puts no filter on the rows.
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, whereCondition)
        args.putStringArray(
            ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
            selectionArgs
        )
        return args
    }

    /**
     * Lists every installed package without FLAG_SYSTEM as an APK MediaModel, unpaged, sorted by
     * the APK file's last-modified time with newest first. These dates are milliseconds from
     * File.lastModified, while the MediaStore lists carry DATE_ADDED in seconds, so dates from the
     * two sources don't compare directly.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "Range", "Recycle")
    fun getInstalledApps(context: Context): ArrayList<MediaModel> {
        val listApp = ArrayList<MediaModel>()
        val pm = context.packageManager
        // Flag 0 requests no extra package details; only applicationInfo and packageName are read
        // below.
        val installedApps = pm.getInstalledPackages(0)
        for (packageInfo in installedApps) {
            // Bitwise test of the system flag: a package is skipped when the FLAG_SYSTEM bit is
            // set, whatever its other flags are.
            if ((packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                continue
            val name: String = packageInfo.applicationInfo!!.loadLabel(pm).toString()
            // path, size and date all come from the APK at publicSourceDir.
            val packageName: String = packageInfo.packageName
            val sourceDir: String = packageInfo.applicationInfo!!.publicSourceDir
            val file = File(sourceDir)
            val icon = pm.getApplicationIcon(packageInfo.packageName)
            // File.length and File.lastModified both return 0 when the file can't be read, so such
            // an app gets size 0 and sorts last.
            val size = file.length()
            val date = file.lastModified()
            listApp.add(
                MediaModel(
                    name = name,
                    path = sourceDir,
                    packageName = packageName,
                    size = size,
                    date = date,
                    type = MediaType.APK
                )
            )
        }
        // Sorting is skipped for zero or one entry, since such a list already has only one order.
        if (listApp.size > 1) {
            listApp.sortWith(AppDateComparator())
        }
        return listApp
    }


    /**
     * The offset parameter is a page index, not a row count: page 0 covers the newest 100 tracks,
     * and page 2 starts at row 200. Rows get their name from TITLE, or from DISPLAY_NAME when
     * TITLE is null.
     */
    @SuppressLint("Range", "Recycle")
    fun listAudio(context: Context, offset: Int): ArrayList<MediaModel> {
        val listSong: ArrayList<MediaModel> = arrayListOf()
        val musicUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED)
        try {
            // An empty selection and empty args mean every audio row qualifies. The limit stays at
            // queryMedia's default of 100, matching the multiplier here, so consecutive pages
            // neither overlap nor skip rows.
            queryMedia(
                context.contentResolver,
                musicUri,
                projection,
                "",
                arrayOf(),
                MediaStore.Audio.Media.DATE_ADDED,
                false,
                offset = offset * 100)?.let { musicCursor ->
                Logger.debug("MediaData", "sizeAudio = ${musicCursor.count}")
                if (hasColumns(musicCursor, projection)) {
                    // Rows are read by absolute position from 0 to count minus 1. Each column
                    // index is looked up again per row, which stays correct because the projection
                    // is fixed for the cursor's lifetime.
                    for (i in 0 until musicCursor.count) {
                        musicCursor.moveToPosition(i)
                        val title = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                        val displayName = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                        val path = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                        val size = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                        val date = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED))

                        // title ?: displayName keeps TITLE when it is present and falls back to
                        // DISPLAY_NAME only when TITLE is null, not when it is empty.
                        listSong.add(
                            MediaModel(
                                name = title ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.AUDIO
                            )
                        )
                    }
                }
                // The cursor is closed after the columns check whether or not rows were read; this
                // line isn't reached if a read inside the loop throws.
                musicCursor.close()
            }
        } catch (e: SecurityException) {
            // Catches only SecurityException, for example when storage read permission is missing.
            // The method then returns whatever was collected, usually an empty list; other
            // exceptions propagate to the caller.
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listAudioSize = ${listSong.size}")
        // Within one page, this re-sort keeps the newest-first order the query already asked for.
        if (listSong.size > 1) {
            listSong.sortWith(AudioDateComparator())
        }
        return listSong
    }



    /**
     * Lists one page of spreadsheet files. It queries the Files table for paths ending in ".xls"
     * or ".xlsx", then keeps only rows whose extension matches a TypeByTag tag. A page can
     * therefore hold fewer than 100 entries even when more files exist further on.
     */
    @SuppressLint("Range", "Recycle")
    fun listExcel(context: Context, offset: Int):  ArrayList<MediaModel> {
        val listDocument = arrayListOf<MediaModel>()
        val docUri = Files.getContentUri("external")
        val projection = arrayOf(Files.FileColumns._ID, Files.FileColumns.TITLE,Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.DATA, Files.FileColumns.SIZE, Files.FileColumns.DATE_ADDED)
        // Two "like ?" clauses joined by "or" bind EXCEL_PATTERNS in order. Any row whose DATA
        // path matches either extension qualifies.
        val allDocSelection = "${Files.FileColumns.DATA} like ? or ${Files.FileColumns.DATA} like ? "
        val allDocArgs = EXCEL_PATTERNS
        try {
            // This method builds its own request instead of calling queryMedia. On Q and later,
            // the sort is given as a raw SQL ORDER BY string under QUERY_ARG_SQL_SORT_ORDER,
            // rather than as a sort column and direction.
            val docCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset * 100)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 100)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, allDocSelection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, allDocArgs)
                    // Newest first, as on the older path, so page 0 holds the latest files.
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        Files.FileColumns.DATE_ADDED + " DESC"
                    )
                }
                context.contentResolver.query(docUri, projection, queryArgs, null)
            } else {
                // Page 1 gives "date_added DESC LIMIT 100 OFFSET 100", the same rows the Bundle
                // branch selects.
                val sortOrder = Files.FileColumns.DATE_ADDED + " DESC LIMIT 100 OFFSET ${offset * 100}"
                context.contentResolver.query(docUri, projection, allDocSelection, allDocArgs, sortOrder)
            }
            docCursor?.let {
                Logger.debug("MediaData", "sizeDoc = ${docCursor.count}")
                // If any of the six projected columns is absent, no rows are read, and the method
                // returns an empty list after closing the cursor.
                if (hasColumns(docCursor, projection)) {
                    for (i in 0 until docCursor.count) {
                        docCursor.moveToPosition(i)
                        val path = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DATA))
                        // The tag is a dot plus the text after the path's last dot, so
                        // "/sdcard/Budget.xlsx" gives ".xlsx". A path with no dot gives a dot plus
                        // the whole path, which would match a tag only by chance.
                        val typeTag = "." + path.substringAfterLast(".")
                        // This second filter runs on top of the LIKE selection, so an extension
                        // has to pass both the pattern list and TypeByTag to appear.
                        if (matchesTypeTag(typeTag)){
                            Logger.debug("MediaData", typeTag)
                            val title = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.TITLE))
                            val displayName = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DISPLAY_NAME))
                            val size = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.SIZE))
                            val date = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.DATE_ADDED))
                            // The title is TITLE with the extension appended, e.g. "Budget"
                            // becomes "Budget.xlsx". When TITLE is null, DISPLAY_NAME is used as
                            // it is, since it already ends with the extension.
                            val mediaModel = MediaModel(
                                name = title?.plus(typeTag) ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.EXCEL
                            )
                            Logger.debug("MediaData", mediaModel.toString())
                            listDocument.add(mediaModel)

                        }
                    }
                }
                // Closed after all rows are read, or immediately when the columns check failed.
                docCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listDocSize = ${listDocument.size}")
        // Every entry carries a DATE_ADDED value in seconds, so the comparator orders them newest
        // first.
        if (listDocument.size > 1) {
            listDocument.sortWith(ExcelDateComparator())
        }
        return listDocument

    }

    /**
     * Lists one page of PDFs. The flow is the same as listExcel, with one LIKE pattern and PDF as
     * the media type.
     */
    @SuppressLint("Range", "Recycle")
    fun listPdf(context: Context, offset: Int):  ArrayList<MediaModel> {
        val listDocument = arrayListOf<MediaModel>()
        val docUri = Files.getContentUri("external")
        val projection = arrayOf(Files.FileColumns._ID, Files.FileColumns.TITLE,Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.DATA, Files.FileColumns.SIZE, Files.FileColumns.DATE_ADDED)
        // One placeholder, bound to the single entry of PDF_PATTERNS.
        val allDocSelection = "${Files.FileColumns.DATA} like ? "
        val allDocArgs = PDF_PATTERNS

        try {
            // Offset and limit follow the same page-times-100 rule as the other lists, so page 0
            // covers rows 0 to 99.
            val docCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset * 100)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 100)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, allDocSelection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, allDocArgs)
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        Files.FileColumns.DATE_ADDED + " DESC"
                    )
                }
                context.contentResolver.query(docUri, projection, queryArgs, null)
            } else {
                val sortOrder = Files.FileColumns.DATE_ADDED + " DESC LIMIT 100 OFFSET ${offset * 100}"
                context.contentResolver.query(docUri, projection, allDocSelection, allDocArgs, sortOrder)
            }
            docCursor?.let {
                Logger.debug("MediaData", "sizeDoc = ${docCursor.count}")
                if (hasColumns(docCursor, projection)) {
                    for (i in 0 until docCursor.count) {
                        docCursor.moveToPosition(i)
                        val path = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DATA))
                        val typeTag = "." + path.substringAfterLast(".")
                        // A path such as "/docs/Report.pdf" gives ".pdf", and the row is kept only
                        // if TypeByTag has that tag in any letter case.
                        if (matchesTypeTag(typeTag)){
                            Logger.debug("MediaData", typeTag)
                            val title = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.TITLE))
                            val displayName = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DISPLAY_NAME))
                            val size = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.SIZE))
                            val date = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.DATE_ADDED))
                            // A TITLE of "Report" gives the name "Report.pdf". A null TITLE falls
                            // back to DISPLAY_NAME unchanged.
                            val mediaModel = MediaModel(
                                name = title?.plus(typeTag) ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.PDF
                            )
                            Logger.debug("MediaData", mediaModel.toString())
                            listDocument.add(mediaModel)

                        }
                    }
                }
                // Released here whether or not any row passed the tag filter.
                docCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listDocSize = ${listDocument.size}")
        if (listDocument.size > 1) {
            // Restores newest-first order among the entries that survived the tag filter.
            listDocument.sortWith(PdfDateComparator())
        }
        return listDocument

    }



    /**
     * Lists one page of images through queryMedia with no selection. It returns a read-only List
     * view of a MutableList, unlike the ArrayList the other methods return.
     */
    @SuppressLint("Range", "Recycle")
    fun listImages(context: Context, offset:Int): List<MediaModel> {
        val listImage: MutableList<MediaModel> = mutableListOf()
        val photoUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED)
        try {
            // The offset is the page index times 100, and the limit is queryMedia's default of
            // 100, sorted by DATE_ADDED descending.
            queryMedia(
                context.contentResolver,
                photoUri,
                projection,
                "",
                arrayOf(),
                MediaStore.Images.Media.DATE_ADDED,
                false,
                offset = offset * 100)?.let { imageCursor ->
                if (hasColumns(imageCursor, projection)) {
                    // Unlike the audio and video lists, this logs the row count only after the
                    // columns check passes.
                    Logger.debug("MediaData", "sizePhoto = ${imageCursor.count}")
                    for (i in 0 until imageCursor.count) {
                        imageCursor.moveToPosition(i)
                        val title = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.TITLE))
                        val displayName = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                        val path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        val size = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                        val date = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                        // Images take their name from TITLE and fall back to DISPLAY_NAME only
                        // when TITLE is null. No extension is appended.
                        listImage.add(
                            MediaModel(
                                name = title ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.IMAGE
                            )
                        )
                    }
                }
                // The cursor is closed whether the column check passed or failed.
                imageCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listPhotoSize = ${listImage.size}")
        // With two or more images, they are reordered newest first by DATE_ADDED.
        if (listImage.size > 1) {
            listImage.sortWith(ImageDateComparator())
        }
        return listImage
    }

    /**
     * Lists one page of presentation files. The flow is the same as listExcel, with PPT_PATTERNS
     * and PPT as the media type.
     */
    @SuppressLint("Range", "Recycle")
    fun listPpt(context: Context, offset: Int):  ArrayList<MediaModel> {
        val listDocument = arrayListOf<MediaModel>()
        val docUri = Files.getContentUri("external")
        val projection = arrayOf(Files.FileColumns._ID, Files.FileColumns.TITLE,Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.DATA, Files.FileColumns.SIZE, Files.FileColumns.DATE_ADDED)
        // The two placeholders bind "%.ppt" and "%.pptx" in that order.
        val allDocSelection = "${Files.FileColumns.DATA} like ? or ${Files.FileColumns.DATA} like ? "
        val allDocArgs = PPT_PATTERNS
        try {
            val docCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset * 100)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 100)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, allDocSelection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, allDocArgs)
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        Files.FileColumns.DATE_ADDED + " DESC"
                    )
                }
                context.contentResolver.query(docUri, projection, queryArgs, null)
            } else {
                val sortOrder = Files.FileColumns.DATE_ADDED + " DESC LIMIT 100 OFFSET ${offset * 100}"
                context.contentResolver.query(docUri, projection, allDocSelection, allDocArgs, sortOrder)
            }
            docCursor?.let {
                Logger.debug("MediaData", "sizeDoc = ${docCursor.count}")
                if (hasColumns(docCursor, projection)) {
                    for (i in 0 until docCursor.count) {
                        docCursor.moveToPosition(i)
                        val path = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DATA))
                        // For example, "/slides/Deck.pptx" gives ".pptx", which is then checked
                        // against TypeByTag.
                        val typeTag = "." + path.substringAfterLast(".")
                        if (matchesTypeTag(typeTag)){
                            Logger.debug("MediaData", typeTag)
                            val title = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.TITLE))
                            val displayName = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DISPLAY_NAME))
                            val size = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.SIZE))
                            val date = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.DATE_ADDED))
                            // The name becomes TITLE plus the tag, for example "Deck.pptx", or
                            // DISPLAY_NAME when TITLE is null.
                            val mediaModel = MediaModel(
                                name = title?.plus(typeTag) ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.PPT
                            )
                            Logger.debug("MediaData", mediaModel.toString())
                            listDocument.add(mediaModel)

                        }
                    }
                }
                docCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listDocSize = ${listDocument.size}")
        if (listDocument.size > 1) {
            // Sorts the filtered page newest first by DATE_ADDED.
            listDocument.sortWith(PptDateComparator())
        }
        return listDocument

    }

    /**
     * Lists one page of plain-text files. The single LIKE pattern selects paths ending in ".txt",
     * and the TypeByTag check then keeps only the rows it matches.
     */
    @SuppressLint("Range", "Recycle")
    fun listTxt(context: Context, offset: Int):  ArrayList<MediaModel> {
        val listDocument = arrayListOf<MediaModel>()
        val docUri = Files.getContentUri("external")
        val projection = arrayOf(Files.FileColumns._ID, Files.FileColumns.TITLE,Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.DATA, Files.FileColumns.SIZE, Files.FileColumns.DATE_ADDED)
        // One placeholder, matching the single entry of TXT_PATTERNS.
        val allDocSelection = "${Files.FileColumns.DATA} like ? "
        val allDocArgs = TXT_PATTERNS
        try {
            val docCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset * 100)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 100)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, allDocSelection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, allDocArgs)
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        Files.FileColumns.DATE_ADDED + " DESC"
                    )
                }
                context.contentResolver.query(docUri, projection, queryArgs, null)
            } else {
                val sortOrder = Files.FileColumns.DATE_ADDED + " DESC LIMIT 100 OFFSET ${offset * 100}"
                context.contentResolver.query(docUri, projection, allDocSelection, allDocArgs, sortOrder)
            }
            docCursor?.let {
                Logger.debug("MediaData", "sizeDoc = ${docCursor.count}")
                if (hasColumns(docCursor, projection)) {
                    for (i in 0 until docCursor.count) {
                        docCursor.moveToPosition(i)
                        val path = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DATA))
                        val typeTag = "." + path.substringAfterLast(".")
                        if (matchesTypeTag(typeTag)){
                            Logger.debug("MediaData", typeTag)
                            val title = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.TITLE))
                            val displayName = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DISPLAY_NAME))
                            val size = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.SIZE))
                            val date = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.DATE_ADDED))
                            val mediaModel = MediaModel(
                                name = title?.plus(typeTag) ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.TXT
                            )
                            Logger.debug("MediaData", mediaModel.toString())
                            listDocument.add(mediaModel)

                        }
                    }
                }
                docCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listDocSize = ${listDocument.size}")
        if (listDocument.size > 1) {
            // Newest first by DATE_ADDED; a list of zero or one entry is returned as built.
            listDocument.sortWith(TxtDateComparator())
        }
        return listDocument

    }

    /**
     * Lists one page of videos through queryMedia with no selection, newest DATE_ADDED first. The
     * name comes from TITLE, with DISPLAY_NAME used only when TITLE is null.
     */
    @SuppressLint("Range", "Recycle")
    fun listVideos(context: Context, offset:Int): ArrayList<MediaModel> {
        val listVideo = arrayListOf<MediaModel>()
        val videoUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED)
        try {
            // Page index 1 becomes row offset 100 with the default limit of 100, so it selects
            // rows 100 to 199.
            queryMedia(
                context.contentResolver,
                videoUri,
                projection,
                "",
                arrayOf(),
                MediaStore.Video.Media.DATE_ADDED,
                false,
                offset = offset * 100)?.let { videoCursor ->
                Logger.debug("MediaData", "sizeVideo = ${videoCursor.count}")
                // A provider that lacks any of the six projected columns leaves this page empty.
                if (hasColumns(videoCursor, projection)) {
                    for (i in 0 until videoCursor.count) {
                        videoCursor.moveToPosition(i)
                        val title = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TITLE))
                        val displayName = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
                        val path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA))
                        val size = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                        val date = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))
                        listVideo.add(
                            MediaModel(
                                name = title ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.VIDEO
                            )
                        )
                    }
                }
                // Released after the rows are read, or right after a failed column check.
                videoCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listVideoSize = ${listVideo.size}")
        if (listVideo.size > 1) {
            // Re-sorts the page newest first by DATE_ADDED.
            listVideo.sortWith(VideoDateComparator())
        }
        return listVideo
    }


    /**
     * Lists one page of word-processor files. The flow is the same as listExcel, with DOC_PATTERNS
     * and WORD as the media type.
     */
    @SuppressLint("Range", "Recycle")
    fun listWord(context: Context, offset:Int): ArrayList<MediaModel> {
        val listDocument = arrayListOf<MediaModel>()
        val docUri = Files.getContentUri("external")
        val projection = arrayOf(Files.FileColumns._ID, Files.FileColumns.TITLE,Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.DATA, Files.FileColumns.SIZE, Files.FileColumns.DATE_ADDED)
        // The two placeholders take "%.doc" and "%.docx" from DOC_PATTERNS, in order.
        val allDocSelection = "${Files.FileColumns.DATA} like ? or ${Files.FileColumns.DATA} like ? "
        val allDocArgs = DOC_PATTERNS
        try {
            val docCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset * 100)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 100)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, allDocSelection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, allDocArgs)
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        Files.FileColumns.DATE_ADDED + " DESC"
                    )
                }
                context.contentResolver.query(docUri, projection, queryArgs, null)
            } else {
                val sortOrder = Files.FileColumns.DATE_ADDED + " DESC LIMIT 100 OFFSET ${offset * 100}"
                context.contentResolver.query(docUri, projection, allDocSelection, allDocArgs, sortOrder)
            }
            docCursor?.let {
                Logger.debug("MediaData", "sizeDoc = ${docCursor.count}")
                if (hasColumns(docCursor, projection)) {
                    for (i in 0 until docCursor.count) {
                        docCursor.moveToPosition(i)
                        val path = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DATA))
                        // "/docs/Letter.docx" gives ".docx", which must match a TypeByTag tag for
                        // the row to be kept.
                        val typeTag = "." + path.substringAfterLast(".")
                        if (matchesTypeTag(typeTag)){
                            Logger.debug("MediaData", typeTag)
                            val title = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.TITLE))
                            val displayName = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DISPLAY_NAME))
                            val size = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.SIZE))
                            val date = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.DATE_ADDED))
                            // A TITLE of "Letter" gives "Letter.docx"; without a TITLE,
                            // DISPLAY_NAME is used as it is.
                            val mediaModel = MediaModel(
                                name = title?.plus(typeTag) ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.WORD
                            )
                            Logger.debug("MediaData", mediaModel.toString())
                            listDocument.add(mediaModel)
                        }
                    }
                }
                docCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listDocSize = ${listDocument.size}")
        if (listDocument.size > 1) {
            // Sorts the kept entries newest first by DATE_ADDED.
            listDocument.sortWith(WordDateComparator())
        }
        return listDocument

    }

    /**
     * Lists one page of archive files. The flow is the same as listExcel, using three LIKE
     * patterns and ZIP as the media type.
     */
    @SuppressLint("Range", "Recycle")
    fun listZip(context: Context, offset: Int):  ArrayList<MediaModel> {
        val listDocument = arrayListOf<MediaModel>()
        val docUri = Files.getContentUri("external")
        val projection = arrayOf(Files.FileColumns._ID, Files.FileColumns.TITLE,Files.FileColumns.DISPLAY_NAME,
            Files.FileColumns.DATA, Files.FileColumns.SIZE, Files.FileColumns.DATE_ADDED)
        // Three "like ?" clauses joined by "or", one for each entry of ARCHIVE_PATTERNS.
        val allDocSelection = "${Files.FileColumns.DATA} like ? or ${Files.FileColumns.DATA} like ? or ${Files.FileColumns.DATA} like ? "
        val allDocArgs = ARCHIVE_PATTERNS
        try {
            val docCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset * 100)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 100)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, allDocSelection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, allDocArgs)
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        Files.FileColumns.DATE_ADDED + " DESC"
                    )
                }
                context.contentResolver.query(docUri, projection, queryArgs, null)
            } else {
                val sortOrder = Files.FileColumns.DATE_ADDED + " DESC LIMIT 100 OFFSET ${offset * 100}"
                context.contentResolver.query(docUri, projection, allDocSelection, allDocArgs, sortOrder)
            }
            docCursor?.let {
                Logger.debug("MediaData", "sizeDoc = ${docCursor.count}")
                if (hasColumns(docCursor, projection)) {
                    for (i in 0 until docCursor.count) {
                        docCursor.moveToPosition(i)
                        val path = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DATA))
                        // "/dl/pack.rar4" gives ".rar4". Whether each of the three archive
                        // extensions is kept depends on TypeByTag having that tag.
                        val typeTag = "." + path.substringAfterLast(".")
                        if (matchesTypeTag(typeTag)){
                            Logger.debug("MediaData", typeTag)
                            val title = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.TITLE))
                            val displayName = docCursor.getString(docCursor.getColumnIndex(Files.FileColumns.DISPLAY_NAME))
                            val size = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.SIZE))
                            val date = docCursor.getLong(docCursor.getColumnIndex(Files.FileColumns.DATE_ADDED))
                            // A TITLE of "pack" gives the name "pack.rar4" under the same append
                            // rule; a null TITLE falls back to DISPLAY_NAME.
                            val mediaModel = MediaModel(
                                name = title?.plus(typeTag) ?: displayName,
                                path = path,
                                size = size,
                                date = date,
                                type = MediaType.ZIP
                            )
                            Logger.debug("MediaData", mediaModel.toString())
                            listDocument.add(mediaModel)

                        }
                    }
                }
                docCursor.close()
            }
        } catch (e: SecurityException) {
            Logger.error(e.message)
        }
        Logger.debug("MediaData", "listDocSize = ${listDocument.size}")
        if (listDocument.size > 1) {
            // Sorts the archives newest first by DATE_ADDED.
            listDocument.sortWith(ZipDateComparator())
        }
        return listDocument

    }

}
