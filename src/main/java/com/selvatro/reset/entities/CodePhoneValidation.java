/*
 * Holds a phone validation code together with a user name, both as strings in public, mutable
 * fields. The field that shares the class's name holds only the code string. equals, hashCode and
 * toString all cover the two fields, code first.
 */
package com.selvatro.reset.entities;

public class CodePhoneValidation {
    public String codePhoneValidation;
    public String userName;

    public CodePhoneValidation(String codePhoneValidation, String userName) {
        this.codePhoneValidation = codePhoneValidation;
        this.userName = userName;
    }

    public boolean canEqual(Object other) {
        return other instanceof CodePhoneValidation;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CodePhoneValidation)) return false;
        CodePhoneValidation other = (CodePhoneValidation) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$codePhoneValidation = this.codePhoneValidation;
        Object other$codePhoneValidation = other.codePhoneValidation;
        // A null code matches only a null code; otherwise String.equals decides. So codes that
        // differ only in case or surrounding spaces are unequal.
        if (this$codePhoneValidation == null
                ? other$codePhoneValidation != null : !this$codePhoneValidation.equals(other$codePhoneValidation))
            return false;
        Object this$userName = this.userName;
        Object other$userName = other.userName;
        // The user name is compared the same way, and the two instances are equal only if both
        // fields match.
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The code's hash enters first and is multiplied by 59 once more than the user name's, so
        // swapping the two values changes the result.
        final int PRIME = 59;
        int result = 1;
        Object $codePhoneValidation = this.codePhoneValidation;
        result = result * PRIME + ($codePhoneValidation == null ? 43 : $codePhoneValidation.hashCode());
        Object $userName = this.userName;
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        return result;
    }

    public String toString() {
        return "CodePhoneValidation(codePhoneValidation=" + this.codePhoneValidation + ", userName=" + this.userName + ")";
    }
}
