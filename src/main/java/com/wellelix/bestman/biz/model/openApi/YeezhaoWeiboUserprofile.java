/*
 * Holds one Weibo user's profile as plain data: identity and descriptive strings, two String
 * arrays of nicknames, a long creation value, and many int counters of posts, comments, reposts
 * and mentions. The counters fall into an omsg group and an rmsg group, each with totals,
 * averages, and week, month and three-month windows, plus overall msg_ and weibo_ figures and
 * friend and fan counts. Every accessor reads or writes one field directly, with no validation,
 * conversion or derived value, so the object holds exactly what was last set.
 */
package com.wellelix.bestman.biz.model.openApi;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 微博用户参数
 */
public class YeezhaoWeiboUserprofile extends BaseModel {

	/**
	 * Fixes the serialization version; changing it makes instances serialized before the change
	 * unreadable.
	 */
	private static final long serialVersionUID = -3868463880250805421L;
	/**
	 * 用户昵称
	 */
	private String nickname;
	/**
	 * ID
	 */
	private String uid;
	/**
	 * 性别，'m'，男性；'f'，女性；'o'，其它
	 */
	private String gender;
	/**
	 * 微博认证 0-无认证，1-种子用户认证，2-高级达人，3-金v
	 */
	private int verifiedType;
	/**
	 * 行业，美容/时尚/美妆/护肤/护发/男士/纹身/祛痘/减肥
香水/母婴/亲子/孕妇/宝宝/二胎/
闺蜜购/美甲/保健/健身/瑜伽/跑
步/运动/数码/科技/产品/汽车/车
市/极客/游戏/电影/电视/剧/综
艺/动漫/宠物/花/美食/烹饪/穿
搭/健康/旅行/生活/购物/星座/
萝莉/腐/直播/颜值/音乐/影视/
健康/美食/智慧/手工/健身/瑜伽/
路跑/历史/人文/娱乐
多个以逗号分隔

	 */
	private String firsts;
	/**
	 * 用户偏好
	 */
	private String prefers;
	/**
	 * 男性亲密用户昵称
	 */
	private String[] intimates_m;
	/**
	 * 女性亲密用户昵称
	 */
	private String[] intimates_f;
	/**
	 * 签到（数码,时尚,宠物,美食）
	 */
	private String checkins;
	/**
	 * 用户头像地址
	 */
	private String head;
	/**
	 * 用户个人描述
	 */
	private String description;
	/**
	 * 用户个人URL
	 */
	private String accountUrl;
	/**
	 * 用户创建（注册）时间
	 */
	private long created_at;
	/**
	 * 此项功能提供者，和品牌所在的行业匹配
	 */
	private int omsg_comments;
	/**
	 * These three omsg fields have no comment of their own; as ints they read 0 until set, so an
	 * unset count looks the same as a real zero.
	 */
	private int omsg_comments_avg;
	private int omsg_reposts;
	private int omsg_reposts_avg;
	/**
	 * 近一周此项功能提供者，和品牌所在的行业匹配
	 */
	private  int  omsgCommentsRecentWeek;
	/**
	 * The week, month and three-month counters are separate fields; nothing here checks that a
	 * wider window holds at least the count of a narrower one, e.g. week 5 with month 3 is
	 * accepted.
	 */
	private int  omsgCommentsRecentMonth;
	private int  omsgRepostsRecentWeek;
	private int  omsgRepostsRecentMonth;
	
	private int  omsgCommentsRecent3Months;
	private int  omsgRepostsRecent3Months;
	
	
	/**
	 * 此品牌在近一周内作为被提到时
	 */
	private int  omsgCountRecentWeek;
	/**
	 * 此品牌在近一月内作为被提到时
	 */
	private int  omsgCountRecentMonth;
	/**
	 * 此品牌在近三月内作为被提到时
	 */
	private int  omsgCountRecent3Months;
	
