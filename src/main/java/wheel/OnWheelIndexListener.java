/*
 * Callback receiving a wheel and its newly selected index.
 */
package wheel;

import com.renvilia.consumer.utils.datePicker.WheelView;

public interface OnWheelIndexListener {

	void onIndexChanged(WheelView wheel, int index);
}
