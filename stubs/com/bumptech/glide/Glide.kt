// Stand-in for Glide: a small synchronous loader. It decodes the model (Bitmap, Drawable, Uri,
// path/uri String (file:///android_asset/ too), File, resource id or bytes) with BitmapFactory, applies the override size and
// transformations, and hands the result to the ImageView, target or future.
package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.concurrent.TimeUnit

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(context)

        @JvmStatic
        fun with(view: View): RequestManager = RequestManager(view.context)
    }
}

class RequestManager(val context: Context) {
    fun asBitmap(): RequestBuilder<Bitmap> = RequestBuilder(context, Bitmap::class.java)
    fun asDrawable(): RequestBuilder<Drawable> = RequestBuilder(context, Drawable::class.java)
    fun <T> `as`(type: Class<T>): RequestBuilder<T> = RequestBuilder(context, type)
    fun load(model: Any?): RequestBuilder<Drawable> = asDrawable().load(model)

    /** Obfuscated names: g = asBitmap, p/q = load. */
    fun g(): RequestBuilder<Bitmap> = asBitmap()
    fun p(model: Any?): RequestBuilder<Drawable> = load(model)
    fun q(model: Any?): RequestBuilder<Drawable> = load(model)
}

class RequestBuilder<T>(val context: Context, val type: Class<T>) {
    private var model: Any? = null
    private val options = RequestOptions()
    private var listener: RequestListener<T>? = null

    fun load(model: Any?): RequestBuilder<T> = apply { this.model = model }
    fun apply(options: RequestOptions): RequestBuilder<T> = apply { this.options.merge(options) }
    fun override(width: Int, height: Int): RequestBuilder<T> = apply { options.override(width, height) }
    fun override(size: Int): RequestBuilder<T> = override(size, size)
    fun centerCrop(): RequestBuilder<T> = apply { options.transform(CenterCrop()) }
    fun transform(vararg transformations: BitmapTransformation): RequestBuilder<T> = apply { options.transform(*transformations) }
    /**
     * Caching settings are ignored; nothing is cached, so each load decodes the model again.
     */
    fun diskCacheStrategy(strategy: DiskCacheStrategy): RequestBuilder<T> = this
    fun skipMemoryCache(skip: Boolean): RequestBuilder<T> = this
    fun dontAnimate(): RequestBuilder<T> = this
    fun format(format: DecodeFormat): RequestBuilder<T> = apply { options.format(format) }
    fun placeholder(resId: Int): RequestBuilder<T> = apply { options.placeholder(resId) }
    fun placeholder(drawable: Drawable?): RequestBuilder<T> = apply { options.placeholder(drawable) }
    fun error(resId: Int): RequestBuilder<T> = apply { options.error(resId) }
    fun error(drawable: Drawable?): RequestBuilder<T> = apply { options.error(drawable) }
    fun transition(transitionOptions: DrawableTransitionOptions): RequestBuilder<T> = this
    /**
     * Decode options are dropped here, whereas Glide passes them to its decoders.
     */
    fun set(option: Any?, value: Any?): RequestBuilder<T> = this

    /** Obfuscated name of transition(options). */
    fun N(transitionOptions: DrawableTransitionOptions): RequestBuilder<T> = this

    fun submit(): FutureTarget<T> = submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

    fun submit(width: Int, height: Int): FutureTarget<T> {
        if (options.width == 0 && options.height == 0) options.override(width, height)
        return LoadFuture(this)
    }

    /**
     * Decodes on the calling thread before returning, unlike Glide's background load, and calls no
     * RequestListener set through H.
     */
    fun into(view: ImageView): ImageView {
        try {
            val resource = loadResource()
            if (resource is Bitmap) view.setImageBitmap(resource) else view.setImageDrawable(resource as Drawable)
            obfuscatedListener?.g(resource, model ?: "", DataSource.LOCAL)
        } catch (e: Exception) {
            // Without an error drawable the view keeps its old image; Glide would show the
            // placeholder or clear the view.
            errorDrawable()?.let { view.setImageDrawable(it) }
            obfuscatedListener?.e(GlideException(e.message, e), object : y5.e_2 {})
        }
        return view
    }

    /** Obfuscated names seen at the call sites. */
    fun J(model: Any?): RequestBuilder<T> = load(model)
    fun K(model: Any?): RequestBuilder<T> = load(model)
    fun L(model: Any?): RequestBuilder<T> = load(model)
    fun a(options: RequestOptions): RequestBuilder<T> = apply(options)
    fun n(width: Int, height: Int): RequestBuilder<T> = override(width, height)
    fun o(resId: Int): RequestBuilder<T> = placeholder(resId)
    fun o(drawable: Drawable?): RequestBuilder<T> = placeholder(drawable)
    fun i(resId: Int): RequestBuilder<T> = error(resId)
    fun i(drawable: Drawable?): RequestBuilder<T> = error(drawable)
    fun d(strategy: DiskCacheStrategy): RequestBuilder<T> = this
    fun v(): RequestBuilder<T> = this
    fun e(): RequestBuilder<T> = this
    fun z(strategy: Any?, transformation: BitmapTransformation): RequestBuilder<T> = transform(transformation)
    fun M(): FutureTarget<T> = submit()
    fun G(view: ImageView): ImageView = into(view)

    /** listener I: x5.f_2 (e = failed, g = ready). */
    fun I(listener: x5.f_2?): RequestBuilder<T> = apply { this.obfuscatedListener = listener }
    private var obfuscatedListener: x5.f_2? = null

