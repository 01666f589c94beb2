/*
 * Plain holder: DownloadService reads item for the url and status, and the file's length as the
 * resume offset.
 */
package unnamed;

import java.io.File;

/**
 * What one download fetches and where it writes while running (the temp name).
 */
public class ConfigRequest {
    public DownloadItem item;
    public File file;

    public ConfigRequest(DownloadItem item, File file) {
        this.item = item;
        this.file = file;
    }
}
