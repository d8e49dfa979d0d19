package app.pdf.viewer.core.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

/**
 * Where a PDF is read from: FileSource for a file path, UriSource for a URI.
 */
public interface PdfSource {

    PdfDocument openDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException;
}
