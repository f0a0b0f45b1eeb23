package com.brinotia.v30.ui.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：记录手指划过的笔画并画出来，可清除，可取出背景透明的签名图片
 */
public class SignaturePad extends View {
    private final Paint paint = new Paint();
    /**
     * The stroke being drawn; finished strokes are drawn into signatureBitmap.
     */
    private final Path path = new Path();
    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;
    private float lastX;
    private float lastY;
    private boolean isEmpty = true;
    // Bounds of everything drawn since the last clear, for trimming.
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                // A dot is drawn even if the finger does not move.
                path.lineTo(x + 0.1f, y);
                lastX = x;
                lastY = y;
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the midpoints so the stroke is smooth.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                addPoint(x, y);
                ensureSignatureBitmap();
                signatureCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        if (isEmpty) {
            minX = maxX = x;
            minY = maxY = y;
            isEmpty = false;
        } else {
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
    }

    private void ensureSignatureBitmap() {
        if (signatureBitmap == null) {
            signatureBitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signatureBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 清除签名
     */
    public void clear() {
        path.reset();
        signatureBitmap = null;
        signatureCanvas = null;
        isEmpty = true;
        invalidate();
    }

    /**
     * 背景透明的签名图片
     *
     * @param trimBlankSpace true时去掉签名四周的空白
     * @return 还没有签名时为null
     */
    public Bitmap getTransparentSignatureBitmap(boolean trimBlankSpace) {
        if (isEmpty || signatureBitmap == null) {
            return null;
        }
        if (!trimBlankSpace) {
            return signatureBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // The bounds grow by half a stroke width so the edges of the lines are kept.
        float half = paint.getStrokeWidth() / 2;
        // A stroke dragged outside the view can leave the bounds off the bitmap, so they are
        // clamped to it.
        int left = Math.min(Math.max(0, (int) (minX - half)), signatureBitmap.getWidth() - 1);
        int top = Math.min(Math.max(0, (int) (minY - half)), signatureBitmap.getHeight() - 1);
        int right = Math.min(signatureBitmap.getWidth(), (int) Math.ceil(maxX + half));
        int bottom = Math.min(signatureBitmap.getHeight(), (int) Math.ceil(maxY + half));
        return Bitmap.createBitmap(signatureBitmap, left, top, Math.max(right - left, 1), Math.max(bottom - top, 1));
    }
}
