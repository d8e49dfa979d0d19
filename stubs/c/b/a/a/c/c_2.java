/*
 * Stand-in for a listener of the PDF viewer widget (not served by any registry reached here):
 * told when the document failed to open.
 */
package c.b.a.a.c;

public interface c_2 {

    void a(Throwable t);
}
