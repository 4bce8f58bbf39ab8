/*
 * Gathers the client description used to generate a user: platform, platform type, platform
 * version and client version. All four are required strings that must be neither null nor blank,
 * and the platform must also match a fixed pattern.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;
import org.springmodules.validation.bean.conf.loader.annotation.handler.RegExp;

public class GenUserCond extends BaseCond {
	private static final long serialVersionUID = 7877058261317123753L;

	@NotBlank(message = "platform不能为空")
	@NotNull(message = "platform不能为空")
	@RegExp(value = "(iOS|Android|Windows Phone|Web)", message = "操作系统平台不正确或不在支持范围内")
	private String platform;

	@NotBlank(message = "platformType不能为空")
	@NotNull(message = "platformType不能为空")
	private String platformType;

	@NotBlank(message = "platformVersion不能为空")
	@NotNull(message = "platformVersion不能为空")
	private String platformVersion;

	@NotBlank(message = "clientVersion不能为空")
	@NotNull(message = "clientVersion不能为空")
	private String clientVersion;

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlatformType() {
		return platformType;
	}

	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}

	public String getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(String platformVersion) {
		this.platformVersion = platformVersion;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
}
