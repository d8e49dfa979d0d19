/*
 * Plain holder for a file's name, path, size and modification time.
 */
package app.model.file;

public class FileInfo {

    public String name;
    public String path;
    public long size;
    public long lastModified;
}
