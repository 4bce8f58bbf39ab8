/*
 * Checks how the shared model classes behave, without the app or a server: each enum's code
 * lookup, the return-code table and the result object built from it, the experience table, the
 * exception message, the date and key-value helpers, and annotation-driven bean validation. The
 * lookup helper holds the one rule that all the enum rows share. Each test builds its own objects,
 * so the tests can run in any order.
 */
package com.wellelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellelix.bestman.biz.constant.*;
import com.wellelix.bestman.biz.model.InfoCell;
import com.wellelix.bestman.biz.model.LoverDay;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.bestman.common.model.WellelixException;
import com.wellelix.zba.biz.model.cond.UserLogonCond;
import com.wellelix.zba.common.model.constants.ConfigConstant;
import com.wellelix.zba.common.model.constants.LevelScoreConstants;
import com.wellelix.zba.common.model.enums.*;

import java.util.Calendar;
import java.util.function.Function;

import org.junit.Test;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springmodules.validation.bean.BeanValidator;
import org.springmodules.validation.bean.conf.loader.annotation.AnnotationBeanValidationConfigurationLoader;

/**
 * The rules of the model libraries com.wellelix.zba and com.wellelix.bestman.
 */
public class ModelLibrariesTest {

	/** A known code gives its constant, "??" gives unknown, an empty code gives null. */
	private static void lookup(Function<String, ?> byCode, String code, Object known, Object unknown) {
		// assertSame, not assertEquals: the lookup must return the constant itself, and the code
		// doubles as the failure message, so a broken row names itself.
		assertSame(code, known, byCode.apply(code));
		// "??" is used as a code no enum defines; the expected fallback is whatever the caller
		// passes, an UNKNOWN-style constant or null.
		assertSame("??", unknown, byCode.apply("??"));
		// An empty code must give null even where a fallback constant exists, so empty and
		// unrecognised codes stay distinguishable.
		assertNull("empty code", byCode.apply(""));
	}

	@Test
	public void zbaEnumLookups() {
		// One known code per enum shows that the lookup matches on the code string; the getter
		// names are used exactly as the enums declare them.
		lookup(AddAwardEventTypeEnum::getAwardTypeEnum, "Share", AddAwardEventTypeEnum.SHARE, AddAwardEventTypeEnum.UNKNOWN);
		lookup(AwardDetailEventTypeEnum::getAwardTypeEnum, "ADD_LOVE_RECORD", AwardDetailEventTypeEnum.ADD_LOVE_RECORD, AwardDetailEventTypeEnum.UNKNOWN);
		lookup(AwardTypeEnum::getAwardTypeEnum, "X", AwardTypeEnum.EXP, AwardTypeEnum.UNKNOWN);
		lookup(BindingStatusEnum::getBindingStatusEnum, "N", BindingStatusEnum.NONE, BindingStatusEnum.UNKNOWN);
		lookup(ChatMessageForeignTypeEnum::getChatMessageForeignTypeEnum, "LOVE_RECORD", ChatMessageForeignTypeEnum.LOVE_RECORD, ChatMessageForeignTypeEnum.UNKNOWN);
		lookup(ChatMessageStatusEnum::getChatMessageStatusEnum, "F", ChatMessageStatusEnum.NOT_GET, ChatMessageStatusEnum.UNKNOWN);
		lookup(ChatMessageTypeEnum::getChatMessageTypeEnum, "TEXT", ChatMessageTypeEnum.TEXT, ChatMessageTypeEnum.UNKNOWN);
		lookup(ImageForeignTypeEnum::getImageForeignTypeEnum, "LoveRecord", ImageForeignTypeEnum.LOVERECORD, ImageForeignTypeEnum.UNKNOWN);
		lookup(LoveRecordOperationTypeEnum::getLoveRecordOperationTypeEnum, "C", LoveRecordOperationTypeEnum.CONFIRM, LoveRecordOperationTypeEnum.UNKNOWN);
		lookup(LoveRecordStatusEnum::getLoverRecordStatusEnum, "I", LoveRecordStatusEnum.INIT, LoveRecordStatusEnum.UNKNOWN);
		lookup(LoveRecordTypeEnum::getLoverRecordTypeEnum, "E", LoveRecordTypeEnum.EXPEND, LoveRecordTypeEnum.UNKNOW);
		lookup(LoveWishOperationTypeEnum::getLoveWishhOperationTypeEnum, "H", LoveWishOperationTypeEnum.ACCEPT, LoveWishOperationTypeEnum.UNKNOWN);
		lookup(LoveWishStatusEnum::getLoverRecordStatusEnum, "A", LoveWishStatusEnum.INIT, LoveWishStatusEnum.UNKNOWN);
		lookup(MessageOperateMenuEnum::getMessageOperateMenuEnum, "UserBind", MessageOperateMenuEnum.USER_BINDING, MessageOperateMenuEnum.UNKNOWN);
		lookup(MessageTypeEnum::getMessageTypeEnum, "BindingRequest", MessageTypeEnum.BINDING_REQUEST, MessageTypeEnum.UNKNOWN);
		lookup(VirtualItemSubTypeEnum::getVirtualItemSubTypeEnum, "Hair", VirtualItemSubTypeEnum.HAIR, VirtualItemSubTypeEnum.UNKNOWN);
		lookup(VirtualItemTypeEnum::getVirtualItemTypeEnum, "DressUp", VirtualItemTypeEnum.DRESS_UP, VirtualItemTypeEnum.UNKNOWN);
		// these two have no UNKNOWN constant: an unknown code gives null
		lookup(UserPasswordTypeEnum::getUserTokenTypeEnum, "L", UserPasswordTypeEnum.LOGIN, null);
		lookup(com.wellelix.zba.common.model.enums.UserTokenTypeEnum::getUserTokenTypeEnum, "LOGIN",
				com.wellelix.zba.common.model.enums.UserTokenTypeEnum.LOGIN, null);
		// ConfigConstant, from the constants package, follows the same rule: null for an unknown
		// code.
		lookup(ConfigConstant::getConfigConstant, "SHA-1", ConfigConstant.ENCRYPT_NAME_SHA1, null);
	}

