package app.clip

/**
 * Operation listener of a sticker; the editor redraws the selection border after each operation.
 */
interface ElementListener
