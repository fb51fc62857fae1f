/*
 * Callbacks marking when scrolling of a wheel starts and when it ends.
 */
package wheel;

import com.renvilia.consumer.utils.datePicker.WheelView;

public interface OnWheelScrollListener {
	void onScrollStart(WheelView wheel);
	void onScrollEnd(WheelView wheel);
}
