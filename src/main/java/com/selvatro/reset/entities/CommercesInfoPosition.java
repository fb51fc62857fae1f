/*
 * Describes a commerce's location and contact details: eight strings plus latitude and longitude
 * as boxed Double values, all public, mutable and unchecked. equals and hashCode check the two
 * coordinates first and then the strings in declaration order. toString follows declaration order
 * throughout. The two orders are independent, but equals and hashCode must keep the same set of
 * fields to stay consistent with each other.
 */
package com.selvatro.reset.entities;

public class CommercesInfoPosition {
    public String name;
    public String street_name;
    public String city;
    public String province;
    public String zip_code;
    public String country;
    public Double latitude;
    public Double longitude;
    public String phone;
    public String description;

    /**
     * Takes arguments in declaration order, with latitude and longitude between country and phone.
     * Null coordinates are accepted, and equals and hashCode handle them.
     */
    public CommercesInfoPosition(String name, String street_name, String city, String province, String zip_code, String country, Double latitude, Double longitude, String phone, String description) {
        this.name = name;
        this.street_name = street_name;
        this.city = city;
        this.province = province;
        this.zip_code = zip_code;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phone = phone;
        this.description = description;
    }

    public boolean canEqual(Object other) {
        return other instanceof CommercesInfoPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommercesInfoPosition)) return false;
        CommercesInfoPosition other = (CommercesInfoPosition) o;
        if (!other.canEqual((Object) this)) return false;
        // Coordinates go through Double.equals, which compares bit patterns. So 0.0 and -0.0 are
        // unequal, NaN equals NaN, and two positions one rounding step apart are different.
        Object this$latitude = this.latitude;
        Object other$latitude = other.latitude;
        if (this$latitude == null ? other$latitude != null : !this$latitude.equals(other$latitude)) return false;
        Object this$longitude = this.longitude;
        Object other$longitude = other.longitude;
        if (this$longitude == null ? other$longitude != null : !this$longitude.equals(other$longitude)) return false;
        // The string fields follow in declaration order; a null matches only null, and the first
        // mismatch returns false.
        Object this$name = this.name;
        Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$street_name = this.street_name;
        Object other$street_name = other.street_name;
        if (this$street_name == null ? other$street_name != null : !this$street_name.equals(other$street_name))
            return false;
        Object this$city = this.city;
        Object other$city = other.city;
        if (this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
        Object this$province = this.province;
        Object other$province = other.province;
        if (this$province == null ? other$province != null : !this$province.equals(other$province)) return false;
        Object this$zip_code = this.zip_code;
        Object other$zip_code = other.zip_code;
        if (this$zip_code == null ? other$zip_code != null : !this$zip_code.equals(other$zip_code)) return false;
        Object this$country = this.country;
        Object other$country = other.country;
        if (this$country == null ? other$country != null : !this$country.equals(other$country)) return false;
        Object this$phone = this.phone;
        Object other$phone = other.phone;
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone)) return false;
        Object this$description = this.description;
        Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        // Reached only when all ten fields matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Begins with latitude and longitude to mirror equals. Double.hashCode is derived from the
        // same bits that Double.equals compares, so equal coordinates always hash alike and
        // hashCode stays consistent with equals. Each step multiplies by 59 and adds the field's
        // hash, or 43 for null.
        final int PRIME = 59;
        int result = 1;
        Object $latitude = this.latitude;
        result = result * PRIME + ($latitude == null ? 43 : $latitude.hashCode());
        Object $longitude = this.longitude;
        result = result * PRIME + ($longitude == null ? 43 : $longitude.hashCode());
        Object $name = this.name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $street_name = this.street_name;
        result = result * PRIME + ($street_name == null ? 43 : $street_name.hashCode());
        Object $city = this.city;
        result = result * PRIME + ($city == null ? 43 : $city.hashCode());
        Object $province = this.province;
        result = result * PRIME + ($province == null ? 43 : $province.hashCode());
        Object $zip_code = this.zip_code;
        result = result * PRIME + ($zip_code == null ? 43 : $zip_code.hashCode());
        Object $country = this.country;
        result = result * PRIME + ($country == null ? 43 : $country.hashCode());
        Object $phone = this.phone;
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        Object $description = this.description;
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        return result;
    }

    public String toString() {
        // Prints the fields in declaration order, with the coordinates after country, using
        // Double's default decimal text.
        return "CommercesInfoPosition(name=" + this.name + ", street_name=" + this.street_name + ", city=" + this.city + ", province=" + this.province + ", zip_code=" + this.zip_code + ", country=" + this.country + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", phone=" + this.phone + ", description=" + this.description + ")";
    }
}
