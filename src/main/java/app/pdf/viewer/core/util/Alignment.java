/*
 * Four alignment values, START, CENTER, END and NONE, with no behavior of their own.
 */
package app.pdf.viewer.core.util;

public enum Alignment {
    START, CENTER, END, NONE
}
