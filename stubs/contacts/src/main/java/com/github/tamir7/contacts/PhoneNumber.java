// Stand-in for the contacts library com.github.tamir7.contacts, which is not served: one phone
// number of a contact. Only the members the app calls.
package com.github.tamir7.contacts;

public class PhoneNumber {

    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
