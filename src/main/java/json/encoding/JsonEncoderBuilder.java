/*
 * Collects what a JsonEncoder needs: object encoders that write fields inside a JSON object, value
 * encoders that write a single value, a fallback for unmatched types and a flag for dropping null
 * fields. String, Boolean and Date start out with value encoders.
 */
package json.encoding;

import androidx.annotation.NonNull;

import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import config.EncoderConfigurator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements EncoderConfigurator<JsonEncoderBuilder> {
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public UnsupportedTypeEncoder fallbackEncoder = UnsupportedTypeEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public JsonEncoderBuilder()
    {
        registerValueEncoder(String.class, StringValueEncoder.INSTANCE);
        registerValueEncoder(Boolean.class, BooleanValueEncoder.INSTANCE);
        registerValueEncoder(Date.class, DATE_ENCODER);
    }


    @NonNull
    public final EncoderConfigurator registerEncoder(@NonNull Class cls, @NonNull ObjectEncoder objectEncoder) {
        objectEncoders.put(cls, objectEncoder);
        // A class lives in at most one of the two maps, so the most recent registration for it
        // wins.
        valueEncoders.remove(cls);
        return this;
    }

    @NonNull
    public final <T> JsonEncoderBuilder registerValueEncoder(@NonNull Class<T> cls, @NonNull ValueEncoder<? super T> valueEncoder) {
        valueEncoders.put(cls, valueEncoder);
        objectEncoders.remove(cls);
        return this;
    }

    public static final class DateEncoder implements ValueEncoder {
        /**
         * The literal Z is accurate only because the formatter is set to UTC; epoch zero formats
         * as 1970-01-01T00:00:00.000Z.
         */
        public static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(@NonNull Object obj, @NonNull Object obj2) throws IOException {
            String formatted;
            // SimpleDateFormat is not thread-safe and this instance is shared statically, so
            // formatting is serialized on it.
            synchronized (FORMATTER) {
                formatted = FORMATTER.format((Date) obj);
            }
            ((ValueEncoderContext) obj2).writeString(formatted);
        }
    }
}
