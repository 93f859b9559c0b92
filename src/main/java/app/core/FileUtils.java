/*
 * Reads a whole file or stream into a UTF-8 string; the path form opens the file, hands it to the
 * stream form and closes it.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static String readText(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return readText(in);
        }
    }

    /** Reads the stream to its end as UTF-8; the caller closes it. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // A -1 from read marks the end; shorter reads just copy fewer bytes.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
