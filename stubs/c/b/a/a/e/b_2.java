/*
 * Stand-in for the PDF viewer widget's scroll handle: it keeps its context; the stand-in viewer
 * shows one page at a time and draws no handle.
 */
package c.b.a.a.e;

import android.content.Context;

public class b_2 {

    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }
}
