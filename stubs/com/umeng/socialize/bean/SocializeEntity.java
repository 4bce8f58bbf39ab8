// Stand-in for the Umeng social share SDK's share subject (com.umeng.socialize.bean.SocializeEntity): the descriptor a share service was made for.
package com.umeng.socialize.bean;

public class SocializeEntity {

	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public String toString() {
		return "SocializeEntity[" + descriptor + "]";
	}
}
