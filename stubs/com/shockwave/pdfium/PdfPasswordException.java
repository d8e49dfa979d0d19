/*
 * Stand-in for Pdfium's PdfPasswordException: the document needs a password, or the one given is
 * wrong. Unchecked, since the project's PdfSources declare only FileNotFoundException.
 */
package com.shockwave.pdfium;

public class PdfPasswordException extends RuntimeException {

    public PdfPasswordException(Throwable cause) {
        super(cause);
    }
}
