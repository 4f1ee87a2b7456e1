/*
 * Shows a full-screen preview of a screenshot with buttons for sharing it to social platforms or
 * through the system chooser. showPreview loads the bitmap and opens the window. A platform button
 * click then records the chosen SHARE_MEDIA, composes a share image from the bitmap via
 * ScreenshotUtils, sends it, and dismisses the popup. A null platform sends the composed file
 * through an ACTION_SEND chooser by way of a FileProvider URI, while any other platform goes
 * through the UMeng ShareAction.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import com.alnenor.huawei.R;
import com.alnenor.util.ScreenshotUtils;
import com.alnenor.util.ImageUtils;
import com.alnenor.view.RoundCornerImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import tracking.ClickTracker;

public class SharePopup implements View.OnClickListener {

    public Activity activity;
    /**
     * Platform chosen by the last button click; null stands for the system chooser.
     */
    public SHARE_MEDIA shareMedia = null;

    public View contentView;
    public PopupWindow popupWindow;
    /**
     * Path of the composed image; it is assigned only on the platform branch of shareToPlatform.
     */
    public String sharePath;
    public RoundCornerImageView cardImage;
    /**
     * Loaded by showPreview and reused by shareToPlatform, so a preview must be shown before any
     * share.
     */
    public Bitmap shotBitmap;

    public SharePopup(Activity activity) {
        this.activity = activity;

        contentView = LayoutInflater.from(activity).inflate(R.layout.share_image_window, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_anim);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Disabling clipping lets the full-screen window extend past the screen edges, for example
        // under the status bar.
        popupWindow.setClippingEnabled(false);

        contentView.findViewById(R.id.share_more).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechatmoments).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.share_sinaweibo).setOnClickListener(this);

        cardImage = contentView.findViewById(R.id.iv_share_card);

        contentView.findViewById(R.id.close_share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                popupWindow.dismiss();
            }
        });

        // A tap on the backdrop layout closes the popup as well.
        contentView.findViewById(R.id.share_pop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


    }

    /**
     * Returns without doing anything for an empty path, or for a path that is not an existing
     * regular file. The authority string must match a FileProvider declared in the manifest, or
     * getUriForFile throws.
     */
    public void shareImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            File file = new File(url);
            Uri uri = null;
            if (file.exists() && file.isFile()) {
                uri = FileProvider.getUriForFile(activity, "com.alnenor.huawei.fileprovider", file);
            }

            if (uri == null) {
                return;
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            activity.startActivity(Intent.createChooser(intent, "share"));
        }
    }

    /**
     * The loaded bitmap is kept in shotBitmap for the later share step, and the window is anchored
     * to the bottom of the decor view.
     */
    public void showPreview(String shotPath) {
        shotBitmap = ImageUtils.loadBitmapFromPath(shotPath);
        cardImage.setImageBitmap(shotBitmap);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both branches compose the share image from shotBitmap. The null case hands the file to the
     * chooser, while a platform share sends it through UMeng with a fixed caption text.
     */
    public final void shareToPlatform(SHARE_MEDIA shareMedia) {
        if (shareMedia == null) {
            String sharePath = ScreenshotUtils.buildShareScreenshot(activity, shotBitmap);
            shareImage(sharePath);
            return;
        }

        String share = ScreenshotUtils.buildShareScreenshot(activity, shotBitmap);
        sharePath = share;

        UMImage image = new UMImage(activity, new File(share));
        new ShareAction(activity).setPlatform(shareMedia).withText("示例应用分享").withMedia(image).share();
    }

    /**
     * Maps the clicked button to a platform, shares right away, and then closes the popup. An id
     * that matches no case leaves the previous selection in shareMedia.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.share_wechat: {
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            }
            case R.id.share_wechatmoments: {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            }
            case R.id.share_qq: {
                shareMedia = SHARE_MEDIA.QQ;
                break;
            }
            case R.id.share_qzone: {
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            }
            case R.id.share_sinaweibo: {
                shareMedia = SHARE_MEDIA.SINA;
                break;
            }
            case R.id.share_more: {
                shareMedia = null;
                break;
            }

        }

        shareToPlatform(shareMedia);
        popupWindow.dismiss();

    }

    public Activity getActivity() {
        return activity;
    }
}
