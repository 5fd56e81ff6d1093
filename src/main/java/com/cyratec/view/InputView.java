/*
 * Builds a horizontal row of six EditText boxes separated by thin dividers. A text change in a box
 * draws a green underline out to the end of that box. A change in box 2 instead starts a border
 * animation: it climbs the left edge, runs across the top, goes down the right edge and then
 * counts back, redrawing about every 5 ms through the Handler. The fields x and y track the
 * animation tip, and height and width are cached from the last draw.
 */
package com.cyratec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成多个输入框
 */

public class InputView extends LinearLayout {


    List<View> listViews = new ArrayList<>();
    public int position = 0;
    Context context;
    /**
     * True selects underline mode in onDraw; false, once drawing is allowed, selects the border
     * animation.
     */
    boolean isDrawButtom = false;
    /**
     * Index (0 to 5) of the box whose text last changed.
     */
    int bDrawtoPosition = 0;
    /**
     * Stays false until the first text change, so nothing is drawn before the user types.
     */
    public boolean isCanDraw = false;
    /**
     * Position of the tip of the border animation; together with y, its exact values choose which
     * edge is being drawn.
     */
    private float x = 0;
    private float y;
    private float lastBx;
    private float lastBy;
    /**
     * Cached by onDraw and read by drawButtom, so before the first draw it is 0.
     */
    private int height;
    private int width;

    public InputView(Context context) {
        super(context);
        addChild(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addChild(context);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addChild(context);
    }

    public void addChild(final Context context) {

        this.setOrientation(HORIZONTAL);
        this.context = context;
        // Tags 0 to 5 let the shared watcher code know which box changed.
        for (int i = 0; i < 6; i++) {
            final EditText editText = new EditText(context);
            addView(editText);

            // A width of 0 with weight 1 splits the space left after the fixed 2px dividers
            // equally among the boxes.
            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            editText.setLayoutParams(layoutParams);
            editText.setTag(i);
            editText.setBackground(null);
            editText.setTextColor(Color.parseColor("#ff0000"));
            editText.setMaxEms(1);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int postion = (int) editText.getTag();
                    // invalidate inside drawButtom only schedules a draw, so setting isCanDraw
                    // afterwards still applies to that draw.
                    drawButtom(postion);
                    isCanDraw = true;
                }
            });

            // Box 2 gets no divider after it, so the five dividers follow boxes 0, 1, 3, 4 and 5.
            if (i != 2) {
                View view = new View(context);
                addView(view);
                view.setBackgroundColor(Color.parseColor("#f0f0f0"));
                LayoutParams layoutParams2 = new LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams2);
            }

        }
    }


    public void drawButtom(int postion) {

        isDrawButtom = true;
        bDrawtoPosition = postion;
        invalidate();
        // For box 2, underline mode is switched off at once and y starts at the last drawn height,
        // so the next draw begins climbing the left edge. If the view has not been drawn yet,
        // height is 0 and the animation starts in the top-edge phase.
        if (bDrawtoPosition == 2) {
            isDrawButtom = false;
            y = height;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#00ff00"));
        int strokeWidth = 10;
        paint.setStrokeWidth(strokeWidth);


        if (isCanDraw) {
            if (isDrawButtom) {

                // The line runs to the end of the edited box, one sixth of the width per box.
                lastBx = (bDrawtoPosition + 1) * width / 6f;
                canvas.drawLine(0, height - 2, lastBx, height - 2, paint);
                Log.d("debug_drawbtn", "x:" + lastBx + "y:" + lastBy);
            } else {

                // In border mode the full bottom line is always drawn, and the branches below add
                // the other sides.
                canvas.drawLine(0, height - 2, width, height - 2, paint);

                // Left-edge phase, for example with a height of 100: y goes 100, 90 and so on down
                // to 0 over ten frames, then the top phase takes over.
                if (x == 0 && y > 0) {
                    canvas.drawLine(0, height, 0, y - strokeWidth, paint);
                    y -= strokeWidth;
                    Log.d("debug_drawleft", "x:" + x + "y:" + y);
                    if (y <= 0) {
                        x = 0;
                        y = 0;
                    }

                } else if (y == 0) {
                    // Top phase: the full left edge plus the top line out to x + 10.
                    canvas.drawLine(0, height, 0, 0, paint);
                    canvas.drawLine(0, 0, x + strokeWidth, y, paint);
                    Log.d("debug_drawtop", "x:" + x + "y:" + y);

                    x += strokeWidth;
                    // The check stops one step short so that x snaps exactly to width; setting y
                    // to 1 stops the y == 0 branch from matching and moves on to the right-edge
                    // phase.
                    if (x + strokeWidth >= width) {
                        x = width;
                        y = 1;
                    }
                } else if (x == width) {
                    // Right-edge phase: y grows 1, 11, 21 and so on until it reaches height.
                    canvas.drawLine(0, height, 0, 0, paint);
                    canvas.drawLine(0, 0, width, 0, paint);
                    canvas.drawLine(width, 0, width, y + strokeWidth, paint);
                    Log.d("debug_drawright", "x:" + x + "y:" + y);
                    y += strokeWidth;
                    if (y >= height) {
                        y = height;
                        // Setting x to width - 1 makes neither x == 0 nor x == width match, so the
                        // next frame takes the y == height branch.
                        x = width - 1;
                    }
                } else if (y == height) {
                    canvas.drawLine(0, height, 0, 0, paint);
                    canvas.drawLine(0, 0, width, 0, paint);
                    canvas.drawLine(width, 0, width, height, paint);
                    Log.d("debug_drawright", "x:" + x + "y:" + y);
                    // All four sides stay drawn while x counts down by 10.
                    x -= strokeWidth;
                    if (x <= 0) {
                        y = height;
                        // With x at 0 and y at height, the first branch matches again, so the
                        // cycle repeats for as long as border mode lasts.
                        x = 0;
                    }

                }
                // Every border-mode draw posts a message that calls invalidate after about 5 ms,
                // which keeps the frames coming. Underline mode posts nothing, so it draws once.
                handler.sendMessageDelayed(new Message(), 5);


            }

        }

    }


    /**
     * Created while the view is constructed and bound to that thread's looper; every message only
     * asks for a redraw.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };


}
