/*
 * Builds a ProductQuery from the product list and runs c_2.u with PurchaseManager's billing
 * client.
 */
package com.oblavel.commons.billing

import com.android.billingclient.api.j
import com.android.billingclient.api.m_2
import com.bumptech.glide.c_2
import params.ProductListBuilder
import support.ProductQuery

internal suspend fun fetchProductDetails(
    productList: ArrayList<m_2>
): j? {
    // Returns null while there is no billing client, so callers must handle a missing result.
    val client = PurchaseManager.billingClient ?: return null

    val params = ProductQuery(ProductListBuilder('\u0000', 13).apply {
        setProductList(productList)
    })

    return c_2.u(client, params)
}
