package streamutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helper of the backend client. */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Copies the whole input to the output; closes neither. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
