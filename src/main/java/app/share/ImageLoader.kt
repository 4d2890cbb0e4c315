/*
 * Wraps Glide to load images into an ImageView with a spinner placeholder, a cross-fade and an
 * optional circle crop or rounded corners. It also starts background file export and save tasks,
 * copies files through channels and downloads into Glide's cache while blocking. The three load
 * wrappers all end in loadImageInto, which builds fresh options on each call. Shared option sets
 * are created lazily and kept in RequestOptions, and downloadFile uses the same approach for its
 * memory-skipping options.
 */
package app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.articles.ThemeUtils
import app.chat.UiUtils
import app.livechat.ColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import glide.request.LoadCallback
import glide.request.RequestOptions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

public object ImageLoader {
    @JvmField
    public  var imageCacheConfig=DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()

    @JvmStatic
    public  fun loadImageInto(imageView: ImageView, model: Any?, cornerRadius: Float?=null,circleCrop:Boolean=false,requestListener: LoadCallback<Drawable>?=null){

            // Each call makes a fresh spinner, which stays as the placeholder until Glide swaps in
            // the loaded image.
            val circularProgressDrawable = CircularProgressDrawable(imageView.context);
            circularProgressDrawable.setStrokeWidth(UiUtils.dp( 2f).toFloat());
            // Each setter redraws the drawable with the new value.
            circularProgressDrawable.setCenterRadius(UiUtils.dp(16f).toFloat())
            circularProgressDrawable.setProgressRotation(0.5f)
            circularProgressDrawable.setColorSchemeColors(ThemeUtils.resolveThemeColor(imageView.context, ColorRes.siq_chat_image_loader_color));
            circularProgressDrawable.start();
            // Disk caching ALL keeps both the source data and the transformed result.
            var options: BaseRequestOptions<*> = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            val requestManager = Glide.with(imageView.context);

            if(circleCrop==true) {
                // shared circle-crop options, created once
                if (RequestOptions.M == null) {
                    val circleCropOptions = RequestOptions().circleCrop()
                    // autoClone makes any later change to these options work on a copy, so the
                    // shared instance stays as built.
                    circleCropOptions.autoClone()
                    RequestOptions.M = circleCropOptions
                }
                options = options.apply(RequestOptions.M!!)
            }

            if(cornerRadius!=null) {
                val radius = UiUtils.dp(cornerRadius)
                // Center crop runs before rounding, so the corners are cut from the cropped image;
                // for example, cornerRadius 8f becomes dp(8f) pixels, truncated to an Int.
                options.transform(CenterCrop(), RoundedCorners(radius.toInt()));
            }

            var drawableRequest = requestManager.`as`(Drawable::class.java)
            if (requestListener != null) {
               @Suppress("UNCHECKED_CAST")
               drawableRequest = drawableRequest.listener(requestListener as RequestListener<Drawable>);
            }

            val transitionOptions = DrawableTransitionOptions.with(imageCacheConfig)

            // The chain applies the model, then the spinner placeholder, the merged options and
            // the cross-fade, and then starts the asynchronous load into the view.
            drawableRequest
            .load(model)
            .placeholder(circularProgressDrawable)
            .apply(options)
            .transition(transitionOptions)
            .into(imageView);

    }

    @JvmStatic
    public  fun loadCircleImage(imageView: ImageView, model: Any?){
        loadImageInto(imageView,model=model,circleCrop=true)
    }

    @JvmStatic
    public  fun loadImageUncropped(imageView: ImageView, model: Any?){
        loadImageInto(imageView,model=model)
    }

    @JvmStatic
    public  fun loadImageScaled(imageView: ImageView, model: Any?,cornerRadius: Float?){
        loadImageInto(imageView,model=model,cornerRadius=cornerRadius)
    }



 @JvmStatic
 public fun exportFileInBackground(context: Context, cachedName: String?,outputFileName:String,file: File?) {
    // Starts a new, unjoined thread on each call and returns at once, so the caller gets no signal
    // when the export finishes.
    val thread = Thread(FileExportTask(file,cachedName,outputFileName,context))
     thread.start()
}
 @JvmStatic
 public fun saveFileInBackground(context: Context, fileName: String,cachedName:String?,file: File?) {
    val thread = Thread(ShareImageTask(file,cachedName,context,fileName))
    thread.start()
}

@Throws(IOException::class)
public fun copyFile(src: File, dst: File) {
    // Parent directories and the target file are created first so that the output stream can open
    // dst.
    if (dst.parentFile != null && !dst.parentFile!!.exists()) {
        dst.parentFile?.mkdirs()
    }
    if (!dst.exists()) {
        dst.createNewFile()
    }

    var inChannel: FileChannel? = null
    var outChannel: FileChannel? = null

    try {

        inChannel = FileInputStream(src).channel
        outChannel = FileOutputStream(dst).channel
        // Opening dst through FileOutputStream truncates it, so the copy replaces any old content;
        // the transfer asks for the source's full size, starting at position 0.
        outChannel.transferFrom(inChannel, 0, inChannel.size())
    } finally {
        // Both channels are closed even when opening or copying throws; a channel that is still
        // null was never opened.
        inChannel?.close()
        outChannel?.close()
    }

}



    public fun downloadFile(context: Context, model: Any?): File {
       val fileRequest = Glide.with(context).`as`(File::class.java)

        // shared download options, created once
        if (RequestOptions.L == null) {
            val downloadOptions = RequestOptions().skipMemoryCache(true)
            downloadOptions.autoClone()
            RequestOptions.L = downloadOptions
        }
        val request = fileRequest.apply(RequestOptions.L!!).load(model)

        val futureTarget = request.submit()

        // get() blocks the calling thread until Glide delivers the file, so callers need to be off
        // the main thread.
        val cacheFile = futureTarget.get()


        return cacheFile
    }

}
