package trending.corner.secretdiary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The painter's canvas: each finger stroke is painted onto a backing bitmap in the brush size,
 * colour and opacity, or clears what it crosses while erasing.
 */
public class DrawingView extends View {
	
	/**
	 * Holds only the stroke in progress; finished strokes are kept in canvasBitmap.
	 */
	private Path drawPath = new Path();
	private Paint drawPaint = new Paint();
	private Canvas drawCanvas;
	private Bitmap canvasBitmap;
	// Opacity in percent, 0 to 100, as the opacity dialog shows it.
	private int paintAlpha = 100;
	// Brush sizes in the units of the integer resources, converted to pixels when set.
	private float lastBrushSize;
	
	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lastBrushSize = getResources().getInteger(R.integer.medium_size);
		// The first swatch's colour, selected at start.
		drawPaint.setColor(0xFF660000);
		drawPaint.setAntiAlias(true);
		// The stored size is in dp and is converted here, e.g. 20 becomes 40 px at density 2.
		setBrushSize(lastBrushSize);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Each size change makes a new blank bitmap, and earlier strokes are not copied into it.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The stored strokes are drawn first, then the live path over them.
		canvas.drawBitmap(canvasBitmap, 0, 0, null);
		canvas.drawPath(drawPath, drawPaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			// The finished stroke goes into the bitmap and a new path starts.
			drawPath.lineTo(touchX, touchY);
			drawCanvas.drawPath(drawPath, drawPaint);
			drawPath.reset();
			break;
		default:
			// Other actions are not consumed and do not redraw.
			return false;
		}
		invalidate();
		return true;
	}
	
	public void setColor(String newColor) {
		// parseColor throws IllegalArgumentException on a string it cannot read.
		drawPaint.setColor(Color.parseColor(newColor));
		// A new colour keeps the current opacity.
		setPaintAlpha(paintAlpha);
	}
	
	public void setBrushSize(float newSize) {
		drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				newSize, getResources().getDisplayMetrics()));
	}
	
	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}
	
	public float getLastBrushSize() {
		return lastBrushSize;
	}
	
	public void setErase(boolean isErase) {
		// CLEAR turns the pixels a stroke crosses transparent; null restores normal painting.
		drawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
	}
	
	public void startNew() {
		// Clears the whole bitmap to transparent; the path in progress is left as it is.
		drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		invalidate();
	}
	
	public int getPaintAlpha() {
		return paintAlpha;
	}
	
	public void setPaintAlpha(int newAlpha) {
		paintAlpha = newAlpha;
		// Percent to 0 to 255: 50 gives round(127.5) = 128, and 100 gives 255.
		drawPaint.setAlpha(Math.round(newAlpha * 255 / 100f));
	}
}
