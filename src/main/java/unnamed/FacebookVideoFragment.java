/*
 * Lets a user browse Facebook's site in a WebView and pick a video to download. On each resource
 * load, injected JavaScript rewires inline video elements so that a tap calls processVideo through
 * the FBDownloader interface. processVideo runs on the UI thread and only acts while a
 * facebook.com page is shown. It opens a bottom-sheet dialog, asks for the video's byte size on a
 * background thread, and sends a Volley request to an external service whose response is parsed
 * into VideoItem objects. publishVideos posts those items as a sticky AnalyticsEvent, which update
 * receives on the main thread while the fragment is registered between onStart and onStop. The
 * dialog's buttons call downloadVideo, which asks for storage permission, checks free space and
 * enqueues the download.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.SocialApplication;
import com.dalvitor.snapvideotube.service.DownloadService;
import com.dalvitor.snapvideotube.view.fb.FacebookActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FacebookVideoFragment extends Fragment implements VideoListListener {

    /**
     * These dialog views are looked up again in processVideo for every new dialog, so update and
     * resetViews act on the most recently opened dialog, and each field stays null until the first
     * video tap.
     */
    public TextView openButton;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView subtitleView;
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView thumbnailView;
    public TextView sizeView;
    public RelativeLayout downloadLayout, saveLayout;
    public TextView emptyTextView;
    public FacebookActivity activity;
    public WebView webView;
    /**
     * Set by update from the first VideoItem in the service response; the download button passes
     * it to downloadVideo, which shows an error toast while it is still null.
     */
    public String pendingUrl;
    /**
     * The src value the injected script read from the tapped element's data-store JSON; the save
     * and open buttons use it.
     */
    public String videoUrl;
    public Dialog dialog;

    /**
     * Shows the loading indicator, configures the WebView, attaches the JavaScript interface and
     * client, then loads the Facebook home page; both onViewCreated and the refresh menu item call
     * it, and each call loads the home page again.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void setUpWebView() {
        loadingIndicator.smoothToShow();
        // Above KitKat (API 19) the WebView uses a hardware layer, and on KitKat and older it uses
        // a software layer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // A fixed mobile Chrome user agent, so every page is requested as if from a phone browser.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.23 Mobile Safari/537.36");
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Exposes this fragment's @JavascriptInterface method, processVideo, to page scripts as
        // window.FBDownloader, which the onClick handlers set by the injected script call.
        webView.addJavascriptInterface(this, "FBDownloader");
        //noinspection deprecation
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // App store links are replaced by the site's messenger page.
                if (url.startsWith("market://details?id=")) {
                    view.loadUrl("https://m.facebook.com/messenger");
                }
                // Runs on every resource load because video elements can appear after the page has
                // loaded. For each div whose data-sigil contains inlineVideo, the script deletes
                // the sigil so the element is not matched again, parses its data-store JSON and
                // sets an onClick that passes src and videoID to processVideo.
                webView.loadUrl("javascript:(function prepareVideo() { " +
                        "var el = document.querySelectorAll('div[data-sigil]');" +
                        "for(var i=0;i<el.length; i++){" +
                        "var sigil = el[i].dataset.sigil;" +
                        "if(sigil.indexOf('inlineVideo') > -1){" +
                        "delete el[i].dataset.sigil;" +
                        "var jsonData = JSON.parse(el[i].dataset.store);" +
                        "console.log(el[i].dataset.store);" +
                        "el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');" +
                        "}}})()");
                webView.loadUrl("javascript:( window.onload=prepareVideo)()");
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loadingIndicator.hide();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingIndicator.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                // Always returns true, so the WebView never handles a navigation itself: ordinary
                // URLs are reloaded in this WebView, and intent: URLs are dropped with a toast.
                if (!url.startsWith("intent")) {
                    //noinspection deprecation
                    view.loadUrl(url);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_thanks), Toast.LENGTH_SHORT).show();
                }
                return true;
            }


        });
        // Cookies are accepted so that the session the site sets up lasts across page loads;
        // deleting cookies from the menu turns this off until the next setup.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.loadUrl("https://www.facebook.com/");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a FacebookActivity.
        activity = (FacebookActivity) context;
    }

    /**
     * Returns false after stepping back in the WebView's history, and true when there is no
     * WebView or no page to go back to, so the caller can handle the back press itself.
     */
    public boolean goBackInWebView() {

        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131558401, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook_video, container, false);
        // ButterKnife binds any annotated views first; webView and loadingIndicator are then
        // looked up directly in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        // The WebView is only set up and loaded when storage is ready; otherwise it stays blank
        // and a toast tells the user there is not enough memory.
        boolean isReady = StorageUtils.isStorageReady(getActivity());
        if (isReady) {
            setUpWebView();
        } else {
            Toast.makeText(activity, getResources().getString(R.string.lackofmemory), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Called from page JavaScript on a WebView thread rather than the main thread, so all view
     * work is posted to the UI thread; requireNonNull throws if the fragment is no longer
     * attached.
     */
    @JavascriptInterface
    public void processVideo(final String videoUrl, final String videoID) {

        // build the dialog on the UI thread
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Any page loaded in this WebView can call FBDownloader, so the call is ignored
                // unless the current page is an http or https facebook.com page.
                if (webView == null || !isFacebookPage(webView.getUrl())) {
                    return;
                }
                FacebookVideoFragment.this.videoUrl = videoUrl;

                // A new dialog is built on every tap, and the shared view fields are rebound to
                // it.
                dialog = new Dialog(activity, R.style.DialogAnimationSlide);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.layout_video_bottom_sheet);
                sizeView = (TextView) dialog.findViewById(R.id.avsizetextview);
                titleView = (TextView) dialog.findViewById(R.id.filenameinfoTextView);
                emptyTextView = (TextView) dialog.findViewById(R.id.emptyTextView);
                openButton = (TextView) dialog.findViewById(R.id.openButton);
                subtitleView = (TextView) dialog.findViewById(R.id.avdurationTextView);
                progressBar = (ProgressBar) dialog.findViewById(R.id.progressbarVideo);
                thumbnailView = (ImageView) dialog.findViewById(R.id.videothumbnailImageView);
                downloadLayout = (RelativeLayout) dialog.findViewById(R.id.downloadlayout);
                saveLayout = (RelativeLayout) dialog.findViewById(R.id.savelayout);

                downloadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadVideo(pendingUrl);
                    }
                });
                saveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadVideo(FacebookVideoFragment.this.videoUrl);
                    }
                });
                openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // setDataAndType replaces the data set in the constructor, so the URL is
                        // opened with the MIME type video/mp4 by whatever app handles it.
                        Intent goToWebpage = new Intent(Intent.ACTION_VIEW, Uri.parse(FacebookVideoFragment.this.videoUrl));
                        goToWebpage.setDataAndType(Uri.parse(FacebookVideoFragment.this.videoUrl), "video/mp4");
                        startActivity(goToWebpage);
                    }
                });
                dialog.show();
                // The size is asked for off the main thread and shown when it comes
                final TextView sizeView = FacebookVideoFragment.this.sizeView;
                new Thread(() -> {
                    // The size is in bytes. The text uses GB when the value is above 1 GB, MB when
                    // it is above 1 MB, and KB otherwise; for example 5,242,880 bytes is exactly 5
                    // MB, which is not above 1 GB, so the MB branch is taken.
                    float sizevideo = fetchContentLength(videoUrl);
                    sizeView.post(() -> sizeView.setText(sizevideo / 1024f / 1024f / 1024f > 1.0F ? String.format(Locale.getDefault(), "", sizevideo / 1024f / 1024f / 1024f) :
                            sizevideo / 1024f / 1024f > 1.0F ? String
                                    .format(Locale.getDefault(), "", sizevideo / 1024 /
                                            1024) : String.format(Locale.getDefault(), "", sizevideo / 1024)));
                }).start();
                String FACEBOOK_VIDEO_URL_BASE = "https://www.facebook.com/watch/?v=";
                // The videoID from the page builds a watch URL, which is then appended to the
                // external service's query URL.
                String url = FACEBOOK_VIDEO_URL_BASE + videoID;

                final List<VideoItem> videoItems = new ArrayList<>();
                String download_url =
                        FileNames.concat("https://fbdownload.org/download?video=", url);
                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The fragment is passed as the VideoListListener for the parsed items.
                        ResponseParser.parse(videoItems, FacebookVideoFragment.this, response);
                    }
                };
                VideoErrorListener responseErrorListener = new VideoErrorListener(FacebookVideoFragment.this);
                StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, download_url, responseListener, responseErrorListener);
                // 15-second timeout, no retries, backoff multiplier 1.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1));
                SocialApplication.requestQueue.add(stringRequest);
            }
        });
    }

    private static boolean isFacebookPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        host = host.toLowerCase(Locale.ROOT);
        if (!"https".equals(scheme) && !"http".equals(scheme)) {
            return false;
        }
        return host.equals("facebook.com") || host.endsWith(".facebook.com");
    }

    /**
     * Sticky, so an event posted while the fragment is unregistered is delivered when onStart
     * registers it again; it runs on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void update(AnalyticsEvent event) {

        List<VideoItem> videoItems = event.items;
        if (videoItems == null) return;

        progressBar.setVisibility(View.GONE);
        if (videoItems.size() > 0) {
            // Only the first item is used: its url becomes the download target and its title is
            // shown.
            pendingUrl = videoItems.get(0).url;
            Log.d("AAA", "update: " + pendingUrl);
            thumbnailView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
            titleView.setText(videoItems.get(0).title);
        } else {
            resetViews();
        }


    }

    @Override
    public void publishVideos(List<VideoItem> videoItems) {
        // Hands the list to update through EventBus rather than touching views directly, since
        // update runs on the main thread.
        EventBus.getDefault().post(new AnalyticsEvent(videoItems));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistering in onStop, so update only fires while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens a connection to the URL and reads its Content-Length. getContentLength returns -1 when
     * the header is missing or too large for an int, and an IOException leaves the result at 0.
     * StrictMode is relaxed on the calling thread so the network call is not flagged.
     */
    public final long fetchContentLength(String url) {
        int urlLength = 0;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        try {
            URL u = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
            urlConnection.connect();
            urlLength = urlConnection.getContentLength();
            urlConnection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urlLength;
    }

    /**
     * Hides the thumbnail, subtitle and progress views, greys the download button and shows the
     * empty text; it needs a dialog to have been built by processVideo.
     */
    public final void resetViews() {
        thumbnailView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        downloadLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.md_grey_500));
        emptyTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        resetViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After confirmation, clears every cookie, stops accepting new ones and restarts the host
        // activity with its own intent and no transition animation.
        if (item.getItemId() == R.id.deleteFacebookCookie) {
            final AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(activity);
            deleteBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            String title = getResources().getString(R.string.deleteCookieTitle);
            deleteBuilder.setTitle(title);
            String msg = getResources().getString(R.string.deleteCookieMessage);
            deleteBuilder.setMessage(msg);
            String negativeBtnText = getResources().getString(R.string.cancel);
            deleteBuilder.setNegativeButton(negativeBtnText, (dialog, which) -> dialog.cancel());
            String positiveBtnText = getResources().getString(R.string.continue_string);
            deleteBuilder.setPositiveButton(positiveBtnText, (dialog, which) -> {
                dialog.dismiss();
                CookieSyncManager.createInstance(activity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.setAcceptCookie(false);

                activity.finish();
                startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);
                webView.loadUrl("http://www.facebook.com");
            });

            deleteBuilder.create().show();


        } else if (item.getItemId() == R.id.refreshFacebook) {
            // Re-runs the whole setup, which loads the home page again.
            setUpWebView();
        }
        return true;
    }

    /**
     * Dismisses the dialog, then asks for the write-storage permission. Once it is granted and
     * storage is ready, the size is fetched off the main thread and the space checks run back on
     * it before enqueueing the URL with DownloadService. A null URL only shows a toast.
     */
    public final void downloadVideo(final String url) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (url != null) {
            PermissionHelper.PermissionRequestBuilder permissionBuilder = PermissionHelper.with(activity);
            permissionBuilder.callback = new PermissionCallback() {
                @Override
                public void onGranted() {

                    boolean isReady = StorageUtils.isStorageReady(activity);
                    if (isReady) {
                        // The size is asked for off the main thread, and the checks below run
                        // back on it
                        new Thread(() -> {
                            long contentLength = fetchContentLength(url);
                            activity.runOnUiThread(() -> {
                                // When there is more than one storage volume the space checks run
                                // directly. With a single volume, a download folder path
                                // containing the package name shows a memory-card message instead.
                                if (StorageUtils.getStorageVolumes(activity).size() > 1) {
                                    // Integer division rounds down to whole MB: 157,286,400 bytes
                                    // gives 150, and any size under 1 MB, including the -1 or 0
                                    // returned on failure, gives 0.
                                    long fileSizeInMB = contentLength / (1024 * 1024);
                                    // With 50 MB or less free, the download is enqueued if free
                                    // space exceeds the file size (40 free and 30 needed
                                    // enqueues). With more than 50 MB free, a file at least as
                                    // large as the free space gets the insufficient-space toast
                                    // (200 free and 250 needed), and a smaller one is enqueued.
                                    if (StorageUtils.getAvailableSpaceMb() <= 50) {
                                        if (StorageUtils.getAvailableSpaceMb() - fileSizeInMB > 0) {
                                            DownloadService.enqueue(getContext(), new DownloadItem(url), 1);
                                        } else {
                                            Toast.makeText(activity, activity.getString(2131755229), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (StorageUtils.getAvailableSpaceMb() <= fileSizeInMB) {
                                            Toast.makeText(activity, activity.getString(R.string.insufficientSpace), Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (StorageUtils.getAvailableSpaceMb() - fileSizeInMB > 0) {
                                                DownloadService.enqueue(getContext(), new DownloadItem(url), 1);
                                            }
                                        }
                                    }
                                } else {
                                    if (StorageUtils.getDownloadFolder(activity, 1).contains(activity.getPackageName())) {
                                        Toast.makeText(activity, "Your memory card has been changed. Please change the path to perform the function!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        long fileSizeInMB = contentLength / (1024 * 1024);
                                        if (StorageUtils.getAvailableSpaceMb() <= 50) {
                                            if (StorageUtils.getAvailableSpaceMb() - fileSizeInMB > 0) {
                                                DownloadService.enqueue(getContext(), new DownloadItem(url), 1);
                                            } else {
                                                Toast.makeText(activity, activity.getString(2131755229), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if (StorageUtils.getAvailableSpaceMb() <= fileSizeInMB) {
                                                Toast.makeText(activity, activity.getString(R.string.insufficientSpace), Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (StorageUtils.getAvailableSpaceMb() - fileSizeInMB > 0) {
                                                    DownloadService.enqueue(getContext(), new DownloadItem(url), 1);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }).start();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.lackofmemory), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Any denied permission only shows a toast; nothing is downloaded.
                    Toast.makeText(activity, activity.getString(R.string.accessDeniedMsg), Toast.LENGTH_SHORT).show();
                }
            };
            permissionBuilder.rationale = activity.getString(R.string.permissionText);
            permissionBuilder.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            permissionBuilder.start();
        } else {
            Toast.makeText(activity, getString(R.string.smthIsntRightMsg), Toast.LENGTH_SHORT).show();
        }
    }
}
