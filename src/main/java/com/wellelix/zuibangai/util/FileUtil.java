/*
 * File helpers: a recursive delete, saving a bitmap as PNG or JPEG into the folder at MEDIA_PATH
 * and announcing it to the media scanner, and building an image URL from
 * MyApplication.pictureServer.
 */
package com.wellelix.zuibangai.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;

import com.wellelix.zuibangai.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件工具：删除文件、保存图片到相册、拼接远程图片地址
 */
public class FileUtil {

	/** 截图保存的目录 */
	private static final String MEDIA_PATH = AlbumUtil.getSDCardPath()
			+ "/DCIM/Camera";

	/**
	 * 删除文件；是目录时连同其中的内容一起删除
	 */
	public static void delete(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// Children are deleted first because File.delete fails on a directory that still has
		// entries. listFiles returns null on an I/O error, and that case is skipped.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		// The result of delete is ignored, so a failed delete is silent.
		file.delete();
	}

	/**
	 * 把图片保存到手机相册目录，并通知媒体库扫描
	 * 
	 * @param fileName
	 *            不带扩展名的文件名
	 * @return 是否保存成功
	 */
	public static boolean savePic2Media(Bitmap bitmap, CompressFormat format,
			String fileName) {
		if (bitmap == null) {
			return false;
		}
		File dir = new File(MEDIA_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Any format other than PNG, WEBP included, gets a .jpg name.
		String suffix = format == CompressFormat.PNG ? ".png" : ".jpg";
		// An existing file with the same name is overwritten.
		File file = new File(dir, fileName + suffix);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			boolean saved = bitmap.compress(format, 100, fos);
			fos.flush();
			fos.close();
			// The scan broadcast is sent only after a successful compress, and only when the
			// application instance is set.
			if (saved && MyApplication.instance != null) {
				MyApplication.instance.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.fromFile(file)));
			}
			return saved;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 图片服务器上的图片地址
	 */
	public static String getRemotImageUrl(String url) {
		// Joined with one slash, so "a/b.jpg" becomes pictureServer + "/a/b.jpg".
		return MyApplication.pictureServer + "/" + url;
	}
}
