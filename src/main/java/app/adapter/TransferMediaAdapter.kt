/*
 * Shows transfer records as chat-style bubbles in a RecyclerView, styled by whether the batch was
 * sent or received. addItems stores the direction and appends records. getItemCount and
 * getItemViewType then use the record types to pick one of three holders, which onCreateViewHolder
 * creates. When the first record is an image or text content, the whole list collapses into a
 * single row. Every bind fills its views on the main thread, waits 300 ms, then calls scrollItem,
 * and rows in a received batch open their file on click.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.openApk
import app.base.openFile
import app.base.openImagesFolder
import app.databinding.FileItemBinding
import app.databinding.ImageItemBinding
import app.databinding.ItemTypeTextBase
import app.util.IconHelper
import app.util.formatFileSize
import app.util.setScaledSize
import app.util.visible
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.file.sharing.model.TransferModel
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.shareany.sharefile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * scrollItem is called once per bind, 300 ms after that holder's views are filled.
 */
class TransferMediaAdapter(
    val scrollItem: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created. The holders pass it to IconHelper and to the open helpers.
     */
    var context: Context? = null
        private set


    /**
     * These are the view type codes returned by getItemViewType and matched in onCreateViewHolder.
     * Any code other than 1 or 2 produces a TextViewHolder.
     */
    private val viewTypeImage = 1
    private val viewTypeFile = 2
    private val viewTypeContent = 3
    /**
     * Only addItems sets this. Because it is lateinit, binding any holder before the first
     * addItems throws. One value covers every row, so a later call changes the styling of all rows
     * when they are bound again.
     */
    private lateinit var transferType: TransferType
    private var items = mutableListOf<TransferModel>()

    override fun getItemCount(): Int {

        // Only items[0] decides the count. For example, five records whose first type is IMAGE
        // give a count of 1, while five file records give 5.
        if (items.size > 0) {
            val item = items[0]
            // Images and text content are shown grouped in a single item
            if (item.type == MediaType.IMAGE.toString() || item.type == MediaType.CONTENT.toString()) {
                return 1
            }
            return items.size
        }


        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // For a grouped list the only position requested is 0, so the first record's type picks
        // the holder. Type strings are compared with the MediaType enum's toString().
        val item = items[position]

        if (item.type == MediaType.IMAGE.toString()) {
            return viewTypeImage
        } else if (item.type == MediaType.CONTENT.toString()) {
            return viewTypeContent
        }

        return viewTypeFile
    }


    fun addItems(list: List<TransferModel>, typeTransfer: TransferType) {
        this.transferType = typeTransfer
        // Records are appended, not replaced, so repeated calls grow the list that ImageViewHolder
        // receives in full.
        items.addAll(list)
        notifyItemInserted(list.size - 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch compares exact holder classes. The image holder gets the whole list rather than
        // items[position].
        when (holder.javaClass) {
            ImageViewHolder::class.java -> (holder as ImageViewHolder).bindImage(items)
            FileViewHolder::class.java -> (holder as FileViewHolder).bindFile(items[position])
            TextViewHolder::class.java -> (holder as TextViewHolder).bindText(items[position])
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        if (viewType == viewTypeImage) {
            val binding =
                ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }

        if (viewType == viewTypeFile) {
            val binding =
                FileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FileViewHolder(binding)
        }

        val binding =
            ItemTypeTextBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)

    }


    inner class ImageViewHolder(val binding: ImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bindImage(listItem: List<TransferModel>) {

            binding.avatarImage1.setScaledSize(175)
            binding.avatarImage2.setScaledSize(175)
            binding.avatarImage3.setScaledSize(175)
            binding.container.setScaledSize(175)

            binding.rootLayout.setOnClickListener {
                //open image
                if (transferType == TransferType.TRANSFER_RECEIVE) {
                    if (listItem.size > 1) {
                        context.openImagesFolder()
                    } else {
                        context.openFile(listItem[0].path, "image/*")
                    }
                }
            }

            // Runs on Dispatchers.Main because it changes views.
            CoroutineScope(Dispatchers.Main).launch {
                if (transferType == TransferType.TRANSFER_SEND) {
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_item_chat_send)
                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_item_chat_receive)
                }
                // At most three thumbnails are filled, and avatarImage2 and avatarImage3 are made
                // visible only when their slots are used.
                when (listItem.size) {
                    1 -> {
                        IconHelper.loadImageFromPath(context, binding.avatarImage1, listItem[0].path)
                    }

                    2 -> {
                        binding.avatarImage2.visible()
                        IconHelper.loadImageFromPath(context, binding.avatarImage1, listItem[0].path)
                        IconHelper.loadImageFromPath(context, binding.avatarImage2, listItem[1].path)
                    }

                    else -> {
                        // With more than three images, the overlay container shows a count
                        // computed as size - 2, so five images give "+ 3" and four give "+ 2".
                        if (listItem.size > 3) {
                            binding.container.visible()
                            binding.label.text = "+ ${listItem.size - 2}"
                        }
                        binding.avatarImage2.visible()
                        binding.avatarImage3.visible()
                        IconHelper.loadImageFromPath(context, binding.avatarImage1, listItem[0].path)
                        IconHelper.loadImageFromPath(context, binding.avatarImage2, listItem[1].path)
                        IconHelper.loadImageFromPath(context, binding.avatarImage3, listItem[2].path)
                    }

                }
                // The scroll callback fires 300 ms after the thumbnails are requested.
                delay(300)
                scrollItem()
            }


        }


    }

    inner class FileViewHolder(val binding: FileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindFile(item: TransferModel) {
            binding.imgType.setScaledSize(120)
            // Only rows in a received batch react. The record's type string picks the MIME type
            // passed to openFile, and APK records go through openApk instead. Types not listed
            // here, such as IMAGE or CONTENT, do nothing on click.
            binding.rootLayout.setOnClickListener {
                if (transferType == TransferType.TRANSFER_RECEIVE) {
                    when (item.type) {
                        MediaType.VIDEO.toString() -> {
                            context.openFile(item.path, "video/*")
                        }

                        MediaType.AUDIO.toString() -> {
                            context.openFile(item.path, "audio/*")
                        }

                        MediaType.APK.toString() -> {
                            context.openApk(item.path)
                        }

                        MediaType.ZIP.toString() -> {
                            context.openFile(item.path, "application/zip")
                        }

                        MediaType.WORD.toString() -> {
                            context.openFile(item.path, "application/msword")
                        }

                        MediaType.EXCEL.toString() -> {
                            context.openFile(item.path, "application/vnd.ms-excel")
                        }

                        MediaType.PPT.toString() -> {
                            context.openFile(item.path, "application/vnd.ms-powerpoint")
                        }

                        MediaType.PDF.toString() -> {
                            context.openFile(item.path, "application/pdf")

                        }

                        MediaType.TXT.toString() -> {
                            context.openFile(item.path, "text/plain")

                        }

                    }

                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                // Sent bubbles use white text and received bubbles black, paired with the two
                // background drawables.
                if (transferType == TransferType.TRANSFER_SEND) {
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_item_chat_send)
                    binding.tvNameFile.setTextColor(IconHelper.getColorCompat(context, R.color.white))
                    binding.tvInfo.setTextColor(IconHelper.getColorCompat(context, R.color.white))
                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_item_chat_receive)
                    binding.tvNameFile.setTextColor(IconHelper.getColorCompat(context, R.color.black))
                    binding.tvInfo.setTextColor(IconHelper.getColorCompat(context, R.color.black))
                }
                binding.tvNameFile.text = item.name
                // The record's size value is shown as text through formatFileSize.
                binding.tvInfo.text = item.size.formatFileSize()
                delay(300)
                scrollItem()
            }
        }


    }

    inner class TextViewHolder(val binding: ItemTypeTextBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindText(item: TransferModel) {
            CoroutineScope(Dispatchers.Main).launch {
                // The direction also sets alignment: sent text sits at the end of llMoreSize and
                // received text at the start.
                if (transferType == TransferType.TRANSFER_SEND) {
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_item_chat_send)
                    binding.tvMoreSize.setTextColor(IconHelper.getColorCompat(context, R.color.white))
                    binding.llMoreSize.gravity = Gravity.END
                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_item_chat_receive)
                    binding.tvMoreSize.setTextColor(IconHelper.getColorCompat(context, R.color.black))
                    binding.llMoreSize.gravity = Gravity.START

                }
                // Text rows show dataContent, not a file path or name.
                binding.tvMoreSize.text = item.dataContent
                delay(300)
                scrollItem()
            }
        }
    }

}
