/*
 * Wraps the Play Billing client in one shared service reached through Instance. Its setters return
 * the same object, so callers can chain listeners before initialize builds the client.
 * getListItems and queryOldPurchaseHistory each store their query as the single pendingAction.
 * That action runs at once if the client is ready, or after startConnection reports a successful
 * setup, so a newer query replaces one that has not run yet. Product details and store purchase
 * updates go to purchaseListener, owned purchases go to historyListener, and setup failures and
 * disconnects go to errorListener. closeConnection ends the client and clears the shared instance,
 * so the next Instance access builds a new service.
 */
package app.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.Logger

class BillingIapService : PurchasesUpdatedListener {

    /**
     * Receives the setup response code when billing setup fails, or -1 when the service
     * disconnects.
     */
    fun interface ErrorCodeListener {
        fun onError(responseCode: Int)
    }

    interface BillingListener {
        fun onProductDetailsResult(responseCode: Int, productDetails: List<ProductDetails>)
        /**
         * purchases is passed on exactly as the billing library delivers it, so it may be null.
         */
        fun onPurchasesResult(responseCode: Int, purchases: List<Purchase>?)
    }

    interface HistoryListener {
        fun onHistoryResult(purchases: List<Purchase>?)
    }

    /**
     * Stays null until initialize and is then never replaced. Every call made through ?. silently
     * does nothing before initialize, and its listener is never called.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds only the latest query. It is not cleared after it runs, so each later successful setup
     * runs it again, until closeConnection sets it to null.
     */
    private var pendingAction: Runnable? = null
    private var isReady = false

    private var purchaseListener: BillingListener? = null
    private var historyListener: HistoryListener? = null
    private var errorListener: ErrorCodeListener? = null

    /**
     * Gates only the per-product and per-purchase detail logs. The other Logger calls always run.
     */
    private var logEnabled: Boolean = true

