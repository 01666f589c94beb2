/*
 * Builds an AlertDialog with the message and two buttons. The clicks only store preferences
 * through StorageUtils and, for Rate, start a view intent for this package's store page.
 */
package com.dalvitor.snapvideotube.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dalvitor.snapvideotube.R;

import unnamed.StorageUtils;

/**
 * The rate-us prompt: "Rate" opens the store page and ends the prompts, "Later" puts them off for
 * half an hour.
 */
public class DialogRate extends AlertDialog {

    public DialogRate(Context context, int theme) {
        super(context, theme);
        setMessage(context.getString(R.string.rate_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.rate), (dialog, which) -> {
            // Stored before the link opens, so the flag is set even if starting the activity
            // fails.
            StorageUtils.putBoolean(context, "IS_RATED", true);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        });
        // Stores the current time in milliseconds under rate_cancel.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.later),
                (dialog, which) -> StorageUtils.putLong(context, "rate_cancel", System.currentTimeMillis()));
    }
}
