package districts;

import com.selvatro.reset.entities.District;

import java.util.List;

/**
 * Finds where a saved district stands in a loaded list, to preselect it in a spinner.
 */
public class DistrictIndexFinder {

    /**
     * The position of the first entry whose description (ignoring case) or code equals name, or 0
     * (the placeholder) when none does.
     */
    public static Integer find(String name, List<District> items) {
        for (int i = 0; name != null && i < items.size(); i++) {
            District item = items.get(i);
            if (name.trim().equalsIgnoreCase(item.description) || name.equals(item.code)) {
                return i;
            }
        }
        return 0;
    }
}
