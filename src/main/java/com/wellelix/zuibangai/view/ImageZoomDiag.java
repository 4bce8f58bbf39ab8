/*
 * Shows a bitmap enlarged in a dialog. The layout is inflated and the bitmap is rescaled by one
 * factor so it fits the screen in both directions, and a tap on the image closes the dialog.
 * scaleBitMap does the resizing and falls back to the original bitmap if scaling throws.
 */
package com.wellelix.zuibangai.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.fb.util.Log;
import com.wellelix.zuibangai.R;

/**
 * @category 图片放大显示弹窗
 */
public class ImageZoomDiag {

    public static void showImageZoomDiag(Activity activity, Bitmap bitMap) {
        LayoutInflater zoomImagelayoutinflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // The decor view is passed only so the root's layout params can be built; attachToRoot
        // false keeps the view detached until the dialog takes it.
        LinearLayout Layout = (LinearLayout) zoomImagelayoutinflater.inflate(R.layout.image_zoom_dialog, (ViewGroup) activity.getWindow().getDecorView(), false);
        ImageView imgView = (ImageView) Layout.findViewById(R.id.zoom_image);
        imgView.setBackgroundResource(0);
        Display display = activity.getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        float scaleWidth = ((float) w / bitMap.getWidth());
        float scaleHeight = ((float) h / bitMap.getHeight());
        // The smaller ratio wins so neither side overflows. A 540x480 bitmap on a 1080x1920
        // display gives 2.0 and 4.0, so it is scaled by 2.0 to 1080x960.
        float viewScale = scaleWidth > scaleHeight ? scaleHeight : scaleWidth;
        imgView.setImageBitmap(scaleBitMap(bitMap, viewScale, viewScale));
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //创建dialog对象
        final AlertDialog diag = new AlertDialog.Builder(activity, R.style.back_dialog).create();
        //点击图片时响应
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //销毁diag
                diag.dismiss();
            }
        });
        diag.show();
        // Set after show(), because showing runs the AlertDialog's own onCreate, which installs
        // its default content and would replace a layout set earlier.
        diag.setContentView(Layout);
    }

    /**
     * @category 缩放Bitmap
     */
    private static Bitmap scaleBitMap(Bitmap bitmap, float scalex, float scaley) {
        // Starts as the input, so a failed scale returns the bitmap unchanged rather than null.
        Bitmap resizeBmp = bitmap;
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(scalex, scaley); // 长和宽放大缩小的比例
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            Log.e("scaleBitMap", "缩放失败", e);
        }
        return resizeBmp;
    }
}
