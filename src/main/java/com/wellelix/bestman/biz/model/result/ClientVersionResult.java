/*
 * Holds one ClientVersion next to the inherited status fields; a new instance starts unsuccessful,
 * with the FALSE return code and a null version.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.ClientVersion;

public class ClientVersionResult extends WellelixResult {

	public ClientVersion getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(ClientVersion clientVersion) {
		this.clientVersion = clientVersion;
	}
	private static final long serialVersionUID = -2606131510524044123L;
	private ClientVersion clientVersion;
}
