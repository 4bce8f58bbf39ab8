/*
 * Groups the string keys of a request/response parameter map in nested static classes, so a caller
 * reaches a key by its path, as in WellelixParamName.Request.Params.PosInfo.SIGN. The nesting
 * follows where each key sits: top-level request keys, keys inside the params entry, and the
 * signing and position keys below that; response keys are split the same way.
 */
package com.wellelix.bestman.biz.constant;

public class WellelixParamName {

	public static final class Request {
		public static final String SERVICE = "service";
		public static final String USER_AGENT = "user_agent";

		public static final class Params {
			public static final String OS_ID = "os_id";
			public static final String IMSI = "imsi";
			public static final String IMEI = "imei";

			public static final class PosInfo {
				public static final String MID = "mid";
				public static final String AID = "aid";
				public static final String PARTNER = "partner";
				public static final String SIGN = "sign";
				public static final String SIGN_TYPE = "sign_type";
				/**
				 * Same literal as Request.SERVICE, so both constants give the identical key
				 * string; USER_AGENT below likewise matches Request.USER_AGENT.
				 */
				public static final String SERVICE = "service";
				public static final String USER_AGENT = "user_agent";
			}
		}

		public static final String PARAMS = "params";
	}

	public static final class Response {
		/**
		 * Declared as Object although it holds the string "params", so code that needs a String
		 * must cast it or call toString.
		 */
		public static final Object PARAMS = "params";
		public static final String IS_SUCCESS = "is_success";

		public static final class Params {
			public static final String RESULT = "result";
		}

		public static final class Result {
			public static final String IS_SUCCESS = "is_success";
			public static final String SIGN_TYPE = "sign_type";
			public static final String SIGN = "sign";
		}
	}
}
