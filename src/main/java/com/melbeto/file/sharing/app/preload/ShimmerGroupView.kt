/*
 * Shows a shimmering placeholder shaped like an ad while that ad loads. addAdLayout inflates the
 * placeholder layout for the given AdType and appends it to the shimmer container of the lazily
 * inflated binding. showLoading and hideLoading switch visibility and the shimmer animation
 * together.
 */
package com.melbeto.file.sharing.app.preload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import app.util.Logger
import adtype.AdType
import app.databinding.ShimmerBindingBase

class ShimmerGroupView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ShimmerFrameLayout(context, attrs, 0) {
    /**
     * Inflated and attached to this view on first access, which is the first addAdLayout call;
     * before that the binding's content is not part of this view.
     */
    private val mBinding: ShimmerBindingBase by lazy {
        ShimmerBindingBase.inflate(LayoutInflater.from(context), this, true)
    }

    fun addAdLayout(adType: AdType) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        Logger.debug("devtag", "$adType")
        // As an expression the when must cover every AdType, so a new AdType value will not
        // compile until it gets a layout here. Each layout is inflated with a null parent, so the
        // layout attributes on its root are not applied.
        val layout: ViewGroup = when (adType) {
            AdType.NATIVE_90 -> inflater.inflate(
                com.melbeto.shareany.sharefile.R.layout.shimmer_native_90,
                null
            ) as ViewGroup

            AdType.NATIVE_150 -> inflater.inflate(
                com.melbeto.shareany.sharefile.R.layout.shimmer_native_150,
                null
            ) as ViewGroup

            AdType.NATIVE_200 -> inflater.inflate(
                com.melbeto.shareany.sharefile.R.layout.shimmer_native_200,
                null
            ) as ViewGroup

            AdType.NATIVE_250 -> inflater.inflate(
                com.melbeto.shareany.sharefile.R.layout.shimmer_native_250,
                null
            ) as ViewGroup

            AdType.NATIVE_300 -> inflater.inflate(
                com.melbeto.shareany.sharefile.R.layout.shimmer_native_300,
                null
            ) as ViewGroup
            AdType.BANNER -> inflater.inflate(
                com.melbeto.shareany.sharefile.R.layout.shimmer_banner,
                null
            ) as ViewGroup
        }
        // Each call appends one more placeholder, so calling it twice stacks two layouts in the
        // container.
        mBinding.shimmerLayout.addView(layout)
    }

    fun showLoading() {
        visibility = VISIBLE
        startShimmer()
    }

    /**
     * Stops the animation before hiding, mirroring showLoading, which shows the view before
     * starting it.
     */
    fun hideLoading() {
        stopShimmer()
        visibility = GONE
    }
}
