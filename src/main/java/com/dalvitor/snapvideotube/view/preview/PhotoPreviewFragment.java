/*
 * Shows a swipeable full-screen pager of WhatsAppItem media and lets the user delete, save, repost
 * or share the one on screen. newInstance packs the list, the starting path and the flags into
 * arguments; onViewCreated reads them back, finds the starting page, sets up PhotoPagerAdapter and
 * registers the fragment as the page listener. The page callbacks keep currentPosition and
 * currentPath in step with the pager, and onItemPhotoEvent, wired to the toolbar buttons, acts on
 * those two fields. Leaving through the back button or the back key clears the full-screen flag
 * set in onCreateView before dismissing.
 */
package com.dalvitor.snapvideotube.view.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import androidx.appcompat.app.AlertDialog;
import unnamed.PhotoPagerAdapter;
import unnamed.StorageUtils;

public class PhotoPreviewFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public ViewPager mPagerPreview;
    public ImageView ivDelete;
    public ImageView ivDownload;
    public PhotoPagerAdapter adapter;
    public List<WhatsAppItem> photos;
    /**
     * Path of the page that the toolbar actions apply to; set in onViewCreated and updated by the
     * page callbacks.
     */
    public String currentPath;

    /**
     * Index into photos of the selected page; delete uses it to remove the entry from the list.
     */
    public int currentPosition;

    /**
     * The list is cast to ArrayList so it can be stored as parcelables, so callers must pass an
     * ArrayList or the cast throws ClassCastException; isSaved decides whether delete or download
     * appears.
     */
    public static PhotoPreviewFragment newInstance(List<WhatsAppItem> localImageList, String previewImagePath, int type, boolean isSaved) {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("photos_path", (ArrayList<WhatsAppItem>) localImageList);
        bundle.putString("key_preview", previewImagePath);
        bundle.putBoolean("is_saved", isSaved);
        bundle.putInt("type_download", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the leftmost page in view, so currentPath follows the scroll
        // even before a page is selected.
        currentPath = photos.get(position).path;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        currentPath = photos.get(position).path;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Full screen while the preview is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.fragment_photo_preview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isSaved;
            String previewImagePath;
            photos = bundle.getParcelableArrayList("photos_path");
            isSaved = bundle.getBoolean("is_saved", false);
            bundle.getInt("type_download", 0);
            previewImagePath = bundle.getString("key_preview", "");
            // Scans the whole list, so if the path appears twice the last match wins; with no
            // match currentPosition keeps its old value, which is 0 on a new fragment.
            for (int i = 0; i < photos.size(); i++) {
                WhatsAppItem item = photos.get(i);
                if (item.path.equals(previewImagePath)) {
                    currentPosition = i;
                }
            }
            // Saved media can be deleted but not downloaded again, and unsaved media the other way
            // round.
            ivDelete.setVisibility(isSaved ? View.VISIBLE : View.GONE);
            ivDownload.setVisibility(!isSaved ? View.VISIBLE : View.GONE);
            // Needs at least one photo: with an empty list, get(0) throws
            // IndexOutOfBoundsException.
            currentPath = photos.get(currentPosition).path;
            adapter = new PhotoPagerAdapter(getActivity(), photos);
            mPagerPreview.setAdapter(adapter);
            // Jumps without animation, and the listener is added only afterwards, so this first
            // jump does not pass through the page callbacks.
            mPagerPreview.setCurrentItem(currentPosition, false);
            mPagerPreview.addOnPageChangeListener(this);
        }
    }

    /**
     * Chooses the action by the clicked view's id; every action reads currentPath, so it applies
     * to the page on screen at the moment of the click.
     */
    public void onItemPhotoEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dismiss();
                return;
            case R.id.iv_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.delete_photo);
                builder.setMessage(R.string.are_you_sure_delete);
                builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                    // A confirmed delete removes the file, drops its entry at currentPosition,
                    // asks the media scanner to rescan the path so the gallery forgets it, and
                    // refreshes the pager.
                    new File(currentPath).delete();
                    photos.remove(currentPosition);
                    getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(currentPath))));
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new AnalyticsEvent("photo_preview_event"));
                    // Once the last item is gone there is nothing left to show, so the preview
                    // closes and leaves full screen.
                    if (photos.size() <= 0) {
                        dismiss();
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return;
            case R.id.iv_download:
                StorageUtils.saveMedia(getActivity(), currentPath);
                EventBus.getDefault().post(new AnalyticsEvent("photo_preview_event"));
                return;
            case R.id.iv_repost:
                StorageUtils.repostMedia(getActivity(), currentPath);
                return;
            case R.id.iv_share:
                StorageUtils.shareMedia(getActivity(), currentPath);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, otherwise the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back key released: leave full screen and close the preview.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dismiss();
            return true;
        });
    }
}
