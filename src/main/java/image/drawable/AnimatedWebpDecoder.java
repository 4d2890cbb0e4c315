/*
 * Decodes animated WebP data into an AnimatedImageDrawable with the platform ImageDecoder. The
 * outer class holds the header parsers and array pool; its two nested decoders share one instance,
 * check that a ByteBuffer or InputStream source is detected as ANIMATED_WEBP, turn it into an
 * ImageDecoder.Source and pass it to decode, which wraps the result in AnimatedDrawableResource.
 */
package image.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.transform.Options;
import app.transform.ResourceDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import image.decode.OnHeaderDecodedListener;
import image.engine.Resource;
import image.pool.ArrayPool;
import image.util.ByteBufferUtil;
import image.util.PixelUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** A resource decoder for decoding {@link android.graphics.drawable.AnimatedImageDrawable}s */
@RequiresApi
public final class AnimatedWebpDecoder {
  public final ArrayPool arrayPool;
  public final List<ImageHeaderParser> parsers;

  public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  public static final class ByteBufferDecoder
          implements ResourceDecoder {

    public final AnimatedWebpDecoder decoder;

    public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public Resource decode(
           @NonNull Object source,
            int width,
            int height,
           @NonNull Options options)
            throws IOException {
      // The source is cast without a check, so anything but a ByteBuffer throws ClassCastException
      // here, as it would in handles.
      ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer)source);
      return decoder.decode(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options)
            throws IOException {
      ByteBuffer byteBuffer = (ByteBuffer)source;
      // Accepts only sources the parsers identify as ANIMATED_WEBP; a static WebP or any other
      // format returns false.
      return ImageHeaderParserUtils.getType(decoder.parsers, byteBuffer)
              == ImageHeaderParser.ImageType.ANIMATED_WEBP;
    }
  }

  public static final class StreamDecoder
          implements ResourceDecoder {

    public final AnimatedWebpDecoder decoder;

    public StreamDecoder(AnimatedWebpDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public Resource decode(
           @NonNull Object source,
            int width,
            int height,
           @NonNull Options options)
            throws IOException {
      // The stream goes through ByteBufferUtil.fromStream so ImageDecoder is given a
      // ByteBuffer-based source rather than the stream itself.
      ImageDecoder.Source imageSource =
              ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream)source));
      return decoder.decode(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options)
            throws IOException {
      InputStream is = (InputStream)source;
      return ImageHeaderParserUtils.getType(decoder.parsers, is, decoder.arrayPool)
              == ImageHeaderParser.ImageType.ANIMATED_WEBP;
    }
  }

  public Resource<Drawable> decode(
          @NonNull ImageDecoder.Source source,
          int requestedWidth,
          int requestedHeight,
          @NonNull Options options)
          throws IOException {
    // The listener carries the requested width, height and options; ImageDecoder calls it once the
    // header is read, before pixels are decoded.
    Drawable drawable =
            ImageDecoder.decodeDrawable(
                    source, new OnHeaderDecodedListener(requestedWidth, requestedHeight, options));
    // ImageDecoder returns a plain drawable for a single-frame image; anything not animated is
    // treated as a failure here rather than returned.
    if (drawable instanceof AnimatedImageDrawable) {
      return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
    } else {
      throw new IOException(
              "Received unexpected drawable type for animated webp, failing: " + drawable);
    }
  }

  public static final class AnimatedDrawableResource
          implements
          Resource<Drawable> {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
      return Drawable.class;
    }

    @NonNull
    @Override
    public Drawable get() {
      return drawable;
    }

    @Override
    public int getSize() {
      // Estimates memory as two full frames: width times height times 2 times the bytes per
      // ARGB_8888 pixel, so 100 by 50 gives 10000 times that per-pixel size.
      return drawable.getIntrinsicWidth()
              * drawable.getIntrinsicHeight()
              * 2
              * PixelUtil.bytesPerPixel(Bitmap.Config.ARGB_8888);
    }

    @Override
    public void recycle() {
      // Recycling only stops playback and removes callbacks; the drawable itself is still held by
      // this resource.
      drawable.stop();
      drawable.clearAnimationCallbacks();
    }
  }
}
