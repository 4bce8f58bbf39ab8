/*
 * Robolectric tests of the memory (love record) screens. They cover the paged list in
 * MemoryActivity, adding records in AddLoveRecordActivity with photos from AlbumChooserActivity or
 * the camera, deleting, confirming or refusing the partner's records, recent-text suggestions,
 * photo zoom, and cleanup when screens close. Records are created on the backend with addRecord(),
 * then checked there with query() and in the phone's local store with saved(). The screen is read
 * through the list's data (rows) or its laid-out children (row, photoSizes). pull() fakes the
 * finger drags that trigger the pull-to-refresh loads, and Media is an in-memory ContentProvider
 * serving the image table the album chooser reads.
 */
package com.wellelix.zuibangai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zba.biz.model.cond.AddLoveRecordCond;
import com.wellelix.zba.biz.model.cond.QueryLoveRecordsCond;
import com.wellelix.zba.biz.model.result.LoveRecordAndAwardsResult;
import com.wellelix.zba.biz.model.result.LoveRecordsResult;
import com.wellelix.zuibangai.activity.AddLoveRecordActivity;
import com.wellelix.zuibangai.activity.AlbumChooserActivity;
import com.wellelix.zuibangai.activity.MainActivity;
import com.wellelix.zuibangai.activity.MemoryActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.view.ImageIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 回忆：分页列表（先显示本地缓存）、带相册和拍照照片的新增（七牛上传到替身，照片经图片域名显示）、删除、
 * 确认或拒绝对方的记录、最近记录与照片放大。
 */
@RunWith(RobolectricTestRunner.class)
public class MemoriesTest extends AppTesting {

