/*
 * Defines the marker type for ticket modules and a vertical view with an optional text over a row
 * of three equal-width buttons. Setting the text or a button's text also shows or hides that view,
 * so an empty value keeps its part GONE. Each click builds an ExtraData from the current eventId
 * and orderData and sends it to the first listener tier that is set. setListener stores the
 * delegate that subclasses call.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.ModuleBaseDelegate

/**
 * A module under the tickets: all the SDK's modules are one of these. A module can be a plain
 * [ModuleBase] or be built from a [TicketsSDKModule] that describes it.
 */
interface TicketsSDKModule

/**
 * A row of up to three buttons (left, middle, right) under an optional text. A button's click
 * goes to its order-selector listener when the module has one (wrapped by the pager with the
 * order picker when the event has several orders), else to its plain listener.
 */
open class ModuleBase(context: Context) : LinearLayout(context), TicketsSDKModule {

    /**
     * A snapshot of eventId and orderData taken at click time and passed to the order-selector
     * listeners.
     */
    data class ExtraData(val eventId: String?, val orderData: OrderData?)

    protected var delegate: ModuleBaseDelegate? = null
    var eventId: String? = null
    var orderData: OrderData? = null

    /**
     * Stays hidden until text is set to a non-empty value.
     */
    private val textView = TextView(context).apply { visibility = GONE }
    private val buttonRow = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
    /**
     * newButton adds each button to buttonRow, so buttonRow must be initialized above these lines.
     * Their declaration order fixes the layout as left, middle, right.
     */
    val firstButton: Button = newButton()
    val middleButton: Button = newButton()
    val rightButton: Button = newButton()

    var leftClickListener: (() -> Unit)? = null
    var middleClickListener: (() -> Unit)? = null
    var rightClickListener: (() -> Unit)? = null
    /**
     * Priority per button: the WithOrderSelector listener over the ForOrderSelector one, and that
     * one over the plain one (see click).
     */
    var leftClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
    var middleClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
    var rightClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
    var leftClickListenerWithOrderSelector: ((ExtraData) -> Unit)? = null
    var middleClickListenerWithOrderSelector: ((ExtraData) -> Unit)? = null
    var rightClickListenerWithOrderSelector: ((ExtraData) -> Unit)? = null

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
            textView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }
    /**
     * Delegated to the button itself, so reading returns the button's current text and writing
     * also sets its visibility.
     */
    var leftButtonText: CharSequence? by buttonText(firstButton)
    var middleButtonText: CharSequence? by buttonText(middleButton)
    var rightButtonText: CharSequence? by buttonText(rightButton)

    /**
     * Runs after the property initializers above, so textView and buttonRow already exist when
     * they are added. The text sits above the buttons.
     */
    init {
        orientation = VERTICAL
        addView(textView)
        addView(buttonRow)
        firstButton.setOnClickListener {
            click(leftClickListenerWithOrderSelector, leftClickListenerForOrderSelector, leftClickListener)
        }
        middleButton.setOnClickListener {
            click(middleClickListenerWithOrderSelector, middleClickListenerForOrderSelector, middleClickListener)
        }
        rightButton.setOnClickListener {
            click(rightClickListenerWithOrderSelector, rightClickListenerForOrderSelector, rightClickListener)
        }
    }

    fun setListener(listener: ModuleBaseDelegate) {
        delegate = listener
    }

    /**
     * Only one listener runs per click. With both withSelector and plain set, only withSelector
     * gets the ExtraData. With none set, the click does nothing.
     */
    private fun click(
        withSelector: ((ExtraData) -> Unit)?,
        forSelector: ((ExtraData) -> Unit)?,
        plain: (() -> Unit)?
    ) {
        val extraData = ExtraData(eventId, orderData)
        when {
            withSelector != null -> withSelector(extraData)
            forSelector != null -> forSelector(extraData)
            else -> plain?.invoke()
        }
    }

    private fun newButton(): Button = Button(context).apply {
        visibility = GONE
        isAllCaps = false
        // Zero width with weight 1 shares the row equally among visible buttons; GONE buttons take
        // no space.
        buttonRow.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun buttonText(button: Button) = object : kotlin.properties.ReadWriteProperty<Any?, CharSequence?> {
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): CharSequence? = button.text
        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: CharSequence?) {
            button.text = value
            button.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }
    }
}
