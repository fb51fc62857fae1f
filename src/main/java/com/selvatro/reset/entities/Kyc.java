/*
 * Carries a person's identity-check data as text fields plus an Address and a terms flag; Lombok's
 * @Data adds accessors, equals, hashCode and toString.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class Kyc implements Serializable{
	/**
	 * Fixed Java serialization id; changing it breaks reading previously serialized Kyc objects.
	 */
	private static final long serialVersionUID = -30160245623223859L;
	public String documentType;
	public String idDocument;
	public String lastName;
	public String firstName;
	/**
	 * The constructor does not set this field, so it and the other null-initialised fields stay
	 * null until assigned.
	 */
	public String midName = null;
	public Address address;
	public String expired;
	public String issued;
	public String birthDate;
	public String email;
	public String sex;
	public String nationality = null;
	public String placeOfBirth = null;
	public String avatar;
	public String photoDriverLicence;
	public String photoBankDocument;
	public String complementaryDocument;
	public String complementaryDocumentId = null;
	public String complementaryDocumentExpiryDate = null;
	public Boolean acceptTerms;
	
	/**
	 * Parameter order differs from field order, with idDocument after complementaryDocument; most
	 * parameters are Strings, so a misplaced argument still compiles.
	 */
	public Kyc(String documentType, String lastName, String firstName, Address address, String birthDate, String email, String avatar, String photoDriverLicence, String photoBankDocument, String complementaryDocument, String idDocument, String expired, String issued, String sex, Boolean acceptTerms) {
		this.documentType = documentType;
		this.lastName = lastName;
		this.firstName = firstName;
		this.address = address;
		this.birthDate = birthDate;
		this.email = email;
		this.avatar = avatar;
		this.photoDriverLicence = photoDriverLicence;
		this.photoBankDocument = photoBankDocument;
		this.complementaryDocument = complementaryDocument;
		this.idDocument = idDocument;
		this.expired = expired;
		this.issued = issued;
		this.sex = sex;
		this.acceptTerms  = acceptTerms;
	}
	
}
