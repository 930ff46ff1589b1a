/*
 * Collects a star rating and hands it to the caller on submit. The rating bar's listener keeps the
 * latest value in a field, and the submit button passes that value on. The close button dismisses
 * the dialog without calling onRating.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.base.BaseBindingDialog
import app.databinding.DialogRateAppBinding
import app.util.IconHelper
import app.util.setScaledSize
import com.melbeto.shareany.sharefile.R
import com.willy.ratingbar.BaseRatingBar

class RateAppDialog(
    private val activity: Activity,
    private val onRating: (rating: Int) -> Unit
) : BaseBindingDialog<DialogRateAppBinding>(activity) {

    /**
     * This default of 5 is submitted if the user never moves the bar.
     */
    private var rating = 5

    override fun getLayoutId(): Int = R.layout.dialog_rate_app

    private fun onRatingChanged(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
        // toInt truncates, so a half-star value of 3.5 is stored as 3.
        this.rating = rating.toInt()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun initViews() {
        IconHelper.setIconDrawable(activity, binding.imgRate, R.drawable.img_dialog_rate)
    }

    private fun onSubmitClick(view: View) {
        // Unlike the other dialogs, the callback runs before dismiss.
        onRating(rating)
        dismiss()
    }

    override fun initData() {
        with(binding) {
            ratingBar.setOnRatingChangeListener { baseRatingBar, rating, fromUser ->
                onRatingChanged(
                    baseRatingBar,
                    rating,
                    fromUser
                )
            }
            imgCloseRate.setOnClickListener { onCloseClick(it) }
            btnSubmit.setOnClickListener { onSubmitClick(it) }
        }
    }

    override fun initListeners() {
        binding.imgCloseRate.setScaledSize(64)
        // Star width, height and padding are set as raw values, while the close icon goes through
        // setScaledSize.
        binding.ratingBar.setStarWidth(93)
        binding.ratingBar.setStarHeight(88)
        binding.ratingBar.setStarPadding(5)
    }
}
