/*
 * Image slot for an upload form whose look follows an UploadState. setState toggles the success
 * and delete overlays, the scale type and the placeholder, and NO_IMAGE also clears the stored
 * local path and server URL. Construction reads android:src and an align attribute, inflates the
 * layout, binds the three images through ButterKnife and starts in NO_IMAGE. The delete icon
 * returns the slot to that state.
 */
package com.vallenex.innerdriver.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallenex.innerdriver.R;

public class UploadView extends RelativeLayout implements View.OnClickListener {

    /**
     * Package-visible so the generated binder can assign them. They stay null in the layout
     * editor, where binding is skipped.
     */
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.img_delete)
    ImageView img_delete;
    @Bind(R.id.img_success)
    ImageView img_success;

    UploadView.UploadState state = UploadState.NO_IMAGE;

    boolean enabled = true;

    Context context;
    /**
     * Ordinal of ImageAlign. From XML it defaults to 1, FIT_CENTER; with no AttributeSet it stays
     * 0, CENTER.
     */
    int align;
    /**
     * The android:src resource used as the placeholder, or 0 when absent.
     */
    int imageResId;
    /**
     * Both this and severUrl are cleared whenever the state becomes NO_IMAGE.
     */
    String finalPath;
    String severUrl;

    public String getFinalPath() {
        return finalPath;
    }

    public void setFinalPath(String finalPath) {
        this.finalPath = finalPath;
    }

    public String getSeverUrl() {
        return severUrl;
    }

    public void setSeverUrl(String severUrl) {
        this.severUrl = severUrl;
    }

    public ImageView getImg() {
        return img;
    }

    public UploadView(Context context) {
        super(context);
        initView(context, null);
    }

    public UploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UploadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Set first because readAttributes obtains the styled attributes through it.
        this.context = context;
        readAttributes(attrs);
        LayoutInflater.from(context).inflate(
                R.layout.custom_upload_view, this);
        if (!isInEditMode()) {
            // Binding must come before setState, which dereferences the bound images.
            ButterKnife.bind(UploadView.this);
            setState(UploadState.NO_IMAGE);
            img_delete.setOnClickListener(this);
            if (imageResId != 0) {
                img.setImageBitmap(decodeResource(this.getResources(), imageResId));
            } else {
                img.setImageResource(R.color.bg_color);
            }
        }

    }

    /**
     * Decodes the whole resource stream in one call and closes it even if decoding throws. Close
     * errors are ignored, and a stream that BitmapFactory cannot decode yields null.
     */
    public static Bitmap decodeResource(Resources resources, int id) {
        InputStream is = resources.openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Without an android:src resource the slot shows the plain background colour.
     */
    private void refreshImage() {
        if (imageResId != 0) {
            img.setImageBitmap(decodeResource(this.getResources(), imageResId));
        } else {
            img.setImageResource(R.color.bg_color);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            imageResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.UploadView);
            align = typedArray.getInt(0, 1);
            typedArray.recycle();
        }
    }

    private void initListeners() {

    }

    private void initDefaults() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                setState(UploadState.NO_IMAGE);
                refreshImage();
                break;


        }
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState status) {
        this.state = status;

        switch (status) {
            case NO_IMAGE:
                img_success.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                finalPath = null;
                severUrl = null;
                // With the XML default of 1 this picks FIT_CENTER. Any other value keeps the
                // current scale type.
                if (align == UploadView.ImageAlign.CENTER.ordinal()) {
                    img.setScaleType(ImageView.ScaleType.CENTER);
                } else if (align == UploadView.ImageAlign.FIT_CENTER.ordinal()) {
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                refreshImage();

                break;
            case UPLOADING:
                img_success.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                // Blanks the image but keeps finalPath and severUrl.
                img.setImageResource(R.color.bg_color);
                break;
            case FINISHED:
                // No image is set here, so callers load the uploaded picture through getImg.
                img_success.setVisibility(View.VISIBLE);
                img_delete.setVisibility(View.VISIBLE);
                /**矩阵映射*/
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case JUST_SHOW:
                // INVISIBLE hides the overlays but keeps their space in the layout, unlike GONE.
                img_success.setVisibility(View.INVISIBLE);
                img_delete.setVisibility(View.INVISIBLE);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case SEVER_SHOW:
                // Same overlays and scale type as FINISHED.
                img_success.setVisibility(View.VISIBLE);
                img_delete.setVisibility(View.VISIBLE);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;

        }
    }

    public enum UploadState {
        NO_IMAGE, UPLOADING, FINISHED, JUST_SHOW, SEVER_SHOW
    }

    public enum ImageAlign {
        CENTER, FIT_CENTER
    }


}
