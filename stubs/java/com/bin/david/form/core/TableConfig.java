// Stand-in for SmartTable (com.bin.david.form): display settings of a SmartTable.
package com.bin.david.form.core;

public class TableConfig {

    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean fixedFirstColumn;
    private boolean fixedYSequence;

    public boolean isShowXSequence() {
        return showXSequence;
    }

    /**
     * The header row of column letters (A, B, C ...).
     */
    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    /**
     * The left column of row numbers (1, 2, 3 ...).
     */
    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public boolean isFixedFirstColumn() {
        return fixedFirstColumn;
    }

    /**
     * Keeps the first data column at the left edge while scrolling sideways.
     */
    public TableConfig setFixedFirstColumn(boolean fixedFirstColumn) {
        this.fixedFirstColumn = fixedFirstColumn;
        return this;
    }

    public boolean isFixedYSequence() {
        return fixedYSequence;
    }

    /**
     * Keeps the row numbers at the left edge while scrolling sideways.
     */
    public TableConfig setFixedYSequence(boolean fixedYSequence) {
        this.fixedYSequence = fixedYSequence;
        return this;
    }
}
