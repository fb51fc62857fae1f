/*
 * Carries one catalogue row as four public, mutable strings and gives it value semantics: equals
 * and hashCode both use all four fields and treat two nulls as equal, so equal entries always hash
 * alike. Changing a field of an entry held in a HashSet or used as a HashMap key changes its hash
 * and can leave it unfindable.
 */
package country;

public class CountryEntry {
    public String code;
    public String name;
    public String nameSort;
    public String gentilicio;
    public CountryEntry(String code, String name, String nameSort, String gentilicio) {
        this.code = code;
        this.name = name;
        this.nameSort = nameSort;
        this.gentilicio = gentilicio;
    }

    /**
     * Lets a subclass override this to refuse equality with a plain CountryEntry. equals then stays
     * symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof CountryEntry;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CountryEntry)) {
            return false;
        }
        CountryEntry other = (CountryEntry) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (code == null ? other.code != null : !code.equals(other.code)) {
            return false;
        }
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        if (nameSort == null ? other.nameSort != null : !nameSort.equals(other.nameSort)) {
            return false;
        }
        if (gentilicio == null ? other.gentilicio != null : !gentilicio.equals(other.gentilicio)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 59 plus the first field's hash, then folds in each later field as result *
        // 59 + hash, using 43 for a null field; four nulls give 102, 6061, 357642 and finally
        // 21100921.
        int result = (code == null ? 43 : code.hashCode()) + 59;
        result = result * 59 + (name == null ? 43 : name.hashCode());
        result = result * 59 + (nameSort == null ? 43 : nameSort.hashCode());
        return result * 59 + (gentilicio != null ? gentilicio.hashCode() : 43);
    }

    @Override
    public String toString() {
        return "Country(code=" + code + ", name=" + name + ", name_sort=" + nameSort + ", gentilicio=" + gentilicio + ")";
    }
}