    /** into(target, listener, options, executor) */
    fun <Y : Target<*>> H(target: Y, listener: RequestListener<T>?, options: Any?, executor: java.util.concurrent.Executor?): Y {
        if (listener != null) this.listener = listener
        return into(target)
    }

    @Suppress("UNCHECKED_CAST")
    fun <Y : Target<*>> into(target: Y): Y {
        intoTarget(target as Target<T>)
        return target
    }

    /**
     * Never asks the target for its size, so only an override limits the bitmap; Glide waits for
     * the target size otherwise.
     */
    private fun intoTarget(target: Target<T>) {
        target.onLoadStarted(placeholderDrawable())
        val resource = try {
            loadResource()
        } catch (e: Exception) {
            if (target is y5.e_2) obfuscatedListener?.e(GlideException(e.message, e), target)
            if (listener?.onLoadFailed(GlideException(e.message, e), model, target, true) != true) target.onLoadFailed(errorDrawable())
            return
        }
        obfuscatedListener?.g(resource, model ?: "", DataSource.LOCAL)
        if (listener?.onResourceReady(resource as (T & Any), model ?: "", target, DataSource.LOCAL, true) != true) {
            target.onResourceReady(resource, null)
        }
    }

    private fun placeholderDrawable(): Drawable? =
        options.placeholderDrawable ?: options.placeholderId.takeIf { it != 0 }?.let { runCatching { context.getDrawable(it) }.getOrNull() }

    private fun errorDrawable(): Drawable? =
        options.errorDrawable ?: options.errorId.takeIf { it != 0 }?.let { runCatching { context.getDrawable(it) }.getOrNull() }

    /** Decodes the model, sizes and transforms it, and converts it to the requested type. */
    @Suppress("UNCHECKED_CAST")
    fun loadResource(): T {
        val source = model
        if (source is Drawable && !type.isAssignableFrom(Bitmap::class.java) && options.transformations.isEmpty() && options.width == 0) {
            return source as T
        }
        var bitmap = decode(source) ?: throw GlideException("Failed to load resource: $source")
        val w = options.width
        val h = options.height
        val sized = w > 0 && h > 0
        if (options.transformations.isEmpty()) {
            if (sized && (bitmap.width > w || bitmap.height > h)) {
                val scale = minOf(w.toFloat() / bitmap.width, h.toFloat() / bitmap.height)
                bitmap = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
            }
        } else {
            for (transformation in options.transformations) {
                bitmap = transformation.transform(BitmapPool(), bitmap, if (sized) w else bitmap.width, if (sized) h else bitmap.height)
            }
        }
        return if (type.isAssignableFrom(Bitmap::class.java)) bitmap as T else BitmapDrawable(context.resources, bitmap) as T
    }

    /**
     * Resource ids go through BitmapFactory, so a vector drawable resource decodes to null and the
     * load fails, while Glide can load it as a Drawable.
     */
    private fun decode(source: Any?): Bitmap? {
        val opts = BitmapFactory.Options().apply {
            inPreferredConfig = if (options.format == DecodeFormat.PREFER_RGB_565) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
        }
        return when (source) {
            null -> null
            is Bitmap -> source
            is BitmapDrawable -> source.bitmap
            is Drawable -> {
                val width = maxOf(1, source.intrinsicWidth)
                val height = maxOf(1, source.intrinsicHeight)
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    val canvas = android.graphics.Canvas(it)
                    source.setBounds(0, 0, width, height)
                    source.draw(canvas)
                }
            }
            is Int -> BitmapFactory.decodeResource(context.resources, source, opts)
            is ByteArray -> BitmapFactory.decodeByteArray(source, 0, source.size, opts)
            is File -> BitmapFactory.decodeFile(source.absolutePath, opts)
            is Uri -> decodeUri(source, opts)
            is String -> if (source.contains("://") || source.startsWith("content:") || source.startsWith("file:")) decodeUri(Uri.parse(source), opts) else BitmapFactory.decodeFile(source, opts)
            else -> null
        }
    }

    /**
     * http and https URIs reach the ContentResolver, which cannot open them, so web images fail
     * here; Glide downloads them.
     */
    private fun decodeUri(uri: Uri, opts: BitmapFactory.Options): Bitmap? = when (uri.scheme) {
        null -> BitmapFactory.decodeFile(uri.path, opts)
        ContentResolver.SCHEME_FILE -> if (uri.path!!.startsWith("/android_asset/")) {
            context.assets.open(uri.path!!.removePrefix("/android_asset/")).use { BitmapFactory.decodeStream(it, null, opts) }
        } else {
            BitmapFactory.decodeFile(uri.path, opts)
        }
        else -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
    }
}

private class LoadFuture<T>(private val builder: RequestBuilder<T>) : FutureTarget<T> {
    private var result: Any? = null
    private var done = false

    @Synchronized
    override fun get(): T {
        // Unlike Glide, which starts the load at submit, it runs on the first get on the calling
        // thread; the value or failure is kept for later calls.
        if (!done) {
            result = try { builder.loadResource() } catch (e: Exception) { java.util.concurrent.ExecutionException(e) }
            done = true
        }
        val value = result
        if (value is java.util.concurrent.ExecutionException) throw value
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * The timeout is ignored, so no TimeoutException is thrown; cancel has no effect and returns
     * false.
     */
    override fun get(timeout: Long, unit: TimeUnit): T = get()
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false
    override fun isCancelled(): Boolean = false
    override fun isDone(): Boolean = done
}
