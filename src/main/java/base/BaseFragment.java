package base;

import androidx.fragment.app.Fragment;

/**
 * A screen hosted by Dashboard; the Back key runs the screen's own goBack.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void goBack();

    public void handleBackPressed() {
        goBack();
    }
}
