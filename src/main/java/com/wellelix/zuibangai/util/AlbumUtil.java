/*
 * Static helpers for the photo picker. getAlbums and getPhotos query the MediaStore image table
 * newest first and turn the rows into Album entries or path lists. getDisplayImageOptions and
 * initImageLoader configure the Universal Image Loader used by the album screens, and
 * compressImage, Bitmap2Bytes and releaseBitmap turn a file into a downsampled bitmap and JPEG
 * bytes and then free it. photoList and loader are shared static state, so a screen that changes
 * photoList affects every other reader, and loader is the library singleton, which initImageLoader
 * must have initialised before anything is displayed through it.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.vo.Album;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册工具：读取手机相册、压缩和转换图片。photoList 保存当前选中的照片（带 file:// 前缀的路径），
 * 选图界面和添加回忆界面共用，最多6张。
 */
public class AlbumUtil {

	/** 当前选中的照片列表 */
	public static List<String> photoList = new ArrayList<String>();

	/** 相册界面使用的图片加载器 */
	public static ImageLoader loader = ImageLoader.getInstance();

	/** 压缩后图片长边的最大像素 */
	private static final int MAX_SIDE = 1024;

	/**
	 * 获取SD卡根目录
	 */
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 按所在文件夹（bucket）把手机中的图片分组成相册，封面为每组的第一张
	 */
	public static List<Album> getAlbums(Context context) {
		// LinkedHashMap keeps buckets in first-seen order; rows arrive newest first, so albums are
		// ordered by their most recent photo and each list starts with its newest image.
		Map<String, List<String>> buckets = new LinkedHashMap<String, List<String>>();
		String[] projection = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow the projection order: 0 is DATA (the file path), 1 is
				// BUCKET_DISPLAY_NAME.
				String path = cursor.getString(0);
				String bucket = cursor.getString(1);
				List<String> paths = buckets.get(bucket);
				if (paths == null) {
					paths = new ArrayList<String>();
					buckets.put(bucket, paths);
				}
				paths.add(path);
			}
			cursor.close();
		}
		List<Album> albums = new ArrayList<Album>();
		for (Map.Entry<String, List<String>> entry : buckets.entrySet()) {
			Album album = new Album();
			album.mName = entry.getKey();
			album.mNum = String.valueOf(entry.getValue().size());
			// A bucket's list is created only when a row is added to it, so every list has at
			// least one path and get(0) cannot fail.
			album.mCoverUrl = entry.getValue().get(0);
			albums.add(album);
		}
		return albums;
	}

	/**
	 * 获取某个相册下所有照片的路径
	 */
	public static List<String> getPhotos(String bucketName, Context context) {
		List<String> photos = new ArrayList<String>();
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
				new String[] { bucketName },
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				photos.add(cursor.getString(0));
			}
			cursor.close();
		}
		return photos;
	}

	/**
	 * 相册缩略图的显示参数
	 */
	public static DisplayImageOptions getDisplayImageOptions(Context context) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_empty)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_empty)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * 取得已初始化的图片加载器，尚未初始化时用默认配置初始化
	 */
	public static ImageLoader initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The isInited check stops a second call from re-initialising the singleton; the
		// application context is used so the loader does not keep an activity alive.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context
					.getApplicationContext()));
		}
		return imageLoader;
	}

	/**
	 * 按比例缩小读取图片，长边不超过 MAX_SIDE
	 */
	public static Bitmap compressImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		// The sample size doubles until the long side fits: a 4000x3000 photo gives 4000, then
		// 2000, then 1000, so inSampleSize becomes 4 and the result is about 1000x750. Doubling
		// keeps the value a power of two, which is what the decoder honours exactly.
		while (side / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Bitmap 转成 JPEG 字节
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting; JPEG carries no alpha channel, so any
		// transparency is lost.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 回收 Bitmap
	 */
	public static void releaseBitmap(Bitmap bitmap) {
		// Null and already recycled bitmaps are skipped, so calling this twice on the same bitmap
		// does nothing the second time.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 从 Uri（file:// 或 content://）读取图片，失败时返回 null
	 */
	public static Bitmap getBitmapFromUri(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
