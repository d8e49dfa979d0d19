/*
 * Stand-in for Pdfium's Size: whole width and height, read as b() and a() as the project calls them.
 */
package com.shockwave.pdfium.util;

public class Size {

    final int width;
    final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }
}
