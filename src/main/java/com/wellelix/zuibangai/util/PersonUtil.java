/*
 * Builds, edits and decodes an avatar figure string, and composes layered head-photo bitmaps. The
 * figure string joins part codes, each a type tag such as Hair or Clothes followed by three
 * digits. getUserAuater assembles it from the current user's equipped items, falling back to sex
 * defaults. getPersonFigure swaps one part, and initialPersonWithPersonFigure splits the string
 * back into per-part numbers on a Person. genHeadPhoto stacks fixed background bitmaps under a
 * head image, and load2ImageView routes every load outcome through it into an ImageView.
 */
package com.wellelix.zuibangai.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.vo.Person;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless helper; all members are static and share the decoded bitmaps, rectangles and Paint
 * below.
 */
public class PersonUtil {
	/**
	 * Decoded once, when the class is initialised, so MyApplication.resources must already be set
	 * before PersonUtil is first used.
	 */
	private static Bitmap bgBitmap = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.static_preview_circle_bg)).getBitmap();
	private static Bitmap upBitmap = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.static_preview_circle_up)).getBitmap();
	private static Bitmap downBitmap = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.static_preview_circle_down)).getBitmap();
	/**
	 * Drawn in place of the head whenever genHeadPhoto receives null, that is on cancelled or
	 * failed loads.
	 */
	private static Bitmap defaultHeadUnknown = ((BitmapDrawable) MyApplication.resources.getDrawable(R.drawable.default_image)).getBitmap();
	
	/**
	 * The upper and lower rectangles split the 300x400 canvas at y=216, so rows 0-215 take
	 * upBitmap and rows 216-399 take downBitmap.
	 */
	private static Rect rectUp = new Rect(0, 0, 300, 216);
	private static Rect rect = new Rect(0, 0, 300, 400);
	private static Rect rectDown = new Rect(0, 216, 300, 400);
	private static Paint paint = new Paint();

	/**
	 * List order fixes the order of parts in the string getUserAuater builds: Hair, Clothes,
	 * Trousers, Shoes.
	 */
	private static List<String> userAvaters = new ArrayList<String>();
	static{
		userAvaters.add("Hair");
		userAvaters.add("Clothes");
		userAvaters.add("Trousers");
		userAvaters.add("Shoes");
	}
	
	/**
	 * Each outcome except start replaces the view's image with a composed bitmap, so a failed or
	 * cancelled load still shows the layered frame with the default head.
	 */
	public static void load2ImageView(String url, final ImageView iv){
		
		ImageLoaderUtil.loadImage(FileUtil.getRemotImageUrl(url), iv, new ImageLoadingListener(){
			@Override
			public void onLoadingCancelled(String url, View view) {
				iv.setImageBitmap(genHeadPhoto(null));
			}
			@Override
			public void onLoadingComplete(String url, View view, Bitmap bm) {
				iv.setImageBitmap(genHeadPhoto(bm));
			}
			@Override
			public void onLoadingFailed(String url, View view, FailReason reason) {
				iv.setImageBitmap(genHeadPhoto(null));
			}
			@Override
			public void onLoadingStarted(String url, View view) {
			}
		});
	} 
	
	/**
	 * Returns an empty string when no user is logged in; otherwise it concatenates one code per
	 * type in userAvaters.
	 */
	public static String getUserAuater(){
		UserInfo userInfo = MyApplication.userInfo;
		String personFigure = "";
		if(userInfo == null){
			return personFigure;
		}
		String sex = "";
		// Any sex other than "M" gets the 999 defaults.
		if(userInfo.getSex().equals("M")){
			sex = "001";
		}else{
			sex = "999";
		}
		List<UserItemInfo> userItemInfos = ShareDataUtil.getUserItemInfos();
		// With sex "M" and no equipped items the result is "Hair001Clothes001Trousers001Shoes001".
		// An equipped item contributes its virtual item's image code in place of that slot's
		// default.
		for(String userAvanterType : userAvaters){
			UserItemInfo userItemInfo = getItemByType(userAvanterType,userItemInfos);
			if(userItemInfo!=null){
				personFigure = personFigure + userItemInfo.getVirtualItem().getItemImage();
			}else{
				personFigure  = personFigure + userAvanterType + sex;
			}
		}
		return personFigure;
	}
	/**
	 * Returns the first item that is marked used ("T") and whose sub-type matches; null entries
	 * and items without a UserItem are skipped. Returns null for a null list or no match.
	 */
	private static UserItemInfo getItemByType(String type, List<UserItemInfo> userItemInfos){
		if(userItemInfos!=null){
			for(UserItemInfo tempInfo : userItemInfos){
				if(tempInfo!=null && tempInfo.getUserItem()!=null && StringUtil.equals(tempInfo.getUserItem().getIsUsed(), "T")){
					if(StringUtil.equals(tempInfo.getUserItem().getItemSubType(), type)){
						return tempInfo;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Allocates a new 300x400 ARGB_4444 bitmap on each call. The head, whatever its size, is
	 * scaled to fill the whole canvas.
	 */
	public static Bitmap genHeadPhoto(Bitmap head) {
		Bitmap canvansBitmap = Bitmap.createBitmap(300, 400,
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(canvansBitmap);
		// Draw order matters because later bitmaps cover earlier ones. The background goes first
		// over the whole 300x400 area, then the two halves, then the head on top.
		canvas.drawBitmap(bgBitmap, null, rect, paint);
		canvas.drawBitmap(upBitmap, null, rectUp, paint);
		canvas.drawBitmap(downBitmap, null, rectDown, paint);
		// A null head, as passed on cancel or failure, falls back to the default image so the
		// result always has a head layer.
		if (head != null) {
			canvas.drawBitmap(head, null, rect, paint);
		}else{
			canvas.drawBitmap(defaultHeadUnknown, null, rect,paint);
		}
		return canvansBitmap;
	}

	// Each part in the figure string is its type name followed by a 3-digit number;
	// an existing part of the given type is replaced, otherwise the image is appended.
	public static String getPersonFigure(String personFigure,
			String itemSubType, String itemImage) {
		// Returns the figure unchanged for null arguments and for any sub-type not listed below.
		if (itemSubType == null || itemImage == null) {
			return personFigure;
		}
		// The sub-type match ignores case, but contains and indexOf are case-sensitive. A tag must
		// therefore appear exactly as "Hand" in the figure to be replaced.
		if (itemSubType.equalsIgnoreCase("Hand")) {
			if (personFigure.contains("Hand")) {
				int startIndex = personFigure.indexOf("Hand");
				// Takes the tag plus its three digits, so the substring end is the tag length plus
				// 3. Fewer than seven characters from the tag onward makes substring throw.
				String partString = personFigure.substring(startIndex,
						startIndex + 7);
				Log.d("PersonUtil", "partString: " + partString);
				// String.replace swaps every occurrence of the old code, not just the one found.
				// For example, "Hand001Hair002" with image "Hand007" becomes "Hand007Hair002".
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}

		} else if (itemSubType.equalsIgnoreCase("Hair")) {
			if (personFigure.contains("Hair")) {
				int startIndex = personFigure.indexOf("Hair");
				String partString = personFigure.substring(startIndex,
						startIndex + 7);
				Log.d("PersonUtil", "partString: " + partString);
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}
		} else if (itemSubType.equalsIgnoreCase("Clothes")) {
			if (personFigure.contains("Clothes")) {
				int startIndex = personFigure.indexOf("Clothes");
				// "Clothes" is seven letters, so the code spans 10 characters.
				String partString = personFigure.substring(startIndex,
						startIndex + 10);
				Log.d("PersonUtil", "partString: " + partString);
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}
		} else if (itemSubType.equalsIgnoreCase("Leg")) {
			// This also matches a "Leg" inside any longer tag, and indexOf takes the first
			// occurrence.
			if (personFigure.contains("Leg")) {
				int startIndex = personFigure.indexOf("Leg");
				String partString = personFigure.substring(startIndex,
						startIndex + 6);
				Log.d("PersonUtil", "partString: " + partString);
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}
		} else if (itemSubType.equalsIgnoreCase("Shoes")) {
			if (personFigure.contains("Shoes")) {
				int startIndex = personFigure.indexOf("Shoes");
				String partString = personFigure.substring(startIndex,
						startIndex + 8);
				Log.d("PersonUtil", "partString: " + partString);
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}
		} else if (itemSubType.equalsIgnoreCase("Trousers")) {
			if (personFigure.contains("Trousers")) {
				int startIndex = personFigure.indexOf("Trousers");
				String partString = personFigure.substring(startIndex,
						startIndex + 11);
				Log.d("PersonUtil", "partString: " + partString);
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}
		} else if (itemSubType.equalsIgnoreCase("Face")) {
			if (personFigure.contains("Face")) {
				int startIndex = personFigure.indexOf("Face");
				String partString = personFigure.substring(startIndex,
						startIndex + 7);
				Log.d("PersonUtil", "partString: " + partString);
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}
		} else if (itemSubType.equalsIgnoreCase("Head")) {
			if (personFigure.contains("Head")) {
				int startIndex = personFigure.indexOf("Head");
				String partString = personFigure.substring(startIndex,
						startIndex + 7);
				Log.d("PersonUtil", "partString: " + partString);
				personFigure = personFigure.replace(partString, itemImage);
				Log.d("PersonUtil", "personFigure1: " + personFigure);
			} else {
				personFigure = personFigure + itemImage;
			}
		}
		return personFigure;

	}

	/**
	 * Reads the three digits after each tag into the Person. A missing tag gets 001 when sexOfGood
	 * is "M" (ignoring case) and 999 otherwise.
	 */
	public static Person initialPersonWithPersonFigure(String personFigure,
			String sexOfGood) {
		String MaleDefaultNo = "001";
		String FemalDefaultNo = "999";
		Person person = new Person();
		if (personFigure.contains("Hand")) {
			int startIndex = personFigure.indexOf("Hand");
			// Skips the four tag letters and keeps the next three. In "Hand005", startIndex+4
			// through startIndex+7 yields "005".
			String partString = personFigure.substring(startIndex + 4,
					startIndex + 7);
			// Far and near sides of a paired part always receive the same number.
			person.setHandFar(partString);
			person.setHandNear(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setHandFar(MaleDefaultNo);
			person.setHandNear(MaleDefaultNo);
		} else {
			person.setHandFar(FemalDefaultNo);
			person.setHandNear(FemalDefaultNo);
		}

		if (personFigure.contains("Hair")) {
			int startIndex = personFigure.indexOf("Hair");
			String partString = personFigure.substring(startIndex + 4,
					startIndex + 7);
			person.setHairFar(partString);
			person.setHairNear(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setHairFar(MaleDefaultNo);
			person.setHairNear(MaleDefaultNo);
		} else {
			person.setHairFar(FemalDefaultNo);
			person.setHairNear(FemalDefaultNo);
		}

		// One clothes code drives three Person parts: both sleeves and the body.
		if (personFigure.contains("Clothes")) {
			int startIndex = personFigure.indexOf("Clothes");
			// The offset 7 is the length of "Clothes". For "Clothes012" the number is "012".
			String partString = personFigure.substring(startIndex + 7,
					startIndex + 10);
			person.setSleeveFar(partString);
			person.setSleeveNear(partString);
			person.setBody(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setSleeveFar(MaleDefaultNo);
			person.setSleeveNear(MaleDefaultNo);
			person.setBody(MaleDefaultNo);
		} else {
			person.setSleeveFar(FemalDefaultNo);
			person.setSleeveNear(FemalDefaultNo);
			person.setBody(FemalDefaultNo);
		}

		// With figure "Hair005Clothes001" and sexOfGood "F", hair is 005, sleeves and body are
		// 001, and every other part, including this one, falls back to 999.
		if (personFigure.contains("Leg")) {
			int startIndex = personFigure.indexOf("Leg");
			String partString = personFigure.substring(startIndex + 3,
					startIndex + 6);
			person.setLegFar(partString);
			person.setLegNear(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setLegFar(MaleDefaultNo);
			person.setLegNear(MaleDefaultNo);
		} else {
			person.setLegFar(FemalDefaultNo);
			person.setLegNear(FemalDefaultNo);
		}

		if (personFigure.contains("Shoes")) {
			int startIndex = personFigure.indexOf("Shoes");
			String partString = personFigure.substring(startIndex + 5,
					startIndex + 8);
			person.setShoesFar(partString);
			person.setShoesNear(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setShoesFar(MaleDefaultNo);
			person.setShoesNear(MaleDefaultNo);
		} else {
			person.setShoesFar(FemalDefaultNo);
			person.setShoesNear(FemalDefaultNo);
		}

		// "Trousers" is eight letters, so the digits sit at offsets 8 to 11.
		if (personFigure.contains("Trousers")) {
			int startIndex = personFigure.indexOf("Trousers");
			String partString = personFigure.substring(startIndex + 8,
					startIndex + 11);
			person.setTrousersFar(partString);
			person.setTrousersNear(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setTrousersFar(MaleDefaultNo);
			person.setTrousersNear(MaleDefaultNo);
		} else {
			person.setTrousersFar(FemalDefaultNo);
			person.setTrousersNear(FemalDefaultNo);
		}

		// Face and Head each set a single field, unlike the paired far/near parts above.
		if (personFigure.contains("Face")) {
			int startIndex = personFigure.indexOf("Face");
			String partString = personFigure.substring(startIndex + 4,
					startIndex + 7);
			person.setFace(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setFace(MaleDefaultNo);
		} else {
			person.setFace(FemalDefaultNo);
		}

		if (personFigure.contains("Head")) {
			int startIndex = personFigure.indexOf("Head");
			String partString = personFigure.substring(startIndex + 4,
					startIndex + 7);
			person.setHead(partString);
		} else if (sexOfGood.equalsIgnoreCase("M")) {
			person.setHead(MaleDefaultNo);
		} else {
			person.setHead(FemalDefaultNo);
		}
		// Every field set by this method is assigned on each path, either from the figure or from
		// the sex default.
		return person;
	}

}
