/*
 * Stand-in for the PDF viewer widget (not served by any registry reached here). It opens a document
 * through the project's PdfSources on the Pdfium stand-in, reports load, errors, page changes and
 * page errors to its listeners, jumps to a 0-based page and draws the page shown, fitted with
 * PageSizeCalculator. Scrolling, snapping, spacing, links and the scroll handle are kept as set
 * but not drawn: it shows one page at a time.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import app.pdf.viewer.core.source.FileSource;
import app.pdf.viewer.core.source.PdfSource;
import app.pdf.viewer.core.source.UriSource;
import app.pdf.viewer.core.util.FitMode;
import app.pdf.viewer.core.util.PageSizeCalculator;

import c.b.a.a.c.c_2;
import c.b.a.a.c.d;
import c.b.a.a.c.f;
import c.b.a.a.c.g;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import java.io.File;

public class PDFView extends View {

    final PdfiumCore pdfiumCore = new PdfiumCore();
    public a_2 configurator;
    PdfDocument document;
    int pageCount;
    Size largestPageSize;
    public int currentPage;
    public Bitmap pageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2 a(File file) {
        return new a_2(new FileSource(file));
    }

    public a_2 a(Uri uri) {
        return new a_2(new UriSource(uri));
    }

    /** Shows the 0-based page, kept within the document. */
    public void b(int page) {
        if (document == null) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        configurator.g.a(currentPage, pageCount);
        renderPage();
    }

    void recycle() {
        if (document != null) {
            pdfiumCore.closeDocument(document);
            document = null;
        }
    }

    void load(a_2 config) {
        recycle();
        configurator = config;
        try {
            document = config.source.openDocument(getContext(), pdfiumCore, config.m);
        } catch (Exception e) {
            config.f.a(e);
            return;
        }
        pageCount = pdfiumCore.getPageCount(document);
        largestPageSize = pdfiumCore.getPageSize(document, 0);
        for (int i = 1; i < pageCount; i++) {
            Size size = pdfiumCore.getPageSize(document, i);
            if (size.b() * size.a() > largestPageSize.b() * largestPageSize.a()) {
                largestPageSize = size;
            }
        }
        config.e.b(pageCount);
        b(config.j);
    }

    void renderPage() {
        pageBitmap = null;
        // Nothing to fit the page into before the view is laid out; onSizeChanged renders then.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        try {
            SizeF fitted = new PageSizeCalculator(configurator.r, pdfiumCore.getPageSize(document, currentPage),
                    largestPageSize, new Size(getWidth(), getHeight())).scaledPageSize;
            Bitmap bitmap = Bitmap.createBitmap((int) fitted.b(), (int) fitted.a(), Bitmap.Config.ARGB_8888);
            pdfiumCore.renderPageBitmap(document, bitmap, currentPage);
            pageBitmap = bitmap;
        } catch (Exception e) {
            configurator.h.a(currentPage, e);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (document != null) {
            renderPage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, (getWidth() - pageBitmap.getWidth()) / 2f, 0, null);
        }
    }

    /** The settings of one load; a() opens the document with them. */
    public class a_2 {
        final PdfSource source;
        public d e;
        public c_2 f;
        public f g;
        public g h;
        public c.b.a.a.b.a_2 i;
        public int j;
        public boolean k;
        public String m;
        public c.b.a.a.e.b_2 n;
        public int p;
        public boolean q;
        public FitMode r = FitMode.WIDTH;
        public boolean s;
        public boolean t;

        a_2(PdfSource source) {
            this.source = source;
        }

        /** Opens the document after the caller returns, as a background load would. */
        public void a() {
            post(() -> load(this));
        }
    }
}
