/*
 * Pairs a boxed validity flag, which may be null, with a message.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data public class IsValidVersion {

	public Boolean isValid;
	public String message;
	
	public IsValidVersion(Boolean isValid, String message) {
		this.isValid = isValid;
		this.message = message;
	}
	
}
