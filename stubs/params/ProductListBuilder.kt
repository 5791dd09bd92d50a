// Stand-in for Play Billing's QueryProductDetailsParams.Builder under the renamed name the code uses.
package params

class ProductListBuilder(@JvmField val mark: Char, @JvmField val kind: Int) {
    @JvmField var productList: List<com.android.billingclient.api.m_2> = emptyList()

    fun setProductList(products: ArrayList<com.android.billingclient.api.m_2>): ProductListBuilder {
        productList = ArrayList(products)
        return this
    }
}
