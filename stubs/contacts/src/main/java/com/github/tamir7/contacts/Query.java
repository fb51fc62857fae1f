// Stand-in for the contacts library com.github.tamir7.contacts, which is not served: a query over
// the contacts provider (ContactsContract.Data), with conditions that all must hold and groups of
// queries of which one must hold. Only the members the app calls.
package com.github.tamir7.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Query {

    private static final String[] PROJECTION = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.PHOTO_URI,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    private final Context context;
    private boolean hasPhoneNumber;
    private final Map<Contact.Field, List<String>> contains = new LinkedHashMap<>();
    private final List<List<Query>> anyOf = new ArrayList<>();

    Query(Context context) {
        this.context = context;
    }

    /** Keeps only contacts with at least one phone number. */
    public Query hasPhoneNumber() {
        hasPhoneNumber = true;
        return this;
    }

    /** Keeps only contacts whose field contains the text (case is ignored). */
    public Query whereContains(Contact.Field field, Object value) {
        List<String> values = contains.get(field);
        if (values == null) {
            values = new ArrayList<>();
            contains.put(field, values);
        }
        values.add(String.valueOf(value).toLowerCase(Locale.ROOT));
        return this;
    }

    /** Keeps only contacts that at least one of the given queries keeps. */
    public Query or(List<Query> queries) {
        anyOf.add(new ArrayList<>(queries));
        return this;
    }

    /** Reads the contacts provider and returns the contacts this query keeps, in the provider's order. */
    public List<Contact> find() {
        Map<Long, Contact> byId = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI, PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    Contact contact = byId.get(id);
                    if (contact == null) {
                        contact = new Contact(id, cursor.getString(1), cursor.getString(2));
                        byId.put(id, contact);
                    }
                    String number = cursor.getString(4);
                    if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(3))
                            && number != null && !number.isEmpty()) {
                        contact.phoneNumbers.add(new PhoneNumber(number));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        List<Contact> found = new ArrayList<>();
        for (Contact contact : byId.values()) {
            if (keeps(contact)) {
                found.add(contact);
            }
        }
        return found;
    }

    private boolean keeps(Contact contact) {
        if (hasPhoneNumber && contact.phoneNumbers.isEmpty()) {
            return false;
        }
        for (Map.Entry<Contact.Field, List<String>> condition : contains.entrySet()) {
            for (String value : condition.getValue()) {
                if (!matches(contact, condition.getKey(), value)) {
                    return false;
                }
            }
        }
        for (List<Query> group : anyOf) {
            boolean one = false;
            for (Query q : group) {
                one |= q.keeps(contact);
            }
            if (!one) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(Contact contact, Contact.Field field, String value) {
        if (field == Contact.Field.DisplayName) {
            return contact.name != null && contact.name.toLowerCase(Locale.ROOT).contains(value);
        }
        for (PhoneNumber number : contact.phoneNumbers) {
            if (number.getNumber().toLowerCase(Locale.ROOT).contains(value)) {
                return true;
            }
        }
        return false;
    }
}
