/*
 * Default fallback encoder: it rejects any value that no other rule matched by throwing
 * EncodingException with the value's canonical class name, e.g. java.lang.Thread.
 */
package json.encoding;

import encoders.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

public final class UnsupportedTypeEncoder implements ObjectEncoder
{
    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
