/*
 * Lists media files of one fixed type in a RecyclerView. Images get a thumbnail row and every
 * other type gets a document row. updateItems diffs the new list against the current one before
 * replacing it, then dispatches the result so only the affected rows rebind. The context captured
 * in onCreateViewHolder is shared by both holder classes for image loading and icon lookup. Taps
 * pass the row's layout position to onItemClick.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFileDocBinding
import app.databinding.ItemFileImageBinding
import app.util.IconHelper
import app.util.FormatHelper
import app.util.setScaledSize
import com.melbeto.file.sharing.model.MediaDiffUtil
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.shareany.sharefile.R

class MediaAdapter(
    private val fileType: MediaType,
    val onItemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list is replaced only through updateItems, so each diff compares against what
     * the RecyclerView is currently showing.
     */
    private val items = ArrayList<MediaModel>()
    /**
     * Null until the first onCreateViewHolder. While it is null, binding skips the
     * context-dependent image and icon loading.
     */
    private var context: Context? = null

    override fun getItemCount() = items.size

    fun updateItems(list: List<MediaModel>) {
        // The diff has to be computed while items still holds the old contents, before the clear
        // below. Computed afterwards, it would compare the new list with itself.
        val result = DiffUtil.calculateDiff(MediaDiffUtil(items, list))
        items.clear()
        items.addAll(list)
        // Updates are dispatched after the swap, so getItemCount already reports the new size when
        // RecyclerView applies the inserts and removals.
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType is not overridden, so the holder class depends only on fileType, just as
        // in onCreateViewHolder.
        if (fileType == MediaType.IMAGE) (holder as ImageViewHolder).bind(items[position])
        else (holder as DocumentViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        if (fileType == MediaType.IMAGE) {
            val binding = ItemFileImageBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return ImageViewHolder(binding)
        }
        val binding = ItemFileDocBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return DocumentViewHolder(binding)
    }

    inner class DocumentViewHolder(private val binding: ItemFileDocBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaModel) {
            binding.txtFileName.text = item.name
            binding.txtFileDetail.text = item.displayDetail()
            binding.root.setOnClickListener {
                onItemClick(layoutPosition)
            }
            // item.res supplies the overlay drawable, so each rebind shows the item's current
            // value.
            binding.imgDocSelect.setImageResource(item.res)
            // Looks up the installed app icon for item.packageName. If the lookup throws, for
            // example because no such package is installed, the generic APK drawable is used
            // instead. The value stays null without a context, and only the APK branch below uses
            // it.
            var drawable: Drawable? = context?.let { ctx ->
                try {
                    ctx.packageManager.getApplicationIcon(item.packageName)
                } catch (e: Exception) {
                    IconHelper.getDrawable(ctx, R.drawable.ic_file_apk)
                }
            }
            // Types without their own branch get the zip icon.
            when (fileType) {
                MediaType.APK -> binding.imgDocType.setImageDrawable(drawable)
                MediaType.PPT -> binding.imgDocType.setImageResource(R.drawable.ic_file_ppt)
                MediaType.PDF -> binding.imgDocType.setImageResource(R.drawable.ic_file_pdf)
                MediaType.WORD -> binding.imgDocType.setImageResource(R.drawable.ic_file_doc)
                MediaType.EXCEL -> binding.imgDocType.setImageResource(R.drawable.ic_file_excel)
                MediaType.TXT -> binding.imgDocType.setImageResource(R.drawable.ic_file_txt)
                MediaType.AUDIO -> binding.imgDocType.setImageResource(R.drawable.ic_file_audio)
                MediaType.VIDEO -> binding.imgDocType.setImageResource(R.drawable.ic_file_video)
                else -> binding.imgDocType.setImageResource(R.drawable.ic_file_zip)
            }
            binding.imgDocType.setScaledSize(120)
            binding.imgDocSelect.setScaledSize(45)
        }
    }

    inner class ImageViewHolder(private val binding: ItemFileImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaModel) {
            // The thumbnail is loaded from item.path only once a context has been captured.
            context?.let { FormatHelper.loadImage(it, item.path, binding.imageThumb) }
            binding.shapeImage.setImageResource(item.res)
            binding.root.setOnClickListener {
                onItemClick(layoutPosition)
            }
            binding.imageThumb.setScaledSize(320)
            binding.shapeImage.setScaledSize(52)
        }
    }
}
