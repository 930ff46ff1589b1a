/*
 * Displays a fixed list of tutorial pages as a RecyclerView, one image per row. The adapter keeps
 * the list it was given and reports its size as the item count, and each bind loads the model's
 * img through IconHelper. The context used for loading is taken from the parent in
 * onCreateViewHolder, so binding relies on a holder having been created first.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.util.IconHelper
import app.util.setScaledSize
import com.melbeto.file.sharing.model.TutorialModel

class TutorialAdapter(
    private val listTutorial: ArrayList<TutorialModel>
) : RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {
    private var context: Context? = null

    override fun getItemCount(): Int {
        return listTutorial.size
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        holder.bind(listTutorial[position])
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): TutorialViewHolder {
        context = parent.context
        val binding =
            app.databinding.TutorialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TutorialViewHolder(binding)
    }

    inner class TutorialViewHolder(private val binding: app.databinding.TutorialItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TutorialModel) {
            IconHelper.loadImage(context, binding.imgTutorial, item.img)
            binding.imgTutorial.setScaledSize(900)
        }
    }


}
