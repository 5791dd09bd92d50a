/*
 * Connects a shared Play billing client, queries products, acknowledges purchases, reads prices
 * and free-trial offers from product details, and launches the purchase screen. billingClient and
 * purchaseStore are mutable globals that must be assigned before use; each method that needs
 * billingClient exits early when it is null. queryProducts and the purchases listener both go
 * through initialize, which binds the Play Store billing service or reports why it cannot.
 * launchBillingFlow validates the chosen product, builds a request Bundle, waits for a response
 * and starts ProxyBillingActivity. Failures are logged under the "BillingClient" tag, recorded
 * through client.f(r_2.a(code, op, result)), and passed to a listener or client.c.
 */
package com.oblavel.commons.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.text.TextUtils
import androidx.room.h0_2
import androidx.room.o_2
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.k_2
import com.android.billingclient.api.l_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.r_2
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.play_billing.zzai
import kotlinx.coroutines.e0_2
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object PurchaseManager {
    
    /**
     * Null makes every client-dependent method back out: acknowledgePurchase reports false,
     * queryProductDetails returns null, initialize sends a level-5 debug log, and
     * launchBillingFlow validates its parameters but launches nothing.
     */
    @JvmField
    var billingClient: com.android.billingclient.api.a_2? = null

    @JvmField
    var purchaseStore: PurchaseStore? = null

    /**
     * Each purchase that Play reports as bought is matched with its product details (PurchaseTask
     * type 1), which stores or acknowledges it and posts the PurchaseEventModel.
     */
    @JvmField
    val purchasesUpdatedListener = com.android.billingclient.api.a_2.PurchasesListener { result, purchases ->
        if (result.a == 0) {
            // Nothing happens for a non-zero result code or a null list, and only purchases whose
            // purchaseState is 1 are passed on.
            purchases?.filter { it.purchaseState == 1 }?.forEach { purchase ->
                val productId = org.json.JSONObject(purchase.originalJson).optString("productId")
                // The same id is passed as both the product list and the subscription list, so the
                // adapter built in queryProducts finds it whichever product type it queries.
                queryProducts(listOf(productId), listOf(productId), PurchaseTask(purchase, 1, productId))
            }
        }
    }
    
    /**
     * The callback gets true only when a client exists, the token is non-null and the returned
     * result has a == 0. A null client gives false without throwing. A null token throws inside
     * the try, so it also ends as false, after a printed stack trace.
     */
    suspend fun acknowledgePurchase(purchaseToken: String?, callback: PurchaseCallback) {
        try {
            val client = billingClient
            val billingResult: com.android.billingclient.api.d_2? = if (client == null) {
                null
            } else {
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                // The token goes into field b of the params, and the call's return value alone
                // decides what the callback reports.
                val params = cb.a_2()
                params.b = purchaseToken
                com.bumptech.glide.c_2.e(client, params)
            }
            callback.onPurchaseResult(billingResult?.a == 0)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onPurchaseResult(false)
        }
    }
    
    /**
     * Builds one m_2 per id, all with the same type, in input order; an empty id list gives an
     * empty list without validating the type.
     */
    fun productParams(productType: String, productIds: List<String>): ArrayList<m_2> {
        val productList: MutableList<m_2> = ArrayList()
        productIds.forEach { productId ->
            val builder = l_2(0)
            builder.x = productId
            builder.y = productType
            // A "first_party" type throws on the first id, so no partial list is returned.
            if ("first_party" == productType) {
                throw IllegalArgumentException(
                    "Serialized doc id must be provided for first party products."
                )
            }
            if (builder.x == null) {
                throw IllegalArgumentException("Product id must be provided.")
            } else if (builder.y == null) {
                throw IllegalArgumentException("Product type must be provided.")
            }
            productList.add(m_2(builder))
        }
        // The cast always holds because productList was created as an ArrayList.
        return productList as ArrayList<m_2>
    }
    
    /**
     * Every path ends by awaiting deferred.g(). The three early failure paths feed resultListener
     * a result and an empty zzai.zzk() list themselves, so the deferred is completed before it is
     * awaited. Returns null at once when billingClient is null.
     */
    suspend fun queryProductDetails(productType: String?): k_2? {
        val client = billingClient ?: return null
        val deferred = e0_2.a()
        // The listener holds the deferred in x; the submitted query and each failure branch report
        // through this listener.
        val resultListener = sh.h_2(13, false)
        resultListener.x = deferred
        // When client.a() is false, the result t_2.j is recorded with code 2; each branch in this
        // method passes 9 as the second argument.
        if (!client.a()) {
            val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.j
            client.f(r_2.a(2, 9, billingResult))
            resultListener.v(billingResult, zzai.zzk())
            return deferred.g() as k_2?
        }
        // A null or empty product type is rejected with code 50 and result t_2.e before any work
        // is submitted.
        if (TextUtils.isEmpty(productType)) {
            com.google.android.gms.internal.play_billing.g.f(
                "BillingClient",
                "Please provide a valid product type."
            )
            val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.e
            client.f(r_2.a(50, 9, billingResult))
            resultListener.v(billingResult, zzai.zzk())
            return deferred.g() as k_2?
        }
        // client.e receives the query task n_2, a 30000 ms limit, a d_2 built around the same
        // listener, and client.b().
        val future = client.e(
            n_2(client, 2, productType, resultListener),
            30000L,
            com.google.common.util.concurrent.d_2(client, 4, resultListener),
            client.b()
        )
        // When nothing was submitted, the result comes from client.d() and is recorded with code
        // 25.
        if (future == null) {
            val billingResult: com.android.billingclient.api.d_2 = client.d()
            client.f(r_2.a(25, 9, billingResult))
            resultListener.v(billingResult, zzai.zzk())
            return deferred.g() as k_2?
        }
        // On this path only the submitted work, which holds resultListener, can complete the
        // deferred being awaited.
        return deferred.g() as k_2?
    }
    
    /**
     * Returns a display price with every ".00" removed, for example "$5.00" becomes "$5" while
     * "$4.99" is unchanged. Subscriptions read the first offer's pricing phases. Other types read
     * the one-time offer, and a missing one gives an empty string.
     */
    fun formattedPrice(productDetails: com.android.billingclient.api.i): String {
        if ("subs" == productDetails.d) {
            val offerDetails = productDetails.h
            // An empty or null offer list makes the !! on the next line throw a
            // NullPointerException.
            val offerDetail = offerDetails?.firstOrNull() as com.android.billingclient.api.h_2?
            val pricingPhases = offerDetail?.b?.a!!
            // Only the first pricing phase is used
            for (pricingPhase in pricingPhases) {
                // Both when branches return the same value, so the billing period b never changes
                // the output.
                val period = (pricingPhase as com.android.billingclient.api.f_2).b
                val periodValue: String = pricingPhase.a
                when (period) {
                    "P1D", "P1M", "P1Y" -> {
                        return periodValue.replace(".00", "")
                    }
                    else -> {
                        return periodValue.replace(".00", "")
                    }
                }
            }
            // Reached only when the first offer has no pricing phases.
            return ""
        } else {
            // A null one-time offer or a null price field both end as an empty string.
            val oneTimeOfferDetails = productDetails.a()
            val price = oneTimeOfferDetails?.a?.replace(".00", "")
            return price ?: ""
        }
    }
    
    /**
     * Returns the offer type and its duration in days, weeks converted to days, or months, taken
     * from the first "Free" pricing phase of the first subscription offer. The returns inside
     * forEach leave offerInfo itself, because forEach is inline, so only the first free phase is
     * ever examined.
     */
    fun offerInfo(productDetails: com.android.billingclient.api.i):HashMap<String, String>{
        var map = HashMap<String, String>()
        val offerDetails =productDetails.h
        // get(0) throws on an empty offer list; a null list gives a null here and an empty map at
        // the end.
        val selectedOfferDetails = offerDetails?.get(0) as com.android.billingclient.api.h_2?
        val phases = selectedOfferDetails?.b?.a
        phases?.forEach { item ->
            val phase = item as com.android.billingclient.api.f_2
            // Field a holds the price text, compared ignoring case, and field b holds the period
            // code.
            if(phase.a.equals("Free",true)){
                val price: String = phase.b
                // The period must hold a single component such as "P7D": the last character is the
                // unit and the text between "P" and the unit must parse as an Int, or toInt
                // throws.
                val unit = price.toCharArray().last().toString()
                val value = price.substring(1,price.toCharArray().size-1).toInt()
                // "P7D" gives DAY with duration 7.
                if (unit.equals("d",true)) {
                    map.put("KEY_OFFER_TYPE", "DAY")
                    map.put("KEY_OFFER_DURATION",  value.toString())
                    return  map
                }
                // "P2W" gives WEEK with duration 7 × 2 = 14.
                if (unit.equals("w",true)) {
                    map.put("KEY_OFFER_TYPE", "WEEK")
                    map.put("KEY_OFFER_DURATION", (7 *  value).toString())
                    return  map
                }
                // "P1M" gives MONTH with duration 1.
                if (unit.equals("m",true)) {
                    map.put("KEY_OFFER_TYPE", "MONTH")
                    map.put("KEY_OFFER_DURATION",  value.toString())
                    return  map
                }
                // A free phase with any other unit, such as "Y", yields an empty map rather than
                // continuing to later phases.
                return HashMap()
            }
        }
        // Empty when no phase is priced "Free".
        return map
    }
    
    /**
     * Reports the outcome to the callback either directly or through the listener built from it,
     * whose C receives a result in every branch except a successful bind. Field a of the client
     * holds the connection state: this method tests it for 1, 2 and 3 and sets it to 1 or 0.
     */
    fun initialize(callback: PurchaseCallback) {
        
        val client = billingClient
        // The callback's onDebugLog receives level 5; no listener is made, so nothing else is
        // reported.
        if(client == null){
            callback.onDebugLog(5, "Billing client null")
            return
        }
        // State 2 means the client is already connected
        if (client.a() &&  billingClient?.a == 2) {
            callback.onBillingInitialized()
            return
        }
        
        // billingClient is read again; it can be changed between the two reads because it is a
        // public mutable field.
        val connectionClient = billingClient
        if (connectionClient != null) {
            // Wraps the callback with the tag 17; every failure result below reaches the caller
            // through listener.C.
            val listener = u4.d_2(callback, 17)
            // When client.a() is true but state a is not 2, the log says no re-initialization is
            // needed, r_2.c(6) is passed to g, and the listener receives t_2.i.
            if (connectionClient.a()) {
                com.google.android.gms.internal.play_billing.g.e(
                    "BillingClient",
                    "Service connection is valid. No need to re-initialize."
                )
                connectionClient.g(r_2.c(6))
                listener.C(com.android.billingclient.api.t_2.i)
            } else if (connectionClient.a == 1) {
                com.google.android.gms.internal.play_billing.g.f(
                    "BillingClient",
                    "Client is already in the process of connecting to billing service."
                )
                val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.d
                connectionClient.f(r_2.a(37, 6, billingResult))
                listener.C(billingResult)
            } else if (connectionClient.a == 3) {
                com.google.android.gms.internal.play_billing.g.f(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.j
                connectionClient.f(r_2.a(38, 6, billingResult))
                listener.C(billingResult)
            } else {
                // errorCode stays 1 only when the resolved service has no serviceInfo.
                var errorCode = 1
                // The state is set to 1 before binding, so a second call to initialize on this
                // client takes the branch for state 1 until the state is reset.
                connectionClient.a = 1
                com.google.android.gms.internal.play_billing.g.e("BillingClient", "Starting in-app billing setup.")
                // The connection object made with the listener is stored in h and is the one
                // passed to bindService below.
                connectionClient.h = com.android.billingclient.api.q_2(connectionClient, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                // Limiting the intent to the Play Store package means only its billing service can
                // resolve.
                intent.setPackage("com.android.vending")
                val services: List<ResolveInfo>? =
                    connectionClient.e.getPackageManager().queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    // Only the first resolved service is considered.
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        // A service from any other package, or one with no class name, is rejected
                        // with errorCode 40.
                        if ("com.android.vending" == packageName && name != null) {
                            val componentName = ComponentName(packageName, name)
                            val serviceIntent = Intent(intent)
                            serviceIntent.setComponent(componentName)
                            serviceIntent.putExtra("playBillingLibraryVersion", connectionClient.b)
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                            // with state still 1 and the listener not yet called, so the outcome
                            // must arrive later through the connection held in h.
                            if (connectionClient.e.bindService(serviceIntent, connectionClient.h, 1)) {
                                com.google.android.gms.internal.play_billing.g.e(
                                    "BillingClient",
                                    "Service was bonded successfully."
                                )
                                return
                            }
                            com.google.android.gms.internal.play_billing.g.f(
                                "BillingClient",
                                "Connection to Billing service is blocked."
                            )
                            // bindService returned false, recorded as 39.
                            errorCode = 39
                        } else {
                            com.google.android.gms.internal.play_billing.g.f(
                                "BillingClient",
                                "The device doesn't have valid Play Store."
                            )
                            errorCode = 40
                        }
                    }
                } else {
                    // No service answered the intent, recorded as 41.
                    errorCode = 41
                }
                // Resetting the state to 0 lets a later initialize call try to bind again.
                connectionClient.a = 0
                com.google.android.gms.internal.play_billing.g.e(
                    "BillingClient",
                    "Billing service unavailable on device."
                )
                // All bind failures report the same result t_2.c; only errorCode tells them apart.
                val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.c
                connectionClient.f(r_2.a(errorCode, 6, billingResult))
                listener.C(billingResult)
            }
        }
        
    }
    
    /**
     * with(activity) makes intent, this and startActivity below refer to the activity. Validation
     * errors throw; failures from the client are recorded and passed to client.c instead of
     * thrown. Nothing is launched when billingClient is null.
     */
    fun launchBillingFlow(activity: Activity, productDetails: com.android.billingclient.api.i): Unit = with(activity) {
        // The builder holds the product details in x and the chosen offer token in y.
        val paramsBuilder = d4(25, false)
        paramsBuilder.x = productDetails
        // A one-time offer token is used when present; for subscriptions it is replaced below.
        if (productDetails.a() != null) {
            val oneTimeOfferToken = productDetails.a().b
            if (oneTimeOfferToken != null) {
                paramsBuilder.y = oneTimeOfferToken
            }
        }
        // Subscriptions always use the first subscription offer's token: a null offer list throws
        // a NullPointerException, an empty one IndexOutOfBoundsException, and an empty token
        // IllegalArgumentException.
        if ("subs" == productDetails.d) {
            val offerDetail = productDetails.h?.get(0) as com.android.billingclient.api.h_2?
            val offerToken: String? = offerDetail!!.a
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            paramsBuilder.y = offerToken
        }
        val details = paramsBuilder.x as com.android.billingclient.api.i?
            ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        // Products that have subscription offers in h must have a token by this point.
        if (details.h != null && paramsBuilder.y as String? == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        val productDetailsParamsList: List<com.android.billingclient.api.b_2> =
            com.google.android.play.core.appupdate.b_2.o(
                com.android.billingclient.api.b_2(paramsBuilder)
            )
        
        val products: ArrayList<com.android.billingclient.api.b_2> = ArrayList<com.android.billingclient.api.b_2>(
            productDetailsParamsList as MutableList<com.android.billingclient.api.b_2>
        )
        val paramsEmpty = products.isEmpty()
        if (paramsEmpty) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val productDetailsParams = products[0]
        // Every entry must be non-null, and each entry after the first must share the first
        // entry's product type unless it is "play_pass_subs".
        for (i in 0 until products.size) {
            val detailsParams: com.android.billingclient.api.b_2? = products[i]
            if (detailsParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i == 0) continue
            if (!(detailsParams.a.d.equals(
                    productDetailsParams.a.d
                )) && !(detailsParams.a.d
                    .equals("play_pass_subs"))
            ) {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageNameDefault = productDetailsParams.a.b.optString("packageName")
        // All products must share the first product's packageName, read from the JSON in a.b,
        // unless either product is "play_pass_subs".
        for (productDetailsParamsIterator in products) {
            if (!(productDetailsParams.a.d
                    .equals("play_pass_subs"))
                && !(productDetailsParamsIterator.a.d
                    .equals("play_pass_subs")) && !(packageNameDefault
                    .equals(productDetailsParamsIterator.a.b.optString("packageName")))
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val params = o_2(0)
        // params.c is true when the first product's JSON has a non-empty packageName; that flag
        // later requires client.k.
        params.c = (!paramsEmpty
                && !(products[0].a.b
            .optString("packageName").isEmpty()))
        val hasOldSkuPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        if (hasOldSkuPurchase && !TextUtils.isEmpty(null)) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        params.x = r9.e_2(9)
        // G is set to an empty list, so skuDetails below is always empty and the product path runs
        // on params.y.
        params.G = arrayListOf<Any?>()
        params.y = zzai.zzj(products)
        val client = billingClient
        if (client != null) {
            // Without client.d and its purchases listener nothing is launched; the call falls
            // through to record code 12 with t_2.q, and client.c is not called.
            if (client.d != null && client.d.y as com.android.billingclient.api.a_2.PurchasesListener? != null) {
                // When client.a() is false, t_2.j is recorded with code 2 and passed to client.c;
                // each record in this method passes 2 as the second argument.
                if (!client.a()) {
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.j
                    client.f(r_2.a(2, 2, billingResult))
                    client.c(billingResult)
                    return
                }
                val skuDetails = ArrayList<Any?>()
                skuDetails.addAll(params.G as ArrayList<*>)
                val productDetailsList = params.y as zzai<*>
                val fieldsIterator = skuDetails.iterator()
                // An empty skuDetails gives null here, so the throw is skipped.
                if ((if (fieldsIterator.hasNext()) fieldsIterator.next() else null) != null) {
                    throw ClassCastException()
                }
                val productsIterator = productDetailsList.iterator()
                // The first product's id c and type d are sent with the request; other products
                // travel only in the extras Bundle.
                val firstParams = (if (productsIterator.hasNext()) productsIterator.next() else null)
                        as com.android.billingclient.api.b_2
                val sku: String = firstParams.a.c
                val skuType: String = firstParams.a.d
                // Each unsupported capability stops the launch with its own code: subscriptions
                // without client.i give 9, a package name without client.k gives 18, several sku
                // entries without client.o give 19, and ProductDetails without client.p gives 20.
                if ("subs" == skuType && !client.i) {
                    com.google.android.gms.internal.play_billing.g.f(
                        "BillingClient",
                        "Current client doesn't support subscriptions."
                    )
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.l
                    client.f(r_2.a(9, 2, billingResult))
                    client.c(billingResult)
                    return
                }
                val isPendingPurchaseParamsSpecified = params.c
                if (isPendingPurchaseParamsSpecified && !client.k) {
                    com.google.android.gms.internal.play_billing.g.f(
                        "BillingClient",
                        "Current client doesn't support extra params for buy intent."
                    )
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.f
                    client.f(r_2.a(18, 2, billingResult))
                    client.c(billingResult)
                    return
                }
                if (skuDetails.size > 1 && !client.o) {
                    com.google.android.gms.internal.play_billing.g.f(
                        "BillingClient",
                        "Current client doesn't support multi-item purchases."
                    )
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.m
                    client.f(r_2.a(19, 2, billingResult))
                    client.c(billingResult)
                    return
                }
                if (!productDetailsList.isEmpty() && !client.p) {
                    com.google.android.gms.internal.play_billing.g.f(
                        "BillingClient",
                        "Current client doesn't support purchases with ProductDetails."
                    )
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.o
                    client.f(r_2.a(20, 2, billingResult))
                    client.c(billingResult)
                    return
                }
                val future: Future<*>?
                var code: Int
                // With client.k set the request carries an extras Bundle through o_2; otherwise
                // only the id and type go through n_2 with the number 3.
                if (client.k) {
                    // Several of the locals below are fixed null or empty strings, so their keys
                    // are never added; the Bundle ends up with the library version, the pending
                    // and alternative billing flags, the product lists, the package name and any
                    // proxy details.
                    val extraParams = Bundle()
                    val enablePendingPurchases: Boolean = client.l
                    val enableAlternativeBilling: Boolean = client.u
                    val developerId: String? = null
                    val betterOfferSkusString = ""
                    val oldSkusString = ""
                    val oldSkuPurchaseToken: String? = null
                    val oldSkuPurchaseId: String? = null
                    val originalExternalTransactionId: String? = null
                    val billingProgramInfoAsJson: String? = null
                    val libraryVersion: String = client.b
                    extraParams.putString("playBillingLibraryVersion", libraryVersion)
                    if (!TextUtils.isEmpty(developerId)) {
                        extraParams.putString(
                            "accountId", developerId
                        )
                    }
                    if (!TextUtils.isEmpty(billingProgramInfoAsJson)) {
                        extraParams.putString(
                            "obfuscatedProfileId", billingProgramInfoAsJson
                        )
                    }
                    if (!TextUtils.isEmpty(oldSkusString)) {
                        extraParams.putStringArrayList(
                            "skusToReplace",
                            arrayListOf(oldSkusString)
                        )
                    }
                    if (!TextUtils.isEmpty(oldSkuPurchaseToken)) {
                        extraParams.putString(
                            "oldSkuPurchaseToken",
                            oldSkuPurchaseToken
                        )
                    }
                    if (!TextUtils.isEmpty(oldSkuPurchaseId)) {
                        extraParams.putString("oldSkuPurchaseId", oldSkuPurchaseId)
                    }
                    if (!TextUtils.isEmpty(originalExternalTransactionId)) {
                        extraParams.putString(
                            "originalExternalTransactionId",
                            originalExternalTransactionId
                        )
                    }
                    if (!TextUtils.isEmpty(betterOfferSkusString)) {
                        extraParams.putString("paymentsPurchaseParams", betterOfferSkusString)
                    }
                    if (enablePendingPurchases) {
                        extraParams.putBoolean("enablePendingPurchases", true)
                    }
                    if (enableAlternativeBilling) {
                        extraParams.putBoolean("enableAlternativeBilling", true)
                    }
                    val additionalSkuTypes: MutableList<String>
                    val additionalSkus: MutableList<String>
                    // skuDetails is empty (see params.G), so the else branch is the one that runs.
                    if (skuDetails.isNotEmpty()) {
                        val serializedDocumentIds = ArrayList<String>()
                        val replaceSkusProrationMode = ArrayList<String>()
                        val serializedDocumentIdsForItems = ArrayList<String>()
                        val skuIterator = skuDetails.iterator()
                        if (skuIterator.hasNext()) {
                            throw h0_2.d(skuIterator)
                        }
                        if (serializedDocumentIds.isNotEmpty()) {
                            extraParams.putStringArrayList(
                                "skuDetailsTokens",
                                serializedDocumentIds
                            )
                        }
                        if (skuDetails.size > 1) {
                            additionalSkus = ArrayList<String>(skuDetails.size - 1)
                            additionalSkuTypes = ArrayList<String>(skuDetails.size - 1)
                            if (1 < skuDetails.size) {
                                skuDetails[1]!!
                                throw ClassCastException()
                            }
                            extraParams.putStringArrayList("additionalSkus", additionalSkus)
                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    } else {
                        // Capacity is the product count minus one, since the first product is the
                        // main item. With two products, SKU_OFFER_ID_TOKEN_LIST holds both offer
                        // tokens in order while additionalSkus and additionalSkuTypes hold only
                        // the second product's id and type.
                        additionalSkus = ArrayList<String>(productDetailsList.size - 1)
                        additionalSkuTypes = ArrayList<String>(productDetailsList.size - 1)
                        val serializedDocumentIds = ArrayList<String>()
                        val replaceSkusProrationMode = ArrayList<String>()
                        val serializedDocumentIdsForItems = ArrayList<String>()
                        for (i in 0 until productDetailsList.size) {
                            val detailsParams = productDetailsList[i] as com.android.billingclient.api.b_2
                            // Tokens in f and doc ids in g are added only when non-empty, so these
                            // lists can be shorter than the product list.
                            if (detailsParams.a.f.isNotEmpty()) {
                                serializedDocumentIds.add(detailsParams.a.f)
                            }
                            replaceSkusProrationMode.add(detailsParams.b)
                            if (!TextUtils.isEmpty(detailsParams.a.g)) {
                                serializedDocumentIdsForItems.add(detailsParams.a.g)
                            }
                            if (i > 0) {
                                additionalSkus.add((productDetailsList[i] as com.android.billingclient.api.b_2).a.c)
                                additionalSkuTypes.add((productDetailsList[i] as com.android.billingclient.api.b_2).a.d)
                            }
                        }
                        extraParams.putStringArrayList(
                            "SKU_OFFER_ID_TOKEN_LIST",
                            replaceSkusProrationMode
                        )
                        if (serializedDocumentIds.isNotEmpty()) {
                            extraParams.putStringArrayList(
                                "skuDetailsTokens",
                                serializedDocumentIds
                            )
                        }
                        if (serializedDocumentIdsForItems.isNotEmpty()) {
                            extraParams.putStringArrayList(
                                "SKU_SERIALIZED_DOCID_LIST",
                                serializedDocumentIdsForItems
                            )
                        }
                        if (additionalSkus.isNotEmpty()) {
                            extraParams.putStringArrayList("additionalSkus", additionalSkus)
                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    }
                    // SKU_OFFER_ID_TOKEN_LIST is always added in the product branch, so that path
                    // needs client.m and otherwise stops with code 21 and t_2.n.
                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")
                        && !client.m
                    ) {
                        val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.n
                        client.f(r_2.a(21, 2, billingResult))
                        client.c(billingResult)
                        return
                    }
                    val packageName: String = firstParams.a.b
                        .optString("packageName")
                    val hasSkuPackageName = !TextUtils.isEmpty(packageName)
                    if (hasSkuPackageName) {
                        extraParams.putString("skuPackageName", packageName)
                    }
                    if (!TextUtils.isEmpty(developerId)) {
                        extraParams.putString("accountName", developerId)
                    }
                    // When the activity was started with a PROXY_PACKAGE extra, that package and
                    // its versionName are forwarded; an uninstalled package gives the version
                    // "package not found".
                    val currentIntent = intent
                    if (currentIntent == null) {
                        com.google.android.gms.internal.play_billing.g.f(
                            "BillingClient",
                            "Activity's intent is null."
                        )
                    } else if (!TextUtils.isEmpty(currentIntent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackageName = currentIntent.getStringExtra("PROXY_PACKAGE")
                        extraParams.putString("proxyPackage", proxyPackageName)
                        try {
                            val packageInfo = client.e.getPackageManager()
                                .getPackageInfo(
                                    proxyPackageName!!, 0
                                )
                            extraParams.putString("proxyPackageVersion", packageInfo.versionName)
                        } catch (nameNotFoundExceptionFound: PackageManager.NameNotFoundException) {
                            extraParams.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    // Products reaching this point mean client.p was true at the check above, so
                    // 17 is chosen whenever the product list is non-empty; 15, 9 and 6 apply only
                    // otherwise.
                    code = if (client.p && !productDetailsList.isEmpty()) {
                        17
                    } else if (client.n && hasSkuPackageName) {
                        15
                    } else {
                        if (client.l) 9 else 6
                    }
                    future = client.e(
                        com.android.billingclient.api.o_2(
                            client, code, sku, skuType, params, extraParams
                        ), 5000L, null, client.c
                    )
                    // code is reused here: 78 and 80 mark which path was taken, and are recorded
                    // only if the response Bundle is null.
                    code = 78
                } else {
                    future = client.e(
                        n_2(
                            client, 3, sku, skuType
                        ), 5000L, null, client.c
                    )
                    code = 80
                }
                try {
                    // No submitted work is recorded as 25 with t_2.j.
                    if (future == null) {
                        val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.j
                        client.f(r_2.a(25, 2, billingResult))
                        client.c(billingResult)
                        return
                    }
                    // Blocks the calling thread for up to 5000 ms; a timeout lands in the
                    // TimeoutException handler.
                    val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                    val responseCode: Int = com.google.android.gms.internal.play_billing.g.a(
                        bundle, "BillingClient"
                    )
                    val debugMessage: String = com.google.android.gms.internal.play_billing.g.c(
                        bundle, "BillingClient"
                    )
                    if (responseCode != 0) {
                        com.google.android.gms.internal.play_billing.g.f(
                            "BillingClient",
                            "Unable to buy item, Error response code: $responseCode"
                        )
                        val billingResult: com.android.billingclient.api.d_2 =
                            com.android.billingclient.api.t_2.a(responseCode, debugMessage)
                        // A non-zero response records 23 when a Bundle came back, otherwise the 78
                        // or 80 set above, and passes a result built from the response code and
                        // debug message.
                        client.f(r_2.a(if ((bundle == null)) code else 23, 2, billingResult))
                        client.c(billingResult)
                        return
                    }
                    // On success the purchase screen is the BUY_INTENT pending intent, started
                    // through ProxyBillingActivity from this activity.
                    val intent = Intent(this, ProxyBillingActivity::class.java)
                    intent.putExtra("BUY_INTENT", bundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                    startActivity(intent)
                } catch (e: TimeoutException) {
                    com.google.android.gms.internal.play_billing.g.g(
                        "BillingClient",
                        "Time out while launching billing flow. Try to reconnect",
                        e
                    )
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.k
                    client.f(r_2.a(4, 2, billingResult))
                    client.c(billingResult)
                } catch (e: CancellationException) {
                    com.google.android.gms.internal.play_billing.g.g(
                        "BillingClient",
                        "Time out while launching billing flow. Try to reconnect",
                        e
                    )
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.k
                    client.f(r_2.a(4, 2, billingResult))
                    client.c(billingResult)
                } catch (e: Exception) {
                    com.google.android.gms.internal.play_billing.g.g(
                        "BillingClient",
                        "Exception while launching billing flow. Try to reconnect",
                        e
                    )
                    val billingResult: com.android.billingclient.api.d_2 = com.android.billingclient.api.t_2.j
                    client.f(r_2.a(5, 2, billingResult))
                    client.c(billingResult)
                }
                return
            }
            client.f(
                r_2.a(
                    12,
                    2,
                    com.android.billingclient.api.t_2.q
                )
            )
        }
    }
    
    /**
     * Queries nothing directly: the lists and callback are wrapped in a PurchaseCallbackAdapter
     * with the number 2 and handed to initialize, so any product query follows only from the
     * adapter's reaction to the connection outcome.
     */
    fun queryProducts(
        products: List<String>,
        subscriptions: List<String>,
        callback: PurchaseCallback
    ) {
        initialize(PurchaseCallbackAdapter(callback,products,subscriptions, 2))
    }
   
   
}
