package trending.corner.secretdiary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field that draws a horizontal rule under every line, including blank lines below the text.
 */
public class LineEditText extends EditText {
  // Used for drawing the ruled lines under the text.
  private Rect mRect;
  private Paint mPaint;

  public LineEditText(Context context, AttributeSet attrs) {
    super(context, attrs);

    mRect = new Rect();
    mPaint = new Paint();
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mPaint.setColor(0xFF0000FF);
  }

  @Override
    protected void onDraw(Canvas canvas) {
      int height = getHeight();
      int lineHeight = getLineHeight();
      // Enough rules to fill the view even when empty, e.g. a 600 px view with 40 px lines gets
      // 15.
      int count = height / lineHeight;

      // On edit mode, for longer text, draw the lines according to text length.
      if (getLineCount() > count)
        count = getLineCount();

      Rect r = mRect;
      Paint paint = mPaint;

      // getLineBounds returns the baseline of line 0, and each rule sits one pixel below a
      // baseline.
      int baseline = getLineBounds(0, r);

      for (int i = 0; i < count; i++) {
        canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);

        baseline += getLineHeight();
      }

      // Lines are drawn before the text so the characters paint over them.
      super.onDraw(canvas);
    }
}
