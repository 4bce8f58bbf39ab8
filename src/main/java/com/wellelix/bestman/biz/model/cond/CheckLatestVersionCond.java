/*
 * Input for a client version check. Platform, platform type, platform version and client version
 * are all required strings. Only platform is further checked against a fixed set of names. The two
 * version fields accept any non-blank text, with no format check here.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;
import org.springmodules.validation.bean.conf.loader.annotation.handler.RegExp;

public class CheckLatestVersionCond extends BaseCond {

	private static final long serialVersionUID = -5893287086219754540L;
	
	/**
	 * Tested against the alternation iOS|Android|Windows Phone|Web. The match is case-sensitive
	 * and includes the space in Windows Phone, so "ios" or "WindowsPhone" gets the
	 * unsupported-platform message.
	 */
	@NotBlank(message = "platform不能为空")
	@NotNull(message = "platform不能为空")
	@RegExp(message = "操作系统平台不正确或不在支持范围内", value="(iOS|Android|Windows Phone|Web)")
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
