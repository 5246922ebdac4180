/*
 * Lays out and paints a recording timeline on an Android Canvas: a labelled tick ruler, a solid
 * band, and a framed bar filled with recorded segments. initSize takes the tick count from
 * timeLineType and derives step from a fixed 640 px width or from the TimeLine view's mWidth,
 * depending on CVedioPlayBack.isShow. onTimeLineDraw then paints the ticks and frame, and
 * onDrawForStateLine fills the frame from the static start and end arrays of CVedioPlayBack or
 * CVedioPlayBackDownLoad. Margin, width, step and tick count are shared mutable fields. So
 * setTimeLineType must be followed by initSize before drawing, or the labels follow the new type
 * while the spacing follows the old one.
 */
package com.dallalix.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dallalix.nvr.MainActivity;
import com.dallalix.util.CVedioPlayBack;
import com.dallalix.util.CVedioPlayBackDownLoad;
import com.dallalix.util.Constant;
import com.dallalix.view.TimeLine;

public class TimeLineModel {
    private float marginsValue = 20; // 左右两端空白宽度
    private float lineCount;// 总共划线数
    private float step;// 步长，时刻条线横向间距
    private float screenWidth = 640;// 屏幕宽，默认640
    private int timeLineType;// 时间轴类型
    private int nowClickItem = 0;// 时间轴所在item顺序
    /**
     * View this model draws for; its mWidth sizes the resizable layout, and its start and end day,
     * hour, minute and second feed the state-line point calculations.
     */
    TimeLine timeLine;
    /**
     * Divisors indexed by timeLineType in onDrawForStateLine. The quotient of a window offset by
     * the divisor is used directly as pixels on the 600 px fixed span, so at divisor 3 an offset
     * of 1800 fills the whole span.
     */
    int RecTypeMod[] = new int[] { 3, 6, 24, 48, 144 };

    /**
     * Only stores the view; lineCount and step stay 0 until initSize runs.
     */
    public TimeLineModel(TimeLine timeLine) {
        super();
        this.timeLine = timeLine;
    }

    public int getNowClickItem() {
        return nowClickItem;
    }

    /**
     * Selects which consecutive window onDrawForStateLine shows: item n covers
     * g_lRecTimeMode[type] × n up to g_lRecTimeMode[type] × (n + 1).
     */
    public void setNowClickItem(int nowClickItem) {
        this.nowClickItem = nowClickItem;
    }

    /**
     * Must run after each change of timeLineType or of the view width, because the draw methods
     * read lineCount and step but never recompute them. A type outside 0–4 leaves lineCount as it
     * was; if it was never set, the float division by 0 makes step Infinity.
     */
    public void initSize() {
        // At the fixed 600 px span this gives step 20 for type 0, 50 for type 1, 25 for types 2
        // and 4, and 37.5 for type 3.
        switch (timeLineType) {
            case 0:
                lineCount = 30;
                break;
            case 1:
                lineCount = 12;
                break;
            case 2:
                lineCount = 24;
                break;
            case 3:
                lineCount = 16;
                break;
            case 4:
                lineCount = 24;
                break;
            default:
                break;
        }
        // In the resizable view the span follows the view: an mWidth of 1016 px gives a 1000 px
        // span, so type 4 gets step 1000 / 24 ≈ 41.67.
        if (CVedioPlayBack.isShow) {
            marginsValue = 8;
            screenWidth = timeLine.mWidth;
            // Any width, 640 included, spans width minus 16, as the frame does.
            step = (screenWidth-marginsValue*2) / lineCount;
        } else {
            // Restores the fixed values in case an earlier show-mode call replaced them.
            marginsValue = 20;
            screenWidth = 640;
            step = (screenWidth - marginsValue * 2) / lineCount;
        }
    }

