// Stand-in for SmartTable (com.bin.david.form): the rows and columns a SmartTable shows.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class TableData<T> {

    private String tableName;
    private List<Column> columns;
    private List<T> t;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public int getLineSize() {
        return t.size();
    }
}
