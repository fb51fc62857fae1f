package contacts;

import android.os.Bundle;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.PhoneNumber;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.sendMoney.SendMoneyKeyboardAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the send-money flow: the recipient built from a device contact, a number shown in
 * groups, and the step that opens the amount screen for a recipient.
 */
public class TextSplitter {

    /**
     * The recipient of a device contact: every number it has, and that number as the phone when
     * there is exactly one (otherwise the user picks one with withPhone).
     */
    public static ContactDetails fromContact(Contact contact) {
        List<String> numbers = new ArrayList<>();
        for (PhoneNumber number : contact.getPhoneNumbers()) {
            numbers.add(number.getNumber());
        }
        String phone = numbers.size() == 1 ? numbers.get(0) : null;
        return new ContactDetails(null, numbers, phone, contact.getPhotoUri(), contact.getName());
    }

    /** A copy of the recipient that sends to the given number. */
    public static ContactDetails withPhone(ContactDetails contact, String number) {
        return new ContactDetails(contact.id, contact.phoneNumbers, number, contact.imageUrl, contact.name);
    }

    /**
     * Opens the amount screen for the recipient. userId, when known, is the recipient's consumer id,
     * which the transfer then uses instead of the phone.
     */
    public static void openSendDescription(Dashboard dashboard, ContactDetails contact, String userId) {
        Bundle args = new Bundle();
        args.putSerializable("contact", contact);
        args.putString("userId", userId);
        dashboard.showFragmentWithArgs(SendMoneyKeyboardAmount.class, args);
    }

    /**
     * The digits of a number in groups as they are read out: any country code first, then 3, 3 and
     * 4 digits ("+18095550101" gives "+1", "809", "555", "0101"). Shorter numbers go in groups of 3.
     */
    public static List<String> split(String phone) {
        List<String> groups = new ArrayList<>();
        if (phone == null) {
            return groups;
        }
        String text = phone.replaceAll("[^+\\d]", "");
        if (text.length() > 10) {
            groups.add(text.substring(0, text.length() - 10));
            text = text.substring(text.length() - 10);
        }
        if (text.length() == 10) {
            groups.add(text.substring(0, 3));
            groups.add(text.substring(3, 6));
            groups.add(text.substring(6));
            return groups;
        }
        for (int i = 0; i < text.length(); i += 3) {
            groups.add(text.substring(i, Math.min(text.length(), i + 3)));
        }
        return groups;
    }
}
