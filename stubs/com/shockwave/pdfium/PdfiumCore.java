/*
 * Stand-in for Pdfium's PdfiumCore, a native renderer that no registry here serves for this host:
 * it hands the work on to PDFBox (open with the password checked, page count, page size, render).
 */
package com.shockwave.pdfium;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class PdfiumCore {

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
        try (ParcelFileDescriptor descriptor = fd;
             InputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            return new PdfDocument(Loader.loadPDF(in.readAllBytes(), password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** The page's size in points, turned as the page is shown. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = doc.document.getPage(index).getCropBox();
        boolean turned = doc.document.getPage(index).getRotation() % 180 != 0;
        int width = Math.round(box.getWidth());
        int height = Math.round(box.getHeight());
        return turned ? new Size(height, width) : new Size(width, height);
    }

    /** Draws the page scaled to fill the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index) throws IOException {
        Size size = getPageSize(doc, index);
        float scale = (float) bitmap.getWidth() / size.b();
        BufferedImage image = new PDFRenderer(doc.document).renderImage(index, scale);
        int width = Math.min(image.getWidth(), bitmap.getWidth());
        int height = Math.min(image.getHeight(), bitmap.getHeight());
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