	@Test
	public void listPagesDownAndUpAndSaysWhenNoMorePages() {
		Intent main = newGuestUser(true);
		// 25 records on successive days, so 记录25 is the newest.
		for (int day = 1; day <= 25; day++) {
			addRecord(MyApplication.userToken, "C", "记录" + day, String.format("2020-01-%02d 10:00:00", day));
		}
		MemoryActivity memory = openMemories(main);
		waitFor(() -> !rows(memory).isEmpty(), 10000);
		// The first page holds the newest 20: 记录25 down to 记录6.
		assertEquals(Arrays.asList("记录25", "记录6"), firstAndLast(memory));
		// The count label shows the total of 25, not the page size.
		assertEquals("25", ((TextView) memory.findViewById(R.id.tv_count)).getText().toString());

		// Pulling up at the bottom loads page 2, the remaining 5, for 25 rows ending at 记录1.
		pull(memory, true);
		waitFor(() -> rows(memory).size() == 25, 10000);
		assertEquals(Arrays.asList("记录25", "记录1"), firstAndLast(memory));
		// A third page has nothing, so the list toasts that there are no more records.
		pull(memory, true);
		assertEquals("没有更多的回忆记录！", ShadowToast.getTextOfLatestToast());

		// Pulling down at the top reloads only the first page, so the 25 rows become 20.
		pull(memory, false);
		waitFor(() -> rows(memory).size() == 20, 10000);
		assertEquals(Arrays.asList("记录25", "记录6"), firstAndLast(memory));

		// 服务器不认这台手机的凭证时，列表显示本地缓存的记录
		ShareDataUtil.saveObjectByKey("userToken", "expired");
		// A new list screen with the bad token: the server query fails with a toast, and the 20
		// rows are the local copy from the last first-page load.
		MemoryActivity cached = start(MemoryActivity.class, new Intent(memory, MemoryActivity.class));
		assertTrue(waitFor(() -> "未能查询到回忆!".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(20, rows(cached).size());
	}

	@Test
	public void addsAMemoryWithAlbumAndCameraPhotosThatTheListShowsFromTheImageHost() {
		Intent main = newGuestUser(false);
		// Registers Media under the "media" authority, so MediaStore image URIs resolve to it.
		Robolectric.setupContentProvider(Media.class, "media");
		// Two photos in the Camera bucket, 40x30 and 30x40.
		photo("Camera", 40, 30);
		photo("Camera", 30, 40);
		MemoryActivity memory = openMemories(main);
		memory.findViewById(R.id.imgv_right).performClick();
		popup().findViewById(R.id.add_menu_memory_img).performClick();
		AddLoveRecordActivity add = start(AddLoveRecordActivity.class, shadowOf(memory).getNextStartedActivity());

		// Done with no text shows the empty_tip dialog and adds nothing.
		add.findViewById(R.id.imgv_right).performClick();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(add.getString(R.string.empty_tip)));

		add.findViewById(R.id.add_memory_photo_img).performClick();
		popup().findViewById(R.id.popup_choose).performClick();
		AlbumChooserActivity album = start(AlbumChooserActivity.class, shadowOf(add).getNextStartedActivity());
		ListView albums = (ListView) album.findViewById(R.id.album_list_view);
		// The first album row shows the bucket name and its photo count, 2.
		assertEquals(Arrays.asList("Camera", "(2)"), texts(albums.getChildAt(0)));
		albums.performItemClick(albums.getChildAt(0), 0, 0);
		settle(300);
		GridView grid = (GridView) album.findViewById(R.id.album_grid_view);
		// Ticks both photos.
		for (int i = 0; i < 2; i++) {
			grid.getChildAt(i).findViewById(R.id.album_grid_item_img).performClick();
		}
		album.findViewById(R.id.acion_bar_right_text).performClick();
		// Confirming the choice closes the chooser.
		assertTrue(album.isFinishing());
		settle(300);
		// The done button becomes clickable again once the chosen photos have uploaded, so waiting
		// on it waits for the upload.
		waitFor(() -> add.findViewById(R.id.imgv_right).isClickable(), 20000);

		// The camera option needs external storage to be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		add.findViewById(R.id.add_memory_photo_img).performClick();
		popup().findViewById(R.id.popup_take).performClick();
		Bitmap shot = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		// Answers the camera intent with a 20x10 bitmap in the "data" extra.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", shot));
		settle(300);
		waitFor(() -> add.findViewById(R.id.imgv_right).isClickable(), 20000);

		add.findViewById(R.id.add_memory_choose_calendar).performClick();
		((DatePicker) ((ViewGroup) add.findViewById(R.id.date_picker_layout)).getChildAt(0)).updateDate(2021, 4, 20);
		settle(100);
		((EditText) add.findViewById(R.id.add_memory_record_edit_text)).setText("一起去看海");
		add.findViewById(R.id.imgv_right).performClick();
		Dialog award = awardDialog();
		// The award dialog lists three awards.
		assertTrue(texts(award.getWindow().getDecorView()).containsAll(Arrays.asList("+5", "+2", "+1")));
		award.findViewById(R.id.add_love_record_success_confirm_btn).performClick();
		settle(300);
		assertTrue(add.isFinishing());

		// Confirming the award finishes the add screen and starts a new list.
		MemoryActivity list = start(MemoryActivity.class, shadowOf(add).getNextStartedActivity());
		waitFor(() -> rows(list).size() == 1, 10000);
		assertTrue(texts(row(list, "一起去看海")).contains("2021-05-20"));
		List<String> shown = waitFor(() -> {
			List<String> sizes = photoSizes(list);
			return sizes.size() == 3 && !sizes.contains(null) ? sizes : null;
		}, 20000);
		// The album photos come first and the camera shot last, each at its own size, loaded back
		// from the image host.
		assertEquals(Arrays.asList("30x40", "40x30", "20x10"), shown);
	}

	@Test
	public void deletesExactlyTheChosenRow() {
		Intent main = newGuestUser(true);
		// Three records of the same type, the third newest.
		addRecord(MyApplication.userToken, "E", "做了早餐", "2020-02-01 08:00:00");
		addRecord(MyApplication.userToken, "E", "买了礼物", "2020-02-02 08:00:00");
		addRecord(MyApplication.userToken, "E", "接Ta下班", "2020-02-03 08:00:00");
		MemoryActivity memory = openMemories(main);
		waitFor(() -> rows(memory).size() == 3, 10000);

		row(memory, "买了礼物").findViewById(R.id.imgv_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// Gives the list time to reload after the toast.
		settle(1500);
		// The middle row is gone; the rest stay newest first.
		assertEquals(Arrays.asList("接Ta下班", "做了早餐"), each(rows(memory), LoveRecord::getRecordContent));
		assertEquals("2", ((TextView) memory.findViewById(R.id.tv_count)).getText().toString());
		// The backend agrees.
		assertEquals(Arrays.asList("接Ta下班", "做了早餐"), each(query(MyApplication.userToken, 1).getResultList(), LoveRecord::getRecordContent));
		// The local store keeps only the two remaining records, each with the status the backend
		// gave it.
		assertEquals(new HashSet<String>(Arrays.asList("接Ta下班N", "做了早餐N")), saved(memory));
	}

	@Test
	public void confirmsOrRefusesThePartnersPendingRecords() {
		Intent main = newGuestUser(false);
		Lover lover = new Lover(true);
		lover.bindWith(MyApplication.userToken, true);
		// Two records added by the partner, which this user must confirm or refuse; the F one is
		// newer and listed first.
		addRecord(lover.token, "F", "Ta做了晚饭", "2020-03-02 19:00:00");
		addRecord(lover.token, "P", "Ta又迟到了", "2020-03-01 19:00:00");
		MemoryActivity memory = openMemories(main);
		waitFor(() -> rows(memory).size() == 2, 10000);
		// A pending row shows the prompt with confirm and refuse buttons.
		assertTrue(texts(row(memory, "Ta做了晚饭")).containsAll(Arrays.asList("请给TA确认哦", "确认", "拒绝")));

		row(memory, "Ta做了晚饭").findViewById(R.id.confirm_btn).performClick();
		// Confirming earns an award dialog.
		assertTrue(awardDialog().isShowing());
		row(memory, "Ta又迟到了").findViewById(R.id.refuse_btn).performClick();
		// Both rows change in place to their new states.
		assertTrue(texts(row(memory, "Ta做了晚饭")).contains("已确认"));
		assertTrue(texts(row(memory, "Ta又迟到了")).contains("已拒绝"));
		// The lover's query is polled because the taps reach the backend asynchronously; both
		// users then see C and R.
		assertTrue(waitFor(() -> each(query(lover.token, 1).getResultList(), LoveRecord::getRecordStatus).equals(Arrays.asList("C", "R")), 10000));
		assertEquals(Arrays.asList("C", "R"), each(query(MyApplication.userToken, 1).getResultList(), LoveRecord::getRecordStatus));
		assertEquals(new HashSet<String>(Arrays.asList("Ta做了晚饭C", "Ta又迟到了R")), saved(memory));
	}

	@Test
	public void recentRecordsComeFromTheLocalRecordsAndTheTextsAndATappedPhotoOpensZoomed() {
		Intent main = newGuestUser(true);
		// One record with one photo key.
		addRecord(MyApplication.userToken, "C", "一起包了饺子", "2020-04-01 12:00:00", "PH-dumplings.jpg");
		MemoryActivity memory = openMemories(main);
		waitFor(() -> rows(memory).size() == 1, 10000);
		// Waits until the row's carousel shows its only photo as a 16x16 bitmap.
		assertEquals(Arrays.asList("16x16"), waitFor(() -> photoSizes(memory).contains("16x16") ? photoSizes(memory) : null, 10000));
		View pics = row(memory, "一起包了饺子").findViewById(R.id.imgv_shadow);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 apart, make a tap on the carousel.
		pics.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pics.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		Dialog zoom = waitFor(() -> ShadowDialog.getLatestDialog(), 10000);
		assertTrue(zoom.isShowing());
		// The zoom dialog shows a bitmap.
		assertTrue(((ImageView) zoom.findViewById(R.id.zoom_image)).getDrawable() instanceof BitmapDrawable);
		zoom.dismiss();

		memory.findViewById(R.id.imgv_right).performClick();
		popup().findViewById(R.id.add_menu_memory_img).performClick();
		AddLoveRecordActivity add = start(AddLoveRecordActivity.class, shadowOf(memory).getNextStartedActivity());
		GridView grid = (GridView) add.findViewById(R.id.add_memory_recent_record_grid);
		// The suggestions start with this user's own record text, then fixed suggestions, with
		// "更多..." as the sixth cell.
		assertEquals(Arrays.asList("一起包了饺子", "一起做了晚饭", "一起打扫了房间", "一起去超市买菜", "一起看了一场电影", "更多..."), texts(grid));
		EditText text = (EditText) add.findViewById(R.id.add_memory_record_edit_text);
		// Tapping a suggestion copies its text into the input.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		settle(200);
		assertEquals("一起打扫了房间", text.getText().toString());

		// "更多..." opens a popup list whose first entry is the user's own record.
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		ListView recent = (ListView) popup().findViewById(R.id.recent_record_list);
		settle(300);
		assertEquals("一起包了饺子", texts(recent.getChildAt(0)).get(0));
		recent.getChildAt(0).performClick();
		settle(200);
		assertEquals("一起包了饺子", text.getText().toString());
	}

	@Test
	public void theListsPhotosAreKeptOnThePhoneAndItsReadsLeaveNoCursorOpen() {
		Intent main = newGuestUser(true);
		addRecord(MyApplication.userToken, "C", "一起包了饺子", "2020-04-01 12:00:00", "PH-dumplings.jpg");
		// Cursors already leaked before the screen loads, so only the screen's own reads can
		// change the count.
		int open = openCursors();
		MemoryActivity memory = openMemories(main);
		waitFor(() -> rows(memory).size() == 1, 10000);
		// The list saved the record's photo on the phone.
		assertEquals("PH-dumplings.jpg", ShareDataUtil.getImages(memory).get(0).getUrl());
		// The same count after loading: the list's local reads closed every cursor they opened.
		assertEquals(open, openCursors());
	}

	@Test
	public void eachAddMenuEntryAddsItsRecordType() {
		Intent main = newGuestUser(false);
		MemoryActivity memory = openMemories(main);
		// The four add-menu entries; each must add a record of a different type.
		int[] entries = { R.id.add_menu_memory_img, R.id.add_menu_negative_img, R.id.add_menu_my_expend_img, R.id.add_menu_her_expend_img };
		for (int i = 0; i < entries.length; i++) {
			memory.findViewById(R.id.imgv_right).performClick();
			popup().findViewById(entries[i]).performClick();
			AddLoveRecordActivity add = start(AddLoveRecordActivity.class, shadowOf(memory).getNextStartedActivity());
			((EditText) add.findViewById(R.id.add_memory_record_edit_text)).setText("记录" + i);
			add.findViewById(R.id.imgv_right).performClick();
			awardDialog().findViewById(R.id.add_love_record_success_confirm_btn).performClick();
			settle(300);
		}
		// Compared as content plus type: entries 0 to 3 give C, P, E and F.
		assertEquals(new HashSet<String>(Arrays.asList("记录0C", "记录1P", "记录2E", "记录3F")), new HashSet<String>(
				each(query(MyApplication.userToken, 1).getResultList(), r -> r.getRecordContent() + r.getRecordType())));
	}

	@Test
	public void recordsArrivingAfterAnEmptyListDropItsEmptyFooterAndTheScreenLeftAndReopenedLeavesNoReceiverWhenClosed() {
		MainActivity main = start(MainActivity.class, newGuestUser(true));
		main.findViewById(R.id.imgV_memory).performClick();
		// Built through a controller so the test can drive its lifecycle.
		ActivityController<MemoryActivity> c = Robolectric.buildActivity(MemoryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		settle(1000);
		ListView list = ((PullToRefreshListView) c.get().findViewById(R.id.listv)).getRefreshableView();
		// With no records, the list carries one footer.
		assertEquals(1, list.getFooterViewsCount());
		addRecord(MyApplication.userToken, "C", "第一条", "2020-05-01 10:00:00");
		// The screen is left and reopened after the record is added.
		c.pause().stop().start().resume();
		pull(c.get(), false);
		waitFor(() -> rows(c.get()).size() == 1, 10000);
		// Records arrived, so the footer is removed.
		assertEquals(0, list.getFooterViewsCount());
		c.pause().stop().destroy();
		// After destroy, no receiver for the award-dialog action may remain registered.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.wellelix.zuibangai.confirm_award_dialog_action")).isEmpty());
	}

	@Test
	public void aRecordSentAgainAfterARefusalCarriesItsPhotoOnceAndTheNextStartsPublicWithAPhotoOfItsOwn() {
		MemoryActivity memory = openMemories(newGuestUser(true));
		ActivityController<AddLoveRecordActivity> first = openAdd(memory);
		// The first record is made private.
		first.get().findViewById(R.id.add_memory_privacy).performClick();
		// 两次上传落在同一个十秒里
		waitFor(() -> System.currentTimeMillis() % 10000 < 500, 10000);
		shoot(first.get(), 20, 10);
		// An invalid token makes the first send fail after its photo uploaded.
		ShareDataUtil.saveObjectByKey("userToken", "expired");
		((EditText) first.get().findViewById(R.id.add_memory_record_edit_text)).setText("第一条");
		first.get().findViewById(R.id.imgv_right).performClick();
		// The loading dialog closes when the failed send returns.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing(), 10000);
		// With the token restored, the same screen sends the record again.
		ShareDataUtil.saveObjectByKey("userToken", MyApplication.userToken);
		send(first);

		ActivityController<AddLoveRecordActivity> second = openAdd(memory);
		second.get().findViewById(R.id.add_memory_privacy).performClick();
		// Toggling privacy on the second screen reads private, so the new screen starts public.
		assertEquals("私密", ((TextView) second.get().findViewById(R.id.add_memory_is_public)).getText().toString());
		shoot(second.get(), 10, 20);
		((EditText) second.get().findViewById(R.id.add_memory_record_edit_text)).setText("第二条");
		send(second);
		List<String> keys = new ArrayList<String>();
		for (LoveRecord r : query(MyApplication.userToken, 1).getResultList()) {
			for (Image i : r.getPhotos()) {
				keys.add(i.getUrl());
			}
		}
		// No photo key appears twice across the stored records: the resent record carries its
		// photo once, and the second record's photo has its own key.
		assertEquals(new HashSet<String>(keys).size(), keys.size());
	}

	@Test
	public void aReopenedAlbumTicksThePhotoAlreadyChosenAndAClosedChooserTakesNoMoreTaps() {
		Robolectric.setupContentProvider(Media.class, "media");
		photo("Camera", 40, 30);
		photo("Camera", 30, 40);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AlbumChooserActivity.class);
		ActivityController<AlbumChooserActivity> first = Robolectric.buildActivity(AlbumChooserActivity.class, open).setup();
		// Ticks the first photo and confirms.
		album(first.get()).getChildAt(0).findViewById(R.id.album_grid_item_img).performClick();
		first.get().findViewById(R.id.acion_bar_right_text).performClick();
		first.pause().stop().destroy();
		// A destroyed chooser is no longer registered with EventBus, so it gets no more events.
		assertFalse(EventBus.getDefault().isRegistered(first.get()));

		GridView grid = album(Robolectric.buildActivity(AlbumChooserActivity.class, open).setup().get());
		// A new chooser ticks the photo chosen before and only that one.
		assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), Arrays.asList(
				grid.getChildAt(0).findViewById(R.id.album_grid_item_tick).getVisibility(),
				grid.getChildAt(1).findViewById(R.id.album_grid_item_tick).getVisibility()));
		// Tapping a ticked photo unticks it.
		grid.getChildAt(0).findViewById(R.id.album_grid_item_img).performClick();
		assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.album_grid_item_tick).getVisibility());
	}

	// ======== 辅助 ========

	/** 回忆界面右上角“+”，再点“回忆” */
	private static ActivityController<AddLoveRecordActivity> openAdd(MemoryActivity memory) {
		memory.findViewById(R.id.imgv_right).performClick();
		popup().findViewById(R.id.add_menu_memory_img).performClick();
		// Returned as a controller so the caller can destroy the screen.
		ActivityController<AddLoveRecordActivity> c = Robolectric.buildActivity(AddLoveRecordActivity.class, shadowOf(memory).getNextStartedActivity()).setup();
		settle(500);
		return c;
	}

	/** 拍一张照片，等它传完 */
	private static void shoot(AddLoveRecordActivity add, int w, int h) {
		// The camera option needs external storage to be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		add.findViewById(R.id.add_memory_photo_img).performClick();
		popup().findViewById(R.id.popup_take).performClick();
		Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", shot));
		// The done button is clickable again once the photo has uploaded.
		waitFor(() -> add.findViewById(R.id.imgv_right).isClickable(), 20000);
	}

	/** 点完成、确认奖励，关掉这个界面 */
	private static void send(ActivityController<AddLoveRecordActivity> add) {
		add.get().findViewById(R.id.imgv_right).performClick();
		awardDialog().findViewById(R.id.add_love_record_success_confirm_btn).performClick();
		settle(300);
		// The screen is destroyed so the next one does not run beside it.
		add.pause().stop().destroy();
	}

	/** 相册列表点第一个相册，返回它的照片格子 */
	private static GridView album(AlbumChooserActivity chooser) {
		settle(300);
		ListView albums = (ListView) chooser.findViewById(R.id.album_list_view);
		// The albums are listed only after the first settle; the grid fills after the click.
		albums.performItemClick(albums.getChildAt(0), 0, 0);
		settle(300);
		return (GridView) chooser.findViewById(R.id.album_grid_view);
	}

	private static LoveRecordAndAwardsResult addRecord(String token, String type, String content, String time, String... photos) {
		AddLoveRecordCond c = new AddLoveRecordCond();
		// With no photos, an empty list is sent.
		c.setPhotos(Arrays.asList(photos));
		c.setUserToken(token);
		c.setRecordType(type);
		c.setRecordContent(content);
		c.setOccurrenceTime(time);
		return call(LoadServiceTypeEnum.TYPE_ADD_LOVE_RECORD, c, LoveRecordAndAwardsResult.class);
	}

	private static LoveRecordsResult query(String token, int page) {
		QueryLoveRecordsCond c = new QueryLoveRecordsCond();
		c.setUserToken(token);
		c.setPageNum(page);
		// Fixed at 20, the page size the list assertions count by.
		c.setPageSize(20);
		return call(LoadServiceTypeEnum.TYPE_QUERY_LOVE_RECORDS, c, LoveRecordsResult.class);
	}

	private static List<String> each(List<LoveRecord> records, Function<LoveRecord, String> field) {
		List<String> out = new ArrayList<String>();
		for (LoveRecord r : records) {
			out.add(field.apply(r));
		}
		return out;
	}

	/** 本地库里的记录：内容加状态 */
	private static Set<String> saved(Activity activity) {
		Set<String> out = new HashSet<String>();
		// Reads the records from the phone's local store, not from the backend.
		for (LoveRecord r : ShareDataUtil.getLoveRecords(activity)) {
			out.add(r.getRecordContent() + r.getRecordStatus());
		}
		return out;
	}

	/** Cursors opened and not closed, as CloseGuard counts them */
	private static int openCursors() {
		// CloseGuard reports every object dropped without being closed; only errors whose message
		// mentions Cursor are counted.
		int n = 0;
		for (Throwable t : ShadowCloseGuard.getErrors()) {
			n += t.getMessage().contains("Cursor") ? 1 : 0;
		}
		return n;
	}

	/** 列表滚到这条内容所在的一行 */
	private static View row(Activity memory, String content) {
		ListView list = ((PullToRefreshListView) memory.findViewById(R.id.listv)).getRefreshableView();
		// getCount includes header and footer positions, hence the LoveRecord check.
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof LoveRecord && content.equals(((LoveRecord) item).getRecordContent())) {
				// Scrolls the row into view; getChildAt takes an index relative to the first
				// visible position.
				list.setSelection(i);
				settle(200);
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no row " + content);
	}

	/** 主界面点“回忆”打开的回忆列表 */
	private static MemoryActivity openMemories(Intent mainIntent) {
		MainActivity main = start(MainActivity.class, mainIntent);
		main.findViewById(R.id.imgV_memory).performClick();
		return start(MemoryActivity.class, shadowOf(main).getNextStartedActivity());
	}

	/** 列表中的记录（列表的数据，含没滚到的行） */
	private static List<LoveRecord> rows(Activity memory) {
		// Items that are not LoveRecord, such as header or footer positions, are skipped.
		ListView list = ((PullToRefreshListView) memory.findViewById(R.id.listv)).getRefreshableView();
		List<LoveRecord> out = new ArrayList<LoveRecord>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof LoveRecord) {
				out.add((LoveRecord) list.getItemAtPosition(i));
			}
		}
		return out;
	}

	private static List<String> firstAndLast(Activity memory) {
		List<LoveRecord> r = rows(memory);
		// Expects at least one row; an empty list throws.
		return Arrays.asList(r.get(0).getRecordContent(), r.get(r.size() - 1).getRecordContent());
	}

	/** 手指在列表上往下拉（顶端）或往上拉（滚到底端后） */
	private static void pull(Activity memory, boolean up) {
		PullToRefreshListView v = (PullToRefreshListView) memory.findViewById(R.id.listv);
		// A pull up needs the list at its end, and a pull down needs it at its top.
		v.getRefreshableView().setSelection(up ? v.getRefreshableView().getCount() - 1 : 0);
		settle(300);
		long t = SystemClock.uptimeMillis();
		// Pulling up starts at y 400 and moves 50 up on each of 8 steps, releasing 400 higher at
		// 0; pulling down starts at 10 and releases at 410.
		float y = up ? 400 : 10;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 1; i <= 8; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + (up ? -50 : 50) * i, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + (up ? -400 : 400), 0));
		settle(500);
	}

	/** 最近弹出的 PopupWindow 的内容 */
	private static View popup() {
		return shownPopup().getContentView();
	}

	/**
	 * Supplies DATE_MODIFIED so each inserted photo is newer than the previous one; it is static,
	 * so it keeps counting across tests.
	 */
	private static int taken;

	/** 手机相册里放一张照片（文件在 SD 卡上，记录在 MediaStore） */
	private static void photo(String bucket, int w, int h) {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket);
		dir.mkdirs();
		// The file is named by its size, for example 40x30.jpg.
		File f = new File(dir, w + "x" + h + ".jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
		v.put(MediaStore.Images.Media.DATE_MODIFIED, ++taken);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	/** 第一行的照片轮播里每张已显示的图片的大小（未显示的为 null） */
	private static List<String> photoSizes(Activity memory) {
		ListView list = ((PullToRefreshListView) memory.findViewById(R.id.listv)).getRefreshableView();
		List<String> sizes = new ArrayList<String>();
		// Only the first shown carousel is measured.
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageIndicatorView pics = (ImageIndicatorView) list.getChildAt(i).findViewById(R.id.imgv_shadow);
			if (pics != null && pics.isShown()) {
				// Child 0 of the carousel holds one ImageView per photo.
				ViewGroup flipper = (ViewGroup) pics.getChildAt(0);
				for (int j = 0; j < flipper.getChildCount(); j++) {
					Drawable d = ((ImageView) flipper.getChildAt(j)).getDrawable();
					sizes.add(d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() + "x"
							+ ((BitmapDrawable) d).getBitmap().getHeight() : null);
				}
				return sizes;
			}
		}
		return sizes;
	}

	/** 手机的 MediaStore 图片表 */
	public static class Media extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A database with no file, so every provider starts empty.
			db = SQLiteDatabase.create(null);
			// The columns the app's queries and photo() use: path, bucket name and modification
			// time.
			db.execSQL("create table images(_id integer primary key, _data text, bucket_display_name text, date_modified integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The URI is ignored; every query goes to the single images table.
			return db.query("images", projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Returns the URI with the new row id appended.
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Nothing is deleted; 0 rows are reported.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Nothing is updated; 0 rows are reported.
			return 0;
		}
	}
}
