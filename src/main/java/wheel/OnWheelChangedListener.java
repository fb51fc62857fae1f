/*
 * Callback receiving a wheel and its value change from old to new.
 */
package wheel;

import com.renvilia.consumer.utils.datePicker.WheelView;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
