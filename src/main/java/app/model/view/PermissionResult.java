package app.model.view;

/**
 * The outcome of a permission request: its request code and whether every permission was granted.
 */
public class PermissionResult {

    public int requestCode;
    public boolean granted;

    public PermissionResult(int requestCode, boolean granted) {
        this.requestCode = requestCode;
        this.granted = granted;
    }
}
