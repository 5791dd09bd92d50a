package app.imageedit

/**
 * Operations on an image-editor sticker: moved or scaled, selected, removed.
 */
interface OnStickerEventListener {
    fun onOperation(sticker: StickerImageView, flag: Boolean)

    fun onStickerSelected(sticker: StickerImageView)

    fun onStickerRemoved()
}
