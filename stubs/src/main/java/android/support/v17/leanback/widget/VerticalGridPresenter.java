/*
 * Stand-in for leanback's VerticalGridPresenter (leanback-v17 is not served by any registry): the
 * grid settings a VerticalGridSupportFragment applies to its grid, the number of columns and how
 * the grid scrolls to the focused item (BaseGridView.FOCUS_SCROLL_*).
 */
package android.support.v17.leanback.widget;

public class VerticalGridPresenter {
    private int numberOfColumns = 1;
    private int focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED;

    public void setNumberOfColumns(int numberOfColumns) {
        if (numberOfColumns < 1) {
            throw new IllegalArgumentException("Invalid number of columns");
        }
        this.numberOfColumns = numberOfColumns;
    }

    public int getNumberOfColumns() {
        return numberOfColumns;
    }

    public void setFocusScrollStrategy(int focusScrollStrategy) {
        this.focusScrollStrategy = focusScrollStrategy;
    }

    public int getFocusScrollStrategy() {
        return focusScrollStrategy;
    }
}
