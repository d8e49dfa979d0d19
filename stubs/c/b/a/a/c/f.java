/*
 * Stand-in for a listener of the PDF viewer widget (not served by any registry reached here):
 * told when the page shown changed (0-based).
 */
package c.b.a.a.c;

public interface f {

    void a(int page, int pageCount);
}