    /**
     * 时间刻度线
     * 
     * @param canvas
     */
    public void onTimeLineDraw(Canvas canvas, Paint paint) {
        // Draws the ticks and labels for the current type from lineCount and step, then the band
        // and frame, which are the same for every type.
        switch (timeLineType) {
            case 0:// 30分钟
                onTimeLineDraw30(canvas, paint);
                break;
            case 1:// 1小时
                onTimeLineDraw1H(canvas, paint);
                break;
            case 2:// 4小时
                onTimeLineDraw4H(canvas, paint);
                break;
            case 3:// 8小时
                onTimeLineDraw8H(canvas, paint);
                break;
            case 4:// 24小时
                onTimeLineDraw24H(canvas, paint);
                break;
            default:
                break;
        }
        // Re-reads mWidth on each draw so the band and frame follow the current view width; step
        // is not recomputed here, so the ticks keep the width seen by the last initSize.
        if(CVedioPlayBack.isShow){
            marginsValue = 8;
            screenWidth = timeLine.mWidth;
       	}
        // 画矩形
        canvas.drawRect(marginsValue, 50, screenWidth
                - marginsValue + 1, 60, paint);
        // 划左边竖线
        canvas.drawLine(marginsValue, 65, marginsValue, 80, paint);
        // 划右边竖线
        canvas.drawLine(screenWidth - marginsValue, 65, screenWidth
                - marginsValue, 80, paint);
        // 划上横线
        canvas.drawLine(marginsValue, 65, screenWidth - marginsValue, 65, paint);
        // Bottom edge of the frame; onDrawForStateLine fills y 66 to 80 inside it, which leaves
        // the top line at 65 visible.
        canvas.drawLine(marginsValue, 80, screenWidth - marginsValue, 80, paint);
    }

