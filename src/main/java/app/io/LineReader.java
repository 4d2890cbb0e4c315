/*
 * Reads US-ASCII text from an InputStream one line at a time through an 8192-byte buffer, where
 * pos marks the next unread byte and end the count of valid bytes. readLine first scans the
 * buffered bytes for a line feed and returns that slice directly. When the line runs past the
 * buffer, it copies the rest into a growing byte stream and keeps refilling until a line feed
 * appears. readLine and close both lock on the stream, and close nulls the buffer, which readLine
 * then treats as the closed state.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {
    public final Charset charset;
    /**
     * Null after close. readLine uses this as its closed test, and close uses it to make a second
     * call do nothing.
     */
    public byte[] buffer;
    /**
     * Count of valid bytes. Both this and pos start at 0, so the first readLine refills before
     * scanning.
     */
    public int end;
    public final InputStream inputStream;
    public int pos;

    /**
     * Only StandardCharsets.US_ASCII is accepted. A null charset throws
     * NullPointerException before that check.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Replaces the buffer contents with fresh bytes and resets pos to 0. End of stream throws
     * EOFException instead of returning, so a normal return always leaves end set from a real
     * read.
     */
    public void fillBuffer() throws IOException {
        int result = this.inputStream.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = result;
    }

    public String readLine() throws IOException {
        synchronized (this.inputStream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                fillBuffer();
            }
            for (int index = this.pos; index != this.end; index++) {
                byte[] bytes = this.buffer;
                if (bytes[index] == 10) {
                    int start = this.pos;
                    // Drop a carriage return that precedes the line feed.
                    int lineEnd = (index == start || bytes[index + (-1)] != 13) ? index : index - 1;
                    String res = new String(this.buffer, start, lineEnd - start, this.charset.name());
                    // Steps past the line feed so the next call starts on the following line.
                    this.pos = index + 1;
                    return res;
                }
            }
            // The line continues past the buffer: collect it across refills.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public final String toString() {
                    int length = (this.count <= 0 || this.buf[this.count + (-1)] != 13) ? this.count : this.count - 1;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            do {
                byte[] pending = this.buffer;
                int start = this.pos;
                out.write(pending, start, this.end - start);
                // Marks the buffer empty before refilling. If fillBuffer throws, pos >= end then
                // holds, so the next call refills rather than copying these bytes again.
                this.end = -1;
                // End of stream inside a line throws EOFException here, and the bytes gathered so
                // far are not returned.
                fillBuffer();
                for (int index = this.pos; index != this.end; index++) {
                    byte[] refilled = this.buffer;
                    if (refilled[index] == 10) {
                        int start2 = this.pos;
                        // A line feed at the very start of the refill adds nothing, so the line is
                        // exactly the bytes copied earlier.
                        if (index != start2) {
                            out.write(refilled, start2, index - start2);
                        }
                        this.pos = index + 1;
                        return out.toString();
                    }
                }
            } while (true);
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.inputStream) {
            // The stream is closed only on the first call; later calls find the buffer already
            // null.
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }
}
