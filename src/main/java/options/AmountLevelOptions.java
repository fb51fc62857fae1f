package options;

import java.util.ArrayList;
import java.util.List;

/**
 * The monthly income ranges of the registration form, sent as shown in salary_range.
 */
public class AmountLevelOptions {

    public static List<String> getAll() {
        List<String> list = new ArrayList<>();
        list.add("Menos de RD$ 25,000");
        list.add("RD$ 25,000 - RD$ 50,000");
        list.add("RD$ 50,001 - RD$ 100,000");
        list.add("Más de RD$ 100,000");
        return list;
    }
}
