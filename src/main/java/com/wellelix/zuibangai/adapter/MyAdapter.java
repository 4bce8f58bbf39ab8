/*
 * Fills an album grid cell from an image path and shows the tick when that path is in
 * mSelectedImage. Tapping the image toggles the path in or out of that list and shows or hides the
 * tick to match. The list is static, so every instance shares it and it keeps its contents across
 * adapters.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String> {
    /**
     * 用户选择的图片，存储为图片的完整路径
     */
    public static List<String> mSelectedImage = new LinkedList<>();

    /**
     * 文件夹路径
     */
    private String mDirPath;

    public MyAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
    }

    /**
     * The placeholder and tick images are set before setImageByUrl, so a reused cell starts from
     * ic_empty rather than the previous item's picture.
     */
    @Override
    public void convert(final ViewHolder helper, final String item) {
        //设置默认的背景
        helper.setImageResource(R.id.album_grid_item_img, R.drawable.ic_empty);
        //设置默认被选中的背景
        helper.setImageResource(R.id.album_grid_item_tick, R.drawable.success_icon);
        //设置图片加载
        helper.setImageByUrl(R.id.album_grid_item_img, item);

        final ImageView mImageView = (ImageView) helper.getView(R.id.album_grid_item_img);
        final ImageView mSelect = (ImageView) helper.getView(R.id.album_grid_item_tick);

        mImageView.setColorFilter(null);
        // Visibility is set on every bind because a reused cell may carry another path's tick
        // state.
        mSelect.setVisibility(mSelectedImage.contains(item) ? View.VISIBLE : View.INVISIBLE);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true only when the path was present, so one call both tests and
                // deselects; a path is only added when absent, so it never appears twice.
                if (mSelectedImage.remove(item)) {
                    mSelect.setVisibility(View.INVISIBLE);
                } else {
                    mSelectedImage.add(item);
                    mSelect.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
