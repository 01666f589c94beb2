/*
 * Takes an Instagram post link, fetches the post's JSON through the shared Volley queue, turns
 * each photo or video into a CommonItem shown in a pager, and enqueues the selected one for
 * download. fetchMedia runs from a button, or from onResume when the clipboard holds new text. Its
 * response handler clears items and calls parseMedia per media node. parseMedia appends to the
 * list shared with the pager adapter and switches between the single Save button and the
 * multi-item controls. saveData then downloads items[currentIndex].
 */
package com.dalvitor.snapvideotube.view.insta.fragment;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.SocialApplication;
import com.dalvitor.snapvideotube.model.CommonItem;
import com.dalvitor.snapvideotube.service.DownloadService;
import com.dalvitor.snapvideotube.view.insta.InstaActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionScheduler;
import unnamed.BaseFragment;
import unnamed.DownloadItem;
import unnamed.FileNames;
import unnamed.InstaMediaPageChangeListener;
import com.android.volley.toolbox.JsonObjectRequest;
import unnamed.StorageUtils;
import unnamed.TweetFragmentPagerAdapter;

public class InstaFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the host context, so attaching to any other activity throws
     * ClassCastException.
     */
    public InstaActivity activity;
    /**
     * Same list object the pager adapter holds once parseMedia has run; each new fetch clears it
     * in place.
     */
    public List<CommonItem> items = new ArrayList<>();
    public TweetFragmentPagerAdapter mediaAdapter;
    public ProgressDialog progressDialog;

    public EditText mInputLink;
    public View mHowTo;
    public View mPaste;
    public ProgressBar mLoading;
    public Button btnSave;
    public LinearLayout llMulti;
    public ViewPager mViewPager;
    public TextView txtCount;

    public int currentIndex;

    public ClipboardManager clipboardManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void initViews() {
        setHasOptionsMenu(true);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        mediaAdapter = new TweetFragmentPagerAdapter(activity);
        mViewPager.setAdapter(mediaAdapter);
        mViewPager.addOnPageChangeListener(new InstaMediaPageChangeListener(this));
    }

    /**
     * Checks run in order: connectivity, then a loaded item, then whether a finished or
     * in-progress file already exists in the download folder for the value 2. The download is
     * scheduled only when all three pass.
     */
    public void saveData() {
        if (StorageUtils.isConnected(activity)) {
            if (!items.isEmpty()) {
                String fileName = URLUtil.guessFileName(items.get(currentIndex).url, null, null);
                File tempFile = new File(StorageUtils.getDownloadFolder(activity, 2), FileNames.concat(fileName, "downloading"));
                File doneFile = new File(StorageUtils.getDownloadFolder(activity, 2), fileName);
                if (!tempFile.exists() && !doneFile.exists()) {
                    // The runnable reads items.get(currentIndex) when it runs, not when it is
                    // scheduled.
                    ActionScheduler.getInstance().schedule(new Runnable() {
                        @Override
                        public void run() {
                            // The same 2 is passed here as to getDownloadFolder above.
                            DownloadService.enqueue(getContext(), new DownloadItem(items.get(currentIndex).url), 2);
                        }
                    });
                } else {
                    Toast.makeText(activity, getString(R.string.file_already_exists), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, getString(R.string.invalid_url), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the input, turns it into a JSON request URL, shows the progress dialog and queues
     * the request; the listeners then fill items or show the how-to view.
     */
    public final void fetchMedia() {
        if (StorageUtils.isConnected(activity)) {
            String link = mInputLink.getText().toString();
            // Only links starting with the Instagram web prefix pass; anything else, including an
            // empty field, gets the invalid-URL toast.
            if (link.startsWith("https://www.instagram.com/") && !TextUtils.isEmpty(link)) {
                // Drop the query part of the link and ask for the post as JSON
                int queryIndex = link.indexOf("/?");
                String finalUrl = (queryIndex >= 0 ? link.substring(0, queryIndex) : link) + "?__a=1";
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                JsonObjectRequest instaRequest = new JsonObjectRequest(finalUrl,
                        response -> {
                            try {
                                // Cleared before parsing so a new link replaces, rather than adds
                                // to, the previous post's items.
                                items.clear();
                                // If graphql or shortcode_media is missing, the catch below swaps
                                // these two views back.
                                mPaste.setVisibility(View.VISIBLE);
                                mHowTo.setVisibility(View.GONE);
                                JSONObject graphql = response.getJSONObject("graphql");
                                JSONObject shortcode_media = graphql.getJSONObject("shortcode_media");
                                // A post with several media lists its children under
                                // edge_sidecar_to_children.edges, each wrapped in a node object; a
                                // single-media post holds the fields on shortcode_media itself.
                                if (shortcode_media.has("edge_sidecar_to_children")) {
                                    JSONArray edgeSidecar = shortcode_media.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                                    for (int i = 0; i < edgeSidecar.length(); i++) {
                                        JSONObject object = edgeSidecar.getJSONObject(i);
                                        JSONObject node = object.getJSONObject("node");
                                        // parseMedia catches its own JSONException, so a child
                                        // missing a field is skipped and the loop goes on with the
                                        // rest.
                                        parseMedia(node);
                                    }
                                    dismissProgress();
                                } else {
                                    items.clear();
                                    parseMedia(shortcode_media);
                                    dismissProgress();
                                }
                            } catch (JSONException e) {
                                mHowTo.setVisibility(View.VISIBLE);
                                mPaste.setVisibility(View.GONE);
                                dismissProgress();
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            mHowTo.setVisibility(View.VISIBLE);
                            mPaste.setVisibility(View.GONE);
                            dismissProgress();
                        }
                );

                SocialApplication.requestQueue.add(instaRequest);
            } else {
                Toast.makeText(activity, activity.getString(R.string.invalid_url), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public final void dismissProgress() {
        // Does nothing when initViews has not created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initViews uses it for the clipboard service, dialog and adapter, so it must be set
        // before initViews is called.
        activity = (InstaActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_instagram, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_how_to) {
            mHowTo.setVisibility(View.VISIBLE);
            mPaste.setVisibility(View.GONE);
            return true;
        } else if (id == R.id.action_open_app) {
            StorageUtils.openApp(activity);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, new clipboard text fills the field and is fetched at once; text equal to
        // the field, ignoring case, is left alone so returning to the screen does not refetch the
        // same post.
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    try {
                        // getText can return null for a non-text clip; the resulting exception is
                        // caught and printed, and the field keeps its old text.
                        String data = item.getText().toString();
                        if (!mInputLink.getText().toString().equalsIgnoreCase(data)) {
                            mInputLink.setText(data);
                            fetchMedia();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Appends one CommonItem from a media node: video_url when is_video is true, else display_url,
     * with the first display_resources entry as cover. It then hands the list to the adapter and
     * refreshes the controls.
     */
    public final void parseMedia(JSONObject mediaObject) {
        String url;
        String cover;
        try {
            boolean isVideo = mediaObject.getBoolean("is_video");
            if (!isVideo) {
                url = mediaObject.getString("display_url");
            } else {
                url = mediaObject.getString("video_url");
            }
            cover = mediaObject.getJSONArray("display_resources").getJSONObject(0).getString("src");
            items.add(new CommonItem(isVideo, url, cover));
            mediaAdapter.items = items;
            mediaAdapter.notifyDataSetChanged();
            // The controls follow the running count: for a three-child post the first call shows
            // the single Save button, the second shows the multi controls with "1/2", and the
            // third updates it to "1/3".
            if (items.size() > 1) {
                txtCount.setVisibility(View.VISIBLE);
                txtCount.setText("1/" + items.size());
                llMulti.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
            } else {
                llMulti.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
                txtCount.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
