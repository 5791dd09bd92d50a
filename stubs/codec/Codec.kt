// Stand-in for Glide's Options and ResourceEncoder under renamed names.
package codec

open class Options

interface ResourceEncoder
