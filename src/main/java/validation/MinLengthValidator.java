package validation;

import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

/**
 * Valid when the field holds at least the given number of characters.
 */
public class MinLengthValidator extends Validator {

    public final int minLength;

    public MinLengthValidator(String errorMessage, Integer minLength) {
        super(errorMessage);
        this.minLength = minLength;
    }

    @Override
    public boolean isValid(EditText editText) {
        return editText.getText().length() >= minLength;
    }
}
