/*
 * Maps a column of labels onto the view's padded height and turns touch position into an entry
 * index, using the same equal-cell division in onDraw and onTouchEvent so the drawn and touched
 * cells agree. mChoose is the state both share: onTouchEvent sets it and calls invalidate, and
 * onDraw colours that cell.
 */
package com.cyratec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cyratec.R;

/**
 * The vertical index bar beside the game lists: "热" (hot games, top of the list), A to Z and "#"
 * (the end of the list), stacked evenly over the bar's height. Touching or sliding over it
 * reports each newly touched entry with its index; the touched entry is highlighted until the
 * finger lifts.
 */
public class SideBar extends View {

    /**
     * The array order is the index reported to the listener: 0 is "热", 1 to 26 are A to Z, 27 is
     * "#".
     */
    private static final String[] LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no entry is highlighted, since it matches no loop index in onDraw.
     */
    private int mChoose = -1;
    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a padded height of 560px over the 28 entries gives 20px cells.
        float cellHeight = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Distance from a cell's top to the text baseline that centres the glyph box in the cell;
        // ascent is negative. Example: cell 20, ascent -12, descent 3 gives (20 - 15) / 2 + 12 =
        // 14.5.
        float baselineOffset = (cellHeight - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(),
                    i == mChoose ? R.color.uu_blue : R.color.uu_text_lv2));
            canvas.drawText(LETTERS[i], x, getPaddingTop() + cellHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: padding top 5, height 560, y 45 gives 40 / 560 * 28 = 2, so "B". A y past the
        // bottom gives 28 or more, and one well above the padding gives a negative index; both are
        // rejected below.
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                break;
            default:
                // Reporting only on a change means sliding within one cell calls the listener
                // once.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index], index);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event, including the down, keeps the later moves and the up coming to
        // this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter, int position);
    }
}
