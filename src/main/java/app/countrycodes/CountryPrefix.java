/*
 * Value object for a country's display name, dial code and two-letter code; Lombok derives equals
 * and hashCode from all three fields.
 */
package app.countrycodes;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class CountryPrefix implements Serializable {

    private static final long serialVersionUID = -3016024562322385678L;
    /**
     * These fields are public and feed hashCode, so don't change them while the object is a hash
     * key.
     */
    public String name;
    public String dialCode;
    public String code;

    public CountryPrefix(String name, String dialCode, String code){
        this.name = name;
        this.dialCode = dialCode;
        this.code = code;
    }

    @Override
    public String toString() {
        return "Prefix(name=" + name + ", dialCode=" + dialCode + ", code=" + code + ")";
    }

}
