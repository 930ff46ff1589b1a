/*
 * Keeps the onboarding text in step with the pager: on each page selection it reads the fragment's
 * tutorial list at that index for the title and detail strings, and relabels both buttons
 * depending on whether the page is the last one.
 */
package com.melbeto.file.sharing.ui.fragments

import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnboardingBase
import com.melbeto.shareany.sharefile.R

class PageChangeListener: ViewPager2.OnPageChangeCallback {
    private val binding: OnboardingBase
    private val fragment: TutorialFragment
    constructor(binding: OnboardingBase, fragment: TutorialFragment) {
        this.binding = binding
        this.fragment = fragment
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        with(binding) {
            tvTitleOnboarding.text =
                fragment.getString(fragment.getTutorialModels()[position].title)
            tvDescriptionOnboarding.text =
                fragment.getString(fragment.getTutorialModels()[position].detail)

            // With four models, positions 0 to 2 get the next label and position 3, the last, gets
            // get started; both buttons always receive the same label.
            if (position < fragment.getTutorialModels().size - 1) {
                fragment.mBinding.tvNext.text =
                    fragment.appContext.getString(R.string.txt_next)
                fragment.mBinding.tvSkip.text =
                    fragment.appContext.getString(R.string.txt_next)

            } else {
                fragment.mBinding.tvNext.text =
                    fragment.appContext.getString(R.string.get_started)
                fragment.mBinding.tvSkip.text =
                    fragment.appContext.getString(R.string.get_started)
            }
        }
    }
}
