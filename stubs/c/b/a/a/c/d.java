/*
 * Stand-in for a listener of the PDF viewer widget (not served by any registry reached here):
 * told when the document opened, with its page count.
 */
package c.b.a.a.c;

public interface d {

    void b(int pageCount);
}
