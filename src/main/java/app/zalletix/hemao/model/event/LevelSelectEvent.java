/*
 * Reports a selection in the takeaway category tree as up to three positions plus two flags that
 * tell where the selection came from. Senders fill it through void setters. Receivers read the
 * positions through the get...Index methods, which return the same fields under other names.
 */
package app.zalletix.hemao.model.event;

/**
 * 外卖分类：左侧分类或右侧标签被选中
 */
public class LevelSelectEvent {
    /**
     * Positions default to 0 when their setter is not called, and that default cannot be told
     * apart from a real selection of the first entry.
     */
    private int firstLevelPosition;
    private int secondLevelPosition;
    private int thirdLevelPosition;
    /**
     * Read back through isFirstLevelChanged.
     */
    private boolean fromLeftCategory;
    /**
     * Read back through isFromLabel.
     */
    private boolean thirdLevel;

    public void setFirstLevelPosition(int firstLevelPosition) {
        this.firstLevelPosition = firstLevelPosition;
    }

    public void setSecondLevelPosition(int secondLevelPosition) {
        this.secondLevelPosition = secondLevelPosition;
    }

    public void setThirdLevelPosition(int thirdLevelPosition) {
        this.thirdLevelPosition = thirdLevelPosition;
    }

    public void setFromLeftCategory(boolean fromLeftCategory) {
        this.fromLeftCategory = fromLeftCategory;
    }

    public void setThirdLevel(boolean thirdLevel) {
        this.thirdLevel = thirdLevel;
    }

    public int getFirstLevelIndex() {
        return firstLevelPosition;
    }

    public int getSecondLevelIndex() {
        return secondLevelPosition;
    }

    public int getThirdLevelIndex() {
        return thirdLevelPosition;
    }

    // Only the left category list picks a first level.
    public boolean isFirstLevelChanged() {
        return fromLeftCategory;
    }

    // A third-level label carries only the third index, so the second index is kept.
    public boolean isFromLabel() {
        return thirdLevel;
    }
}
