/*
 * Plain mutable holder for a notification's title, content, an int image id and a menu string.
 * Setters store values as given with no checks, and imageID reads as 0 until it is set.
 */
package com.wellelix.zuibangai.vo;

/**
 * 通知窗口显示的内容：标题、内容、图标及对应的菜单
 */
public class NotificationReference {

	private String title;
	private String content;
	private int imageID;
	private String operateMenu;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getImageID() {
		return imageID;
	}

	public void setImageID(int imageID) {
		this.imageID = imageID;
	}

	public String getOperateMenu() {
		return operateMenu;
	}

	public void setOperateMenu(String operateMenu) {
		this.operateMenu = operateMenu;
	}
}
