/*
 * Parcelable holder of one media link; json is not in the constructor and is set separately.
 * Writing and reading follow one fixed field order.
 */
package com.dalvitor.snapvideotube.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Instagram or Twitter media entry: a photo or a video with its cover.
 */
public class CommonItem implements Parcelable {
    public boolean isVideo;
    public String url;
    public String cover;
    public String json;

    public CommonItem(boolean isVideo, String url, String cover) {
        this.isVideo = isVideo;
        this.url = url;
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes as 1 or 0; the read side treats only 1 as true.
        dest.writeInt(isVideo ? 1 : 0);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeString(json);
    }

    public static final Creator<CommonItem> CREATOR = new Creator<CommonItem>() {
        @Override
        public CommonItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order: flag,
            // url, cover, then json.
            CommonItem item = new CommonItem(in.readInt() == 1, in.readString(), in.readString());
            item.json = in.readString();
            return item;
        }

        @Override
        public CommonItem[] newArray(int size) {
            return new CommonItem[size];
        }
    };
}
