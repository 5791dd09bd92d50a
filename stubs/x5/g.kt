// Stand-in for Glide's RequestOptions under its obfuscated name.
package x5

open class g : com.bumptech.glide.request.RequestOptions()
