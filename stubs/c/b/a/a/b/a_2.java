/*
 * Stand-in for the PDF viewer widget's link handler: it keeps the view whose links it would follow;
 * the stand-in viewer draws no links.
 */
package c.b.a.a.b;

import com.github.barteksc.pdfviewer.PDFView;

public class a_2 {

    public final PDFView pdfView;

    public a_2(PDFView pdfView) {
        this.pdfView = pdfView;
    }
}
