/*
 * Shows a list of languages in a RecyclerView and tracks the selected row by its index. The
 * constructor starts the selection at the first entry flagged as selected. Each tap on a different
 * row moves that flag in the shared list, redraws the old and new rows, and reports the new
 * position to onItemClick.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LanguageItemBinding
import app.util.PrefsHelper
import app.util.setScaledSize
import com.melbeto.file.sharing.model.LanguageModel

class LanguageAdapter(
    val listLang: ArrayList<LanguageModel>,
    val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Index of the highlighted row. It stays 0 when no entry is flagged, so row 0 is treated as
     * selected when clicks are compared.
     */
    private var selectedPosition = 0
    /**
     * Starts from the stored preference, or 0 when none is stored, and a click sets it to the
     * tapped row.
     */
    private var savedPosition: Int = PrefsHelper.getInt("pos_language_selected", 0)

    init {
        // Start from the language currently marked as selected
        listLang.indexOfFirst { it.isSelected }.let { index ->
            if (index >= 0) selectedPosition = index
        }
    }

    override fun getItemCount() = listLang.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(listLang[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = LanguageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    inner class LanguageViewHolder(private val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ResourceAsColor")
        fun bind(lang: LanguageModel) {
            binding.apply {
                model = lang
                imgLang.setScaledSize(80)
                languageLayout.setOnClickListener {
                    // Tapping the row that is already selected does nothing, so the callback fires
                    // only on a real change. Example: with row 2 selected, tapping row 5 clears
                    // row 2, flags row 5, rebinds both rows and passes 5 to the callback.
                    if (layoutPosition != selectedPosition) {
                        // The old index has to be read before selectedPosition is overwritten.
                        // Otherwise the previous row could not be unflagged and redrawn.
                        var oldPosition = selectedPosition
                        selectedPosition = layoutPosition
                        listLang[oldPosition].isSelected = false
                        listLang[selectedPosition].isSelected = true
                        notifyItemChanged(oldPosition)
                        notifyItemChanged(selectedPosition)
                        savedPosition = layoutPosition
                        onItemClick.invoke(layoutPosition)
                    }
                }
            }
        }
    }
}
