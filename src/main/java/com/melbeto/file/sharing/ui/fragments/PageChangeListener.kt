package com.melbeto.file.sharing.ui.fragments

import androidx.viewpager2.widget.ViewPager2
import app.databinding.TutorialBinding2
import com.melbeto.shareany.sharefile.R

class PageChangeListener: ViewPager2.OnPageChangeCallback {
    private val binding: TutorialBinding2
    private val fragment: TutorialFragment
    constructor(binding: TutorialBinding2, fragment: TutorialFragment) {
        this.binding = binding
        this.fragment = fragment
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        with(binding) {
            txtTitle.text =
                fragment.getString(fragment.getTutorialModels()[position].title)
            txtDetail.text =
                fragment.getString(fragment.getTutorialModels()[position].detail)

            if (position < fragment.getTutorialModels().size - 1) {
                fragment.mBinding.btnContinue.text =
                    fragment.getAppContext().getString(R.string.txt_next)
                fragment.mBinding.btnContinue2.text =
                    fragment.getAppContext().getString(R.string.txt_next)

            } else {
                fragment.mBinding.btnContinue.text =
                    fragment.getAppContext().getString(R.string.get_started)
                fragment.mBinding.btnContinue2.text =
                    fragment.getAppContext().getString(R.string.get_started)
            }
        }
    }
}
