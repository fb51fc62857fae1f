package wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.renvilia.consumer.utils.datePicker.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps removed wheel views in two pools so they can be reused: item views and empty views.
 */
public class WheelViewRecycler {

    public List<View> cachedItems;

    public List<View> cachedEmpties;

    public WheelView wheelView;

    /**
     * Constructor
     */
    public WheelViewRecycler(WheelView wheelView) {

        this.wheelView = wheelView;
    }

    /**
     * Adds view to list
     *
     * @param view view to be added
     * @param cache the list of cache
     * @return the cache
     */
    public final List<View> addView(View view, List<View> cache) {

        if (cache == null) {

            cache = new LinkedList<View>();
        }

        cache.add(view);

        return cache;
    }

    /**
     * Clears all views
     */
    public void clearAll() {

        if (cachedItems != null) {

            cachedItems.clear();
        }

        if (cachedEmpties != null) {

            cachedEmpties.clear();
        }
    }

    /**
     * Gets view from specified cache.
     *
     * @param cache the cache
     * @return the first view from cache.
     */
    public final View pollView(List<View> cache) {

        if (cache != null && cache.size() > 0) {

            View view = cache.get(0);

            cache.remove(0);

            return view;
        }

        return null;
    }

    /**
     * Gets the view that can be reused
     *
     * @return the reusabled view
     */
    public View pollEmptyView() {

        return pollView(cachedEmpties);
    }

    /**
     * Gets a cached item view
     *
     * @return the cached item view
     */
    public View pollItemView() {

        return pollView(cachedItems);
    }

    /**
     * Recycles items from specified layout.
     *
     * @param layout the layout containing items to be cached
     * @param firstItem the number of first item in layout
     * @param range the range of current wheel items
     * @return the new value of first item number
     */
    public int removeUnmatched(LinearLayout layout, int firstItem, ItemsRange range) {

        int first = firstItem;
        int pos = 0;

        while (pos < layout.getChildCount()) {

            if (!range.contains(first)) {

                cacheView(layout.getChildAt(pos), first);

                layout.removeViewAt(pos);

                // Only removals at the front move the first visible item index.
                if (pos == 0) {

                    firstItem += 1;
                }
            }

            else {

                pos += 1;
            }

            first += 1;
        }

        return firstItem;
    }

    /**
     * Adds view to specified cache. Creates a cache list if it is null.
     *
     * @param view the view to be cached
     * @param position the position of view in parent wheel
     */
    public final void cacheView(View view, int position) {

        int count = wheelView.getViewAdapter().getItemsCount();

        // && binds before ||, so a cyclic wheel caches every view as an item view.
        if (position >= 0 && position < count || wheelView.isCyclic()) {

            while (position < 0) {

                position += count;
            }

            position %= count;

            cachedItems = addView(view, cachedItems);
        }

        else {

            // Views for positions outside the adapter's range on a non-cyclic wheel go to the
            // empty pool.
            cachedEmpties = addView(view, cachedEmpties);
        }
    }
}
