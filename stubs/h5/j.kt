// Stand-in for Glide's DiskCacheStrategy under its obfuscated name.
package h5

typealias j = com.bumptech.glide.load.engine.DiskCacheStrategy
