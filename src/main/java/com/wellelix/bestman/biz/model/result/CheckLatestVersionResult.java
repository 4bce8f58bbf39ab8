/*
 * Pairs the status fields inherited from WellelixResult with one ClientVersion, which stays null
 * until setClientVersion is called.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.ClientVersion;

public class CheckLatestVersionResult extends WellelixResult {

	private static final long serialVersionUID = 1874519880876170870L;
	public ClientVersion getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(ClientVersion clientVersion) {
		this.clientVersion = clientVersion;
	}
	private ClientVersion clientVersion;

}
