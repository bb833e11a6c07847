/*
 * Shows a changing code for a token. codeAt derives six digits from the token and the current time
 * window, entryCode joins the token and code, and onDraw paints the UTF-8 bits of that text as
 * bars with the text beneath. While the view is attached, a runnable on the main looper redraws it
 * at each window boundary, and setToken and setClock redraw at once. setClock swaps the time
 * source that both the code and the redraw schedule use.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.dranotix.presence.time.SecureEntryClock
import java.nio.ByteBuffer
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * A ticket's rotating entry code: from the ticket's entry token and the [SecureEntryClock], a new
 * six-digit code every [ROTATION_MILLIS] (a time-based one-time code keyed by the token), drawn as
 * bars over the token and the code. The gate reader computes the same code from the token.
 */
class SecureEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var token: String? = null
    private var clock = SecureEntryClock()
    private val handler = Handler(Looper.getMainLooper())
    private val barPaint = Paint().apply { color = Color.BLACK }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 14f * resources.displayMetrics.scaledDensity
    }
    private val tick = object : Runnable {
        override fun run() {
            invalidate()
            // The delay runs to the next multiple of ROTATION_MILLIS. At 1_000_007_000 ms the
            // remainder is 2_000, so the next redraw comes 13_000 ms later, when the window
            // changes.
            handler.postDelayed(this, ROTATION_MILLIS - clock.now() % ROTATION_MILLIS)
        }
    }

    fun setToken(token: String?) {
        this.token = token
        // Set here as well as in onDraw, so the accessible text follows a new token before the
        // next draw.
        contentDescription = entryCode
        invalidate()
    }

    fun setClock(clock: SecureEntryClock) {
        this.clock = clock
        invalidate()
    }

    /** The text the code carries now ("token:code"), or null without a token. */
    val entryCode: String?
        get() = token?.let { "$it:${codeAt(it, clock.now())}" }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler.post(tick)
    }

    override fun onDetachedFromWindow() {
        // Removing the callback stops the tick, which reposts itself and would otherwise keep
        // running after the view leaves the window.
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 120 dp converted to pixels, 240 at density 2.0; resolveSize still lets an exact or
        // smaller limit from the parent win.
        val height = (120 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val code = entryCode ?: return
        contentDescription = code
        // Each byte gives eight bits, highest first: '7' (0x37) gives 0,0,1,1,0,1,1,1.
        val bits = code.toByteArray().flatMap { byte -> (7 downTo 0).map { (byte.toInt() shr it) and 1 } }
        // Two extra slots leave one empty bar width at each side: for abc:123456, ten bytes give
        // 80 bits and a slot width of width / 82.
        val barWidth = width.toFloat() / (bits.size + 2)
        val barHeight = height - textPaint.textSize * 1.5f
        bits.forEachIndexed { i, bit ->
            if (bit == 1) canvas.drawRect((i + 1) * barWidth, 0f, (i + 2) * barWidth, barHeight, barPaint)
        }
        canvas.drawText(code, width / 2f, height - textPaint.textSize / 3, textPaint)
    }

    companion object {
        const val ROTATION_MILLIS = 15_000L

        /** The six-digit code of [token] in the time window of [timeMillis]. */
        @JvmStatic
        fun codeAt(token: String, timeMillis: Long): String {
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(token.toByteArray(), "HmacSHA1"))
            // The message is the 15-second window number as an 8-byte big-endian long.
            // 1_000_007_000 ms gives 66_667, the same number as every time up to 1_000_019_999.
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / ROTATION_MILLIS).array())
            // The low four bits of the last byte pick an offset from 0 to 15, so the four bytes
            // read end no later than index 18 of the 20-byte SHA-1 result.
            val offset = hash[hash.size - 1].toInt() and 0x0f
            // Masking the top byte with 0x7f keeps the 31-bit value non-negative before the
            // modulo.
            val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
                ((hash[offset + 1].toInt() and 0xff) shl 16) or
                ((hash[offset + 2].toInt() and 0xff) shl 8) or
                (hash[offset + 3].toInt() and 0xff)
            // Leading zeros are kept, so a remainder of 1_234 prints as 001234.
            return String.format(Locale.ROOT, "%06d", binary % 1_000_000)
        }
    }
}