	/**
	 * 此项功能使用者，和品牌所在的行业匹配
	 */
	private int rmsg_comments;
	/**
	 * 此项功能使用者，和品牌所在的行业匹配
	 */
	private int rmsg_comments_avg;
	/**
	 * rmsg_reposts and rmsg_reposts_avg pair up like omsg_reposts and omsg_reposts_avg, with no
	 * link between the two groups.
	 */
	private int rmsg_reposts;
	private int rmsg_reposts_avg;
	/**
	 * 近一周此项功能使用者，和品牌所在的行业匹配
	 */
	private  int  rmsgCommentsRecentWeek;
	/**
	 * The rmsg windows repeat the omsg layout: comments and reposts for week, month and three
	 * months, then a Count trio; each defaults to 0.
	 */
	private int  rmsgCommentsRecentMonth;
	private int  rmsgRepostsRecentWeek;
	private int  rmsgRepostsRecentMonth;
	private int  rmsgCommentsRecent3Months;
	private int  rmsgRepostsRecent3Months;
	
	private  int  rmsgCountRecentWeek;
	private int  rmsgCountRecentMonth;
	private int  rmsgCountRecent3Months;
	
	/**
	 * 原创微博数
	 */
	private int weibo_origin;
	/**
	 * 转发微博数
	 */
	private int weibo_repost;
	/**
	 * 提到他人微博数
	 */
	private int weibo_mention;
	/**
	 * 获奖微博数
	 */
	private int weibo_award;
	/**
	 * 总体微博评论总数
	 */
	private int msg_comments;
	/**
	 * 总体微博转发总数
	 */
	private int msg_reposts;
	/**
	 * 总体微博评论平均
	 */
	private int msg_comments_avg;
	/**
	 * 总体微博转发平均
	 */
	private int msg_reposts_avg;
	/**
	 * 关注用户数
	 */
	private int friend_num;
	/**
	 * 粉丝数
	 */
	private int fans_num;

	/**
	 * Accessors copy each field's spelling, so bean tools see underscore properties such as
	 * friend_num and weibo_origin next to camelCase ones like omsgCountRecentWeek; any mapping by
	 * property name has to use these exact spellings.
	 */
	public int getFriend_num() {
		return friend_num;
	}

	public void setFriend_num(int friend_num) {
		this.friend_num = friend_num;
	}

	public int getFans_num() {
		return fans_num;
	}

	public void setFans_num(int fans_num) {
		this.fans_num = fans_num;
	}

	/**
	 * The four weibo_ counts are independent; no sum of origin, repost and mention counts is kept.
	 */
	public int getWeibo_origin() {
		return weibo_origin;
	}

	public void setWeibo_origin(int weibo_origin) {
		this.weibo_origin = weibo_origin;
	}

	public int getWeibo_repost() {
		return weibo_repost;
	}

	public void setWeibo_repost(int weibo_repost) {
		this.weibo_repost = weibo_repost;
	}

	public int getWeibo_mention() {
		return weibo_mention;
	}

	public void setWeibo_mention(int weibo_mention) {
		this.weibo_mention = weibo_mention;
	}

	public int getWeibo_award() {
		return weibo_award;
	}

	public void setWeibo_award(int weibo_award) {
		this.weibo_award = weibo_award;
	}

	public int getMsg_comments() {
		return msg_comments;
	}

	/**
	 * msg_comments and msg_reposts are plain totals; nothing here ties them to msg_comments_avg or
	 * msg_reposts_avg, e.g. a total of 10 with an average of 50 is kept as set.
	 */
	public void setMsg_comments(int msg_comments) {
		this.msg_comments = msg_comments;
	}

	public int getMsg_reposts() {
		return msg_reposts;
	}

