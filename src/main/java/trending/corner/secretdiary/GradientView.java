package trending.corner.secretdiary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker in two parts. A view tied to a brightness view shows every hue across its width
 * and the saturation down its height (full at the top, white at the bottom); the brightness view
 * shows the picked colour from black on the left to full brightness on the right. Only the
 * brightness view reports colours to its listener.
 */
public class GradientView extends View {

    /**
     * Seven stops spread evenly from red back to red, so each sixth of the width covers 60
     * degrees; x at 1/6 is yellow.
     */
    private static final int[] HUES = { 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
            0xFF0000FF, 0xFFFF00FF, 0xFFFF0000 };

    public interface OnColorChangedListener {
        void onColorChanged(GradientView source, int color);
    }

    private float[] mHsv = { 0f, 0f, 1f };
    private GradientView mBrightnessGradientView;
    private OnColorChangedListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarkerPaint.setStyle(Paint.Style.STROKE);
        mMarkerPaint.setStrokeWidth(3);
        mMarkerPaint.setColor(Color.GRAY);
    }

    /**
     * A view given a brightness view becomes the hue and saturation part; the brightness view
     * itself leaves this unset.
     */
    public void setBrightnessGradientView(GradientView brightnessGradientView) {
        mBrightnessGradientView = brightnessGradientView;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    /**
     * Places the marker at the colour; the brightness view also takes its brightness from it.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, mHsv);
        // On the hue view this also moves the brightness view, which then reports the colour.
        update(mHsv[0], mHsv[1], mHsv[2]);
    }

    // Hue and saturation pass on to the brightness view, which reports the whole colour.
    private void update(float hue, float saturation, float value) {
        // A new array each time, so the two views never share one.
        mHsv = new float[] { hue, saturation, value };
        invalidate();
        if (mBrightnessGradientView != null)
            mBrightnessGradientView.update(hue, saturation, value);
        else if (mListener != null)
            mListener.onColorChanged(this, Color.HSVToColor(mHsv));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is clamped to the view and turned into a fraction from 0 to 1; x 150 on a 300
        // wide view is 0.5, which is hue 180.
        float x = Math.max(0, Math.min(event.getX(), getWidth())) / getWidth();
        float y = Math.max(0, Math.min(event.getY(), getHeight())) / getHeight();
        // The hue picker keeps the brightness last chosen on the brightness view.
        if (mBrightnessGradientView != null)
            update(360 * x, 1 - y, mBrightnessGradientView.mHsv[2]);
        else
            update(mHsv[0], mHsv[1], x);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (mBrightnessGradientView != null) {
            mPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, mPaint);
            // Transparent to opaque white going down lowers the saturation toward the bottom.
            mPaint.setShader(new LinearGradient(0, 0, 0, h, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, mPaint);
            // Hue sets the marker's x and saturation its y; hue 180 with saturation 0.25 on a 300
            // by 200 view sits at (150, 150).
            canvas.drawCircle(mHsv[0] / 360 * w, (1 - mHsv[1]) * h, 10, mMarkerPaint);
        } else {
            // The bar runs from black to the colour at full value, so x over the width is the
            // value.
            mPaint.setShader(new LinearGradient(0, 0, w, 0, Color.BLACK,
                    Color.HSVToColor(new float[] { mHsv[0], mHsv[1], 1f }), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, mPaint);
            // The marker sits at value times width, centred vertically.
            canvas.drawCircle(mHsv[2] * w, h / 2f, 10, mMarkerPaint);
        }
    }
}
