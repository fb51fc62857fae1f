/*
 * Pairs a request id with a video request id, both plain Strings with Lombok accessors.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class KycServiceValidationRequestId {
	public String requestId;
	public String videoRequestId;
	
	public KycServiceValidationRequestId(String requestId, String videoRequestId) { 
		this.requestId = requestId;
		this.videoRequestId = videoRequestId;
	}
	
}
