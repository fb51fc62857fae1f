/*
 * Groups a version, a platform and a type, all strings in public, mutable fields, with value
 * equality and a hash over the three. Versions are compared as whole strings and never parsed. So
 * "1.0" and "1.0.0" are different values, and the class gives no ordering between versions.
 */
package com.selvatro.reset.entities;

public class CheckVersion {
    public String version;
    public String platform;
    public String type;

    public CheckVersion(String version, String platform, String type) {
        this.version = version;
        this.platform = platform;
        this.type = type;
    }

    public boolean canEqual(Object other) {
        return other instanceof CheckVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckVersion)) return false;
        CheckVersion other = (CheckVersion) o;
        // Asks the other object whether it accepts this one, so equality stays symmetric if a
        // subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        // Compares version, platform and type in that order; a null matches only null, and the
        // first difference returns false.
        Object this$version = this.version;
        Object other$version = other.version;
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
        Object this$platform = this.platform;
        Object other$platform = other.platform;
        if (this$platform == null ? other$platform != null : !this$platform.equals(other$platform)) return false;
        Object this$type = this.type;
        Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies by 59 before adding each field's hash, in the order version, platform, type,
        // with 43 standing in for null.
        final int PRIME = 59;
        int result = 1;
        Object $version = this.version;
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        Object $platform = this.platform;
        result = result * PRIME + ($platform == null ? 43 : $platform.hashCode());
        Object $type = this.type;
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    public String toString() {
        return "CheckVersion(version=" + this.version + ", platform=" + this.platform + ", type=" + this.type + ")";
    }
}
