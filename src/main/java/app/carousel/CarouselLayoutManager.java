package app.carousel;

/** A carousel layout manager that tells its orientation (C0: horizontal) and paddings (C left, E top). */
public class CarouselLayoutManager extends com.google.android.material.carousel.CarouselLayoutManager {

    /**
     * The strategy reads this manager's size and paddings, so it is built with it.
     */
    public final CarouselStrategy p = new CarouselStrategy(this);

    public final boolean C0() {
        // Any orientation other than 0 counts as not horizontal.
        return p.orientation == 0;
    }

    public final int C() {
        return getPaddingLeft();
    }

    public final int E() {
        return getPaddingTop();
    }
}
