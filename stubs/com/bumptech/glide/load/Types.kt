// Stand-in for Glide's load option types (decode format, data source, encode strategy, key charset).
package com.bumptech.glide.load

enum class DecodeFormat { PREFER_ARGB_8888, PREFER_RGB_565 }

enum class DataSource { LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE }

enum class EncodeStrategy { SOURCE, TRANSFORMED, NONE }

interface Key {
    companion object {
        @JvmField
        val CHARSET: java.nio.charset.Charset = Charsets.UTF_8
    }
}
