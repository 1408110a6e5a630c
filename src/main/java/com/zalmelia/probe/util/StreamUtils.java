/*
 * Reads a stream to its end as text in the given charset, joining lines with their terminators
 * removed, and returns null if reading fails.
 */
package com.zalmelia.probe.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class StreamUtils {
    public static String readStreamText(final InputStream stream, Charset charset) {
        Reader input = null;
        try {
            input = new InputStreamReader(stream, charset);
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(input);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Error | Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the caller's stream, whether or not reading
            // succeeded; if building the reader threw, input is still null and the stream is left
            // open.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }
}
