/*
 * Streams Java values into an Android JsonWriter and serves as the context that registered
 * encoders write back into. encodeObject chooses a JSON form by testing the value in a fixed order
 * and recurses for array items, collection items and map entries. Object encoders call add or the
 * typed field methods on this same instance, and value encoders call writeString or writeBoolean.
 * Field and value writes first check the active flag.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public boolean active = true;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final JsonWriter writer;

    public JsonValueWriter(@NonNull Writer writer, @NonNull Map<Class<?>, ObjectEncoder<?>> map, @NonNull Map<Class<?>, ValueEncoder<?>> map2, ObjectEncoder<Object> objectEncoder, boolean z) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
        this.ignoreNullValues = z;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object obj) throws IOException {
        // Delegates so that descriptor fields get the same null handling as map entries.
        return addNamedField(fieldDescriptor.name, obj);
    }

    @Override
    @NonNull
    public final ObjectEncoderContext addBooleanField(@NonNull FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        this.writer.name(name);
        ensureActive();
        writer.value(z);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext addIntField(@NonNull FieldDescriptor fieldDescriptor, int i) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        this.writer.name(name);
        ensureActive();
        // JsonWriter's integer overload takes a long, so the int is widened with no change in
        // value.
        writer.value((long) i);
        return this;
    }

    @Override
    @NonNull
    public final ObjectEncoderContext addLongField(@NonNull FieldDescriptor fieldDescriptor, long j) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        this.writer.name(name);
        ensureActive();
        writer.value(j);
        return this;
    }

    @Override
    @NonNull
    public final ValueEncoderContext writeBoolean(boolean z) throws IOException {
        ensureActive();
        writer.value(z);
        return this;
    }

    @Override
    @NonNull
    public final ValueEncoderContext writeString(@Nullable String str) throws IOException {
        ensureActive();
        writer.value(str);
        return this;
    }

    @NonNull
    public final JsonValueWriter encodeObject(@Nullable Object obj) throws IOException {
        ObjectEncoder objectEncoder;
        ValueEncoder valueEncoder;
        // Checks run in this order, so a Number, array, Collection or Map is handled before the
        // registries are consulted; an encoder registered for Integer or HashMap is never reached.
        if (obj == null) {
            writer.nullValue();
        } else if (obj instanceof Number) {
            writer.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            int i = 0;
            if (obj instanceof byte[]) {
                // A byte[] becomes one Base64 string, with flag 2 being NO_WRAP so no line breaks
                // appear; bytes 1, 2, 3 give AQID.
                String encodeToString = Base64.encodeToString((byte[]) obj, 2);
                ensureActive();
                writer.value(encodeToString);
            } else {
                writer.beginArray();
                int length;
                if (obj instanceof int[]) {
                    int[] iArr = (int[]) obj;
                    length = iArr.length;
                    while (i < length) {
                        writer.value((long) iArr[i]);
                        i++;
                    }
                } else if (obj instanceof long[]) {
                    long[] jArr = (long[]) obj;
                    length = jArr.length;
                    while (i < length) {
                        long j = jArr[i];
                        ensureActive();
                        writer.value(j);
                        i++;
                    }
                } else if (obj instanceof double[]) {
                    double[] dArr = (double[]) obj;
                    length = dArr.length;
                    while (i < length) {
                        writer.value(dArr[i]);
                        i++;
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] zArr = (boolean[]) obj;
                    length = zArr.length;
                    while (i < length) {
                        writer.value(zArr[i]);
                        i++;
                    }
                } else if (obj instanceof Number[]) {
                    // Boxed numbers recurse, so a null element writes null.
                    Number[] numberArr = (Number[]) obj;
                    length = numberArr.length;
                    while (i < length) {
                        encodeObject(numberArr[i]);
                        i++;
                    }
                } else {
                    // Remaining arrays are treated as Object[] and each element is encoded
                    // recursively, so nested arrays nest in the output.
                    Object[] objArr = (Object[]) obj;
                    length = objArr.length;
                    while (i < length) {
                        encodeObject(objArr[i]);
                        i++;
                    }
                }
                writer.endArray();
            }
        } else if (obj instanceof Collection) {
            writer.beginArray();
            for (Object encodeObject : (Collection) obj) {
                encodeObject(encodeObject);
            }
            writer.endArray();
        } else if (obj instanceof Map) {
            writer.beginObject();
            // Keys must be String; a key of another type raises EncodingException naming the key
            // and its class, e.g. key 5 of type java.lang.Integer.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    addNamedField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
            writer.endObject();
        } else if ((objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass())) != null) {
            // Object encoders only add fields, so the braces are written around them here.
            writer.beginObject();
            objectEncoder.encode(obj, this);
            writer.endObject();
        } else if ((valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass())) != null) {
            // Value encoders write one bare value, such as the formatted date string, with no
            // surrounding object.
            valueEncoder.encode(obj, this);
        } else if (obj instanceof Enum) {
            // Enums without a registered encoder are written as their constant name.
            String name = ((Enum) obj).name();
            ensureActive();
            writer.value(name);
        } else {
            // The fallback is also wrapped in braces; the builder's default fallback throws
            // EncodingException here.
            objectEncoder = this.fallbackEncoder;
            writer.beginObject();
            objectEncoder.encode(obj, this);
            writer.endObject();
        }
        return this;
    }

    @NonNull
    public final JsonValueWriter addNamedField(@NonNull String str, @Nullable Object obj) throws IOException {
        // Example: with ignoreNullValues false, ("a", null) writes "a":null; with it true, nothing
        // is written, not even the name.
        if (!this.ignoreNullValues) {
            ensureActive();
            writer.name(str);
            if (obj == null) {
                writer.nullValue();
                return this;
            }
            return encodeObject(obj);
        } else if (obj == null) {
            return this;
        } else {
            ensureActive();
            this.writer.name(str);
            return encodeObject(obj);
        }
    }

    /**
     * Field and value writes call this first, so once active is false they throw instead of
     * producing output.
     */
    public final void ensureActive() throws IOException {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