	@Test
	public void bestmanEnumLookups() {
		// Every bestman lookup is expected to return null, never a fallback constant, for an
		// unknown code.
		lookup(LocationTypeEnum::getLocationTypeEnum, "WORK", LocationTypeEnum.WORK, null);
		lookup(TaskStatus::getEnumByCode, "I", TaskStatus.INIT, null);
		lookup(TaskType::getEnumByCode, "WEIBO_ANALY", TaskType.WEIBO_ANALY, null);
		lookup(UserDetailInfoType::getEnumByCode, "EDU", UserDetailInfoType.EDU, null);
		lookup(com.wellelix.bestman.biz.constant.UserTokenTypeEnum::getUserTokenTypeEnum, "LOGIN",
				com.wellelix.bestman.biz.constant.UserTokenTypeEnum.LOGIN, null);
		lookup(WellelixBoolEnum::getWellelixBoolEnum, "true", WellelixBoolEnum.TRUE, null);
		lookup(WellelixConfigConstant::getWellelixConfigConstant, "Address", WellelixConfigConstant.WELLELIX_EMAIL_ADDRESS_SUFFIX, null);
		lookup(WellelixDayCycle::getWellelixDayCycle, "year", WellelixDayCycle.YEAR, null);
		lookup(WellelixDayType::getWellelixDayType, "birthday", WellelixDayType.BIRTHDAY, null);
		lookup(WellelixMessageFrom::getWellelixMessageFrom, "Wellelix", WellelixMessageFrom.WELLELIX, null);
		lookup(WellelixMessageSubType::getWellelixMessageType, "loverday", WellelixMessageSubType.LOVERDAY, null);
		lookup(WellelixMessageType::getWellelixMessageType, "status", WellelixMessageType.STATUS, null);
		lookup(WellelixOfficialMessageSendToEnum::getWellelixOfficialMessageSendToEnum, "all", WellelixOfficialMessageSendToEnum.ALL, null);
		lookup(WellelixOfficialMessageSendWayEnum::getWellelixOfficialMessageSendToEnum, "email", WellelixOfficialMessageSendWayEnum.EMAIL, null);
		lookup(WellelixPushSettingSubTypeEnum::getWellelixPushSettingSubTypeEnum, "Email", WellelixPushSettingSubTypeEnum.EMAIL, null);
		lookup(WellelixRemindingSettingSubTypeEnum::getWellelixRemindingSettingSubTypeEnum, "keyDay", WellelixRemindingSettingSubTypeEnum.KEY_DAY, null);
		lookup(WellelixSettingType::getWellelixSettingType, "push", WellelixSettingType.PUSH_SETTING, null);
		lookup(WellelixWebAccountType::getWellelixWebAccountType, "weibo", WellelixWebAccountType.WEIBO, null);
		// getVersion also takes a code: a known one gives its version string, here "1.0", and an
		// unknown one gives null.
		assertEquals("1.0", WellelixPushSettingSubTypeEnum.getVersion("Email"));
		assertNull(WellelixRemindingSettingSubTypeEnum.getVersion("??"));
	}

