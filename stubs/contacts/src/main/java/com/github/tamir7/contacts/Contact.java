// Stand-in for the contacts library com.github.tamir7.contacts, which is not served: one contact of
// the device, with its display name, photo and phone numbers. Only the members the app calls.
package com.github.tamir7.contacts;

import java.util.ArrayList;
import java.util.List;

public class Contact {

    /** The fields a query can match on. */
    public enum Field {
        DisplayName,
        PhoneNumber
    }

    final long id;
    final String name;
    final String photoUri;
    final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    Contact(long id, String name, String photoUri) {
        this.id = id;
        this.name = name;
        this.photoUri = photoUri;
    }

    public String getName() {
        return name;
    }

    /** The photo's content Uri as text, or null when the contact has none. */
    public String getPhotoUri() {
        return photoUri;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    /** The first phone number, or null when the contact has none. */
    public String getPhone() {
        return phoneNumbers.isEmpty() ? null : phoneNumbers.get(0).getNumber();
    }
}
