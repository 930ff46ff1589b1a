/*
 * A custom frame view that inflates its own layout, fills the icon, title, content and allow text
 * from XML attributes, and then shows either the allow text or the done row. The init block reads
 * the styled attributes once and picks the starting state. Callers can switch state later through
 * the same two methods, showAllow and showDone.
 */
package com.melbeto.file.sharing.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ItemPermissionBinding
import app.util.invisible
import app.util.setIconSize
import app.util.visible
import com.melbeto.shareany.sharefile.R

class ItemPermission @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
        /**
         * The layout is inflated with no parent, so init has to add its root by hand. Every getter
         * below reads its view from this binding.
         */
        val binding = ItemPermissionBinding.inflate(LayoutInflater.from(context))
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
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.ItemPermission
            )
            icon.setImageDrawable(ta.getDrawable(R.styleable.ItemPermission_ipIcon))
            icon.setIconSize(64)
            tvPermission.text = ta.getText(R.styleable.ItemPermission_ipTextTitle)
            tvContent.text = ta.getText(R.styleable.ItemPermission_ipTextContent)
            tvAllow.text = ta.getText(R.styleable.ItemPermission_ipTextAllow)
            // ipAllowVisible defaults to true, so a view that leaves the attribute out starts with
            // the allow text showing.
            val showAllow = ta.getBoolean(R.styleable.ItemPermission_ipAllowVisible, true)
            // Recycling is done after the last read, because the texts and the drawable have
            // already been copied into the views.
            ta.recycle()
        if (showAllow)
            showAllow() else showDone()
    }

    fun showAllow() {
        tvAllow.visible()
        llDone.invisible()
    }
    fun showDone() {
        tvAllow.invisible()
        llDone.visible()
    }
}
