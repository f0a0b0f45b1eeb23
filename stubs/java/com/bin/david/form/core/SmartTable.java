// Stand-in for SmartTable (com.bin.david.form): a view that draws a TableData as a plain grid.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Draws, top to bottom: the table name (when not empty), the column letters (X sequence), the
 * column titles and one row per data line; the row numbers (Y sequence) on the left. Each column
 * is as wide as its widest text. Dragging scrolls the table; fixed columns (and the row numbers
 * when fixed) stay at the left edge. With zoom on, pinching scales it between 1x and 2x.
 */
public class SmartTable<T> extends View {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 2f;
    /** Backgrounds of the sequence cells and of the column titles. */
    private static final int SEQUENCE_BACKGROUND = Color.parseColor("#F2F2F2");
    private static final int TITLE_BACKGROUND = Color.parseColor("#F7F7F7");

    private final TableConfig config = new TableConfig();
    private TableData<T> tableData;
    private boolean zoom;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final float cellPadding;

    private float[] columnWidths = new float[0];
    private float sequenceWidth;
    private float rowHeight;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStyle(Paint.Style.STROKE);
        cellPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollContent(distanceX / scale, distanceY / scale);
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                        scrollContent(0, 0);
                        return true;
                    }
                });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /**
     * Shows the given table from its top left corner.
     */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        offsetX = 0;
        offsetY = 0;
        measureCells();
        requestLayout();
        invalidate();
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
        if (!zoom) {
            scale = 1f;
            invalidate();
        }
    }

    private List<Column> columns() {
        return tableData.getColumns();
    }

    private void measureCells() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        rowHeight = fm.descent - fm.ascent + 2 * cellPadding;
        List<Column> columns = columns();
        columnWidths = new float[columns.size()];
        int lines = tableData.getLineSize();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            float width = textPaint.measureText(column.getColumnName());
            for (int row = 0; row < lines; row++) {
                width = Math.max(width, textPaint.measureText(column.format(row)));
            }
            columnWidths[i] = width + 2 * cellPadding;
        }
        sequenceWidth = textPaint.measureText(String.valueOf(Math.max(lines, 1))) + 2 * cellPadding;
    }

    private boolean hasTitle() {
        return tableData.getTableName() != null && tableData.getTableName().length() > 0;
    }

    /** Height of everything above the first data row. */
    private float headerHeight() {
        int headerRows = 1 + (hasTitle() ? 1 : 0) + (config.isShowXSequence() ? 1 : 0);
        return headerRows * rowHeight;
    }

    private float leftWidth() {
        return config.isShowYSequence() ? sequenceWidth : 0;
    }

    private float contentWidth() {
        float width = leftWidth();
        for (float w : columnWidths) {
            width += w;
        }
        return width;
    }

    private float contentHeight() {
        return headerHeight() + tableData.getLineSize() * rowHeight;
    }

    private void scrollContent(float dx, float dy) {
        float visibleWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / scale;
        float visibleHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / scale;
        float maxX = Math.max(0, contentWidth() - visibleWidth);
        float maxY = Math.max(0, contentHeight() - visibleHeight);
        float newX = Math.max(0, Math.min(maxX, offsetX + dx));
        float newY = Math.max(0, Math.min(maxY, offsetY + dy));
        if ((newX != offsetX || newY != offsetY) && getParent() != null) {
            // The table takes the drag as long as it can still move that way.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        offsetX = newX;
        offsetY = newY;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null) {
            return super.onTouchEvent(event);
        }
        if (zoom) {
            scaleGestureDetector.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (tableData != null) {
            width += (int) Math.ceil(contentWidth());
            height += (int) Math.ceil(contentHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.scale(scale, scale);

        float top = -offsetY;
        if (hasTitle()) {
            // Centred on the width that shows, which a wide table's whole width far exceeds.
            float shownWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / scale;
            drawCell(canvas, tableData.getTableName(), 0, top, Math.min(contentWidth(), shownWidth), Color.WHITE);
            top += rowHeight;
        }
        float xSequenceTop = top;
        float titleTop = config.isShowXSequence() ? top + rowHeight : top;
        float rowsTop = titleTop + rowHeight;

        List<Column> columns = columns();
        float[] lefts = new float[columns.size()];
        float left = leftWidth();
        for (int i = 0; i < columns.size(); i++) {
            lefts[i] = left;
            left += columnWidths[i];
        }
        // Scrolling columns first, then the fixed ones over them.
        for (int i = 0; i < columns.size(); i++) {
            if (!isFixed(i)) {
                drawColumn(canvas, i, lefts[i] - offsetX, xSequenceTop, titleTop, rowsTop);
            }
        }
        float pinnedLeft = config.isShowYSequence() && config.isFixedYSequence() ? sequenceWidth : 0;
        for (int i = 0; i < columns.size(); i++) {
            if (isFixed(i)) {
                float x = Math.max(lefts[i] - offsetX, pinnedLeft);
                drawColumn(canvas, i, x, xSequenceTop, titleTop, rowsTop);
                pinnedLeft = x + columnWidths[i];
            }
        }
        if (config.isShowYSequence()) {
            float x = config.isFixedYSequence() ? 0 : -offsetX;
            if (config.isShowXSequence()) {
                drawCell(canvas, "", x, xSequenceTop, sequenceWidth, SEQUENCE_BACKGROUND);
            }
            drawCell(canvas, "", x, titleTop, sequenceWidth, SEQUENCE_BACKGROUND);
            for (int row = 0; row < tableData.getLineSize(); row++) {
                drawCell(canvas, String.valueOf(row + 1), x, rowsTop + row * rowHeight, sequenceWidth,
                        SEQUENCE_BACKGROUND);
            }
        }
        canvas.restore();
    }

    private boolean isFixed(int index) {
        return columns().get(index).isFixed() || (index == 0 && config.isFixedFirstColumn());
    }

    private void drawColumn(Canvas canvas, int index, float x, float xSequenceTop, float titleTop,
                            float rowsTop) {
        Column column = columns().get(index);
        float width = columnWidths[index];
        if (config.isShowXSequence()) {
            drawCell(canvas, sequenceName(index), x, xSequenceTop, width, SEQUENCE_BACKGROUND);
        }
        drawCell(canvas, column.getColumnName(), x, titleTop, width, TITLE_BACKGROUND);
        for (int row = 0; row < tableData.getLineSize(); row++) {
            drawCell(canvas, column.format(row), x, rowsTop + row * rowHeight, width, Color.WHITE);
        }
    }

    /** Column letters as in a spreadsheet: A ... Z, AA, AB ... */
    private String sequenceName(int index) {
        StringBuilder name = new StringBuilder();
        int n = index + 1;
        while (n > 0) {
            n--;
            name.insert(0, (char) ('A' + n % 26));
            n /= 26;
        }
        return name.toString();
    }

    private void drawCell(Canvas canvas, String text, float x, float y, float width, int background) {
        fillPaint.setColor(background);
        canvas.drawRect(x, y, x + width, y + rowHeight, fillPaint);
        canvas.drawRect(x, y, x + width, y + rowHeight, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = y + rowHeight / 2 - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, x + width / 2, baseline, textPaint);
    }
}
