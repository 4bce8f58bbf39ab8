/*
 * Converts between the server models Image and LoveRecord and the local Photo and MemoryRecord,
 * and reads the app's version name. Record conversion copies each field and converts the nested
 * photo list through images2Photos or photos2images, which call the single-item converters. Ids
 * become int on the local side, keeping only the low 32 bits of a long.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zuibangai.vo.MemoryRecord;
import com.wellelix.zuibangai.vo.Photo;

import java.util.ArrayList;
import java.util.List;

public class Utilis {
	

	public static String GetVersion(Context cxt) {
		// Stays "Unknown" when the package lookup throws NameNotFoundException.
		String versionName = "Unknown";
		try {
			PackageInfo pi = cxt.getPackageManager().getPackageInfo(
					cxt.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException ex) {
		}
		return versionName;
	}

	
	/*
	 * 本地图片与服务器图片上传转换公共类
	 */
	public static Image convertPhoto2Image(Photo photo){
		// Copies every field one to one; photo must not be null.
		Image image = new Image();
		image.setForeignId(photo.getForeignId());
		image.setForeignType(photo.getForeignType());
		image.setGmtCreate(photo.getGmtCreate());
		image.setGmtModify(photo.getGmtModify());
		image.setImageId(photo.getImageId());
		image.setMemo(photo.getMemo());
		image.setUrl(photo.getUrl());
		image.setUserId(photo.getUserId());
		return image;
	}
	public static Photo convertImage2Photo(Image image){
		Photo photo = new Photo();
		// Long ids are narrowed to int by keeping the low 32 bits, so 4294967297 becomes 1.
		photo.setForeignId(new Long(image.getForeignId()).intValue());
		photo.setForeignType(image.getForeignType());
		photo.setGmtCreate(image.getGmtCreate());
		photo.setGmtModify(image.getGmtModify());
		photo.setImageId(new Long(image.getImageId()).intValue());
		photo.setMemo(image.getMemo());
		photo.setUrl(image.getUrl());
		photo.setUserId(new Long(image.getUserId()).intValue());
		return photo;
	}
	/*
	 * 本地记录与上传记录公共转换方法
	 */
	public static MemoryRecord convertLoveRecord2MemoryRecord(LoveRecord loveRecord){
		MemoryRecord memoryRecord = new MemoryRecord();
		memoryRecord.setBelongUserId(Long2Int(loveRecord.getBelongUserId()));
		memoryRecord.setGmtCreate(loveRecord.getGmtCreate());
		memoryRecord.setLoveRecordId(Long2Int(loveRecord.getLoveRecordId()));
		memoryRecord.setOccurrenceTime(loveRecord.getOccurrenceTime());
		memoryRecord.setPhotos(images2Photos(loveRecord.getPhotos()));
		memoryRecord.setRecordContent(loveRecord.getRecordContent());
		memoryRecord.setRecordStatus(loveRecord.getRecordStatus());
		memoryRecord.setRecordType(loveRecord.getRecordType());
		memoryRecord.setUserId(Long2Int(loveRecord.getUserId()));
		return memoryRecord;
	}
	/**
	 * Mirrors the method above. The parameter named loveRecord is the MemoryRecord source, and the
	 * local named memoryRecord is the LoveRecord result.
	 */
	public static LoveRecord convertMemoryRecord2LoveRecord(MemoryRecord loveRecord){
		LoveRecord memoryRecord = new LoveRecord();
		memoryRecord.setBelongUserId(Long2Int(loveRecord.getBelongUserId()));
		memoryRecord.setGmtCreate(loveRecord.getGmtCreate());
		memoryRecord.setLoveRecordId(Long2Int(loveRecord.getLoveRecordId()));
		memoryRecord.setOccurrenceTime(loveRecord.getOccurrenceTime());
		memoryRecord.setPhotos(photos2images(loveRecord.getPhotos()));
		memoryRecord.setRecordContent(loveRecord.getRecordContent());
		memoryRecord.setRecordStatus(loveRecord.getRecordStatus());
		memoryRecord.setRecordType(loveRecord.getRecordType());
		memoryRecord.setUserId(Long2Int(loveRecord.getUserId()));
		return memoryRecord;
	}
	public static int Long2Int(long longVal){
		// Values within the int range pass through unchanged, and larger ones wrap, e.g.
		// 2147483648 becomes -2147483648.
		return new Long(longVal).intValue();
	}
	public static List<Photo> images2Photos(List<Image> images){
		// A null input yields an empty list, never null, so callers can iterate the result
		// directly.
		List<Photo> photos = new ArrayList<Photo>();
		if(images!=null){
			for(Image image:images){
				photos.add(convertImage2Photo(image));
			}
			return photos;
		}
		return photos;
		
	}
	
	public static List<Image> photos2images(List<Photo> photos){
		// Same contract as images2Photos: a null input gives an empty list.
		List<Image> images = new ArrayList<Image>();
		if(photos!=null){
			for(Photo photo:photos){
				images.add(convertPhoto2Image(photo));
			}
			return images;
		}
		return images;
		
	}
}
