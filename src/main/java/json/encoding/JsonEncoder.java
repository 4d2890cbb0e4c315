/*
 * Writes one object as JSON to a Writer, using the encoder maps and options held by a
 * JsonEncoderBuilder.
 */
package json.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

public final class JsonEncoder {
    public final JsonEncoderBuilder config;

    public JsonEncoder(JsonEncoderBuilder config) {
        this.config = config;
    }

    public final void encode(@NonNull Object obj, @NonNull Writer writer) throws IOException {
        // A fresh JsonValueWriter per call holds the builder's maps by reference, so registrations
        // made later affect later calls.
        JsonValueWriter jsonValueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        jsonValueWriter.encodeObject(obj);
        jsonValueWriter.ensureActive();
        jsonValueWriter.writer.flush();
    }
}
