/*
 * Stand-in for Pdfium's PdfDocument: an open document, here held by PDFBox.
 */
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {

    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
