/*
 * Picks which of three scaling branches the PageSizeCalculator constructor runs.
 */
package app.pdf.viewer.core.util;

public enum FitMode {
    WIDTH, HEIGHT, BOTH
}
