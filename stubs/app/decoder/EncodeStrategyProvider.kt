// Stand-in for Glide's encoder interface part (getEncodeStrategy) under the renamed name the code uses.
package app.decoder

interface EncodeStrategyProvider {
    fun getEncodeStrategy(options: app.encoder.Options): com.bumptech.glide.load.EncodeStrategy
}
