/*
 * Opens a PDF document from a content Uri by resolving it through the context's content resolver.
 */
package app.pdf.viewer.core.source;

import android.content.Context;
import android.net.Uri;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

public class UriSource implements PdfSource {
    public Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public PdfDocument openDocument(Context context, PdfiumCore pdfiumCoreInstance, String password) throws FileNotFoundException {
        // Mode "r" asks for read-only access. A Uri the resolver cannot open throws
        // FileNotFoundException to the caller.
        return pdfiumCoreInstance.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"), password);
    }
}
