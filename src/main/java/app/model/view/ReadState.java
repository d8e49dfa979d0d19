package app.model.view;

/**
 * Holds a page index and a locked flag as two public, mutable fields.
 */
public class ReadState {

    public int pageIndex;
    public boolean locked;

    public ReadState(int pageIndex, boolean locked) {
        this.pageIndex = pageIndex;
        this.locked = locked;
    }
}
