/*
 * Carries one consumer's profile, contact, wallet and document-status data as a Lombok value
 * object with public fields.
 */
package com.selvatro.reset.entities;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Constructor parameters follow field order, so reordering fields silently reorders arguments at
 * call sites.
 */
@Data
@AllArgsConstructor
public class Consumer {

    public Integer profileId;
    public Integer userId;
    public Integer walletId;
    public String name;
    public String surname;
    public String phone;
    public Address address;
    public String birthDate;
    public String email;
    public List<SecurityQuestions> securityQuestions;
    public String avatar;
    public String identityDocument;
    public String status;
    public String kycStatusPrimaryDocument;
    public String kycStatusSecondaryDocument;
    public String walletAccountId;
    public String pushId;
    public Boolean acceptTerms;
}
