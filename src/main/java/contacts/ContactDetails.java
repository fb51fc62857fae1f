package contacts;

import java.io.Serializable;
import java.util.List;

/**
 * The person money is sent to, as the send-money screens pass it along: picked from the device's
 * contacts, typed by hand, or found by a scanned code. phone is the number the money goes to.
 */
public class ContactDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public List<String> phoneNumbers;
    public String phone;
    public String imageUrl;
    public String name;

    public ContactDetails(String id, List<String> phoneNumbers, String phone, String imageUrl, String name) {
        this.id = id;
        this.phoneNumbers = phoneNumbers;
        this.phone = phone;
        this.imageUrl = imageUrl;
        this.name = name;
    }
}
