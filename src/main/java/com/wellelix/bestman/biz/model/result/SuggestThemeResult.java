/*
 * Pairs one Suggest with a list of further Suggest entries held as comments, beside the inherited
 * status fields; both stay null until set.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.Suggest;

import java.util.List;

public class SuggestThemeResult extends WellelixResult {

	private static final long serialVersionUID = -6486135701696729627L;
	public List<Suggest> getComments() {
		return comments;
	}
	public void setComments(List<Suggest> comments) {
		this.comments = comments;
	}
	public Suggest getSuggest() {
		return suggest;
	}
	public void setSuggest(Suggest suggest) {
		this.suggest = suggest;
	}
	private List<Suggest> comments;
	private Suggest suggest;
}
