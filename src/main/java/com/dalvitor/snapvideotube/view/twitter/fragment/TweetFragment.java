/*
 * Takes a tweet link, either pasted on request or taken from the clipboard on resume, parses its
 * numeric id, and asks the Twitter API for that status while a progress dialog shows. The reply
 * goes to TweetCallback through the presenter's request holder. Both save actions first request
 * storage permission, then either download mediaUrl through DownloadService or hand over to
 * SaveAllPermissionCallback. activity is set in onAttach and must exist before initViews, which
 * uses it for the clipboard, dialog and pager adapter. The menu shows the how-to panel or opens
 * the Twitter app.
 */
package com.dalvitor.snapvideotube.view.twitter.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.CommonItem;
import com.dalvitor.snapvideotube.service.DownloadService;
import com.dalvitor.snapvideotube.view.twitter.TweetActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadItem;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.SaveAllPermissionCallback;
import unnamed.StorageUtils;
import com.twitter.sdk.android.core.TwitterCore;
import unnamed.TweetCallback;
import unnamed.TweetFragmentPageListener;
import unnamed.TweetFragmentPagerAdapter;
import unnamed.BaseFragment;
import unnamed.TweetRequestHolder;
import unnamed.TweetPresenter;
import unnamed.TweetView;

public class TweetFragment extends BaseFragment implements TweetView {
    public EditText mEdtUrl;

    public View mViewHowTo;
    public View mViewDisplay;
    public Button btnSave;
    public LinearLayout llMulti;
    public ViewPager mViewPager;
    public TextView txtCount;

    public List<CommonItem> items = new ArrayList<>();

    public TweetPresenter presenter;
    public TweetActivity activity;
    public ClipboardManager clipboardManager;
    public ProgressDialog progressDialog;
    /**
     * This class never assigns it; saveToGallery downloads it, and null makes the save show the
     * invalid-link toast.
     */
    public String mediaUrl;

    public TweetFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tweet;
    }

    @Override
    public void initViews() {
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The presenter is given this fragment as its view, and startAnalyze later reaches the
        // progress dialog through it.
        presenter = new TweetPresenter(this);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_progress));
        // Not cancelable, so the back key cannot hide it; it stays until code dismisses it.
        progressDialog.setCancelable(false);

        pagerAdapter = new TweetFragmentPagerAdapter(activity);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new TweetFragmentPageListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any activity other than TweetActivity.
        activity = (TweetActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.twitter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_how_to:
                mViewHowTo.setVisibility(View.VISIBLE);
                mViewDisplay.setVisibility(View.GONE);
                break;
            case R.id.menu_open_app:
                // Asks for the launcher entry of package com.twitter.android; null means the
                // package is missing or has no launcher activity, and that case shows the same
                // toast as a failed start.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                if (launchIntent != null) {
                    try {
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, getString(R.string.cannot_open_app), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.cannot_open_app), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returns true for every item, handled or not, so the superclass never receives a menu
        // click.
        return true;
    }

    //--------------------------------------------------------------------------------------------------------------------------
    // OnClick

    public void pasteLink() {
        // Cleared first, so an empty or non-text clipboard leaves the field empty.
        mEdtUrl.setText("");
        // The field is filled only when a primary clip exists and its first item holds text.
        if (null != clipboardManager.getPrimaryClip() && null != clipboardManager.getPrimaryClip().getItemAt(0).getText()) {
            String clipboardCopy = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            mEdtUrl.setText(clipboardCopy);
        }
    }

    public final void startAnalyze() {
        // Storage is checked before the link, so without storage nothing is parsed.
        if (StorageUtils.isStorageReady(activity)) {
            String url = mEdtUrl.getText().toString();
            if (url.contains("twitter.com") && !TextUtils.isEmpty(url)) {
                // For a link whose path after the host reads user/status/123?s=20, splitting on /
                // gives the scheme, an empty part, the host, user, status and 123?s=20; part 5
                // split on ? leaves 123.
                long tweetId;
                try {
                    // The tweet id is the sixth path segment, without the query
                    tweetId = Long.parseLong(url.split("\\/")[5].split("\\?")[0]);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.link_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }
                TweetRequestHolder requestHolder = presenter.requestHolder;
                // initViews built the presenter with this fragment, and this cast expects that
                // view back, so it shows this fragment's own dialog.
                ProgressDialog dialog = ((TweetFragment) requestHolder.presenter.view).progressDialog;
                if (dialog != null) {
                    dialog.show();
                }
                // The three null options are left out of the request, and enqueue runs it
                // asynchronously, with TweetCallback receiving the result through the same holder.
                TwitterCore.getInstance().getApiClient().getStatusesService()
                        .show(tweetId, null, null, null)
                        .enqueue(new TweetCallback(requestHolder));
            } else {
                Toast.makeText(activity, activity.getString(R.string.link_invalid), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.please_insert_sdcard), Toast.LENGTH_SHORT).show();
        }
    }

    public void saveAllToGallery() {
        // The result of the permission request is handled by SaveAllPermissionCallback, which is
        // given this fragment.
        PermissionHelper.PermissionRequestBuilder builder = PermissionHelper.with(activity);
        builder.callback = new SaveAllPermissionCallback(this);
        builder.rationale = getString(R.string.permission_message);
        builder.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        builder.start();
    }

    public void saveToGallery() {
        PermissionHelper.PermissionRequestBuilder builder = PermissionHelper.with(activity);
        builder.callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                // Runs only after the grant, and a null mediaUrl shows the invalid-link toast
                // instead of downloading.
                if (mediaUrl != null) {
                    String fileName = URLUtil.guessFileName(mediaUrl, null, null);
                    // An existing file with the guessed name counts as a duplicate and is not
                    // downloaded again. Keep the 3 here in step with the one passed to
                    // DownloadService.enqueue.
                    File file = new File(StorageUtils.getDownloadFolder(activity, 3), fileName);
                    if (file.exists()) {
                        Toast.makeText(activity, getString(R.string.file_duplicate), Toast.LENGTH_SHORT).show();
                    } else {
                        DownloadService.enqueue(activity, new DownloadItem(mediaUrl), 3);
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.link_invalid), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        };
        builder.rationale = getString(R.string.permission_message);
        builder.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        builder.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // hasPrimaryClip guards getPrimaryClip, and the null check covers a clip that is still
        // absent.
        ClipData clipData = clipboardManager.hasPrimaryClip() ? clipboardManager.getPrimaryClip() : null;
        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            if (null != item) {
                try {
                    // A non-text first item gives null text, and the NullPointerException from
                    // toString is caught below and only logged.
                    String clipboardCopy = item.getText().toString();
                    // Comparing with the field, ignoring case, stops each resume from re-analysing
                    // the same link. New clipboard text replaces the field and starts analysis at
                    // once, which shows the invalid-link toast if the text is not a tweet link.
                    if (!mEdtUrl.getText().toString().equalsIgnoreCase(clipboardCopy)) {
                        mEdtUrl.setText(clipboardCopy);
                        startAnalyze();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
