/*
 * Connects Carousel.carouselView to the layout's carouselView id and fails at bind time if that
 * view is absent or is not a CarouselView; unbind is empty, so the reference is kept.
 */
package com.renvilia.consumer.carousel;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;
import com.synnapps.carouselview.CarouselView;

import butterknife.internal.Utils;

public class Carousel_ViewBinding implements Unbinder {

    public Carousel_ViewBinding(Carousel target, View source) {
         target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    }

    @Override
    public void unbind() {}
    
}
