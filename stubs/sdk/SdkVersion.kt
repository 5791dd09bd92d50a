// Stand-in for Google Play services' client library version (renamed package).
package sdk

object SdkVersion {
    @JvmField var version: Int = 0
}
