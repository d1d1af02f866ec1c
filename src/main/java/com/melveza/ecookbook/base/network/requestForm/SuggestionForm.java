/*
 * Body carrying the text of a user's suggestion.
 */
package com.melveza.ecookbook.base.network.requestForm;

public class SuggestionForm {
	private String decsription;

	public void setDecsription(String decsription) {
		this.decsription = decsription;
	}
}