	@Test
	public void returnCodeLookupAndResultViews() {
		assertSame(WellelixReturnCode.SUCCESS, WellelixReturnCode.getWellelixReturnCode("00000"));
		// A well-formed code that no constant carries gives null, not a fallback.
		assertNull(WellelixReturnCode.getWellelixReturnCode("99999"));
		// every code is five plain digits and finds its own constant
		for (WellelixReturnCode code : WellelixReturnCode.values()) {
			// Codes are compared as strings, so the pattern rules out letters, spaces and any
			// length other than five.
			assertTrue(code.getCode(), code.getCode().matches("\\d{5}"));
			// If two constants shared a code, the lookup could return only one of them, so this
			// loop also proves that the codes are unique.
			assertSame(code, WellelixReturnCode.getWellelixReturnCode(code.getCode()));
		}

		WellelixResult fresh = new WellelixResult();
		// A result built with no arguments starts as a failure, with code "10099" and a failure
		// text in its view rather than an empty string.
		assertFalse(fresh.isSuccess());
		assertEquals("10099", fresh.getResultCode());
		assertEquals("噢噢，操作失败了~~", fresh.getResultView());

		// The two-argument constructor takes the success flag and copies the code and description
		// from the return code; here the view equals the description.
		WellelixResult built = new WellelixResult(true, WellelixReturnCode.SUCCESS);
		assertTrue(built.isSuccess());
		assertEquals("00000", built.getResultCode());
		assertEquals("操作成功", built.getResultDesc());
		assertEquals("操作成功", built.getResultView());

		// setting the code re-derives the return code, desc and view
		WellelixResult byCode = new WellelixResult();
		// Only the code string is set, yet the return code, description and view must follow it,
		// so the setter has to look the code up and not just store it.
		byCode.setResultCode("00000");
		assertSame(WellelixReturnCode.SUCCESS, byCode.getReturnCode());
		assertEquals("操作成功", byCode.getResultDesc());
		assertEquals("操作成功", byCode.getResultView());
	}

	@Test
	public void eachLevelTakesSixtyMoreExperienceThanTheLastStepAdded() {
		// The test checks second differences: the step into level i minus the step into level i-1
		// must be exactly 60*(i-1). For example, if e[0..2] were 0, 100, 260, the steps 100 and
		// 160 differ by 60 as i=2 requires, and at i=3 the next step must then be 280.
		float[] e = LevelScoreConstants.EXP_LEVEL_ARRAY;
		for (int i = 2; i < e.length; i++) {
			// The delta of 0f demands exact float equality, so the table's entries must give exact
			// differences.
			assertEquals("level " + i, 60f * (i - 1), (e[i] - e[i - 1]) - (e[i - 1] - e[i - 2]), 0f);
		}
	}

	@Test
	public void exceptionMessage() {
		// The exception is built from a return code and then given an error value and a message of
		// one space.
		WellelixException e = new WellelixException(WellelixReturnCode.FALSE);
		e.setErrorValue("42");
		e.setErrorMsg(" ");
		// The expected texts pin the exact layout, spacing included: the marker 异常原因：, then the
		// return code's name, "|" and the error value. An exception built from a bare string has
		// no code, so null follows the marker.
		assertEquals(" 异常原因：FALSE|42", e.getMessage());
		assertEquals("save failed 异常原因：null", new WellelixException("save failed").getMessage());
	}

	@Test
	public void loverDayAndInfoCell() {
		LoverDay day = new LoverDay();
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time of day, so the date is exactly midnight in the default
		// time zone; set() takes a zero-based month, with FEBRUARY being 1.
		calendar.clear();
		calendar.set(2014, Calendar.FEBRUARY, 14);
		day.setKeyday(calendar.getTime());
		// The getters return text: the year in four digits, and the month and day zero-padded to
		// two digits, the month counted from 1, so February gives "02".
		assertEquals("2014", day.getYear());
		assertEquals("02", day.getMonth());
		assertEquals("14", day.getDay());

		InfoCell cell = new InfoCell();
		cell.setExtendValue("a", "1");
		cell.setExtendValue("b", "2");
		cell.setExtendValue("a", "3");
		// setExtendValue appends "key=value," instead of replacing, so a repeated key is stored
		// twice and the string ends with a comma.
		assertEquals("a=1,b=2,a=3,", cell.getExtendValue());
		// Reading a key returns its first entry, so "a" gives 1 and not the later 3; a missing key
		// gives an empty string, not null.
		assertEquals("1", cell.getExtendValue("a"));
		assertEquals("2", cell.getExtendValue("b"));
		assertEquals("", cell.getExtendValue("c"));
	}

	@Test
	public void condValidationFailsWithAnnotationMessage() {
		// The loader reads the validation rules from annotations on the cond class, and a field's
		// failure message comes from its annotation.
		BeanValidator validator = new BeanValidator(new AnnotationBeanValidationConfigurationLoader());
		UserLogonCond cond = new UserLogonCond();
		cond.setEmail("lover@example.com");
		cond.setPassword("secret123");
		// Each run gets a new Errors object, since errors pile up in whichever one is passed to
		// validate.
		Errors errors = new BeanPropertyBindingResult(cond, "cond");
		validator.validate(cond, errors);
		// A well-formed e-mail with this password passes every rule.
		assertEquals(0, errors.getErrorCount());

		cond.setEmail("not-an-email");
		errors = new BeanPropertyBindingResult(cond, "cond");
		validator.validate(cond, errors);
		// Only the e-mail is broken, so there is exactly one error, and its default message is the
		// annotation's text.
		assertEquals(1, errors.getErrorCount());
		assertEquals("注册邮箱格式不正确", errors.getFieldError("email").getDefaultMessage());
	}
}
