// Stand-in for Play Billing's QueryProductDetailsParams under the renamed name the code uses.
package support

class ProductQuery(builder: params.ProductListBuilder) {
    @JvmField val productList: List<com.android.billingclient.api.m_2> = builder.productList
}