    /**
     * Called by the billing library because initialize registers this service as its listener. The
     * response code is forwarded unchanged, so the listener must tell OK apart from cancel or
     * error codes.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.log("BillingIapService1", "onPurchasesUpdated > responseCode = ${billingResult.responseCode}")
        purchaseListener?.onPurchasesResult(
            responseCode = billingResult.responseCode,
            purchases = purchases
        )
    }

    /**
     * Does nothing when billingClient is null. Each call registers a new state listener object.
     */
    private fun startConnection() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val code = result.responseCode
                Logger.log("BillingIapService1", "onBillingSetupFinished = $code")
                if (code == BillingClient.BillingResponseCode.OK) {
                    isReady = true
                    Logger.log("BillingIapService1", "IAP READY")
                    // The query stored by getListItems or queryOldPurchaseHistory runs here,
                    // inside the setup callback.
                    pendingAction?.run()

                } else {
                    if (errorListener != null){
                        errorListener?.onError(code)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                isReady = false
                // No reconnect happens here. The next query call reconnects through
                // runPendingOrConnect.
                errorListener?.onError(-1)
                Logger.log("BillingIapService1", "onBillingServiceDisconnected > Retry")
            }
        })
    }

    // Runs the pending action right away when connected; otherwise it runs once the setup finishes.
    private fun runPendingOrConnect() {
        // Readiness comes from the library's client state, not from the isReady field.
        if (isClientReady()) {
            pendingAction?.run()
        } else
            startConnection()
    }


    fun setPurchaseListener(listener: BillingListener?): BillingIapService {
        purchaseListener = listener
        return this
    }

    fun setHistoryListener(listener: HistoryListener?): BillingIapService {
        historyListener = listener
        return this
    }

    fun setErrorListener(listener: ErrorCodeListener?): BillingIapService {
        errorListener = listener
        return this
    }

    fun setLogEnabled(enabled: Boolean) : BillingIapService{
        logEnabled = enabled
        return this
    }

    /**
     * A second call keeps the existing client, so a different context passed later is ignored.
     */
    fun initialize(context: Context): BillingIapService {
        if (billingClient != null) {return this}
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        return this
    }

    fun isClientReady(): Boolean{
        // A missing client counts as not ready.
        return billingClient != null && billingClient!!.isReady
    }

    fun acknowledgePurchase(
        token: String,
        acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener
    )
    {
        val params =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        billingClient?.acknowledgePurchase(params,acknowledgePurchaseResponseListener)
    }

    /**
     * purchaseListener and logEnabled are left as they are. billingClient stays non-null, so
     * initialize on this same object returns early, while Instance will hand out a fresh service.
     */
    fun closeConnection() {
        Logger.log("BillingIapService1", "closeConnection")
        billingClient?.endConnection()
        pendingAction = null;
        historyListener = null;
        errorListener = null;
        clearInstance()
    }

    fun consumePurchase(purchaseToken: String, listener: ConsumeResponseListener) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient?.consumeAsync(params, listener)
    }

    /**
     * Same as purchaseItem.
     */
    fun launchPurchaseFlow(activity: AppCompatActivity, productDetails: ProductDetails?) = purchaseItem(activity, productDetails)

    fun purchaseItem(
        activity: AppCompatActivity,
        productDetails: ProductDetails?
    )
    {
        // A null productDetails does nothing. Otherwise exactly one product is put into the
        // billing flow, and the outcome arrives later in onPurchasesUpdated.
        productDetails?.let { details ->
            Logger.log("BillingIapService1", "purchaseItem")

            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                     .build()

            val productDetailsParamsList = listOf(productDetailsParams)

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * A null list returns before pendingAction is touched, so any earlier query stays queued. An
     * empty list still builds and sends a query.
     */
    fun getListItems(
        items: List<String>?
    )
    {
        if (items == null) { return; }

        // The Runnable captures items, because it may run later, after connection setup finishes.
        pendingAction = Runnable {

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(
                    items.map { product ->
                        QueryProductDetailsParams.Product.newBuilder().setProductId(product)
                            .setProductType(BillingClient.ProductType.INAPP).build()
                    }
                )

            billingClient?.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, productDetailsList ->
            Logger.log("BillingIapService1", "getListItemsOnStore > responseCode = ${billingResult.responseCode}")
            // Each ID is queried as an in-app product type. For example, requesting two IDs where
            // only one exists gives a result list with one entry.
            purchaseListener?.onProductDetailsResult(
                responseCode = billingResult.responseCode,
                productDetails = productDetailsList
            )
            if (logEnabled) {

                if (productDetailsList.isNotEmpty()) {
                    for (product in productDetailsList) {
                        val name = product.productId
                        // oneTimePurchaseOfferDetails may be null, which logs the price as null.
                        val price = product.oneTimePurchaseOfferDetails
                        Logger.log("BillingIapService1", "product IAP name = $name price = ${price?.formattedPrice}")
                    }
                }

            }

        }
        }
        runPendingOrConnect()
    }

    fun queryOldPurchaseHistory() {

        pendingAction = Runnable {

            // Each call makes a new scope that closeConnection does not cancel. historyListener is
            // called on the main thread, where its listeners may show toasts.
            CoroutineScope(Dispatchers.Main).launch {

                // Uses the suspending queryPurchasesAsync extension, so the coroutine waits for
                // the result without blocking the main thread. result is null only when
                // billingClient is null.
                val result: PurchasesResult? = billingClient?.run {
                    val paramsBuilder = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    queryPurchasesAsync(paramsBuilder)
                }

                if (result == null) {
                    historyListener?.onHistoryResult(null)
                    return@launch
                }

                if (logEnabled) {
                    Logger.log("BillingIapService1", "queryOldPurchaseHistory > result.responseCode  = ${result.billingResult.responseCode}")
                    Logger.log("BillingIapService1", "result.purchasesList = ${result.purchasesList}")
                }

                // Both OK and ITEM_ALREADY_OWNED count as success and pass the purchase list on.
                // Every other code reports null, the same as having no client, so the listener
                // cannot tell the cases apart.
                if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK ||
                    result.billingResult.responseCode ==
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                )
                {
                    historyListener?.onHistoryResult(result.purchasesList)
                    if (logEnabled) {
                        for (purchaser in result.purchasesList) {
                            Logger.log("BillingIapService1", "======================")
                            Logger.log("BillingIapService1", "PURCHASE 0 = ${purchaser}")
                            Logger.log("BillingIapService1", "PURCHASE ID = ${purchaser.orderId}")
                            Logger.log("BillingIapService1", "PURCHASE Time = ${purchaser.purchaseTime}")
                            Logger.log("BillingIapService1", "PURCHASE Token = ${purchaser.purchaseToken}")
                            Logger.log("BillingIapService1", "PURCHASE SKUs = ${purchaser.skus}")
                            Logger.log("BillingIapService1", "PURCHASE Signature= ${purchaser.signature}")
                        }
                    }
                } else {
                    // Oh noes, there was a problem.
                    historyListener?.onHistoryResult(null)
                }

            }
        }
        runPendingOrConnect()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * Created on first access to Instance and reused until clearInstance sets it to null.
         */
        private var instance: BillingIapService? = null

        /**
         * Returns the same object as Instance.
         */
        fun getOrCreateInstance() = Instance

        val Instance : BillingIapService
            get(){
                if (instance == null){
                    instance = BillingIapService()
                }
                return instance!!
            }

        fun clearInstance(){
            instance = null
        }
    }


}
