/*
 * A fragment whose arguments choose the message it shows. The retry button asks the callback which
 * action to take and, unless the callback returns NOTHING, replaces the events container's content
 * with a new EventsFragment. The callback lives only in a field, so it is gone after the system
 * recreates the fragment, and retry then does the replacement.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventsFragment

/**
 * The page shown in place of a list that could not load (offline or an error), with a retry
 * button. What retry does comes from the retry callback.
 */
class TmxNotificationInfoView : Fragment() {

    enum class NotificationInfoState { GENERIC_ERROR, OFFLINE_ERROR }

    enum class AfterAction { NOTHING, REPLACE_WITH_EVENTS_FRAGMENT }

    /**
     * Receives the proposed action and returns the action to take.
     */
    private var retryCallback: ((AfterAction) -> AfterAction)? = null

    fun setRetryCallback(callback: (AfterAction) -> AfterAction) {
        retryCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_fragment_notification_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, a missing key or a value of another type all fall back to the generic
        // message.
        val state = arguments?.getSerializable(STATE_KEY) as? NotificationInfoState ?: NotificationInfoState.GENERIC_ERROR
        view.findViewById<TextView>(R.id.tickets_notification_info_message).setText(
            if (state == NotificationInfoState.OFFLINE_ERROR) R.string.tickets_tmx_error_view_offline_error
            else R.string.tickets_tmx_error_view_generic_error
        )
        view.findViewById<Button>(R.id.tickets_notification_info_retry).setOnClickListener {
            // Without a callback, the default replacement happens.
            val action = retryCallback?.invoke(AfterAction.REPLACE_WITH_EVENTS_FRAGMENT)
                ?: AfterAction.REPLACE_WITH_EVENTS_FRAGMENT
            // isAdded guards against a tap after the fragment has left its manager, where
            // parentFragmentManager would throw IllegalStateException.
            if (action == AfterAction.REPLACE_WITH_EVENTS_FRAGMENT && isAdded) {
                // Replaces in the parent manager's events container rather than this fragment's
                // own container; commitAllowingStateLoss still runs after the state was saved, but
                // the swap may be lost on restore.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.tickets_events_container, EventsFragment(), "EventsFragment")
                    .commitAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val STATE_KEY = "notification_info_state_key"

        @JvmStatic
        fun newInstance(bundle: Bundle): TmxNotificationInfoView = TmxNotificationInfoView().apply { arguments = bundle }
    }
}