	public void setMsg_reposts(int msg_reposts) {
		this.msg_reposts = msg_reposts;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Averages are ints, so only whole numbers fit: an average of 2.5 has to become 2 or 3 before
	 * it reaches this setter.
	 */
	public int getMsg_comments_avg() {
		return msg_comments_avg;
	}

	public void setMsg_comments_avg(int msg_comments_avg) {
		this.msg_comments_avg = msg_comments_avg;
	}

	public int getMsg_reposts_avg() {
		return msg_reposts_avg;
	}

	public void setMsg_reposts_avg(int msg_reposts_avg) {
		this.msg_reposts_avg = msg_reposts_avg;
	}

	public String getPrefers() {
		return prefers;
	}

	public void setPrefers(String prefers) {
		this.prefers = prefers;
	}

	/**
	 * Stored as given; no check limits the value to the m, f or o codes noted on the field.
	 */
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Any int is accepted; the 0 to 3 codes listed on the field are not enforced here.
	 */
	public int getVerifiedType() {
		return verifiedType;
	}

	public void setVerifiedType(int verifiedType) {
		this.verifiedType = verifiedType;
	}

	/**
	 * No splitting is done here: the comma-separated list stays one string.
	 */
	public String getFirsts() {
		return firsts;
	}

	public void setFirsts(String firsts) {
		this.firsts = firsts;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this profile;
	 * the setter likewise keeps the caller's array.
	 */
	public String[] getIntimates_m() {
		return intimates_m;
	}

	public void setIntimates_m(String[] intimates_m) {
		this.intimates_m = intimates_m;
	}

	/**
	 * Shares the array in the same way as intimates_m, in both directions.
	 */
	public String[] getIntimates_f() {
		return intimates_f;
	}

	public void setIntimates_f(String[] intimates_f) {
		this.intimates_f = intimates_f;
	}

	public String getCheckins() {
		return checkins;
	}

	public void setCheckins(String checkins) {
		this.checkins = checkins;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAccountUrl() {
		return accountUrl;
	}

	public void setAccountUrl(String accountUrl) {
		this.accountUrl = accountUrl;
	}

	/**
	 * Returned as the raw long last set; this class never converts it to a date or checks its
	 * range.
	 */
	public long getCreated_at() {
		return created_at;
	}

	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}

	/**
	 * The omsg totals and averages come first among the omsg accessors; their windowed counters
	 * follow after the rmsg ones further down.
	 */
	public int getOmsg_comments() {
		return omsg_comments;
	}

	public void setOmsg_comments(int omsg_comments) {
		this.omsg_comments = omsg_comments;
	}

	public int getOmsg_comments_avg() {
		return omsg_comments_avg;
	}

	public void setOmsg_comments_avg(int omsg_comments_avg) {
		this.omsg_comments_avg = omsg_comments_avg;
	}

	public int getOmsg_reposts() {
		return omsg_reposts;
	}

	public void setOmsg_reposts(int omsg_reposts) {
		this.omsg_reposts = omsg_reposts;
	}

	public int getOmsg_reposts_avg() {
		return omsg_reposts_avg;
	}

	public void setOmsg_reposts_avg(int omsg_reposts_avg) {
		this.omsg_reposts_avg = omsg_reposts_avg;
	}

	public int getRmsg_comments() {
		return rmsg_comments;
	}

	public void setRmsg_comments(int rmsg_comments) {
		this.rmsg_comments = rmsg_comments;
	}

	public int getRmsg_comments_avg() {
		return rmsg_comments_avg;
	}

	public void setRmsg_comments_avg(int rmsg_comments_avg) {
		this.rmsg_comments_avg = rmsg_comments_avg;
	}

	public int getRmsg_reposts() {
		return rmsg_reposts;
	}

	public void setRmsg_reposts(int rmsg_reposts) {
		this.rmsg_reposts = rmsg_reposts;
	}

	public int getRmsg_reposts_avg() {
		return rmsg_reposts_avg;
	}

	public void setRmsg_reposts_avg(int rmsg_reposts_avg) {
		this.rmsg_reposts_avg = rmsg_reposts_avg;
	}

	/**
	 * Accessor order differs from field order: the rmsg windows come before the omsg windows, so
	 * look up a field by name rather than position.
	 */
	public int getRmsgCommentsRecentWeek() {
		return rmsgCommentsRecentWeek;
	}

	public void setRmsgCommentsRecentWeek(int rmsgCommentsRecentWeek) {
		this.rmsgCommentsRecentWeek = rmsgCommentsRecentWeek;
	}

	public int getRmsgCommentsRecentMonth() {
		return rmsgCommentsRecentMonth;
	}

	public void setRmsgCommentsRecentMonth(int rmsgCommentsRecentMonth) {
		this.rmsgCommentsRecentMonth = rmsgCommentsRecentMonth;
	}

	

	
	public int getRmsgRepostsRecentWeek() {
		return rmsgRepostsRecentWeek;
	}

	public void setRmsgRepostsRecentWeek(int rmsgRepostsRecentWeek) {
		this.rmsgRepostsRecentWeek = rmsgRepostsRecentWeek;
	}

	public int getRmsgRepostsRecentMonth() {
		return rmsgRepostsRecentMonth;
	}

	public void setRmsgRepostsRecentMonth(int rmsgRepostsRecentMonth) {
		this.rmsgRepostsRecentMonth = rmsgRepostsRecentMonth;
	}

	public int getRmsgCommentsRecent3Months() {
		return rmsgCommentsRecent3Months;
	}

	public void setRmsgCommentsRecent3Months(int rmsgCommentsRecent3Months) {
		this.rmsgCommentsRecent3Months = rmsgCommentsRecent3Months;
	}

	public int getRmsgRepostsRecent3Months() {
		return rmsgRepostsRecent3Months;
	}

	public void setRmsgRepostsRecent3Months(int rmsgRepostsRecent3Months) {
		this.rmsgRepostsRecent3Months = rmsgRepostsRecent3Months;
	}

	/**
	 * omsg windowed accessors; like every counter here they accept negative values, since the
	 * setters do no range check.
	 */
	public int getOmsgCommentsRecentWeek() {
		return omsgCommentsRecentWeek;
	}

	public void setOmsgCommentsRecentWeek(int omsgCommentsRecentWeek) {
		this.omsgCommentsRecentWeek = omsgCommentsRecentWeek;
	}

	public int getOmsgCommentsRecentMonth() {
		return omsgCommentsRecentMonth;
	}

	public void setOmsgCommentsRecentMonth(int omsgCommentsRecentMonth) {
		this.omsgCommentsRecentMonth = omsgCommentsRecentMonth;
	}

	public int getOmsgRepostsRecentWeek() {
		return omsgRepostsRecentWeek;
	}

	public void setOmsgRepostsRecentWeek(int omsgRepostsRecentWeek) {
		this.omsgRepostsRecentWeek = omsgRepostsRecentWeek;
	}

	public int getOmsgRepostsRecentMonth() {
		return omsgRepostsRecentMonth;
	}

	public void setOmsgRepostsRecentMonth(int omsgRepostsRecentMonth) {
		this.omsgRepostsRecentMonth = omsgRepostsRecentMonth;
	}

	public int getOmsgCommentsRecent3Months() {
		return omsgCommentsRecent3Months;
	}

	public void setOmsgCommentsRecent3Months(int omsgCommentsRecent3Months) {
		this.omsgCommentsRecent3Months = omsgCommentsRecent3Months;
	}

	public int getOmsgRepostsRecent3Months() {
		return omsgRepostsRecent3Months;
	}

	public void setOmsgRepostsRecent3Months(int omsgRepostsRecent3Months) {
		this.omsgRepostsRecent3Months = omsgRepostsRecent3Months;
	}

	/**
	 * The Count fields are stored separately from the comment and repost counters; no total is
	 * derived from them.
	 */
	public int getOmsgCountRecentWeek() {
		return omsgCountRecentWeek;
	}

	public void setOmsgCountRecentWeek(int omsgCountRecentWeek) {
		this.omsgCountRecentWeek = omsgCountRecentWeek;
	}

	public int getOmsgCountRecentMonth() {
		return omsgCountRecentMonth;
	}

	public void setOmsgCountRecentMonth(int omsgCountRecentMonth) {
		this.omsgCountRecentMonth = omsgCountRecentMonth;
	}

	public int getOmsgCountRecent3Months() {
		return omsgCountRecent3Months;
	}

	public void setOmsgCountRecent3Months(int omsgCountRecent3Months) {
		this.omsgCountRecent3Months = omsgCountRecent3Months;
	}

	public int getRmsgCountRecentWeek() {
		return rmsgCountRecentWeek;
	}

	public void setRmsgCountRecentWeek(int rmsgCountRecentWeek) {
		this.rmsgCountRecentWeek = rmsgCountRecentWeek;
	}

	public int getRmsgCountRecentMonth() {
		return rmsgCountRecentMonth;
	}

	public void setRmsgCountRecentMonth(int rmsgCountRecentMonth) {
		this.rmsgCountRecentMonth = rmsgCountRecentMonth;
	}

	public int getRmsgCountRecent3Months() {
		return rmsgCountRecent3Months;
	}

	/**
	 * Last accessor; no equals, hashCode or toString is declared here, so those come from
	 * BaseModel or Object.
	 */
	public void setRmsgCountRecent3Months(int rmsgCountRecent3Months) {
		this.rmsgCountRecent3Months = rmsgCountRecent3Months;
	}

}
