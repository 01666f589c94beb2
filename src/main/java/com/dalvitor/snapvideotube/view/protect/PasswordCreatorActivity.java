/*
 * Runs the two-step flow that creates a four-digit passcode. Digits from the dialpad go into
 * inputBuffer, and passcodeView shows one dot per digit. The first complete entry is saved in
 * firstPasscode and the buffer is cleared. The second entry must match it: a match writes the
 * Base64 form to ResponseParser.getPasswordFile() and finishes with RESULT_OK, while a mismatch
 * shows a tip and clears the buffer after 500 ms. firstPasscode stays set after a mismatch, so
 * only onResetClicked goes back to the first step.
 */
package com.dalvitor.snapvideotube.view.protect;

import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dalvitor.snapvideotube.view.protect.view.DialpadView;
import com.dalvitor.snapvideotube.view.protect.view.PasscodeView;

import java.io.IOException;
import java.io.RandomAccessFile;

import unnamed.ResponseParser;

public class PasswordCreatorActivity extends AppCompatActivity implements DialpadView.OnButtonClickListener {

    public ImageView btnBack;
    public DialpadView dialpadView;
    public PasscodeView passcodeView;
    public TextView tvLockTip;
    /**
     * Null while the first code is being entered and non-null during confirmation; only
     * onResetClicked sets it back to null.
     */
    public String firstPasscode;
    /**
     * Posts resetRunnable after a mismatch; the 100 ms dot-clearing delay in onNumberClicked uses
     * a separate new Handler.
     */
    public Handler handler = new Handler();
    public StringBuilder inputBuffer = new StringBuilder();
    /**
     * Clears a wrong confirmation attempt but keeps firstPasscode, so the next four digits are
     * again compared against the first code; wrongAttempt picks which of the two tips is shown.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            PasswordCreatorActivity.this.inputBuffer = new StringBuilder();
            PasswordCreatorActivity.this.passcodeView.setSelectedCount(0);
            PasswordCreatorActivity.this.dialpadView.setBackspaceVisible(false);
            PasswordCreatorActivity.this.tvLockTip.setText(PasswordCreatorActivity.this.wrongAttempt ? 2131755222 : 2131755221);
        }
    };
    /**
     * Set to true on a mismatch and cleared only by onResetClicked.
     */
    public boolean wrongAttempt;

    @Override
    public void onBackspaceClicked() {
        // On an empty buffer there is nothing to delete, so only the backspace visibility is
        // recalculated.
        if (PasswordCreatorActivity.this.inputBuffer.length() > 0) {
            PasswordCreatorActivity.this.inputBuffer.deleteCharAt(PasswordCreatorActivity.this.inputBuffer.length() - 1);
            PasswordCreatorActivity.this.passcodeView.setSelectedCount(PasswordCreatorActivity.this.inputBuffer.length());
        }
        PasswordCreatorActivity.this.dialpadView.setBackspaceVisible(PasswordCreatorActivity.this.inputBuffer.length() > 0);
    }

    /**
     * Wired to the back button by PasswordCreatorActivity_ViewBinding; finishing without setResult
     * gives the caller a result other than RESULT_OK.
     */
    public void onBtnClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492895);
        // The binding fills dialpadView and the other fields, so it must run before the listener
        // is set.
        ButterKnife.bind(this);
        this.dialpadView.setOnButtonClickListener(this);
    }

    @Override
    public void onNumberClicked(int number) {
        // Taps beyond four digits are ignored, including the 500 ms after a mismatch when the
        // buffer is still full.
        if (PasswordCreatorActivity.this.inputBuffer.length() < 4) {
            PasswordCreatorActivity.this.inputBuffer.append(number);
            PasswordCreatorActivity.this.passcodeView.setSelectedCount(PasswordCreatorActivity.this.inputBuffer.length());
            if (PasswordCreatorActivity.this.inputBuffer.length() == 4) {
                if (PasswordCreatorActivity.this.firstPasscode == null) {
                    PasswordCreatorActivity.this.tvLockTip.setText(2131755222);
                    PasswordCreatorActivity.this.dialpadView.setResetVisible(true);
                    // Clears the dots after 100 ms so the fourth dot is briefly visible before the
                    // confirmation step starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PasswordCreatorActivity.this.passcodeView.setSelectedCount(0);
                        }
                    }, 100);
                    // The entry is copied before the buffer is replaced, because toString is read
                    // from the old builder.
                    PasswordCreatorActivity.this.firstPasscode = PasswordCreatorActivity.this.inputBuffer.toString();
                    PasswordCreatorActivity.this.inputBuffer = new StringBuilder();
                } else if (PasswordCreatorActivity.this.firstPasscode.equals(PasswordCreatorActivity.this.inputBuffer.toString())) {
                    String passcode = PasswordCreatorActivity.this.inputBuffer.toString();
                    try {
                        // Drop the old file so a shorter content leaves no stale bytes behind
                        ResponseParser.getPasswordFile().delete();
                        // "rwd" mode writes each content update synchronously to storage.
                        RandomAccessFile file = new RandomAccessFile(ResponseParser.getPasswordFile(), "rwd");
                        if (passcode == null) {
                            file.setLength(0);
                        } else {
                            // Base64.DEFAULT appends a newline, so "1234" is stored as the bytes
                            // "MTIzNA==\n"; PrivateActivity compares against exactly this
                            // encoding.
                            byte[] encodedByte = Base64.encode(passcode.getBytes(), Base64.DEFAULT);
                            file.write(encodedByte, 0, encodedByte.length);
                        }
                        file.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The buffer stays at four digits here, so onNumberClicked ignores taps until
                    // resetRunnable replaces it.
                    PasswordCreatorActivity.this.wrongAttempt = true;
                    PasswordCreatorActivity.this.tvLockTip.setText(2131755140);
                    PasswordCreatorActivity.this.handler.postDelayed(PasswordCreatorActivity.this.resetRunnable, 500);
                }
            }
        }
        // Runs after every tap; after the first entry the buffer is empty, so backspace is hidden.
        PasswordCreatorActivity.this.dialpadView.setBackspaceVisible(PasswordCreatorActivity.this.inputBuffer.length() > 0);
    }

    /**
     * Discards the first code and any wrong-attempt state, so the next four digits count as a new
     * first entry.
     */
    @Override
    public void onResetClicked() {
        PasswordCreatorActivity.this.wrongAttempt = false;
        PasswordCreatorActivity.this.inputBuffer = new StringBuilder();
        PasswordCreatorActivity.this.firstPasscode = null;
        PasswordCreatorActivity.this.tvLockTip.setText(2131755221);
        PasswordCreatorActivity.this.dialpadView.setResetVisible(false);
        PasswordCreatorActivity.this.dialpadView.setBackspaceVisible(false);
        PasswordCreatorActivity.this.passcodeView.setSelectedCount(0);
    }
}
