// Stand-in for the CarouselView library (com.synnapps), which is not served: builds the view of one page.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
