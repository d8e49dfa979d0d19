/*
 * Opens a PDF document from a file on disk by giving the PDF library a read-only descriptor and
 * the supplied password.
 */
package app.pdf.viewer.core.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;

public class FileSource implements PdfSource {
    public File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public PdfDocument openDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException {
        // A missing or unopenable file throws FileNotFoundException here, before the library is
        // called.
        return pdfiumCore.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), password);
    }
}
