/*
 * Stands in for the service layer of the app's own backend: every *.json endpoint the app calls,
 * answered from in-memory state (users, tokens, bindings, scores, love records, wishes, chat,
 * posts, virtual items, unread messages) and the shipped data file data.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.wellelix.bestman.biz.constant.WellelixReturnCode;
import com.wellelix.bestman.biz.model.cond.BaseCond;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.BindingNumber;
import com.wellelix.zba.biz.model.ChatMessage;
import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.biz.model.Comment;
import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zba.biz.model.LoveWish;
import com.wellelix.zba.biz.model.LoveWishModel;
import com.wellelix.zba.biz.model.Post;
import com.wellelix.zba.biz.model.SystemConfig;
import com.wellelix.zba.biz.model.TypeOfVirtualItemInfo;
import com.wellelix.zba.biz.model.UnreadMessage;
import com.wellelix.zba.biz.model.User;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserItem;
import com.wellelix.zba.biz.model.UserItemInfo;
import com.wellelix.zba.biz.model.UserLogin;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zba.biz.model.UserToken;
import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zba.biz.model.cond.*;
import com.wellelix.zba.biz.model.result.*;
import com.wellelix.zba.common.model.constants.LevelScoreConstants;
import com.wellelix.zba.common.model.constants.MsgContentConstants;
import com.wellelix.zba.common.model.enums.AddAwardEventTypeEnum;
import com.wellelix.zba.common.model.enums.AwardTypeEnum;
import com.wellelix.zba.common.model.enums.ChatMessageForeignTypeEnum;
import com.wellelix.zba.common.model.enums.ImageForeignTypeEnum;
import com.wellelix.zba.common.model.enums.LoveWishOperationTypeEnum;
import com.wellelix.zba.common.model.enums.LoveWishStatusEnum;
import com.wellelix.zba.common.model.enums.MessageOperateMenuEnum;
import com.wellelix.zba.common.model.enums.MessageTypeEnum;
import com.wellelix.zba.common.model.enums.VirtualItemSubTypeEnum;
import com.wellelix.zba.common.model.enums.VirtualItemTypeEnum;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 每个 public 方法是一个接口：方法名即 URL 的最后一段（去掉 .json），最后一个参数是请求的 cond，
 * 前面有 Acct 参数的要先凭 userToken 找到用户（找不到回 ERR_TOKEN_NOT_VALID）；返回值按 Gson 写回。
 * 所有调用串行执行（{@link #call}）。
 */
class Endpoints {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** 新用户的金币与可用愿望值 */
	private static final int START_AQB = 100, START_WISH_SCORE = 10;
	/** 商店首页每类显示的物品数；购买的物品有效天数 */
	private static final int FIRST_PAGE = 6, ITEM_DAYS = 30;
	private static final List<String> FIGURE_PARTS = Arrays.asList("Hair", "Clothes", "Trousers", "Shoes");

	/** 用户、账号与积分 */
	private static class Acct {
		long id;
		String email, password, account, bindingNumber;
		UserInfo info = new UserInfo();
		/** 站在自己一边的绑定状态 N/R/C/B 与对方 id */
		String bind = "N";
		long loverId;
		int exp, expend, coop, complain, aqb = START_AQB, wishUsable = START_WISH_SCORE, wishFrozen, tree;
		LocalDate lastSign;
		int signDays;
	}

	/** 愿望；wish.wishStatus 存的是最后操作者 actor 看到的状态码 */
	private static class Wish {
		LoveWish wish;
		String type;
		long actor, creator, partner;

		long otherOf(long id) {
			return id == creator ? partner : creator;
		}

		boolean has(Acct a) {
			return a.id == creator || a.id == partner;
		}
	}

	private static class Chat {
		ChatMessage msg;
		long to;
	}

	private static class PostRec {
		Post post;
		long userId;
		List<Comment> comments = new ArrayList<Comment>();
		Set<Long> likes = new HashSet<Long>();
	}

	private static class Unread {
		long userId;
		UnreadMessage msg;
	}

	private final Gson gson = new Gson();
	private final Random random = new Random();
	private final Map<String, Method> services = new HashMap<String, Method>();
	private long seq = 1000;

	private final Map<Long, Acct> users = new LinkedHashMap<Long, Acct>();
	private final Map<String, Acct> tokens = new HashMap<String, Acct>();
	private final List<LoveRecord> records = new ArrayList<LoveRecord>();
	private final List<Wish> wishes = new ArrayList<Wish>();
	private final List<Chat> chats = new ArrayList<Chat>();
	private final Map<Long, PostRec> posts = new LinkedHashMap<Long, PostRec>();
	private final List<UserItem> userItems = new ArrayList<UserItem>();
	private final List<Unread> unreads = new ArrayList<Unread>();

	private final List<VirtualItem> items;
	private final JsonElement cashItems;
	private final Map<String, List<SystemConfig>> configs;

	public Endpoints() {
		for (Method m : Endpoints.class.getDeclaredMethods()) {
			if (Modifier.isPublic(m.getModifiers()) && m.getParameterCount() > 0
					&& BaseCond.class.isAssignableFrom(m.getParameterTypes()[m.getParameterCount() - 1])) {
				services.put(m.getName(), m);
			}
		}
		JsonObject data = gson.fromJson(new InputStreamReader(Objects.requireNonNull(
				BackendServer.class.getResourceAsStream("data.json"), "backend/data.json is not on the classpath"),
				StandardCharsets.UTF_8), JsonObject.class);
		items = gson.fromJson(data.get("items"), new TypeToken<List<VirtualItem>>() {}.getType());
		cashItems = data.get("cashItems");
		configs = gson.fromJson(data.get("systemConfigs"), new TypeToken<Map<String, List<SystemConfig>>>() {}.getType());
	}

