/*
 * Scales a page and the largest page to a view size, doing all the work once in the constructor
 * according to the fit mode. The three helpers keep a size's aspect ratio while they either fix
 * one side or fit inside two bounds, and they floor the side they derive. Callers read the results
 * from the public fields.
 */
package app.pdf.viewer.core.util;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public class PageSizeCalculator {
    public FitMode mode;
    public SizeF scaledPageSize;
    /**
     * widthScale is set only by the WIDTH and BOTH branches, and heightScale only by HEIGHT and
     * BOTH; in the other mode each stays 0.
     */
    public float widthScale;
    public SizeF scaledLargestPageSize;
    public float heightScale;

    public final Size viewSize;
    public final Size pageSize;
    public final Size largestPageSize;

    public PageSizeCalculator(FitMode mode, Size pageSize, Size largestPageSize, Size viewSize) {
        this.mode = mode;
        this.pageSize = pageSize;
        this.largestPageSize = largestPageSize;
        this.viewSize = viewSize;

        switch (this.mode) {
            case WIDTH:
                // The WIDTH branch sizes the page first and reuses that scale factor for the
                // largest page, so both pages share one scale.
                this.scaledPageSize = sizeForWidth(this.pageSize, this.viewSize.b());
                this.widthScale = this.scaledPageSize.b() / this.pageSize.b();
                this.scaledLargestPageSize = sizeForWidth(this.largestPageSize, this.largestPageSize.b() * this.widthScale);
                break;

            case HEIGHT:
                // The HEIGHT branch works the other way round: the largest page sets the scale and
                // the page follows it.
                this.scaledLargestPageSize = sizeForHeight(this.largestPageSize, this.viewSize.a());
                this.heightScale = this.scaledLargestPageSize.a() / this.largestPageSize.a();
                this.scaledPageSize = sizeForHeight(this.pageSize, this.pageSize.a() * this.heightScale);
                break;

            case BOTH:
                // heightRatio is the factor that fits the page inside the whole view. The largest
                // page is scaled by it, but its a() is still capped at the view's a().
                float heightRatio = fitInBounds(this.pageSize, this.viewSize.b(), this.viewSize.a()).b() / this.pageSize.b();
                this.scaledLargestPageSize = fitInBounds(this.largestPageSize, this.largestPageSize.b() * heightRatio, this.viewSize.a());
                this.heightScale = this.scaledLargestPageSize.a() / this.largestPageSize.a();

                this.scaledPageSize = fitInBounds(this.pageSize, this.viewSize.b(), this.pageSize.a() * this.heightScale);
                this.widthScale = scaledPageSize.b() / pageSize.b();
                break;
        }
    }

    /**
     * Keeps a()/b() fixed for a given height. With a()=800 and b()=400 the ratio is 2, so a height
     * of 500 gives a floored width of 250.
     */
    public final SizeF sizeForHeight(Size s, float height) {
        float ratio = (float) s.a() / s.b();
        float newWidth = (float) Math.floor(height / ratio);

        return new SizeF(newWidth, height);
    }

    /**
     * Takes the full maxWidth first. With b()=400, a()=800 and bounds of 500 by 900, the height
     * would be 1000, so it is capped at 900 and the width becomes 450.
     */
    public final SizeF fitInBounds(Size s, float maxWidth, float maxHeight) {
        float ratio = (float) s.b() / s.a();
        float newWidth = maxWidth;
        float newHeight = (float) Math.floor(maxWidth / ratio);

        if (newHeight > maxHeight) {
            newWidth = (float) Math.floor(maxHeight * ratio);
            newHeight = maxHeight;
        }

        return new SizeF(newWidth, newHeight);
    }

    /**
     * With b()=400 and a()=800 the ratio is 0.5, so a width of 300 gives a floored height of 600.
     */
    public final SizeF sizeForWidth(Size s, float width) {
        float ratio = (float) s.b() / s.a();
        float newHeight = (float) Math.floor(width / ratio);
        return new SizeF(width, newHeight);
    }
}
