/*
 * Shows one post with its author, text, photos and comments, and lets the user like it, reply to
 * it or share it. Every page load goes through the handler: a what of -1 starts the detail query,
 * whose outcome is handled as 1 with the result or 0 with an error text, and processLoadData then
 * fills the views. Sending a comment uses its own handler, and on success it posts -1 again so the
 * whole page reloads. postId is the key for all three requests and is replaced whenever a new
 * intent arrives.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.Post;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.cond.AddPostCommentCond;
import com.wellelix.zba.biz.model.cond.AddPostLikeCond;
import com.wellelix.zba.biz.model.cond.QueryPostDetailCond;
import com.wellelix.zba.biz.model.result.QueryPostDetailResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.PostCommentAdapter;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.enums.NativeInvorkServiceEnum;
import com.wellelix.zuibangai.provider.NativeServiceInvokUtil;
import com.wellelix.zuibangai.util.DefaultImageLoadingListener;
import com.wellelix.zuibangai.util.ImageLoaderUtil;
import com.wellelix.zuibangai.util.NumberUtil;
import com.wellelix.zuibangai.util.PersonUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.SocialShareUtils;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.view.ImageIndicatorView;
import com.wellelix.zuibangai.view.ImageZoomDiag;
import com.wellelix.zuibangai.view.ListViewWithoutScroll;
import com.wellelix.zuibangai.view.SetNickNamePopubWindow;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseActivity {
	private ScrollView rootScrollView;
	private ImageButton closeButton;
	private TextView gmtCreateText;
	private ImageButton shareButton;
	private ImageView headImage = null;
	private ImageIndicatorView postImageView;
	private TextView authroNameText;
	private EditText replyEditText;
	private ListViewWithoutScroll commentList;
	private String postId;
	private TextView postDetailText;
	private TextView replyCommentText;
	private TextView replyCommentHidden;
	private ImageView postLikeIcon = null;
	private LinearLayout replayArea;
	/**
	 * Decoded once, when the class is first loaded, so MyApplication.resources must already be set
	 * by then; every instance shares it for the liked state of the like icon.
	 */
	private static Bitmap like_button_liked = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.like_button_liked)).getBitmap();
	private Post post;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The id arrives as a string and is converted with NumberUtil.toLong or Long.valueOf for
		// each request.
		postId = (String) intent.getSerializableExtra("id");
		setContentView(R.layout.post_detail);
		initialize();

		// The load is posted instead of called directly, so it runs on a later pass of the main
		// looper, after onCreate has returned.
		Message msg = handler.obtainMessage();
		msg.what = -1;
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Swapping postId and posting -1 reloads the page in place for the new post; the current
		// views are overwritten when the new result arrives.
		postId = (String) intent.getSerializableExtra("id");
		// 重新刷新信息
		Message msg = handler.obtainMessage();
		msg.what = -1;
		handler.sendMessage(msg);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initialize() {
		rootScrollView = (ScrollView) findViewById(R.id.post_detail_scroll_root);
		closeButton = (ImageButton) findViewById(R.id.close_post_button);
		shareButton = (ImageButton) findViewById(R.id.share_post_button);
		headImage = (ImageView) findViewById(R.id.post_author_photo);
		postDetailText = (TextView) findViewById(R.id.post_detail_text);
		authroNameText = (TextView) findViewById(R.id.post_author_name);
		gmtCreateText = (TextView) findViewById(R.id.post_gmt_create);
		postImageView = (ImageIndicatorView) findViewById(R.id.indicate_view);
		replyEditText = (EditText) findViewById(R.id.post_detail_comment_reply_text);
		replyCommentHidden = (TextView) findViewById(R.id.reply_comment_hidden);
		commentList = (ListViewWithoutScroll) findViewById(R.id.post_detail_comment_list);
		postLikeIcon = (ImageView) findViewById(R.id.post_comment_like_icon);
		replayArea = (LinearLayout) findViewById(R.id.replay_area);
		replyCommentText = (TextView) findViewById(R.id.post_detail_comment_reply_button);
		replayArea.setVisibility(View.VISIBLE);
		replyEditText.clearFocus();

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.close_post_button:
					finish();
					overridePendingTransition(0, R.anim.slide_bottom_out);
					break;
				case R.id.share_post_button:
					new SocialShareUtils(PostDetailActivity.this, null, null, null);
					break;
				case R.id.post_comment_like_icon:
					// The icon turns to the liked image before likePost runs, so it shows liked
					// even when likePost only reports that the post was already liked or when the
					// request fails.
					postLikeIcon.setImageBitmap(like_button_liked);
					likePost();
					break;
				case R.id.post_detail_comment_reply_text:
					// Only a signed-in user with a blank nickname is stopped here: the field loses
					// focus and the nickname popup opens. With no userInfo, or with a nickname
					// set, the tap does nothing else.
					if (null != MyApplication.userInfo && StringUtil.isBlank(MyApplication.userInfo.getNickName())) {
						replyEditText.clearFocus();
						PopupWindow changePop = new SetNickNamePopubWindow(PostDetailActivity.this, null);
						changePop.showAtLocation(replyEditText, Gravity.CENTER, 0, 0);
					}
					break;

				case R.id.post_detail_comment_reply_button:
					sendComment();
					break;

				default:
					break;
				}
			}

		};

		shareButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);

		replyCommentText.setOnClickListener(clickListener);
		replyEditText.setOnClickListener(clickListener);
		postLikeIcon.setOnClickListener(clickListener);

	}

	/**
	 * Builds the detail query from postId, shows the loading indicator and starts the request with
	 * this activity's handler, so processLoadData or the error branch must dismiss the indicator.
	 */
	private void loadMessage() {

		QueryPostDetailCond query = new QueryPostDetailCond();
		query.setPostId(NumberUtil.toLong(postId));
		query.setClientVersion("1.6.1");
		showLoading();
		getApp().getInstance();
		MyApplication.startLoadingData(handler, query, LoadServiceTypeEnum.TYPE_POST_DETAIL);

	}

	/**
	 * Message codes: -1 starts a load, 1 carries a QueryPostDetailResult in obj, and 0 carries an
	 * error string; any other code is ignored.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case -1:
				loadMessage();
				break;
			// 从服务器拿数据成功消息处理
			case 1:
				processLoadData(message);
				break;
			case 0:
				dismissLoading();
				showToast((String) message.obj);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sends the text in the reply field as a comment on this post, or as a reply to another
	 * comment. Only a zero-length text is refused, so whitespace alone passes.
	 */
	private void sendComment() {
		String comment = replyEditText.getText().toString();
		if (comment.length() == 0) {
			showToast("对不起，不能回复空的信息");
		} else {
			showLoading();
			UserInfo userInfo = MyApplication.userInfo;

			AddPostCommentCond comm = new AddPostCommentCond();
			comm.setComment(comment);
			if (userInfo != null) {
				comm.setNickName(userInfo.getNickName());
			}
			// replyCommentHidden holds a reply target as fields split on "@". Index 0 is the
			// comment id, 1 is the user id and 3 is the nickname, so the text must split into at
			// least four parts. For example, "12@34@x@Ann" gives ids 12 and 34 and the nickname
			// Ann. When it is blank, the comment goes to the post itself.
			if (null != replyCommentHidden
					&& StringUtil.isNotBlank(replyCommentHidden.getText().toString())) {
				String[] args = replyCommentHidden.getText().toString().split("@");
				comm.setrCommentId(NumberUtil.toLong(args[0]));
				comm.setrUserId(NumberUtil.toLong(args[1]));
				comm.setrNickName(args[3]);
			}
			comm.setAvatar(PersonUtil.getUserAuater());
			comm.setUserToken(MyApplication.userToken);
			comm.setPostId(NumberUtil.toLong(postId));

			MyApplication.startLoadingThread(new Handler() {
				@Override
				public void handleMessage(Message message) {
					super.handleMessage(message);
					switch (message.what) {
					case 0:
						dismissLoading();
						showToast((String) message.obj);
						break;
					// 从服务器拿数据成功消息处理
					case 1:
						// Success reloads the post through the main handler to show the new
						// comment. It then clears the text and the reply target, so the next
						// comment is not sent as a reply.
						dismissLoading();
						Message msg = handler.obtainMessage();
						msg.what = -1;
						handler.sendMessage(msg);
						replyEditText.setText(null);
						replyCommentHidden.setText(null);
						break;
					default:
						break;
					}
				}

			}, comm, LoadServiceTypeEnum.REPLY_POST_COMMENT);
		}

	}

	/**
	 * Likes the post once per device: the local liked set is checked before any request, and the
	 * id is added to it only after the server reports success. No loading indicator is shown here,
	 * so neither branch dismisses one.
	 */
	private void likePost() {
		if (ShareDataUtil.getLikedPosts().contains(NumberUtil.toLong(postId))) {
			showToast("您已经赞过了哦。。");
		} else {
			UserInfo userInfo = MyApplication.userInfo;

			AddPostLikeCond postLike = new AddPostLikeCond();
			if (userInfo != null) {
				postLike.setNickName(userInfo.getNickName());
			}
			// Unlike NumberUtil.toLong used elsewhere, Long.valueOf throws NumberFormatException
			// when postId is null or not a number.
			postLike.setPostId(Long.valueOf(postId));
			postLike.setUserToken(MyApplication.userToken);

			MyApplication.startLoadingThread(new Handler() {

				@Override
				public void handleMessage(Message message) {
					super.handleMessage(message);
					switch (message.what) {
					case 0:
						showToast((String) message.obj);
						break;
					case 1:
						// 更新cocos上的赞
						ShareDataUtil.saveLikedPost(NumberUtil.toLong(postId));
						NativeServiceInvokUtil.doInvorkNativeOnGlThread(MyApplication.cocosSurfaceView,
								NativeInvorkServiceEnum.UPDATE_LIKE_SERVICE.getCode(), postId);
						break;
					default:
						break;
					}
				}

			}, postLike, LoadServiceTypeEnum.LIKE_POST_COMMENT);
		}

	}

	/**
	 * Fills every view from a QueryPostDetailResult and ends by hiding the loading indicator that
	 * loadMessage showed.
	 */
	private void processLoadData(Message message) {
		QueryPostDetailResult result = (QueryPostDetailResult) message.obj;
		rootScrollView.setVisibility(View.VISIBLE);
		post = result.getPost();
		// The avatar is looked up by the author's virtual image name with ".png" appended.
		PersonUtil.load2ImageView(result.getPost().getUserVirtualImage() + ".png", headImage);
		
		authroNameText.setText(result.getPost().getNickName());
		// The time shown is the post's modification time, taken from getGmtModify.
		gmtCreateText.setText(result.getPost().getGmtModify());
		// A post already in the local liked set shows the liked icon and stops accepting taps, so
		// likePost is not reached for it.
		if (ShareDataUtil.getLikedPosts().contains(post.getPostId())) {
			postLikeIcon.setImageBitmap(like_button_liked);
			postLikeIcon.setEnabled(false);
		}
		postDetailText.setText(result.getPost().getPostContent());
		
		// Resetting the indicator view first keeps a reload from adding photos to those of the
		// previous load.
		postImageView.reset();
		if (null == result.getPost().getPhotos() || result.getPost().getPhotos().size() == 0) {
			postImageView.setVisibility(View.GONE);
		} else {
			// Each photo path is prefixed with the image host. The list is final because the click
			// listener below reads it by position.
			final List<String> urls = new ArrayList<String>();
			for (Image image : result.getPost().getPhotos()) {
				urls.add("http://images.example/" + image.getUrl());
			}

			postImageView.setupLayoutByImageUrl(urls);
			// 设置setOnItemClickListener监听器
			postImageView.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {

				@Override
				public void OnItemClick(View v, final int pos) {
					// A tap fetches the full image at that position and then opens it in the zoom
					// dialog; on failure, only the indicator is hidden and nothing opens.
					showLoading();

					ImageLoaderUtil.loadImage(urls.get(pos), new DefaultImageLoadingListener() {
						
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							dismissLoading();
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							dismissLoading();
							ImageZoomDiag.showImageZoomDiag(PostDetailActivity.this, loadedImage);
						}
					});
				}
			});
			postImageView.setVisibility(View.VISIBLE);
			postImageView.show();
		}

		// With no comments, the list's adapter and visibility are left as they were.
		if (null != result.getComments() && result.getComments().size() > 0) {
			commentList.setAdapter(new PostCommentAdapter(PostDetailActivity.this, result.getComments(), replayArea));
			commentList.setVisibility(View.VISIBLE);
		}
		// Scrolls back to the top, so a reload, such as the one after posting a comment, starts at
		// the post.
		rootScrollView.smoothScrollTo(0, 0);
		dismissLoading();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = MyApplication.mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
