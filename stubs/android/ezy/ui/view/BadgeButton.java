// Stand-in for BadgeButton (not served by Maven Central): a Button that, while its badge is
// visible, draws the badge text in white on a red round mark at its top right corner (a plain
// red dot when the text is empty).
package ezy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class BadgeButton extends Button {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private String badgeText = "";
    private boolean badgeVisible;

    public BadgeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public BadgeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setBadgeText(String text) {
        badgeText = text == null ? "" : text;
        invalidate();
    }

    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!badgeVisible) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float right = getWidth() - getPaddingRight() / 2f;
        float top = getPaddingTop() / 2f;
        if (TextUtils.isEmpty(badgeText)) {
            float radius = 4 * density;
            canvas.drawCircle(right - radius, top + radius, radius, badgePaint);
            return;
        }
        Paint.FontMetrics fm = badgeTextPaint.getFontMetrics();
        float height = (fm.descent - fm.ascent) + 4 * density;
        float width = Math.max(height, badgeTextPaint.measureText(badgeText) + 8 * density);
        badgeRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, badgePaint);
        float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(badgeText, badgeRect.centerX(), baseline, badgeTextPaint);
    }
}
