/*
 * Stand-in for Pdfium's SizeF: width and height in floats, read as b() and a() as the project calls
 * them.
 */
package com.shockwave.pdfium.util;

public class SizeF {

    final float width;
    final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float a() {
        return height;
    }

    public float b() {
        return width;
    }
}
