/*
 * Runs a seven-page image carousel shown to first-time users. onCreate takes the host Dashboard
 * and a FirstTimeOpenStorage. onCreateView then clears the first-open flag, fills imageResIds with
 * seven mipmap ids and gives CarouselView createItemView, which builds each page from the list by
 * index. Both the page-change listener and createItemView treat index 6 as the final page:
 * autoplay stops there, the indicator hides, and a button opens Home with setBalance set to true.
 */
package com.renvilia.consumer.carousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import app.session.FirstTimeOpenStorage;

import androidx.viewpager.widget.ViewPager;

public class Carousel extends BaseFragment {
    @BindView(R.id.carouselView)
    public CarouselView carouselView;

    public FirstTimeOpenStorage helper;
    public Dashboard dashboard;
    /**
     * Page position indexes straight into this list, so it must hold an entry for each of the
     * seven pages set by setPageCount.
     */
    public List<Integer> imageResIds = new ArrayList<>();

    /**
     * The clicked view is ignored; the only thing sent with the Home fragment is setBalance=true.
     */
    private void goToHomeWithBalance(View v) {
        Bundle args = new Bundle();
        args.putBoolean("setBalance", true);
        dashboard.showFragmentWithArgs(Home.class, args);
    }

    private View createItemView(final int position) {
        View v = getLayoutInflater().inflate(R.layout.item_carrousel, null);

        ImageView item = (ImageView) v.findViewById(R.id.item);
        Button next = (Button) v.findViewById(R.id.next);
        // The button starts hidden on every page and gets its click listener on all of them, so
        // only the index check below decides where it can be pressed.
        next.setVisibility(View.GONE);
        item.setImageResource(imageResIds.get(position));

        next.setOnClickListener(v1 -> goToHomeWithBalance(v1));

        // only the last page shows the button leading to Home
        if (position == 6) {
            next.setVisibility(View.VISIBLE);
            // Halts automatic page advance once the last page has been built, so it stays on
            // screen.
            carouselView.stopCarousel();
        }

        return v;
    }

    /**
     * Empty override: calls to goBack cause no navigation from this screen.
     */
    @Override
    public void goBack() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();

        helper = new FirstTimeOpenStorage(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.carousel, container, false);
        ButterKnife.bind(this, view);

        // The flag is cleared as soon as the carousel view is built, not when the user reaches the
        // last page.
        helper.setFirstTimeOpenApp(false);

        imageResIds.add(R.mipmap.carrousel_1);
        imageResIds.add(R.mipmap.carrousel_2);
        imageResIds.add(R.mipmap.carrousel_3);
        imageResIds.add(R.mipmap.carrousel_4);
        imageResIds.add(R.mipmap.carrousel_5);
        imageResIds.add(R.mipmap.carrousel_6);
        imageResIds.add(R.mipmap.carrousel_7);

        // 7 must match the size of imageResIds and the index 6 checks; a count of 8, for example,
        // would ask createItemView for index 7 and run past the seven-entry list.
        carouselView.setPageCount(7);
        carouselView.setViewListener(position -> createItemView(position));

        carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // the page indicator is hidden on the last page
                if (position == 6) {
                    carouselView.stopCarousel();
                    carouselView.setIndicatorVisibility(View.GONE);
                } else {
                    // Swiping back from the last page brings the indicator back, but autoplay
                    // stopped earlier is not restarted here.
                    carouselView.setIndicatorVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }
}
