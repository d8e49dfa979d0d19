package lib.common.util.file;

import android.widget.Toast;

import com.evtatro.pdfreaderpro.LApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Short messages and the file size and date texts shown in the lists and dialogs.
 */
public class FileUtils {

    public static void toast(String message) {
        Toast.makeText(LApplication.instance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 512 gives "512 B", 1536 gives "1.50 KB", 1048576 gives "1.00 MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    /**
     * Formats a time in milliseconds, such as "16 Dec 2026, 03:38 PM".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new Date(millis));
    }

    /**
     * True for a string that is neither null nor empty.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
