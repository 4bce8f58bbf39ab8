/*
 * Describes what a chat message refers to: a foreign id paired with a type string that says how
 * that id is to be read, plus optional text and a photo string for it. It is a plain bean with no
 * checks, so any field may be left null or 0.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class ChatMessageReference extends BaseModel {

	private static final long serialVersionUID = 5247274932666812320L;
	
	private long foreignId;
	private String foreignType; 
	private String referenceText;
	private String referencePhoto;
	
	public long getForeignId() {
		return foreignId;
	}
	public void setForeignId(long foreignId) {
		this.foreignId = foreignId;
	}
	public String getForeignType() {
		return foreignType;
	}
	public void setForeignType(String foreignType) {
		this.foreignType = foreignType;
	}
	public String getReferenceText() {
		return referenceText;
	}
	public void setReferenceText(String referenceText) {
		this.referenceText = referenceText;
	}
	public String getReferencePhoto() {
		return referencePhoto;
	}
	public void setReferencePhoto(String referencePhoto) {
		this.referencePhoto = referencePhoto;
	}

}
