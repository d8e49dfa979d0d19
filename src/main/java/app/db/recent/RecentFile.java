/*
 * DBFlow model for one recently opened file row. RecentFileTable maps each field to a column and
 * writes the generated table_key back through setTableKey after an insert.
 */
package app.db.recent;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class RecentFile extends BaseModel implements Serializable {

    public int tableKey;

    public String fileName = "";

    public String filePath = "";

    public String fileUri = "";

    public int readTill;

    public long lastOpenedOn;

    public void setTableKey(int tableKey) {
        this.tableKey = tableKey;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }
}
