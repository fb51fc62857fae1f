package base;

import android.os.Bundle;

/**
 * A screen that takes new arguments when Dashboard shows it again.
 */
public interface ArgumentsAware {
    void onNewArguments(Bundle arguments);
}
