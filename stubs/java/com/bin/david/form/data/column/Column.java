// Stand-in for SmartTable (com.bin.david.form): one column of a table, its title and its cell values.
package com.bin.david.form.data.column;

import java.util.ArrayList;
import java.util.List;

public class Column<T> {

    private String columnName;
    private List<T> datas = new ArrayList<>();
    private boolean fixed;

    public Column(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * The text of the cell in the given row; an absent value shows as an empty cell.
     */
    public String format(int row) {
        T value = row < datas.size() ? datas.get(row) : null;
        return value == null ? "" : String.valueOf(value);
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * A fixed column stays at the left edge while the table scrolls sideways.
     */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}
