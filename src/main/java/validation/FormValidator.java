package validation;

import com.andreabaccega.widget.FormEditText;

/**
 * Tests every field, so each invalid one shows its error, and tells whether all are valid.
 */
public class FormValidator {

    public static boolean validate(FormEditText[] fields) {
        boolean valid = true;
        for (FormEditText field : fields) {
            valid = field.testValidity() && valid;
        }
        return valid;
    }
}
