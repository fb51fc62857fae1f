package wheel;

/**
 * A run of wheel positions, from first for count items. Positions may be negative or past the
 * adapter's end: a cyclic wheel wraps them, a plain one shows empty items there.
 */
public class ItemsRange {

    public final int first;
    public final int count;

    public ItemsRange() {
        this(0, 0);
    }

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