	/** 调用名为 name 的接口；没有这个接口时返回 null。带 Acct 参数的接口先按 userToken 找到用户 */
	public synchronized String call(String name, String requestData) {
		Method m = services.get(name);
		if (m == null) {
			return null;
		}
		Class<?> type = m.getParameterTypes()[m.getParameterCount() - 1];
		JsonObject json;
		Object cond;
		try {
			json = requestData == null ? new JsonObject() : gson.fromJson(requestData, JsonObject.class);
			cond = gson.fromJson(json == null ? new JsonObject() : json, type);
		} catch (RuntimeException e) {
			return gson.toJson(fail(WellelixReturnCode.ERR_NOT_JSON_FORMAT, null));
		}
		try {
			if (m.getParameterCount() == 1) {
				return gson.toJson(m.invoke(this, cond));
			}
			JsonElement token = json == null ? null : json.get("userToken");
			Acct a = token == null || !token.isJsonPrimitive() ? null : tokens.get(token.getAsString());
			return gson.toJson(a == null ? noToken() : m.invoke(this, a, cond));
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
			return gson.toJson(fail(WellelixReturnCode.ERR_SYSTEM_ERROR, null));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// ======== 用户与账号 ========

	public Object genUser(GenUserCond c) {
		Acct a = new Acct();
		a.id = ++seq;
		a.info.setUserId(a.id);
		a.info.setNickName("新用户");
		a.info.setFullName("新用户");
		a.info.setIntro("");
		do {
			a.bindingNumber = String.valueOf(100000 + random.nextInt(900000));
		} while (byNumber(a.bindingNumber) != null);
		users.put(a.id, a);
		GenUserResult r = new GenUserResult();
		r.setUser(user(a));
		r.setUserToken(newToken(a));
		return ok(r);
	}

	public Object login(UserLogonCond c) {
		Acct a = byEmail(c.getEmail());
		if (a == null) {
			return fail(WellelixReturnCode.MSG_ACCOUNT_NOT_REGISTER, null);
		}
		if (!a.password.equals(c.getPassword())) {
			return fail(WellelixReturnCode.ERR_PASSWORD_NOT_MATCH, null);
		}
		UserLogonResult r = new UserLogonResult();
		r.setUser(user(a));
		r.setUserToken(newToken(a));
		return ok(r);
	}

	public Object register(UserRegisterCond c) {
		if (StringUtils.isBlank(c.getEmail()) || StringUtils.isBlank(c.getPassword())) {
			return fail(WellelixReturnCode.ERR_LACK_OF_PARAM, null);
		}
		if (byEmail(c.getEmail()) != null) {
			return fail(WellelixReturnCode.ERR_EMAIL_HAS_REGISTERED, null);
		}
		Acct a = users.get(c.getUserId());
		if (a == null) {
			return fail(WellelixReturnCode.ERR_USER_NOT_EXIST, null);
		}
		a.email = c.getEmail();
		a.password = c.getPassword();
		UserLogonResult r = new UserLogonResult();
		r.setUser(user(a));
		r.setUserToken(newToken(a));
		return ok(r);
	}

	public Object modifyUserInfo(Acct a, ModifyUserInfoCond c) {
		if (!StringUtils.isBlank(c.getSex())) {
			if (!c.getSex().equals("M") && !c.getSex().equals("F")) {
				return fail(WellelixReturnCode.ERR_NOT_CORRECT_OF_PARAM_SEX, null);
			}
			a.info.setSex(c.getSex());
		}
		if (!StringUtils.isBlank(c.getNickName())) {
			a.info.setNickName(c.getNickName());
			a.info.setFullName(c.getNickName());
		}
		if (c.getIntro() != null) {
			a.info.setIntro(c.getIntro());
		}
		UserInfoResult r = new UserInfoResult();
		r.setUserInfo(a.info);
		return ok(r);
	}

	public Object modifyUserAccountInfo(Acct a, ModifyUserCond c) {
		if (StringUtils.isBlank(c.getAccount())) {
			return fail(WellelixReturnCode.ERR_LACK_OF_PARAM_ACCOUNT, null);
		}
		for (Acct o : users.values()) {
			if (o != a && c.getAccount().equals(o.account)) {
				return fail(WellelixReturnCode.ERR_ACCOUNT_REDUPLICATION, null);
			}
		}
		a.account = c.getAccount();
		return ok(new WellelixResult());
	}

	public Object modifyPassword(Acct a, ModifyPasswordCond c) {
		if (StringUtils.isBlank(c.getNewPassword())) {
			return fail(WellelixReturnCode.ERR_LACK_OF_PARAM_NEWPASSWORD, null);
		}
		if (a.password == null || !a.password.equals(c.getOldPassword())) {
			return fail(WellelixReturnCode.ERR_OLD_PASSWORD_IS_NOT_CORRECT, null);
		}
		// 新密码与注册、登录时的规则一致：6~16位
		if (c.getNewPassword().length() < 6 || c.getNewPassword().length() > 16) {
			return fail(WellelixReturnCode.ERR_PASSWORD_FORMAT, null);
		}
		a.password = c.getNewPassword();
		return ok(new WellelixResult());
	}

	// ======== 绑定 ========

	public Object queryBindingNumber(Acct a, UserTokenCond c) {
		BindingNumber n = new BindingNumber();
		n.setBindingNumberId(a.id);
		n.setUserId(a.id);
		n.setBindingNumber(a.bindingNumber);
		n.setIsValid("T");
		BindingNumberResult r = new BindingNumberResult();
		r.setBindingNumber(n);
		return ok(r);
	}

	public Object queryBindingStatus(Acct a, UserTokenCond c) {
		QueryBindingStatusResult r = new QueryBindingStatusResult();
		r.setUserId(a.id);
		r.setLoverId(a.loverId);
		r.setBindingStatus(a.bind);
		r.setUserInfo(a.info);
		if (users.containsKey(a.loverId)) {
			r.setLoverInfo(users.get(a.loverId).info);
		}
		return ok(r);
	}

	public Object initialBinding(Acct a, InitialBindingCond c) {
		Acct t = byNumber(c.getBindingNumber());
		if (t == null) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, "绑定号码不存在");
		}
		if (t == a) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, "不能和自己绑定");
		}
		if (a.bind.equals("B") || t.bind.equals("B")) {
			return fail(WellelixReturnCode.FALSE, "已经绑定过爱人了");
		}
		unpend(a);
		unpend(t);
		a.bind = "R";
		a.loverId = t.id;
		t.bind = "C";
		t.loverId = a.id;
		notify(t, MessageTypeEnum.BINDING_REQUEST, MessageOperateMenuEnum.USER_BINDING, MsgContentConstants.LOVER_BINDING, a.id);
		InitialBindingResult r = new InitialBindingResult();
		r.setLoverInfo(t.info);
		return ok(r);
	}

	public Object confirmBinding(Acct a, ConfirmBindingCond c) {
		Acct t = askedBy(a, c.getLoverId());
		if (t == null) {
			return fail(WellelixReturnCode.FALSE, "没有需要确认的绑定请求");
		}
		a.bind = "B";
		t.bind = "B";
		notify(t, MessageTypeEnum.BINDING_CONFIRMED, MessageOperateMenuEnum.USER_BINDING, MsgContentConstants.LOVER_BINDING_DONE, a.id);
		return ok(new WellelixResult());
	}

	public Object refuseBinding(Acct a, ConfirmBindingCond c) {
		Acct t = askedBy(a, c.getLoverId());
		if (t == null) {
			return fail(WellelixReturnCode.FALSE, "没有需要确认的绑定请求");
		}
		unpend(a);
		notify(t, MessageTypeEnum.BINDING_REFUSED, MessageOperateMenuEnum.USER_BINDING, MsgContentConstants.LOVER_BINDING_REFUSED, a.id);
		return ok(new WellelixResult());
	}

	public Object queryOurInfo(Acct a, UserTokenCond c) {
		UserBinding b = new UserBinding();
		b.setUserId(a.id);
		b.setLoverId(a.loverId);
		b.setBindingStatus(a.bind);
		QueryOurInfoResult r = new QueryOurInfoResult();
		r.setUserBinding(b);
		r.setUserInfo(a.info);
		r.setUserScoreModel(scoreModel(a));
		Acct l = lover(a);
		if (l != null) {
			r.setLoverInfo(l.info);
			r.setLoverScoreModel(scoreModel(l));
		}
		return ok(r);
	}

	// ======== 签到、奖励、消息、配置 ========

	public Object signin(Acct a, UserSignInCond c) {
		LocalDate today = LocalDate.now();
		if (today.equals(a.lastSign)) {
			return fail(WellelixReturnCode.FALSE, "今天已经签到过了");
		}
		a.signDays = today.minusDays(1).equals(a.lastSign) ? a.signDays + 1 : 1;
		a.lastSign = today;
		UserLogin login = new UserLogin();
		login.setContinuousLoginDay(a.signDays);
		UserLoginResult r = new UserLoginResult();
		r.setUserLogin(login);
		r.setAward(award(null, a, AwardTypeEnum.AQB, 10 + 2 * (Math.min(a.signDays, 7) - 1)));
		return ok(r);
	}

	public Object addAwardsByType(Acct a, AddAwardsByEventTypeCond c) {
		AddAwardEventTypeEnum type = AddAwardEventTypeEnum.getAwardTypeEnum(c.getEventType());
		if (type != AddAwardEventTypeEnum.AD && type != AddAwardEventTypeEnum.SHARE) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, null);
		}
		AddAwardsByEventTypeResult r = new AddAwardsByEventTypeResult();
		r.setAward(award(null, a, AwardTypeEnum.AQB, type == AddAwardEventTypeEnum.AD ? 20 : 10));
		return ok(r);
	}

	public Object queryUnreadMessage(Acct a, QueryUnreadMessageCond c) {
		List<UnreadMessage> list = new ArrayList<UnreadMessage>();
		for (Unread u : unreads) {
			if (u.userId == a.id && matches(c.getIsRead(), u.msg.getIsRead()) && matches(c.getMessageType(), u.msg.getMessageType())
					&& matches(c.getOperateMenu(), u.msg.getOperateMenu())) {
				list.add(0, u.msg);
			}
		}
		UnreadMessagesResult r = new UnreadMessagesResult();
		r.setResultList(page(list, c, r));
		return ok(r);
	}

	public Object updateIsReadByCond(Acct a, UpdateIsReadCond c) {
		for (Unread u : unreads) {
			if (u.userId == a.id && (c.getUnreadMessageId() != 0 ? u.msg.getUnreadMessageId() == c.getUnreadMessageId()
					: matches(c.getMessageType(), u.msg.getMessageType()) && matches(c.getOperateMenu(), u.msg.getOperateMenu()))) {
				u.msg.setIsRead("T");
			}
		}
		return ok(new WellelixResult());
	}

	public Object getSystemConfig(QuerySystemConfigCond c) {
		List<SystemConfig> list = new ArrayList<SystemConfig>();
		for (Map.Entry<String, List<SystemConfig>> e : configs.entrySet()) {
			if (matches(c.getConfigType(), e.getKey())) {
				for (SystemConfig s : e.getValue()) {
					if (matches(c.getConfigId(), s.getConfigId())) {
						list.add(s);
					}
				}
			}
		}
		QuerySystemConfigResult r = new QuerySystemConfigResult();
		r.setSystemConfigs(list);
		return ok(r);
	}

	// ======== 商店与物品 ========

	public Object queryVirtualItemInfos(QueryAllVirtualItemsCond c) {
		Map<String, List<VirtualItem>> groups = new LinkedHashMap<String, List<VirtualItem>>();
		for (VirtualItem it : items) {
			String key = it.getItemType() + "/" + it.getItemSubType();
			if (!groups.containsKey(key)) {
				groups.put(key, new ArrayList<VirtualItem>());
			}
			groups.get(key).add(it);
		}
		List<TypeOfVirtualItemInfo> types = new ArrayList<TypeOfVirtualItemInfo>();
		for (List<VirtualItem> group : groups.values()) {
			VirtualItemSubTypeEnum sub = VirtualItemSubTypeEnum.getVirtualItemSubTypeEnum(group.get(0).getItemSubType());
			TypeOfVirtualItemInfo t = new TypeOfVirtualItemInfo();
			t.setName(sub != null && sub != VirtualItemSubTypeEnum.UNKNOWN ? sub.getDesc()
					: VirtualItemTypeEnum.getVirtualItemTypeEnum(group.get(0).getItemType()).getDesc());
			t.setVirtualItems(new ArrayList<VirtualItem>(group.subList(0, Math.min(FIRST_PAGE, group.size()))));
			t.setHasNextPage(group.size() > FIRST_PAGE);
			types.add(t);
		}
		QueryVirtualItemInfosResult r = new QueryVirtualItemInfosResult();
		r.setVirtualItems(types);
		return ok(r);
	}

	public Object queryVirtualItemInfoByCondition(QueryVirtualItemByTypeCond c) {
		List<VirtualItem> list = new ArrayList<VirtualItem>();
		for (VirtualItem it : items) {
			if (matches(c.getType(), it.getItemType()) && matches(c.getSubType(), it.getItemSubType())) {
				list.add(it);
			}
		}
		QueryTypeVirtualItemInfosResult r = new QueryTypeVirtualItemInfosResult();
		r.setVirtualItems(page(list, c, r));
		return ok(r);
	}

	public Object buyItem(Acct a, BuyItemCond c) {
		VirtualItem it = item(c.getItemId());
		if (it == null) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, "没有这件物品");
		}
		Acct l = lover(a);
		Acct to = c.getToUserId() == 0 || c.getToUserId() == a.id ? a : l != null && l.id == c.getToUserId() ? l : null;
		if (to == null) {
			return fail(WellelixReturnCode.FALSE, "还没有绑定爱人，请先完成绑定");
		}
		if (a.aqb < it.getItemPrice()) {
			return fail(WellelixReturnCode.FALSE, "金币不足，无法购买，请充值");
		}
		a.aqb -= it.getItemPrice();
		UserItem ui = new UserItem();
		ui.setUserItemId(++seq);
		ui.setUserId(to.id);
		ui.setItemId(it.getItemId());
		ui.setIsUsed("F");
		ui.setItemTimeout(LocalDateTime.now().plusDays(ITEM_DAYS).format(TIME));
		ui.setItemSubType(it.getItemSubType());
		userItems.add(ui);
		if (to != a) {
			notify(to, MessageTypeEnum.GOT_VIRTUAL_ITEM, MessageOperateMenuEnum.USER_ITEM, "Ta送给你一件礼物：" + it.getItemName(), ui.getUserItemId());
		}
		return ok(new WellelixResult());
	}

	public Object useUserItem(Acct a, UseUserItemCond c) {
		UserItem ui = null;
		for (UserItem u : userItems) {
			if (u.getUserItemId() == c.getUserItemId() && u.getUserId() == a.id) {
				ui = u;
			}
		}
		if (ui == null) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, "没有这件物品");
		}
		if ("T".equals(ui.getIsUsed())) {
			return fail(WellelixReturnCode.FALSE, "该物品正在被使用");
		}
		if (VirtualItemTypeEnum.DRESS_UP.getCode().equals(item(ui.getItemId()).getItemType())) {
			for (UserItem u : userItems) {
				if (u.getUserId() == a.id && Objects.equals(u.getItemSubType(), ui.getItemSubType())
						&& VirtualItemTypeEnum.DRESS_UP.getCode().equals(item(u.getItemId()).getItemType())) {
					u.setIsUsed("F");
				}
			}
		}
		ui.setIsUsed("T");
		return ok(new WellelixResult());
	}

	public Object queryUserItemByCondition(Acct a, QueryUserVirtualItemCond c) {
		long userId = c.getUserId() != 0 ? c.getUserId() : a.id;
		List<UserItemInfo> list = new ArrayList<UserItemInfo>();
		for (UserItem u : userItems) {
			VirtualItem it = item(u.getItemId());
			if (u.getUserId() == userId && matches(c.getIsUsed(), u.getIsUsed()) && matches(c.getType(), it.getItemType())
					&& matches(c.getSubType(), it.getItemSubType()) && (c.getItemId() == 0 || c.getItemId() == u.getItemId())
					&& (c.getUserItemId() == 0 || c.getUserItemId() == u.getUserItemId())) {
				UserItemInfo info = new UserItemInfo();
				info.setUserItem(u);
				info.setVirtualItem(it);
				list.add(0, info);
			}
		}
		QueryUserVirtualItemInfosResult r = new QueryUserVirtualItemInfosResult();
		r.setUserId(userId);
		r.setUserItemInfo(page(list, c, r));
		return ok(r);
	}

	/** 金币包：成功结果加上 resultList（每项 tipFlag、image、virtualMoney、addVirtualMoney、picShow） */
	public Object cashItemQuery(UserTokenCond c) {
		JsonObject r = gson.toJsonTree(ok(new WellelixResult())).getAsJsonObject();
		r.add("resultList", cashItems);
		return r;
	}

	// ======== 七牛 ========

	/** 上传凭证 ak:sign:base64url(policy)，policy 含 SDK 要读的 scope 与 deadline */
	public Object getQiniuUptoken(BaseCond c) {
		String policy = "{\"scope\":\"zuibangai\",\"deadline\":" + (Instant.now().getEpochSecond() + 3600) + "}";
		Base64.Encoder b64 = Base64.getUrlEncoder();
		String encoded = b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
		String sign;
		try {
			// The middle part is an unkeyed SHA-1 of the encoded policy, unlike a Qiniu upload
			// token, whose middle part is an HMAC-SHA1 of it under the secret key. The upload
			// handler in BackendServer checks only that the token has three parts.
			sign = b64.encodeToString(MessageDigest.getInstance("SHA-1").digest(encoded.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		QiniuUptokenResult r = new QiniuUptokenResult();
		r.setUptoken("zuibangai-ak:" + sign + ":" + encoded);
		return ok(r);
	}

	// ======== 爱情记录 ========

	public Object addLoveRecord(Acct a, AddLoveRecordCond c) {
		if (StringUtils.isBlank(c.getRecordType()) || StringUtils.isBlank(c.getRecordContent()) || StringUtils.isBlank(c.getOccurrenceTime())) {
			return fail(WellelixReturnCode.ERR_LACK_OF_PARAM, null);
		}
		if (!Arrays.asList("E", "F", "C", "P").contains(c.getRecordType())) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, null);
		}
		Acct l = lover(a);
		LoveRecord rec = new LoveRecord();
		rec.setLoveRecordId(++seq);
		rec.setUserId(a.id);
		rec.setBelongUserId(c.getBelongUserId() != 0 ? c.getBelongUserId() : a.id);
		rec.setRecordType(c.getRecordType());
		rec.setRecordContent(c.getRecordContent());
		rec.setOccurrenceTime(c.getOccurrenceTime());
		rec.setRecordStatus(l == null ? "N" : "I");
		rec.setGmtCreate(now());
		rec.setGmtModify(rec.getGmtCreate());
		rec.setPhotos(images(c.getPhotos(), a.id, ImageForeignTypeEnum.LOVERECORD, rec.getLoveRecordId()));
		records.add(rec);
		List<Award> awards = new ArrayList<Award>();
		award(awards, a, AwardTypeEnum.EXP, 5);
		award(awards, a, AwardTypeEnum.AQB, 2);
		if (l == null) {
			recordAwards(rec, a, null, awards);
		} else {
			String prefix = rec.getRecordType().equals("F") ? MsgContentConstants.LOVE_RECORD_HAPPY_CONTENT
					: rec.getRecordType().equals("P") ? MsgContentConstants.LOVE_RECORD_ANGRY_CONTENT : MsgContentConstants.LOVE_RECORD_MEMORY_CONTENT;
			notify(l, MessageTypeEnum.ADD_LOVE_RECORD, MessageOperateMenuEnum.LOVE_RECORD,
					prefix + rec.getRecordContent() + MsgContentConstants.QUOTATION_MARK, rec.getLoveRecordId());
		}
		LoveRecordAndAwardsResult r = new LoveRecordAndAwardsResult();
		r.setLoveRecord(view(rec, a));
		r.setAwards(awards);
		return ok(r);
	}

	public Object queryLoveRecords(Acct a, QueryLoveRecordsCond c) {
		List<LoveRecord> list = new ArrayList<LoveRecord>();
		for (LoveRecord rec : records) {
			if (visible(rec, a)) {
				list.add(view(rec, a));
			}
		}
		Collections.sort(list, (x, y) -> {
			int t = String.valueOf(y.getOccurrenceTime()).compareTo(String.valueOf(x.getOccurrenceTime()));
			return t != 0 ? t : Long.compare(y.getLoveRecordId(), x.getLoveRecordId());
		});
		LoveRecordsResult r = new LoveRecordsResult();
		r.setResultList(page(list, c, r));
		return ok(r);
	}

	public Object updateLoveRecordStatus(Acct a, UpdateLoveRecordStatusCond c) {
		LoveRecord rec = record(c.getLoveRecordId(), a);
		if (rec == null) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, "这条记录不存在");
		}
		if (rec.getUserId() == a.id || !"I".equals(rec.getRecordStatus())) {
			return fail(WellelixReturnCode.FALSE, "这条记录不需要你确认");
		}
		boolean confirm = "C".equals(c.getOperationType());
		if (!confirm && !"R".equals(c.getOperationType())) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, null);
		}
		Acct recorder = users.get(rec.getUserId());
		List<Award> awards = new ArrayList<Award>();
		rec.setRecordStatus(confirm ? "C" : "R");
		rec.setGmtModify(now());
		if (confirm) {
			recordAwards(rec, recorder, a, awards);
			award(awards, a, AwardTypeEnum.EXP, 2);
		}
		notify(recorder, MessageTypeEnum.UPDATE_LOVE_RECORD, MessageOperateMenuEnum.LOVE_RECORD,
				(confirm ? "Ta确认了你的记录：“" : "Ta拒绝了你的记录：“") + rec.getRecordContent() + MsgContentConstants.QUOTATION_MARK,
				rec.getLoveRecordId());
		LoveRecordAndAwardsResult r = new LoveRecordAndAwardsResult();
		r.setLoveRecord(view(rec, a));
		r.setAwards(awards);
		return ok(r);
	}

	public Object deleteLoveRecord(Acct a, DeleteLoveRecordCond c) {
		LoveRecord rec = record(c.getLoveRecordId(), a);
		if (rec == null) {
			return fail(WellelixReturnCode.ERR_DELETE_FAIL, null);
		}
		records.remove(rec);
		LoveRecordResult r = new LoveRecordResult();
		r.setLoveRecord(view(rec, a));
		return ok(r);
	}

	// ======== 爱情愿望 ========

	public Object queryWishSummary(Acct a, QueryLoveWishSummaryCond c) {
		Acct l = lover(a);
		List<LoveWishModel> mine = wishModels(a, 1), his = wishModels(a, 2);
		LoveWishSummaryQueryResult r = new LoveWishSummaryQueryResult();
		r.setMyWishesToDealWith(mine);
		r.setLoverWishesToDealWith(his);
		r.setCountOfMyWishesToDealWith(mine.size());
		r.setCountOfLoverWishesToDealWith(his.size());
		r.setMyUsableScore(a.wishUsable);
		r.setLoverUsableScore(l == null ? 0 : l.wishUsable);
		r.setCountOfTotalWishes(mine.size() + his.size() + wishModels(a, 3).size());
		return ok(r);
	}

	public Object queryWishesByType(Acct a, QueryLoveWishesByTypeCond c) {
		int type = c.getType() == null ? 0 : c.getType();
		if (type < 1 || type > 3) {
			return fail(WellelixReturnCode.ERR_LACK_OF_PARAM_TYPE, null);
		}
		LoveWishesResult r = new LoveWishesResult();
		r.setLoveWishModels(page(wishModels(a, type), c, r));
		return ok(r);
	}

	public Object addLoveWish(Acct a, AddLoveWishCond c) {
		Acct l = lover(a);
		if (l == null) {
			return fail(WellelixReturnCode.FALSE, "还没有绑定爱人，请先完成绑定");
		}
		if (StringUtils.isBlank(c.getWishContent()) || StringUtils.isBlank(c.getOccurrenceTime()) || c.getWishScore() == null) {
			return fail(WellelixReturnCode.ERR_LACK_OF_PARAM, null);
		}
		int score = c.getWishScore();
		boolean own = "W".equals(c.getWishType());
		if (score < 1 || score > 5 || !own && !"X".equals(c.getWishType())) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, null);
		}
		if (own && score > a.wishUsable) {
			return fail(WellelixReturnCode.FALSE, "可用的愿望值不够了");
		}
		if (own) {
			a.wishUsable -= score;
			a.wishFrozen += score;
		}
		Wish w = new Wish();
		w.type = c.getWishType();
		w.actor = a.id;
		w.creator = a.id;
		w.partner = l.id;
		w.wish = new LoveWish();
		w.wish.setWishId(++seq);
		w.wish.setUserId(a.id);
		w.wish.setWishContent(c.getWishContent());
		w.wish.setWishScore(score);
		w.wish.setWishStatus(LoveWishStatusEnum.INIT.getCode());
		w.wish.setOccurrenceTime(c.getOccurrenceTime());
		w.wish.setWishTimeout(c.getOccurrenceTime());
		w.wish.setRecordUserId(a.id);
		w.wish.setBelongUserId(own ? a.id : l.id);
		w.wish.setGmtCreate(now());
		w.wish.setGmtModify(w.wish.getGmtCreate());
		if (c.getPhotos() != null) {
			// 不带照片的愿望没有 photos，手机把它原样存进没有这一列的 loveWish 表
			w.wish.setPhotos(images(c.getPhotos(), a.id, ImageForeignTypeEnum.LOVEWISH, w.wish.getWishId()));
		}
		wishes.add(w);
		List<Award> awards = new ArrayList<Award>();
		award(awards, a, AwardTypeEnum.EXP, 3);
		notify(l, MessageTypeEnum.ADD_LOVE_WISH, MessageOperateMenuEnum.LOVE_WISH, MsgContentConstants.LOVE_WISH_CONTENT, w.wish.getWishId());
		AddLoveWishResult r = new AddLoveWishResult();
		r.setLoveWishModel(model(w, a));
		r.setAwards(awards);
		return ok(r);
	}

	public Object updateWishStatus(Acct a, UpdateLoveWishStatusCond c) {
		Wish w = null;
		for (Wish x : wishes) {
			if (x.wish.getWishId() == c.getLoveWishId() && x.has(a)) {
				w = x;
			}
		}
		if (w == null) {
			return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, "这个愿望不存在");
		}
		String op = c.getOperationType();
		if (!operations(w, a).contains(op)) {
			return fail(WellelixReturnCode.FALSE, "现在不能对这个愿望做这个操作");
		}
		LoveWish wish = w.wish;
		Acct owner = users.get(wish.getBelongUserId());
		boolean frozen = "W".equals(w.type);
		List<Award> awards = new ArrayList<Award>();
		if (op.equals(LoveWishOperationTypeEnum.NEGOTIATE.getCode())) {
			int score = c.getLoveScore() == null ? wish.getWishScore() : c.getLoveScore();
			if (score < 1 || score > 5) {
				return fail(WellelixReturnCode.ERR_PARAM_NOT_CORRECT, null);
			}
			if (frozen) {
				if (score - wish.getWishScore() > owner.wishUsable) {
					return fail(WellelixReturnCode.FALSE, "可用的愿望值不够了");
				}
				owner.wishUsable -= score - wish.getWishScore();
				owner.wishFrozen += score - wish.getWishScore();
			}
			wish.setWishScore(score);
			wish.setWishStatus(LoveWishStatusEnum.DISCUSS.getCode());
		} else if (op.equals(LoveWishOperationTypeEnum.ACCEPT.getCode())) {
			wish.setWishStatus(LoveWishStatusEnum.ACCEPT.getCode());
		} else if (op.equals(LoveWishOperationTypeEnum.CONFIRM.getCode())) {
			Acct doer = users.get(w.otherOf(owner.id));
			if (frozen) {
				owner.wishFrozen -= wish.getWishScore();
			}
			doer.wishUsable += wish.getWishScore();
			award(awards, doer, AwardTypeEnum.EXP, 2 * wish.getWishScore());
			award(awards, doer, AwardTypeEnum.AQB, wish.getWishScore());
			owner.tree += 20;
			doer.tree += 20;
			wish.setWishStatus(LoveWishStatusEnum.CONFIRMED.getCode());
		} else {
			if (frozen && isOpen(w)) {
				owner.wishUsable += wish.getWishScore();
				owner.wishFrozen -= wish.getWishScore();
			}
			if (op.equals(LoveWishOperationTypeEnum.DELETE.getCode())) {
				wishes.remove(w);
				return ok(new ModifyLoveWishResult());
			}
			wish.setWishStatus(op.equals(LoveWishOperationTypeEnum.REFUSE.getCode()) ? LoveWishStatusEnum.REFUSED.getCode()
					: LoveWishStatusEnum.CANCEL.getCode());
		}
		w.actor = a.id;
		wish.setGmtModify(now());
		LoveWishOperationTypeEnum opEnum = LoveWishOperationTypeEnum.getLoveWishhOperationTypeEnum(op);
		notify(users.get(w.otherOf(a.id)), MessageTypeEnum.UPDATE_LOVE_WISH, MessageOperateMenuEnum.LOVE_WISH,
				"Ta" + opEnum.getDesc() + "了愿望：“" + wish.getWishContent() + MsgContentConstants.QUOTATION_MARK, wish.getWishId());
		ModifyLoveWishResult r = new ModifyLoveWishResult();
		r.setAwards(awards);
		return ok(r);
	}

	// ======== 聊天 ========

	public Object addChatMessage(Acct a, AddChatMessageCond c) {
		Acct l = lover(a);
		ChatMessage m = new ChatMessage();
		m.setChatMessageId(++seq);
		m.setUserId(a.id);
		m.setContent(c.getContent());
		m.setContentType(StringUtils.isBlank(c.getContentType()) ? "TEXT" : c.getContentType());
		m.setMessageStatus("G");
		m.setGmtCreate(now());
		m.setGmtModify(m.getGmtCreate());
		if (!StringUtils.isBlank(c.getForeignType())) {
			m.setReference(reference(c.getForeignType(), c.getForeignId()));
		}
		Chat chat = new Chat();
		chat.msg = m;
		chat.to = l == null ? 0 : l.id;
		chats.add(chat);
		ChatMessageResult r = new ChatMessageResult();
		r.setChatMessage(m);
		return ok(r);
	}

	public Object queryChatMessagesByCond(Acct a, QueryChatMessagesCond c) {
		long other = a.bind.equals("B") ? a.loverId : 0;
		List<ChatMessage> list = new ArrayList<ChatMessage>();
		for (Chat chat : chats) {
			long id = chat.msg.getChatMessageId();
			boolean ours = chat.msg.getUserId() == a.id && chat.to == other || other != 0 && chat.msg.getUserId() == other && chat.to == a.id;
			if (ours && (c.getMaxId() == 0 || id < c.getMaxId()) && (c.getSinceId() == 0 || id > c.getSinceId())) {
				list.add(chat.msg);
			}
		}
		int count = c.getCount() > 0 ? c.getCount() : 20;
		QueryChatMessagesResult r = new QueryChatMessagesResult();
		r.setChatMessages(new ArrayList<ChatMessage>(list.subList(Math.max(0, list.size() - count), list.size())));
		r.setUnreadCount(unreadChats(a).size());
		return ok(r);
	}

	public Object updateChatMessageStatuses(Acct a, UpdateChatMessageStatusesCond c) {
		String status = StringUtils.isBlank(c.getMessageStatus()) ? "R" : c.getMessageStatus();
		List<String> ids = c.getChatMessageIds() == null ? new ArrayList<String>() : c.getChatMessageIds();
		for (Chat chat : chats) {
			if (chat.to == a.id && ids.contains(String.valueOf(chat.msg.getChatMessageId()))) {
				chat.msg.setMessageStatus(status);
				chat.msg.setGmtModify(now());
			}
		}
		return ok(new WellelixResult());
	}

	public Object queryChatMessageInfo(Acct a, QueryChatMessageInfoCond c) {
		ChatMessageInfoResult r = new ChatMessageInfoResult();
		r.setChatMessages(unreadChats(a));
		r.setUnreadCount(r.getChatMessages().size());
		return ok(r);
	}

	// ======== 广场帖子 ========

	public Object addNewPost(Acct a, AddPostCond c) {
		if (StringUtils.isBlank(c.getPostContent())) {
			return fail(WellelixReturnCode.ERR_LACK_OF_PARAM_CONTENT, null);
		}
		PostRec p = new PostRec();
		p.userId = a.id;
		p.post = new Post();
		p.post.setPostId(++seq);
		p.post.setNickName(StringUtils.isBlank(c.getNickName()) ? a.info.getNickName() : c.getNickName());
		p.post.setUserVirtualImage(figure(a));
		p.post.setPostContent(c.getPostContent());
		p.post.setGmtModify(now());
		p.post.setPhotos(images(c.getPhotos(), a.id, ImageForeignTypeEnum.POST, p.post.getPostId()));
		posts.put(p.post.getPostId(), p);
		Acct l = lover(a);
		if (l != null) {
			notify(l, MessageTypeEnum.ADD_POST, MessageOperateMenuEnum.POST, MsgContentConstants.ADD_POST_MSG_CONTENT, p.post.getPostId());
		}
		PostResult r = new PostResult();
		r.setPost(p.post);
		return ok(r);
	}

	public Object postDetailQuery(QueryPostDetailCond c) {
		PostRec p = posts.get(c.getPostId());
		if (p == null) {
			return fail(WellelixReturnCode.MSG_MSG_IS_EMPTY, null);
		}
		QueryPostDetailResult r = new QueryPostDetailResult();
		r.setPost(p.post);
		r.setComments(p.comments);
		return ok(r);
	}

	public Object addNewComment(Acct a, AddPostCommentCond c) {
		PostRec p = posts.get(c.getPostId());
		if (p == null) {
			return fail(WellelixReturnCode.MSG_MSG_IS_EMPTY, null);
		}
		if (StringUtils.isBlank(c.getComment())) {
			return fail(WellelixReturnCode.ERR_LACK_OF_COMMENT, null);
		}
		Comment m = new Comment();
		m.setCommentId(++seq);
		m.setUserId(a.id);
		m.setNickName(StringUtils.isBlank(c.getNickName()) ? a.info.getNickName() : c.getNickName());
		m.setUserAvatar(StringUtils.isBlank(c.getAvatar()) ? figure(a) : c.getAvatar());
		m.setCommentContent(c.getComment());
		m.setGmtCreate(now());
		boolean reply = c.getrCommentId() != 0 || c.getrUserId() != 0;
		if (reply) {
			m.setReplyToUserNickName(c.getrNickName());
		}
		p.comments.add(m);
		if (p.userId != a.id) {
			notify(users.get(p.userId), MessageTypeEnum.POST_ADD_COMMENT, MessageOperateMenuEnum.POST,
					MsgContentConstants.ADD_COMMENT_MSG_CONTENT, p.post.getPostId());
		}
		if (reply && c.getrUserId() != a.id && c.getrUserId() != p.userId && users.containsKey(c.getrUserId())) {
			notify(users.get(c.getrUserId()), MessageTypeEnum.POST_ADD_COMMENT, MessageOperateMenuEnum.POST,
					MsgContentConstants.REPLY_COMMENT_MSG_CONTENT, p.post.getPostId());
		}
		return ok(new WellelixResult());
	}

	public Object addNewLike(Acct a, AddPostLikeCond c) {
		PostRec p = posts.get(c.getPostId());
		if (p == null) {
			return fail(WellelixReturnCode.MSG_MSG_IS_EMPTY, null);
		}
		if (!p.likes.add(a.id)) {
			return fail(WellelixReturnCode.FALSE, "您已经赞过了哦。。");
		}
		if (p.userId != a.id) {
			notify(users.get(p.userId), MessageTypeEnum.POST_ADD_LIKE, MessageOperateMenuEnum.POST,
					MsgContentConstants.ADD_LIKE_MSG_CONTENT, p.post.getPostId());
		}
		return ok(new WellelixResult());
	}

	// ======== 内部 ========

	private static <T extends WellelixResult> T ok(T r) {
		r.setSuccess(true);
		r.setReturnCode(WellelixReturnCode.SUCCESS);
		return r;
	}

	private static WellelixResult fail(WellelixReturnCode code, String view) {
		WellelixResult r = new WellelixResult();
		r.setReturnCode(code);
		if (view != null) {
			r.setResultView(view);
		}
		return r;
	}

	private static WellelixResult noToken() {
		return fail(WellelixReturnCode.ERR_TOKEN_NOT_VALID, null);
	}

	/** 空条件不过滤 */
	private static boolean matches(String cond, String value) {
		return StringUtils.isBlank(cond) || cond.equals(value);
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private Acct lover(Acct a) {
		return a.bind.equals("B") ? users.get(a.loverId) : null;
	}

	private Acct byNumber(String number) {
		for (Acct a : users.values()) {
			if (a.bindingNumber.equals(number)) {
				return a;
			}
		}
		return null;
	}

	private Acct byEmail(String email) {
		for (Acct a : users.values()) {
			if (a.email != null && a.email.equalsIgnoreCase(String.valueOf(email))) {
				return a;
			}
		}
		return null;
	}

	/** a 收到的、来自 loverId（0 = 不限）的待确认请求的发起人 */
	private Acct askedBy(Acct a, long loverId) {
		return a.bind.equals("C") && (loverId == 0 || loverId == a.loverId) ? users.get(a.loverId) : null;
	}

	/** 撤掉 x 未完成的绑定请求（双方回到 N） */
	private void unpend(Acct x) {
		if (!x.bind.equals("B") && x.loverId != 0) {
			Acct o = users.get(x.loverId);
			if (o != null && o.loverId == x.id && !o.bind.equals("B")) {
				o.bind = "N";
				o.loverId = 0;
			}
			x.bind = "N";
			x.loverId = 0;
		}
	}

	private static User user(Acct a) {
		User u = new User();
		u.setUserId(a.id);
		return u;
	}

	private UserToken newToken(Acct a) {
		UserToken t = new UserToken();
		t.setTokenValue(Long.toHexString(random.nextLong()) + Long.toHexString(a.id) + Long.toHexString(System.nanoTime()));
		tokens.put(t.getTokenValue(), a);
		return t;
	}

	private VirtualItem item(long itemId) {
		for (VirtualItem it : items) {
			if (it.getItemId() == itemId) {
				return it;
			}
		}
		return null;
	}

	/** 人物形象串：Hair、Clothes、Trousers、Shoes 依次取正在使用的物品图，否则取类型加性别默认号 */
	private String figure(Acct a) {
		StringBuilder s = new StringBuilder();
		for (String part : FIGURE_PARTS) {
			String image = part + ("M".equals(a.info.getSex()) ? "001" : "999");
			for (UserItem u : userItems) {
				if (u.getUserId() == a.id && "T".equals(u.getIsUsed()) && part.equals(u.getItemSubType())) {
					image = item(u.getItemId()).getItemImage();
				}
			}
			s.append(image);
		}
		return s.toString();
	}

	private Award award(List<Award> list, Acct a, AwardTypeEnum type, int value) {
		switch (type) {
		case EXP: a.exp += value; break;
		case EXPEND: a.expend += value; break;
		case COOPERATION: a.coop += value; break;
		case COMPLAIN: a.complain += value; break;
		case AQB: a.aqb += value; break;
		default: break;
		}
		Award w = new Award();
		w.setUserId(a.id);
		w.setAwardType(type);
		w.setAwardValue(value);
		if (list != null) {
			list.add(w);
		}
		return w;
	}

	/** 记录生效（确认或无需确认）时按类型给的分：E 记录人付出、F 对方付出、C 双方默契、P 记录人抱怨；爱情树各 +10 */
	private void recordAwards(LoveRecord rec, Acct recorder, Acct confirmer, List<Award> awards) {
		String t = rec.getRecordType();
		if (t.equals("E")) {
			award(awards, recorder, AwardTypeEnum.EXPEND, 1);
		} else if (t.equals("F") && confirmer != null) {
			award(awards, confirmer, AwardTypeEnum.EXPEND, 1);
		} else if (t.equals("C")) {
			award(awards, recorder, AwardTypeEnum.COOPERATION, 1);
			if (confirmer != null) {
				award(awards, confirmer, AwardTypeEnum.COOPERATION, 1);
			}
		} else if (t.equals("P")) {
			award(awards, recorder, AwardTypeEnum.COMPLAIN, 1);
		}
		recorder.tree += 10;
		if (confirmer != null) {
			confirmer.tree += 10;
		}
	}

	private UserScoreModel scoreModel(Acct a) {
		Acct l = lover(a);
		UserScoreModel m = new UserScoreModel();
		m.setExpendValue(a.expend);
		m.setExpendPercent(share(a.expend, l == null ? 0 : l.expend));
		m.setCoperationValue(a.coop);
		m.setCoperationPercent(share(a.coop, l == null ? 0 : l.coop));
		m.setComplainValue(a.complain);
		m.setComplainPercent(share(a.complain, l == null ? 0 : l.complain));
		float[] e = LevelScoreConstants.EXP_LEVEL_ARRAY;
		float[] lv = level(a.exp, e, e[e.length - 1] - e[e.length - 2]);
		m.setExprienceValue(a.exp);
		m.setLevel((int) lv[0]);
		m.setExprienceNextLevel((int) lv[2]);
		m.setExpriencePercent((a.exp - lv[1]) / (lv[2] - lv[1]));
		float[] tv = level(a.tree, LevelScoreConstants.TREE_EXP_ARRAY, LevelScoreConstants.TREE_HIGHEST_LEVEL_DELTA_EXP);
		m.setTreeValue(a.tree);
		m.setTreeLevel((int) tv[0]);
		m.setTreeNextLevel((int) tv[2]);
		m.setTreeNextLevelTotal((int) (tv[2] - tv[1]));
		m.setTreePercent((a.tree - tv[1]) / (tv[2] - tv[1]));
		m.setAqb(a.aqb);
		m.setWishScore(a.wishUsable);
		return m;
	}

	/** {等级, 本级起点, 下一级起点}；超出表后每级再加 delta */
	private static float[] level(int value, float[] steps, float delta) {
		int level = 1;
		float low = steps[0], high = steps[1];
		while (value >= high) {
			level++;
			low = high;
			high = level < steps.length ? steps[level] : high + delta;
		}
		return new float[] { level, low, high };
	}

	private static float share(int mine, int his) {
		return mine + his == 0 ? 0f : (float) mine / (mine + his);
	}

	private void notify(Acct to, MessageTypeEnum type, MessageOperateMenuEnum menu, String content, long foreignId) {
		Unread u = new Unread();
		u.userId = to.id;
		u.msg = new UnreadMessage();
		u.msg.setUnreadMessageId(++seq);
		u.msg.setMessageType(type.getCode());
		u.msg.setOperateMenu(menu.getCode());
		u.msg.setMessageContent(content);
		u.msg.setForeignId(foreignId);
		u.msg.setIsRead("F");
		u.msg.setGmtModify(now());
		unreads.add(u);
	}

	private static List<Image> images(List<String> keys, long userId, ImageForeignTypeEnum type, long foreignId) {
		List<Image> list = new ArrayList<Image>();
		if (keys != null) {
			for (String key : keys) {
				Image i = new Image();
				i.setImageId(foreignId * 10 + list.size());
				i.setUserId(userId);
				i.setForeignId(foreignId);
				i.setForeignType(type.getCode());
				i.setUrl(key);
				i.setGmtCreate(now());
				i.setGmtModify(i.getGmtCreate());
				list.add(i);
			}
		}
		return list;
	}

	/** 放进一页，并填好 pageNum、totalCount、hasNextPage（pageNum 从 1 起，pageSize 缺省 20） */
	private static <T> List<T> page(List<T> all, PageCond c, PageResult r) {
		int size = c.getPageSize() > 0 ? c.getPageSize() : 20, num = Math.max(1, c.getPageNum());
		int from = Math.min((num - 1) * size, all.size()), to = Math.min(from + size, all.size());
		r.setPageNum(num);
		r.setTotalCount(all.size());
		r.setHasNextPage(to < all.size());
		return new ArrayList<T>(all.subList(from, to));
	}

	@SuppressWarnings("unchecked")
	private <T> T copy(T o) {
		return (T) gson.fromJson(gson.toJson(o), o.getClass());
	}

	private boolean visible(LoveRecord rec, Acct a) {
		Acct l = lover(a);
		return rec.getUserId() == a.id || l != null && rec.getUserId() == l.id;
	}

	private LoveRecord record(long id, Acct a) {
		for (LoveRecord rec : records) {
			if (rec.getLoveRecordId() == id && visible(rec, a)) {
				return rec;
			}
		}
		return null;
	}

	/** 按看的人给状态：待确认的记录，记录人看到 I，对方看到 B */
	private LoveRecord view(LoveRecord rec, Acct viewer) {
		LoveRecord v = copy(rec);
		if ("I".equals(v.getRecordStatus()) && rec.getUserId() != viewer.id) {
			v.setRecordStatus("B");
		}
		return v;
	}

	private static boolean isOpen(Wish w) {
		String s = w.wish.getWishStatus();
		return s.equals("A") || s.equals("F") || s.equals("H");
	}

	/** 看的人能做的操作：新增 A（发起人 K、D；对方 H、E、F），商议 F（发起人 K；对方 H、E、F），
	 * 已接受 H（愿望主人 C、K），已实现、已拒绝、已撤销（D） */
	private static List<String> operations(Wish w, Acct viewer) {
		String s = w.wish.getWishStatus();
		boolean actor = w.actor == viewer.id;
		if (s.equals("A")) {
			return actor ? Arrays.asList("K", "D") : Arrays.asList("H", "E", "F");
		} else if (s.equals("F")) {
			return actor ? Arrays.asList("K") : Arrays.asList("H", "E", "F");
		} else if (s.equals("H")) {
			return w.wish.getBelongUserId() == viewer.id ? Arrays.asList("C", "K") : new ArrayList<String>();
		}
		return Arrays.asList("D");
	}

	/** 存的状态是操作者看到的；另一方看到对应的 B、G、I、D、K */
	private LoveWishModel model(Wish w, Acct viewer) {
		String s = w.wish.getWishStatus();
		if (w.actor != viewer.id) {
			String[] pairs = { "A", "B", "F", "G", "H", "I", "E", "D", "J", "K" };
			for (int i = 0; i < pairs.length; i += 2) {
				if (pairs[i].equals(s)) {
					s = pairs[i + 1];
				}
			}
		}
		LoveWish v = copy(w.wish);
		v.setWishStatus(s);
		v.setWishStatusView(LoveWishStatusEnum.getLoverRecordStatusEnum(s).getDesc());
		LoveWishModel m = new LoveWishModel();
		m.setWish(v);
		m.setStatus(new ArrayList<String>(operations(w, viewer)));
		return m;
	}

	/** 1 我的待实现愿望，2 Ta 的待实现愿望，3 愿望历史；新的在前 */
	private List<LoveWishModel> wishModels(Acct a, int type) {
		Acct l = lover(a);
		List<LoveWishModel> list = new ArrayList<LoveWishModel>();
		for (Wish w : wishes) {
			boolean take = type == 1 ? isOpen(w) && w.wish.getBelongUserId() == a.id && w.has(a)
					: type == 2 ? isOpen(w) && l != null && w.wish.getBelongUserId() == l.id && w.has(a)
					: !isOpen(w) && w.has(a);
			if (take) {
				list.add(0, model(w, a));
			}
		}
		return list;
	}

	/** 爱人发来、我还未读的聊天消息 */
	private List<ChatMessage> unreadChats(Acct a) {
		List<ChatMessage> unread = new ArrayList<ChatMessage>();
		for (Chat chat : chats) {
			if (chat.to == a.id && "G".equals(chat.msg.getMessageStatus())) {
				unread.add(chat.msg);
			}
		}
		return unread;
	}

	/** 聊天引用：愿望、帖子或爱情记录的文字和第一张图 */
	private ChatMessageReference reference(String type, long id) {
		ChatMessageReference ref = new ChatMessageReference();
		ref.setForeignType(type);
		ref.setForeignId(id);
		String text = null;
		List<Image> photos = null;
		ChatMessageForeignTypeEnum t = ChatMessageForeignTypeEnum.getChatMessageForeignTypeEnum(type);
		if (t == ChatMessageForeignTypeEnum.LOVE_WISH) {
			for (Wish w : wishes) {
				if (w.wish.getWishId() == id) {
					text = w.wish.getWishContent();
					photos = w.wish.getPhotos();
				}
			}
		} else if (t == ChatMessageForeignTypeEnum.POST && posts.containsKey(id)) {
			text = posts.get(id).post.getPostContent();
			photos = posts.get(id).post.getPhotos();
		} else if (t == ChatMessageForeignTypeEnum.LOVE_RECORD) {
			for (LoveRecord rec : records) {
				if (rec.getLoveRecordId() == id) {
					text = rec.getRecordContent();
					photos = rec.getPhotos();
				}
			}
		}
		ref.setReferenceText(text);
		if (photos != null && !photos.isEmpty()) {
			ref.setReferencePhoto(photos.get(0).getUrl());
		}
		return ref;
	}
}
