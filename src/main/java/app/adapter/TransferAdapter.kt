/*
 * Shows a chat-style transfer history in which each row is one batch of media, drawn as a sent or
 * a received bubble according to its transfer type. updateData swaps in the whole list and
 * notifies either the appended rows or the last row. Each bind gives the row a new nested
 * TransferMediaAdapter with a vertical LinearLayoutManager. That nested adapter gets the batch's
 * media, its type and the scrollItem callback. The context captured in onCreateViewHolder is what
 * those layout managers are built with.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemUserReceiveBinding
import app.databinding.ItemUserSendBinding
import app.util.setScaledSize
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.file.sharing.model.TransferModel
import com.melbeto.file.sharing.model.TransferType

class TransferAdapter(
    val scrollItem: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder. Binding only happens on a holder that has already been created,
     * so the layout managers see it initialised.
     */
    private lateinit var context: Context
    private val viewTypeReceive = 1
    private val viewTypeSend = 2
    private val transfers = ArrayList<TransferData>()
    /**
     * Holds the nested adapter of the most recently bound row, because each bind replaces it.
     */
    private var mediaAdapter: TransferMediaAdapter? = null

    override fun getItemCount() = transfers.size

    override fun getItemViewType(position: Int): Int {
        // Only TRANSFER_SEND gives the send layout, and every other transfer type uses the receive
        // layout.
        return if (transfers[position].transferType == TransferType.TRANSFER_SEND)
            viewTypeSend
        else viewTypeReceive
    }

    /**
     * Example: with 3 old rows, a new list of 5 inserts rows 3 and 4, while a new list of 3 only
     * rebinds row 2.
     */
    fun updateData(data: List<TransferData>) {
        val oldSize = transfers.size
        transfers.clear()
        transfers.addAll(data)
        // The list is replaced in place. Rows beyond the old size are new arrivals; otherwise the
        // last row, which a batch still arriving updates, is the one that changed.
        if (data.size > oldSize) notifyItemRangeInserted(oldSize, data.size - oldSize)
        else notifyItemChanged(data.size - 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's exact class rather than the view type. This works because
        // onCreateViewHolder builds a SendViewHolder only for viewTypeSend.
        if (holder.javaClass == SendViewHolder::class.java)
            (holder as SendViewHolder).bind(
                transfers[position].listMedia,
                transfers[position].transferType
            )
        else (holder as ReceiveViewHolder).bind(
            transfers[position].listMedia,
            transfers[position].transferType
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than viewTypeReceive builds a send holder.
        if (viewType == viewTypeReceive) {
            val binding = ItemUserReceiveBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = ReceiveViewHolder(binding)
        } else {
            val binding = ItemUserSendBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = SendViewHolder(binding)
        }
        return viewHolder
    }

    inner class SendViewHolder(private val binding: ItemUserSendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(listMedia: List<TransferModel>, transferType: TransferType) {
            binding.imgUserSend.setScaledSize(80)
            // A new nested adapter per bind means a recycled holder starts its inner list from
            // this row's batch, not from the batch it showed before.
            mediaAdapter = TransferMediaAdapter(scrollItem = scrollItem)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvItemChatSend.layoutManager = layoutManager
            binding.rvItemChatSend.adapter = mediaAdapter
            mediaAdapter?.addItems(listMedia, transferType)
        }
    }

    inner class ReceiveViewHolder(private val binding: ItemUserReceiveBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(listMedia: List<TransferModel>, transferType: TransferType) {
            binding.imgPersonReceive.setScaledSize(80)
            // Mirrors the send holder, and only the avatar and list views differ.
            mediaAdapter = TransferMediaAdapter(scrollItem = scrollItem)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvItemChatReceive.layoutManager = layoutManager
            binding.rvItemChatReceive.adapter = mediaAdapter
            mediaAdapter?.addItems(listMedia, transferType)
        }
    }
}
