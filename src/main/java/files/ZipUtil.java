/*
 * Extracts each zip entry under the target folder, refuses any entry whose resolved path leaves
 * it, and reports the outcome as a boolean instead of throwing.
 */
package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * Unpacks zipPath into the folder dirPath (created if missing). Returns false when the archive
     * can't be read or an entry would land outside the folder.
     */
    public static boolean unzip(String zipPath, String dirPath) {
        File dir = new File(dirPath);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator makes the prefix test exact: with folder /data/out, an entry
            // resolving to /data/out2/a fails, and "../x" resolving to /data/x fails too.
            String root = dir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    // Entries written before the rejected one stay on disk.
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, buffer);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        // ZipInputStream returns -1 at the end of the current entry, so each call copies one
        // entry, and the buffer is reused for every entry.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
