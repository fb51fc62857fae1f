/*
 * Flattens a Consumer, its Address and its first two security questions into separate keys of a
 * private preferences file, and rebuilds the same object graph from them. saveConsumer writes
 * every key through one editor and applies them together. getConsumer reads them back with a
 * default for each key: 0 for ids, empty strings for most text, null for the KYC, wallet-account
 * and push fields, and a fixed status value. The four question fields on the instance carry the
 * last saved questions from one saveConsumer call to the next on the same object. isEmpty looks
 * only at whether userId has ever been written.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvatro.reset.entities.Address;
import com.selvatro.reset.entities.Consumer;
import com.selvatro.reset.entities.SecurityQuestions;

import java.util.ArrayList;
import java.util.List;

public class ConsumerProfileStorage {

    public Context context;

    /**
     * These hold the ids and texts copied from the last saved Consumer that had questions. A later
     * save on this instance with an empty list writes them again. On a fresh instance that means
     * ids of 0 and null texts, which read back as 0 and "".
     */
    public Integer questionFirstId = 0;
    public String questionFirst = null;
    public Integer questionSecondId = 0;
    public String questionSecond = null;

    public ConsumerProfileStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        String preference = "ConsumerProfileSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    public Consumer getConsumer() {
        SharedPreferences preferences = this.getPreferences();

        // The stored ints are autoboxed here; a consumer that was never saved yields 0 for all
        // three ids.
        Integer profile = preferences.getInt("profileId", 0);
        Integer id = preferences.getInt("userId", 0);
        Integer walletId = preferences.getInt("walletId", 0);

        String name = preferences.getString("name", "");
        String surname = preferences.getString("surname", "");
        String phone = preferences.getString("phone", "");
        String street = preferences.getString("street", "");
        String streetNumber = preferences.getString("street_number", "");
        String city = preferences.getString("city", "");
        String province = preferences.getString("province", "");
        String nationality = preferences.getString("nationality", "");
        String country = preferences.getString("country", "");
        String sector = preferences.getString("sector", "");

        String birthday = preferences.getString("birthday", "");
        String email = preferences.getString("email", "");

        Integer questionFirstId = preferences.getInt("questionFirstId", 0);
        String questionFirst = preferences.getString("questionFirst", "");
        Integer questionSecondId = preferences.getInt("questionSecondId", 0);
        String questionSecond = preferences.getString("questionSecond", "");

        String avatar = preferences.getString("avatar", "");
        String identityDocument = preferences.getString("identityDocument", "");
        // A missing status falls back to a fixed value rather than "", so a fresh profile still
        // reports a status.
        String status = preferences.getString("status", "ANONYMOUS_DUE_DILIGENCE");
        // Unlike the other text fields, these four keys default to null, so an absent value
        // reaches the Consumer as null instead of an empty string.
        String kycStatusPrimaryDocument = preferences.getString("kycStatusPrimaryDocument", null);
        String kycStatusSecondaryDocument = preferences.getString("kycStatusSecondaryDocument", null);
        String walletAccountId = preferences.getString("walletAccountId", null);
        String pushId = preferences.getString("pushId", null);
        Boolean acceptTerms = preferences.getBoolean("acceptTerms", false);

        Address address = new Address(street, streetNumber, city, province, nationality, country, sector);
        // The rebuilt list always has exactly two entries, first then second, each given "" as its
        // third argument. When nothing was saved, they carry id 0 and empty text.
        List<SecurityQuestions> securityQuestions = new ArrayList<>();
        securityQuestions.add(new SecurityQuestions(questionFirstId, questionFirst, ""));
        securityQuestions.add(new SecurityQuestions(questionSecondId, questionSecond, ""));


        return new Consumer(profile, id, walletId, name, surname, phone, address, birthday, email, securityQuestions, avatar, identityDocument, status, kycStatusPrimaryDocument, kycStatusSecondaryDocument, walletAccountId, pushId, acceptTerms);
    }

    public void saveConsumer(Consumer consumer) {
        SharedPreferences preferences = this.getPreferences();

        // Only indexes 0 and 1 are copied, so a list of three keeps the first two. An empty list
        // skips this block, and the instance fields from an earlier save, or their initial values,
        // are written below.
        if (!consumer.securityQuestions.isEmpty()) {
            questionFirstId = consumer.securityQuestions.get(0).id;
            questionFirst = consumer.securityQuestions.get(0).question;
            questionSecondId = consumer.securityQuestions.get(1).id;
            questionSecond = consumer.securityQuestions.get(1).question;
        }
        // All keys go into one editor and are applied together. identityDocument is always written
        // as "", whatever the consumer holds. A null string value removes its key, so that key
        // later reads back with its default.
        preferences.edit()
                .putInt("profileId", consumer.profileId)
                .putInt("userId", consumer.userId)
                .putInt("walletId", consumer.walletId)
                .putString("name", consumer.name)
                .putString("surname", consumer.surname)
                .putString("phone", consumer.phone)
                .putString("street", consumer.address.street)
                .putString("street_number", consumer.address.street_number)
                .putString("city", consumer.address.city)
                .putString("province", consumer.address.province)
                .putString("nationality", consumer.address.nationality)
                .putString("country", consumer.address.country)
                .putString("sector", consumer.address.sector)
                .putString("birthday", consumer.birthDate)
                .putString("email", consumer.email)
                .putInt("questionFirstId", questionFirstId)
                .putString("questionFirst", questionFirst)
                .putInt("questionSecondId", questionSecondId)
                .putString("questionSecond", questionSecond)
                .putString("avatar", consumer.avatar)
                .putString("identityDocument", "")
                .putString("status", consumer.status)
                .putString("kycStatusPrimaryDocument", consumer.kycStatusPrimaryDocument)
                .putString("kycStatusSecondaryDocument", consumer.kycStatusSecondaryDocument)
                .putString("walletAccountId", consumer.walletAccountId)
                .putString("pushId", consumer.pushId)
                .putBoolean("acceptTerms", consumer.acceptTerms)
                .putBoolean("acceptTerms", consumer.acceptTerms)
                .apply();
    }

    /**
     * This tests whether the key is present, not its value. A saved userId of 0 still counts as
     * non-empty, even though getConsumer also returns 0 when the key is absent.
     */
    public boolean isEmpty() {
        return !this.getPreferences().contains("userId");
    }

}
