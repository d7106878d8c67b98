package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.CropActivityCallback;
import com.ixvonix.lib.CropAspectRatioClickListener;
import com.ixvonix.lib.CropClickListener2;
import com.ixvonix.lib.CropRotateClickListener;
import com.ixvonix.lib.RatioClickListener;
import com.ixvonix.lib.RatioClickListener2;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UploadUgcTask;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The crop screen of a user picture to upload (UGC). It is opened by the upload dialog
 * (StorageFragment) with the picked picture's Uri as the intent data. The picture is shown in the
 * crop view under a square (1:1) or landscape (4:3) frame, which the ratio buttons switch; the
 * rotate panel turns it by 90 degrees or back upright. Upload crops the picture to the frame into a
 * JPEG file in the cache folder and posts that file (UploadUgcTask), whose answer
 * (UploadUgcCallback) closes the screen.
 */
public final class CropActivity extends BaseActivity {
    public static final String TAG = "CropActivity";
    /** The ratios offered, as the "x:y" texts of the aspect ratio options (index 0 = 1:1, 1 = 4:3). */
    public static final String[] ASPECT_RATIOS = {"1:1", "4:3"};
    public static final int JPEG_QUALITY = 90;

    public GestureCropImageView mGestureCropImageView;
    public TextView tvRatio1_1;
    public TextView tvRatio4_3;
    /** One ViewGroup per ratio of ASPECT_RATIOS, each holding its AspectRatioTextView first. */
    public final List<ViewGroup> aspectRatioViews = new ArrayList<>();
    public View loadingView;
    public TextView uploadButton;
    /** The file the crop is written to (in the cache folder). */
    public Uri outputUri;
    /** True once the picture is in the crop view. */
    public boolean imageLoaded;
    /** True from the upload tap until the screen closes. */
    public boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // The screen has its own bar (close, title, upload).
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mGestureCropImageView = findViewById(R.id.crop_image_view);
        loadingView = findViewById(R.id.crop_loading);
        tvRatio1_1 = findViewById(R.id.tv_ratio_1_1);
        tvRatio4_3 = findViewById(R.id.tv_ratio_4_3);
        uploadButton = findViewById(R.id.tv_crop_upload);
        findViewById(R.id.iv_crop_close).setOnClickListener(v -> finish());
        uploadButton.setOnClickListener(v -> cropAndUpload());
        tvRatio1_1.setOnClickListener(new RatioClickListener2(this));
        tvRatio4_3.setOnClickListener(new RatioClickListener(this));
        findViewById(R.id.tv_rotate_reset).setOnClickListener(new CropRotateClickListener(this));
        findViewById(R.id.tv_rotate_90).setOnClickListener(v -> {
            mGestureCropImageView.postRotate(90);
            mGestureCropImageView.setImageToWrapCropBounds(true);
        });
        findViewById(R.id.option_ratio).setOnClickListener(new CropClickListener2(this));
        findViewById(R.id.option_rotate).setOnClickListener(new CropClickListener2(this));
        setupAspectRatioViews(findViewById(R.id.layout_aspect_ratio));
        selectOption(R.id.option_ratio);

        Uri inputUri = getIntent().getData();
        if (inputUri == null) {
            finish();
            return;
        }
        outputUri = Uri.fromFile(new File(getCacheDir(), "ugc_crop_" + System.currentTimeMillis() + ".jpg"));
        mGestureCropImageView.setTransformImageListener(new CropActivityCallback(this));
        try {
            mGestureCropImageView.setImageUri(inputUri, outputUri);
        } catch (Exception e) {
            ToastHelper.INSTANCE.makeText(this, R.string.crop_load_failed_message, 0).show();
            finish();
            return;
        }
        // The square frame first.
        tvRatio1_1.performClick();
    }

    /** Builds one option per ratio (hidden; the 1:1 and 4:3 buttons click them). */
    private void setupAspectRatioViews(LinearLayout container) {
        for (String ratio : ASPECT_RATIOS) {
            FrameLayout option = new FrameLayout(this);
            AspectRatioTextView text = new AspectRatioTextView(this);
            text.setText(ratio);
            text.setGravity(Gravity.CENTER);
            option.addView(text);
            option.setOnClickListener(new CropAspectRatioClickListener(this));
            container.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            aspectRatioViews.add(option);
        }
    }

    /** Shows the panel of the option whose tab has the given id (ratio or rotate) and marks that tab. */
    public void selectOption(int id) {
        boolean ratio = id != R.id.option_rotate;
        findViewById(R.id.option_ratio).setSelected(ratio);
        findViewById(R.id.option_rotate).setSelected(!ratio);
        findViewById(R.id.layout_ratio).setVisibility(ratio ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_rotate).setVisibility(ratio ? View.GONE : View.VISIBLE);
    }

    /** The picture is in the crop view: the loading sign goes and upload may be tapped. */
    public void onImageLoaded() {
        imageLoaded = true;
        loadingView.setVisibility(View.GONE);
        mGestureCropImageView.setImageToWrapCropBounds(false);
    }

    /** Writes the crop to outputUri, then posts it; a second tap while this runs does nothing. */
    public void cropAndUpload() {
        if (!imageLoaded || uploading) {
            return;
        }
        uploading = true;
        loadingView.setVisibility(View.VISIBLE);
        mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new UploadUgcTask(CropActivity.this, resultUri, null));
            }

            @Override
            public void onCropFailure(Throwable t) {
                uploading = false;
                loadingView.setVisibility(View.GONE);
                ToastHelper.INSTANCE.makeText(CropActivity.this, R.string.crop_failed_message, 0).show();
            }
        });
    }
}
