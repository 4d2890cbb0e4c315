package app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.articles.ThemeUtils
import app.chat.UiUtils
import app.livechat.ColorRes
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import glide.request.e_2
import glide.request.f_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import v3.i_2
import v3.k_2
import v3.p_2
import image.drawable.d_2

public object ImageLoader {
    /**
     * Read on every load, so reassigning it affects only later requests.
     */
    @JvmField
    public  var imageCacheConfig=g4.a_2(300,true)

    @JvmStatic
    public  fun loadImageInto(imageView: ImageView, model: Any?, cornerRadius: Float?=null,circleCrop:Boolean=false,requestListener: e_2<Drawable>?=null){

            // A new progress drawable is built and started for each call, before the request is
            // made.
            val circularProgressDrawable = x1.c_2(imageView.context);
            circularProgressDrawable.setStrokeWidth(UiUtils.dp( 2f));
            // ring values written straight into the drawable's ring state
            circularProgressDrawable.l.q = UiUtils.dp(16f)
            // Each direct field write is followed by invalidateSelf so the drawable redraws with
            // the new value.
            circularProgressDrawable.invalidateSelf()
            circularProgressDrawable.l.g = 0.5f
            circularProgressDrawable.invalidateSelf()
            circularProgressDrawable.setColorSchemeColors(ThemeUtils.resolveThemeColor(imageView.context, ColorRes.siq_chat_image_loader_color));
            circularProgressDrawable.start();
            var options: e4.a_2<*> = f_2().e(o3.e_2.a);
            val requestManager = com.bumptech.glide.b_2.f(imageView.context);

            if(circleCrop==true) {
                // shared circle-crop options, created once
                if (f_2.M == null) {
                    DownsampleStrategy.b
                    val circleCropOptions = f_2().q(k_2())
                    circleCropOptions.b()
                    f_2.M = circleCropOptions
                }
                // options is reassigned because the merged result is what the request uses.
                options = options.a(f_2.M)
            }

            // cornerRadius is in dp and converted first. Null skips this transform.
            if(cornerRadius!=null) {
                val radius = UiUtils.dp(cornerRadius)
                options.s(i_2(), p_2(radius, radius));
            }

            if (requestListener != null) {
               requestManager.t.add(requestListener);
            }

            val transitionOptions = d_2()
            transitionOptions.l = imageCacheConfig

            requestManager.a(Drawable::class.java)
            .C(model)
            .j(circularProgressDrawable)
            .a(options)
            .E(transitionOptions)
            .A(imageView);

    }

    /**
     * Circle-cropped load with no corner radius or listener.
     */
    @JvmStatic
    public  fun loadCircleImage(imageView: ImageView, model: Any?){
        loadImageInto(imageView,model=model,circleCrop=true)
    }

    /**
     * Load with neither circle crop nor corner radius.
     */
    @JvmStatic
    public  fun loadImageUncropped(imageView: ImageView, model: Any?){
        loadImageInto(imageView,model=model)
    }

    /**
     * Load without circle crop. A null cornerRadius behaves like loadImageUncropped.
     */
    @JvmStatic
    public  fun loadImageScaled(imageView: ImageView, model: Any?,cornerRadius: Float?){
        loadImageInto(imageView,model=model,cornerRadius=cornerRadius)
    }



 @JvmStatic
 public fun exportFileInBackground(context: Context, cachedName: String?,outputFileName:String,file: File?) {
    // Each call starts a new thread and returns before the export finishes.
    val thread = Thread(FileExportTask(file,cachedName,outputFileName,context))
     thread.start()
}
 @JvmStatic
 public fun saveFileInBackground(context: Context, fileName: String,cachedName:String?,file: File?) {
    // Each call starts a new thread and returns before saving finishes.
    val thread = Thread(ShareImageTask(file,cachedName,context,fileName))
    thread.start()
}

/**
 * Creates any missing parent folders and the destination file. FileOutputStream then overwrites
 * existing content.
 */
@Throws(IOException::class)
public fun copyFile(src: File, dst: File) {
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
        outChannel.transferFrom(inChannel, 0, inChannel.size())
    } finally {
        inChannel?.close()
        outChannel?.close()
    }

}



    /**
     * Starts the request into futureTarget and returns the File that futureTarget.get() yields.
     */
    public fun downloadFile(context: Context, model: Any?): File {
       val fileRequest = com.bumptech.glide.b_2.c(context)
            .f(context).a(File::class.java)

        // shared download options, created once
        if (f_2.L == null) {
            val downloadOptions = f_2().o(true)
            downloadOptions.b()
            f_2.L = downloadOptions
        }
        val request = fileRequest.a(f_2.L).C(model)

        val futureTarget = e4.d_2<File>()
        request.z(futureTarget, futureTarget, request, i4.e_2.b)

        val cacheFile = futureTarget.get()


        return cacheFile
    }

}
