package com.melbeto.file.sharing.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.PermissionItemBinding
import app.util.invisible
import app.util.setIconSize
import app.util.visible
import com.melbeto.shareany.sharefile.R

class ItemPermission @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
        /**
         * Inflated without a parent and attached in init, so the binding's root becomes this
         * frame's only child.
         */
        val binding = PermissionItemBinding.inflate(LayoutInflater.from(context))
        private val icon: ImageView
            get() = binding.imgIconPermission
        private val tvPermission: TextView
            get() = binding.tvPermission
        private val tvContent: TextView
            get() = binding.tvContentPermission
        val llDone: LinearLayout
            get() = binding.llDone
        val tvAllow: TextView
            get() = binding.tvAllow

        init {
        addView(binding.root)
            // Indices 0 to 4 are positions in the R.styleable.ItemPermission array, so changing
            // that styleable's attributes changes which value each index reads.
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.ItemPermission
            )
            icon.setImageDrawable(ta.getDrawable(1))
            icon.setIconSize(64)
            tvPermission.text = ta.getText(4)
            tvContent.text = ta.getText(3)
            tvAllow.text = ta.getText(2)
            // Defaults to true, so a row with no attribute set shows the allow button.
            val showAllow = ta.getBoolean(0, true)
            ta.recycle()
        if (showAllow)
            showAllow() else showDone()
    }

    /**
     * showAllow and showDone are opposites: exactly one of the allow text and the done row is
     * visible.
     */
    fun showAllow() {
        tvAllow.visible()
        llDone.invisible()
    }
    fun showDone() {
        tvAllow.invisible()
        llDone.visible()
    }
}