    /**
     * 24小时
     */
    private void onTimeLineDraw24H(Canvas canvas, Paint paint) {
        // Runs lineCount + 1 times so the last tick lands on the right edge: at step 25, tick 24
        // sits at 24 × 25 + 20 = 620. Labelled ticks run from y 20 and plain ones from y 30, both
        // down to the band at 50.
        for (int i = 0; i <= lineCount; i++) {
            switch (i) {
                case 0:
                    // Every type pins its first label at x 0 rather than offsetting it from the
                    // tick at the margin.
                    canvas.drawText("00:00:00", 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 4:
                    // Labels in this type start at i × step without the margin, so at step 25 the
                    // 04:00:00 text begins at 100 while its tick is at 120.
                    canvas.drawText("04:00:00", i * step + 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 8:
                    canvas.drawText("08:00:00", i * step + 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 12:
                    canvas.drawText("12:00:00", i * step + 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 16:
                    canvas.drawText("16:00:00", i * step + 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 20:
                    canvas.drawText("20:00:00", i * step + 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 24:
                    // The exact float comparison holds in the fixed layout, where 600 / 24 is 25.
                    // It also holds in the resizable view when mWidth is 616. In this branch the
                    // label starts at 600 minus the margin, 580 at margin 20.
                    if (step == 25) {
                        canvas.drawText("24:00:00", i * step - marginsValue, 12,
                                paint);
                        canvas.drawLine(i * step + marginsValue, 20, i * step
                                + marginsValue, 50, paint);
                    } else {
                        // Other widths start the last label 32 px left of i × step; at mWidth
                        // 1016, step ≈ 41.67, so the text starts near 968 for a tick at 1008.
                        canvas.drawText("24:00:00", i * step - 32, 12, paint);
                        canvas.drawLine(i * step + marginsValue, 20, i * step
                                + marginsValue, 50, paint);
                    }
                    break;

                default:
                    canvas.drawLine(i * step + marginsValue, 30, i * step
                            + marginsValue, 50, paint);
                    break;
            }
        }
    }

    /**
     * 30分钟
     */
    private void onTimeLineDraw30(Canvas canvas, Paint paint) {
        // Ticks 10, 20 and 30 carry labels and the rest are short ticks; the loop reaches 30 only
        // if initSize last ran for type 0.
        for (int i = 0; i <= lineCount; i++) {
            switch (i) {
                case 0:
                    canvas.drawText("00:00:00", 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 10:
                    // Each label starts 25 px left of its tick and follows step as the tick does.
                    // For example, tick 10 sits at 10 × 20 + 20 = 220 and its label at 195.
                    canvas.drawText("00:10:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 20:
                    canvas.drawText("00:20:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 30:
                    canvas.drawText("00:30:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                default:
                    canvas.drawLine(i * step + marginsValue, 30, i * step
                            + marginsValue, 50, paint);
                    break;
            }
        }
    }

    /**
     * 1小时
     */
    private void onTimeLineDraw1H(Canvas canvas, Paint paint) {
        // Twelve intervals with a label on every even tick: seven labels from 00:00:00 to
        // 01:00:00.
        for (int i = 0; i <= lineCount; i++) {
            switch (i) {
                case 0:
                    canvas.drawText("00:00:00", 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 2:
                    // Labels every second tick, 100 px apart at step 50, 25 px left of the tick.
                    canvas.drawText("00:10:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 4:
                    canvas.drawText("00:20:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 6:
                    canvas.drawText("00:30:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 8:
                    canvas.drawText("00:40:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 10:
                    canvas.drawText("00:50:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 12:
                    canvas.drawText("01:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                default:
                    canvas.drawLine(i * step + marginsValue, 30, i * step
                            + marginsValue, 50, paint);
                    break;
            }
        }
    }

    /**
     * 4小时时间
     */
    private void onTimeLineDraw4H(Canvas canvas, Paint paint) {
        // Twenty-four intervals with a label every sixth tick: five labels from 00:00:00 to
        // 04:00:00.
        for (int i = 0; i <= lineCount; i++) {
            switch (i) {
                case 0:
                    canvas.drawText("00:00:00", 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 6:
                    // Labels every sixth tick, 150 px apart at step 25, 25 px left of the tick.
                    canvas.drawText("01:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 12:
                    canvas.drawText("02:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 18:
                    canvas.drawText("03:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 24:
                    canvas.drawText("04:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                default:
                    canvas.drawLine(i * step + marginsValue, 30, i * step
                            + marginsValue, 50, paint);
                    break;
            }
        }
    }

    /**
     * 8小时时间
     */
    private void onTimeLineDraw8H(Canvas canvas, Paint paint) {
        // Sixteen intervals with a label every fourth tick: five labels from 00:00:00 to 08:00:00.
        for (int i = 0; i <= lineCount; i++) {
            switch (i) {
                case 0:
                    canvas.drawText("00:00:00", 0, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 4:
                    // Labels every fourth tick, 150 px apart at step 37.5, 25 px left of the tick.
                    canvas.drawText("02:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 8:
                    canvas.drawText("04:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 12:
                    canvas.drawText("06:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                case 16:
                    canvas.drawText("08:00:00", i * step + marginsValue - 25, 12, paint);
                    canvas.drawLine(i * step + marginsValue, 20, i * step
                            + marginsValue, 50, paint);
                    break;
                default:
                    canvas.drawLine(i * step + marginsValue, 30, i * step
                            + marginsValue, 50, paint);
                    break;
            }
        }
    }

    /**
     * 画录像状态线
     * 
     * @param canvas
     */
    public void onDrawForStateLine(Canvas canvas, Paint paint) {
        // The download flag picks which class's static start and end arrays supply the segments;
        // apart from that, both branches follow the same steps.
        if (!MainActivity.isVedioDownLoad) {
            // Nothing is drawn until both arrays exist. alEndTime is read at every index of
            // alStartTime, so it must be at least as long.
            if ((CVedioPlayBack.alStartTime == null)
                    || (CVedioPlayBack.alEndTime == null)) {
                return;
            }

            int nRecType = this.getTimeLineType();
            int nItem = this.getNowClickItem();
            int lRecStartTime = 0;
            int lRecEndTime = 0;
            int nRecLength = CVedioPlayBack.alStartTime.length;
            // A negative type or item, or an empty list, draws nothing.
            if ((nRecType < 0) || (nItem < 0) || (nRecLength < 1)) {
                return;
            }

            // The window for item n runs from g_lRecTimeMode[type] × n to g_lRecTimeMode[type] ×
            // (n + 1), so item 0 starts at 0 and each next item begins where the last one ends.
            lRecStartTime = Constant.g_lRecTimeMode[nRecType] * nItem;
            lRecEndTime = Constant.g_lRecTimeMode[nRecType] * (nItem + 1);
            // Each segment is clamped to the window as it is drawn, so the arrays keep what the
            // NVR sent, and a segment outside the window shrinks to nothing at its edge.
            int tmpStartPos = 0, tmpEndPos = 0;
            for (int i = 0; i < nRecLength; i++) {
                // For type 0, item 0, a segment from 600 to 900 inside the window gives 600 / 3 =
                // 200 and 900 / 3 = 300, drawn from x 220 to 320. Integer division drops
                // remainders, so offsets under 3 share the first pixel.
                tmpStartPos = (Math.max(Math.min(CVedioPlayBack.alStartTime[i], lRecEndTime),
                        lRecStartTime) - lRecStartTime) / RecTypeMod[nRecType];
                tmpEndPos = (Math.max(Math.min(CVedioPlayBack.alEndTime[i], lRecEndTime),
                        lRecStartTime) - lRecStartTime) / RecTypeMod[nRecType];
                if (CVedioPlayBack.isShow) {
                    // In the resizable view the offset on the 600 px span is scaled to the span
                    // drawn, step × lineCount, as the ticks are.
                    canvas.drawRect(marginsValue + tmpStartPos *
                            step * lineCount / 600, 66, marginsValue + tmpEndPos *
                             step * lineCount / 600, 80, paint);
                } else {
                    // The fixed layout adds the offset straight to the margin, matching the 600 px
                    // span that initSize sets.
                    canvas.drawRect(marginsValue + tmpStartPos, 66,
                            marginsValue + tmpEndPos, 80, paint);
                }
            }
        } else {

            // Same steps as the branch above, over CVedioPlayBackDownLoad's arrays.
            if ((CVedioPlayBackDownLoad.alStartTime == null)
                    || (CVedioPlayBackDownLoad.alEndTime == null)) {
                return;
            }

            int nRecType = this.getTimeLineType();
            int nItem = this.getNowClickItem();
            int lRecStartTime = 0;
            int lRecEndTime = 0;
            int nRecLength = CVedioPlayBackDownLoad.alStartTime.length;
            if ((nRecType < 0) || (nItem < 0) || (nRecLength < 1)) {
                return;
            }

            lRecStartTime = Constant.g_lRecTimeMode[nRecType] * nItem;
            lRecEndTime = Constant.g_lRecTimeMode[nRecType] * (nItem + 1);
            int tmpStartPos = 0, tmpEndPos = 0;
            for (int i = 0; i < nRecLength; i++) {
                tmpStartPos = (Math.max(Math.min(CVedioPlayBackDownLoad.alStartTime[i], lRecEndTime),
                        lRecStartTime) - lRecStartTime) / RecTypeMod[nRecType];
                tmpEndPos = (Math.max(Math.min(CVedioPlayBackDownLoad.alEndTime[i], lRecEndTime),
                        lRecStartTime) - lRecStartTime) / RecTypeMod[nRecType];
                // This branch also reads CVedioPlayBack.isShow, the same flag initSize and
                // onTimeLineDraw use, so the segments scale with the ticks.
                if (CVedioPlayBack.isShow) {
                    // At mWidth 1016 and type 0 the drawn span is 1000 px, so offset 200 lands at
                    // 8 + 200 × 1000 / 600 ≈ 341.3.
                    canvas.drawRect(marginsValue + tmpStartPos *
                       step * lineCount / 600, 66, marginsValue + tmpEndPos *
                         step * lineCount / 600, 80, paint);
                } else {
                    canvas.drawRect(marginsValue + tmpStartPos, 66,
                            marginsValue + tmpEndPos, 80, paint);
                }
            }
        }
    }

    /***
     * 取有效录像起点
     */
    private float getStateLineStartPoint() {
        // Turns the view's start time into an x position when the view's start day matches
        // CVedioPlayBack.nowDay (trimmed, case ignored); on any other day it returns the left
        // margin. A null start day throws NullPointerException at equalsIgnoreCase.
        String startDay = timeLine.getmStartDay();
        float stateLineStart = 0;
        if (startDay.equalsIgnoreCase(CVedioPlayBack.nowDay.trim())) {
            switch (timeLineType) {
                case 0:
                    // Type 0 maps 30 minutes onto the span. At 600 px that is 20 px per minute and
                    // 1/3 px per second, so 12 min 30 s lands at 20 + 240 + 10 = 270.
                    float everyMinute = (screenWidth - marginsValue * 2) / 30f;
                    float everySecond = (screenWidth - marginsValue * 2)
                            / (30f * 60f);
                    stateLineStart = marginsValue
                            + timeLine.getStartMinute() * everyMinute
                            + timeLine.getStartSecond() * everySecond;
                    break;
                case 1:
                    // Type 1 maps one hour onto the span: 10 px per minute and 1/6 px per second
                    // at 600 px. The hour is not read.
                    float everyMinuteForHour = (screenWidth - marginsValue * 2) / 60f;
                    float everySecondForHour = (screenWidth - marginsValue * 2)
                            / (60f * 60f);
                    stateLineStart = marginsValue
                            + timeLine.getStartMinute() * everyMinuteForHour
                            + timeLine.getStartSecond() * everySecondForHour;
                    break;
                case 2:
                    // Types 2 and 3 divide by 4 and 8 hours, giving 2.5 and 1.25 px per minute at
                    // 600 px. They still read only the minute and second.
                    float averageMinuteFor4Hour = (screenWidth - marginsValue * 2) / (4f * 60f);
                    float averageSecondFor4Hour = (screenWidth - marginsValue * 2)
                            / (4f * 60f * 60f);
                    stateLineStart = marginsValue
                            + timeLine.getStartMinute() * averageMinuteFor4Hour
                            + timeLine.getStartSecond() * averageSecondFor4Hour;
                    break;
                case 3:
                    float averageMinuteFor8Hour = (screenWidth - marginsValue * 2) / (8f * 60f);
                    float averageSecondFor8Hour = (screenWidth - marginsValue * 2)
                            / (8f * 60f * 60f);
                    stateLineStart = marginsValue
                            + timeLine.getStartMinute() * averageMinuteFor8Hour
                            + timeLine.getStartSecond() * averageSecondFor8Hour;
                    break;
                case 4:
                    // Type 4 adds hour, minute and second to the margin as raw counts with no
                    // per-unit scale, so 10:20:30 gives 20 + 10 + 20 + 30 = 80.
                    stateLineStart = marginsValue + timeLine.getStartHour()
                            + timeLine.getStartMinute() + timeLine.getStartSecond();
                    break;
                // A type outside 0–4 returns 0 rather than a margin.
                default:
                    break;
            }
        } else {
            // On another day the whole span counts: this returns the left margin, and
            // getStateLineEndPoint returns the right edge.
            stateLineStart = marginsValue;
        }
        return stateLineStart;
    }

    /***
     * 取有效录像终点
     */
    private float getStateLineEndPoint() {
        // Follows the scheme of getStateLineStartPoint using the view's end minute and second, and
        // the end hour for type 4. On another day it returns screenWidth minus the margin, 620 at
        // the fixed width.
        String startDay = timeLine.getmStartDay();
        float stateLineEnd = 0;
        if (startDay.equalsIgnoreCase(CVedioPlayBack.nowDay.trim())) {
            switch (timeLineType) {
                case 0:
                    // The per-minute and per-second sizes equal those of the start point, so a
                    // start and end on the same day share one scale.
                    float everyMinute = (screenWidth - marginsValue * 2) / 30f;
                    float everySecond = (screenWidth - marginsValue * 2)
                            / (30f * 60f);
                    stateLineEnd = marginsValue
                            + timeLine.getEndMinute() * everyMinute
                            + timeLine.getEndSecond() * everySecond;
                    break;
                case 1:
                    float everyMinuteForHour = (screenWidth - marginsValue * 2) / 60f;
                    float everySecondForHour = (screenWidth - marginsValue * 2)
                            / (60f * 60f);
                    stateLineEnd = marginsValue
                            + timeLine.getEndMinute() * everyMinuteForHour
                            + timeLine.getEndSecond() * everySecondForHour;
                    break;
                case 2:
                    float averageMinuteFor4Hour = (screenWidth - marginsValue * 2)
                            / (4f * 60f);
                    float averageSecondFor4Hour = (screenWidth - marginsValue * 2)
                            / (4f * 60f * 60f);
                    stateLineEnd = marginsValue + timeLine.getEndMinute()
                            * averageMinuteFor4Hour + timeLine.getEndSecond()
                            * averageSecondFor4Hour;
                    break;
                case 3:
                    float averageMinuteFor8Hour = (screenWidth - marginsValue * 2)
                            / (8f * 60f);
                    float averageSecondFor8Hour = (screenWidth - marginsValue * 2)
                            / (8f * 60f * 60f);
                    stateLineEnd = marginsValue + timeLine.getEndMinute()
                            * averageMinuteFor8Hour + timeLine.getEndSecond()
                            * averageSecondFor8Hour;
                    break;
                case 4:
                    stateLineEnd = marginsValue + timeLine.getEndHour()
                            + timeLine.getEndMinute()
                            + timeLine.getEndSecond();
                    break;
                default:
                    break;
            }
        } else {
            // Right edge of the span, the same x where the last tick and the right frame line sit.
            stateLineEnd = screenWidth - marginsValue;
        }
        return stateLineEnd;
    }

    public float getMarginsValue() {
        return marginsValue;
    }

    /**
     * Takes an int although the field is float. initSize overwrites the field on every call, and
     * onTimeLineDraw does so in show mode, so a value set here lasts only until then.
     */
    public void setMarginsValue(int marginsValue) {
        this.marginsValue = marginsValue;
    }

    public float getLineCount() {
        return lineCount;
    }

    /**
     * initSize replaces this for types 0–4, and step is not recomputed here, so the ticks stop
     * ending at the right edge until initSize runs.
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public float getStep() {
        return step;
    }

    /**
     * The int parameter fits only whole-pixel steps, so type 3's 37.5 cannot be set back through
     * it; initSize overwrites the value anyway.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    /**
     * initSize resets the width to 640 or mWidth, so a value set here lasts only until the next
     * initSize.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Besides choosing the tick layout, this indexes g_lRecTimeMode and RecTypeMod in
     * onDrawForStateLine.
     */
    public int getTimeLineType() {
        return timeLineType;
    }

    /**
     * Changes only the field; lineCount and step follow only after initSize.
     */
    public void setTimeLineType(int timeLineType) {
        this.timeLineType = timeLineType;
    }

}
