package app.carousel;

/** The edges of a carousel's parent inside its paddings, for its orientation (0 horizontal). */
public final class CarouselStrategy {

    public final CarouselLayoutManager layoutManager;
    /**
     * This is 0, horizontal, until set.
     */
    public int orientation;

    public CarouselStrategy(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final int getParentBottom() {
        // Both edges exclude the padding on their own side.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    public final int getParentRight() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }
}
