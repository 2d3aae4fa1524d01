/*
 * Draws a three-row number wheel and turns vertical drags into values. Every change passes through
 * setValue, whether it comes from a drag or from the minValue and maxValue setters. setValue
 * clamps the value to the range, stores it, redraws, and tells the listener only for drags. The
 * row height comes from the selected text size, so the measured height, the divider spacing and
 * the drag distance per step all scale with it.
 */
package ru.ixvelin.number_picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * A vertical wheel of whole numbers from minValue to maxValue: the selected value sits between two
 * dividers, with its neighbours above and below. Dragging up or down by a row moves the value by
 * one.
 */
class NumberPicker(context: Context) : View(context) {

    /**
     * Receives the value before and after a change. setValue skips the call when the two are
     * equal.
     */
    fun interface OnValueChangeListener {
        fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int)
    }

    private var listener: OnValueChangeListener? = null
    private var value = 0
    /**
     * The drag start point and the value at that moment. Each move is measured from here, not from
     * the previous move, so rounding does not build up across moves.
     */
    private var dragStartY = 0f
    private var dragStartValue = 0

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = DEFAULT_TEXT_SIZE
        color = DEFAULT_TEXT_COLOR
    }
    /**
     * Copied from textPaint once, at construction, so it starts with centred alignment, size 40
     * and black text. After that, setTextSize changes only textPaint and setSelectedTextSize
     * changes only this paint.
     */
    private val selectedPaint = Paint(textPaint)
    /**
     * Until setDividerThickness runs, the stroke width keeps Paint's default of 0, which Android
     * draws as a one-pixel hairline.
     */
    private val dividerPaint = Paint().apply { color = DEFAULT_TEXT_COLOR }

    /**
     * Re-clamps the current value without notifying. The order of assignments matters. From value
     * 0, setting minValue to 5 while maxValue is still 0 gives 5, because the upper bound is
     * maxOf(5, 0) = 5. Setting maxValue to 10 afterwards keeps 5.
     */
    var minValue: Int = 0
        set(min) {
            field = min
            setValue(value, false)
        }

    /**
     * If maxValue is below minValue, minValue is the only value setValue will keep.
     */
    var maxValue: Int = 0
        set(max) {
            field = max
            setValue(value, false)
        }

    /**
     * Affects only the middle row. invalidate is enough here, because the typeface does not change
     * rowHeight.
     */
    var selectedTypeface: Typeface? = null
        set(typeface) {
            field = typeface
            selectedPaint.typeface = typeface
            invalidate()
        }

    fun setOnValueChangedListener(listener: OnValueChangeListener) {
        this.listener = listener
    }

    /**
     * Puts value within minValue..maxValue; the listener hears of a change only when notify is set.
     */
    fun setValue(value: Int, notify: Boolean) {
        // maxOf keeps coerceIn valid, since coerceIn throws when its upper bound is below its
        // lower bound. With min 5 and max 3, the call becomes coerceIn(5, 5) and gives 5. With
        // range 0..9, an input of 12 becomes 9.
        val newValue = value.coerceIn(minValue, maxOf(minValue, maxValue))
        val oldValue = this.value
        this.value = newValue
        invalidate()
        // The comparison comes after clamping, so dragging further past maxValue keeps the same
        // value and fires no repeated callbacks.
        if (notify && oldValue != newValue) listener?.onValueChange(this, oldValue, newValue)
    }

    fun setSelectedTextSize(sizePx: Int) {
        selectedPaint.textSize = sizePx.toFloat()
        // Calls requestLayout, not just invalidate, because this size feeds rowHeight and
        // therefore the measured height.
        requestLayout()
    }

    fun setTextSize(sizePx: Int) {
        // rowHeight reads selectedPaint, so this size changes the neighbour rows' glyphs but not
        // the row spacing.
        textPaint.textSize = sizePx.toFloat()
        requestLayout()
    }

    fun setDividerColorResource(@ColorRes colorRes: Int) {
        // The colour is resolved once, when this is called. A later configuration change does not
        // look it up again.
        dividerPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setDividerThickness(thicknessPx: Int) {
        dividerPaint.strokeWidth = thicknessPx.toFloat()
        invalidate()
    }

    /**
     * Recomputed on each read. At the default size this is 40 × 1.6 = 64 px per row.
     */
    private val rowHeight: Float
        get() = selectedPaint.textSize * ROW_HEIGHT_FACTOR

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At the default size, three rows give 192 px plus padding. resolveSize keeps that unless
        // the parent's spec is EXACTLY, or is AT_MOST with a smaller size.
        val height = (rowHeight * VISIBLE_ROWS).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // The dividers sit half a row above and below the centre and enclose the selected row. At
        // a height of 192 they fall at y = 64 and y = 128. The centre is height / 2, so padding is
        // not taken into account.
        val dividerOffset = rowHeight / 2
        canvas.drawLine(0f, centerY - dividerOffset, width.toFloat(), centerY - dividerOffset, dividerPaint)
        canvas.drawLine(0f, centerY + dividerOffset, width.toFloat(), centerY + dividerOffset, dividerPaint)
        // Row -1 shows value - 1 above the centre and row 1 shows value + 1 below it, matching the
        // drag direction.
        for (row in -1..1) {
            val rowValue = value + row
            // Neighbours outside the range are skipped, so at minValue the row above stays empty.
            if (rowValue !in minValue..maxValue) continue
            val paint = if (row == 0) selectedPaint else textPaint
            // ascent is negative, so subtracting the average of descent and ascent moves the
            // baseline down and centres the glyphs on the row. With ascent -30 and descent 8, the
            // baseline sits 11 px below the row centre.
            val baseline = centerY + row * rowHeight - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(rowValue.toString(), centerX, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops scrolling parents from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                dragStartY = event.y
                dragStartValue = value
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Dragging up brings the larger numbers below into the middle
                val rows = ((dragStartY - event.y) / rowHeight).roundToInt()
                // Steps are rounded to the nearest row. With 64 px rows, a 100 px upward drag
                // gives 1.56, which rounds to 2. A 30 px drag gives 0.47, which rounds to 0.
                // ACTION_UP applies the final position as well.
                setValue(dragStartValue + rows, true)
            }
        }
        // Returns true for every action, so the view keeps receiving the gesture after
        // ACTION_DOWN. ACTION_CANCEL matches no branch and leaves the value set by the last move.
        return true
    }

    private companion object {
        const val DEFAULT_TEXT_SIZE = 40f
        /**
         * Read as ARGB, this is opaque black. toInt is needed because the literal is a Long that
         * does not fit in a signed Int.
         */
        const val DEFAULT_TEXT_COLOR = 0xFF000000.toInt()
        const val ROW_HEIGHT_FACTOR = 1.6f
        const val VISIBLE_ROWS = 3
    }
}
