// Stand-in for SmartTable (com.bin.david.form): a table built from a list of maps, one map per row.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapTableData extends TableData<Object> {

    protected MapTableData(String tableName, List<Object> t, List<Column> columns) {
        super(tableName, t, columns);
    }

    /**
     * One column per key of the first row, in its order; a later row without a key leaves that
     * cell empty, and keys that only later rows carry get no column. Entries that are not maps are
     * skipped.
     */
    @SuppressWarnings("unchecked")
    public static MapTableData create(String tableName, List<?> mapList) {
        List<Object> rows = new ArrayList<>();
        Map<String, Column<Object>> columnsByKey = new LinkedHashMap<>();
        for (Object item : mapList) {
            if (!(item instanceof Map)) {
                continue;
            }
            if (rows.isEmpty()) {
                for (Object key : ((Map<Object, Object>) item).keySet()) {
                    String name = String.valueOf(key);
                    columnsByKey.put(name, new Column<>(name));
                }
            }
            rows.add(item);
        }
        for (Map.Entry<String, Column<Object>> entry : columnsByKey.entrySet()) {
            List<Object> datas = entry.getValue().getDatas();
            for (Object row : rows) {
                datas.add(((Map<Object, Object>) row).get(entry.getKey()));
            }
        }
        return new MapTableData(tableName, rows, new ArrayList<Column>(columnsByKey.values()));
    }
}
