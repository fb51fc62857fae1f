/*
 * Bundles a document type, a type string, front and back images and a face value into one request,
 * with Lombok-generated accessors.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class KycServiceValidationRequest {
	public String document_type;
	public String type;
	public String image_front;
	public String image_back;
	public String face;
	
	public KycServiceValidationRequest(String document_type, String type, String image_front, String image_back, String face) {
		this.document_type = document_type;
		this.type = type;
		this.image_front = image_front;
		this.image_back = image_back;
		this.face = face;
	}
	
}
