package com.melbeto.file.sharing.base

import app.billing.BillingIapService

class BillingInitListener internal constructor() : BillingIapService.ErrorCodeListener {
    // Errors while restoring purchases are ignored
    override fun onError(code: Int) {
    }
}
