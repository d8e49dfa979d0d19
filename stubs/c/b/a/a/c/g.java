/*
 * Stand-in for a listener of the PDF viewer widget (not served by any registry reached here):
 * told when a page failed to render.
 */
package c.b.a.a.c;

public interface g {

    void a(int page, Throwable t);
}
