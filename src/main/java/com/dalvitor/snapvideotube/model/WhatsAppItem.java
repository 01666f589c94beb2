/*
 * Parcelable record of a media file path with its MediaStore id and pixel size, compared and
 * hashed by path alone. getContentUri picks the video or image table from the path's type and
 * appends mediaId as the row id. getFileName is the last path segment. width and height start at 0
 * and travel through the parcel.
 */
package com.dalvitor.snapvideotube.model;

import android.content.ContentUris;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.util.Objects;

import unnamed.StorageUtils;

/**
 * One media file on disk. mediaId is its MediaStore _ID, -1 when it has none, and
 * Integer.MIN_VALUE marks a placeholder row.
 */
public class WhatsAppItem implements Parcelable {
    public String path;
    public int mediaId;
    public int width;
    public int height;

    public WhatsAppItem(String path, int mediaId) {
        this.path = path;
        this.mediaId = mediaId;
    }

    public String getContentUri() {
        // The table choice rests only on StorageUtils.isVideo for the path; mediaId is appended as
        // it is.
        return ContentUris.withAppendedId(StorageUtils.isVideo(path) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId).toString();
    }

    public String getFileName() {
        return new File(path).getName();
    }

    // Lists are rebuilt on every reload, so items are matched by path
    @Override
    public boolean equals(Object o) {
        return o instanceof WhatsAppItem && Objects.equals(path, ((WhatsAppItem) o).path);
    }

    @Override
    public int hashCode() {
        // Hashed from path only, to agree with equals; a null path hashes to 0.
        return Objects.hashCode(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel's read order: path, mediaId, width, height.
        dest.writeString(path);
        dest.writeInt(mediaId);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<WhatsAppItem> CREATOR = new Creator<WhatsAppItem>() {
        @Override
        public WhatsAppItem createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so path is read before mediaId.
            WhatsAppItem item = new WhatsAppItem(in.readString(), in.readInt());
            item.width = in.readInt();
            item.height = in.readInt();
            return item;
        }

        @Override
        public WhatsAppItem[] newArray(int size) {
            return new WhatsAppItem[size];
        }
    };
}
