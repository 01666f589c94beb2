/*
 * Shows a single-line rename dialog and checks the typed name against the folder. A valid name is
 * passed to onRenameListener as a full path. The dialog renames nothing itself. Set fileName and
 * onRenameListener before show().
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalvitor.snapvideotube.R;

import java.io.File;

/**
 * Asks for a new file name and hands the listener the full new path: folderPath/name + extension.
 * A blank name, one holding "/" or the name of a file already there is refused here.
 */
public class RenameDialog {
    public interface OnRenameListener {
        void onRename(String path);
    }

    public Activity activity;
    public String folderPath;
    public String extension;
    /**
     * Optional. When set, it fills the input, with the extension removed if the name ends with it.
     */
    public String fileName;
    /**
     * Called without a null check once a valid name is confirmed, so it must be set before OK is
     * pressed.
     */
    public OnRenameListener onRenameListener;

    public RenameDialog(Activity activity, String folderPath, String extension) {
        this.activity = activity;
        this.folderPath = folderPath;
        // without a known extension the typed name keeps its own
        this.extension = extension == null ? "" : extension;
    }

    public void show() {
        EditText input = new EditText(activity);
        input.setId(android.R.id.edit);
        input.setSingleLine();
        if (fileName != null) {
            // "clip.mp4" with extension ".mp4" fills in "clip". With an empty extension, endsWith
            // is always true and the whole name stays.
            input.setText(fileName.endsWith(extension) ? fileName.substring(0, fileName.length() - extension.length()) : fileName);
        }
        new AlertDialog.Builder(activity).setTitle(R.string.rename).setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Trimming makes a name of only spaces count as empty, and keeps stray spaces
                    // out of the new path.
                    String name = input.getText().toString().trim();
                    // A "/" would place the file in another folder, so it is refused along with
                    // the empty name.
                    if (name.isEmpty() || name.contains("/")) {
                        Toast.makeText(activity, activity.getString(R.string.errorRenameEmpty), Toast.LENGTH_SHORT).show();
                    } else if (new File(folderPath, name + extension).exists()) {
                        // renaming onto another file would replace it
                        Toast.makeText(activity, activity.getString(R.string.file_already_exists), Toast.LENGTH_SHORT).show();
                    } else {
                        onRenameListener.onRename(folderPath + "/" + name + extension);
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }
}
