/*
 * Calls the model and utility types as a client would and prints each outcome to standard output.
 * main runs independent blocks in sequence, and each block builds its own objects. printValidation
 * reports the error count and every field error for one UserLogonCond.
 */
import com.wellelix.bestman.biz.constant.WellelixReturnCode;
import com.wellelix.bestman.biz.model.InfoCell;
import com.wellelix.bestman.biz.model.LoverDay;
import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.bestman.common.model.WellelixException;
import com.wellelix.zba.biz.model.cond.UserLogonCond;
import com.wellelix.zba.common.model.enums.AwardTypeEnum;

import java.util.Calendar;

import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springmodules.validation.bean.BeanValidator;
import org.springmodules.validation.bean.conf.loader.annotation.AnnotationBeanValidationConfigurationLoader;

/**
 * Uses the model libraries (com.wellelix.bestman, com.wellelix.zba) as a caller would and prints
 * what each call gives.
 */
public class ModelLibraryExample {

	public static void main(String[] args) {
		// A result built from a return code, and a code looked up
		WellelixResult result = new WellelixResult(true, WellelixReturnCode.SUCCESS);
		System.out.println("result: success=" + result.isSuccess() + ", code=" + result.getResultCode()
				+ ", desc=" + result.getResultDesc());
		// The next print reads the same object after setReturnCode, so it shows what that call
		// changed.
		result.setReturnCode(WellelixReturnCode.FALSE);
		System.out.println("after setReturnCode(FALSE): code=" + result.getResultCode() + ", view="
				+ result.getResultView());
		System.out.println("lookup 00000: " + WellelixReturnCode.getWellelixReturnCode("00000"));
		// A code with no matching constant is looked up too, so the output shows how a miss is
		// reported.
		System.out.println("lookup 99999: " + WellelixReturnCode.getWellelixReturnCode("99999"));

		// A zba enum by its code
		System.out.println("award type A: " + AwardTypeEnum.getAwardTypeEnum("A") + " ("
				+ AwardTypeEnum.getAwardTypeEnum("A").getDesc() + ")");
		System.out.println("award type Q: " + AwardTypeEnum.getAwardTypeEnum("Q"));

		// An exception's message
		WellelixException exception = new WellelixException(WellelixReturnCode.FALSE);
		// Both setters run before getMessage, so the printed message is read after they take
		// effect.
		exception.setErrorValue("42");
		exception.setErrorMsg("bad id");
		System.out.println("exception: " + exception.getMessage());

		// InfoCell extend values
		InfoCell cell = new InfoCell();
		cell.setExtendValue("city", "Hangzhou");
		cell.setExtendValue("mood", "happy");
		// weather was never set; its lookup result is printed between quotes so its exact bounds
		// show in the output.
		System.out.println("extendValue: " + cell.getExtendValue() + " -> mood=" + cell.getExtendValue("mood")
				+ ", weather=\"" + cell.getExtendValue("weather") + "\"");

		// LoverDay year, month and day come from keyday
		LoverDay day = new LoverDay();
		Calendar calendar = Calendar.getInstance();
		// clear() drops every field, including the time of day, so getTime gives midnight of the
		// chosen day in the default time zone; the month constant is zero-based.
		calendar.clear();
		calendar.set(2014, Calendar.FEBRUARY, 14);
		day.setKeyday(calendar.getTime());
		System.out.println("loverDay: year=" + day.getYear() + ", month=" + day.getMonth() + ", day=" + day.getDay());

		// A cond's annotation rules, checked by springmodules' BeanValidator
		BeanValidator validator = new BeanValidator(new AnnotationBeanValidationConfigurationLoader());
		UserLogonCond valid = new UserLogonCond();
		valid.setEmail("lover@example.com");
		valid.setPassword("secret123");
		printValidation(validator, valid);

		UserLogonCond invalid = new UserLogonCond();
		invalid.setEmail("not-an-email");
		invalid.setPassword("123");
		printValidation(validator, invalid);
	}

	private static void printValidation(BeanValidator validator, UserLogonCond cond) {
		// A fresh BeanPropertyBindingResult per call, named "cond", keeps error counts from mixing
		// between the validated beans.
		Errors errors = new BeanPropertyBindingResult(cond, "cond");
		validator.validate(cond, errors);
		System.out.println("validate " + cond + ": " + errors.getErrorCount() + " error(s)");
		// Each element is taken as Object and cast, which works whether or not the returned list
		// is typed.
		for (Object error : errors.getFieldErrors()) {
			FieldError fieldError = (FieldError) error;
			System.out.println("  " + fieldError.getField() + ": " + fieldError.getDefaultMessage());
		}
	}
}
