/*
 * Shows a toast for billing error codes: -2 gets the device-not-supported message, and every other
 * code gets the generic error message.
 */
package com.melbeto.file.sharing.base

import com.melbeto.shareany.sharefile.R
import app.billing.BillingIapService
import app.util.ToastHelper

class BillingErrorListener internal constructor() : BillingIapService.ErrorCodeListener {
    override fun onError(code: Int) {
        if (code == -2) {
            ToastHelper.show(R.string.iap_not_support_device)
        } else {
            ToastHelper.show(R.string.iap_error_others)
        }
    }
}
