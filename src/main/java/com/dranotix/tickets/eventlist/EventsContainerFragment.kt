/*
 * Hosts the event list screen once the signed-in member's details load. onViewCreated calls
 * loadUser, which on success shows the terms-of-use dialog when needed, swaps an EventsFragment
 * into the container and adds a logout menu entry. When loading throws UnauthorizedException, a
 * session-expired dialog logs out and launches login through resultLauncher, whose result either
 * reruns loadUser or closes the activity. UserInfoManager and a static flag on
 * TermsOfUseDialogFragment together decide whether the terms dialog appears.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventanalytic.UserAnalyticsManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.UnauthorizedException
import kotlinx.coroutines.launch

internal class EventsContainerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tickets_events_container_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUser()
    }

    /**
     * A null result from getDetails leaves the container empty with no menu. Only
     * UnauthorizedException is caught, so any other exception from getDetails propagates.
     */
    private fun loadUser() {
        try {
            TicketsSDKSingleton.getDetails(requireContext())?.let {
                setup(it)
            }
        } catch (ex: UnauthorizedException) {
            handleUnauthorized()
        }
    }

    /**
     * Does nothing while the fragment has no activity. Confirming the dialog logs out, then starts
     * the login intent, so the login result arrives in resultLauncher.
     */
    private fun handleUnauthorized() {
        activity?.let { context ->
            DialogUtils.getSessionExpiredDialog(context) { _ ->
                TicketsSDKSingleton.logout(context) { resultLauncher.launch(TicketsSDKSingleton.getLoginIntent(context)) }
            }.show()
        }
    }

    private fun setup(tmMemberInfo: TMMemberInfo) {
        tmMemberInfo.archticsMember?.let { archticsMember ->
            displayTermsDialogIfNeeded(archticsMember)
        }
        setEventsFragment()
        setupMenu()
    }

    private fun setEventsFragment() {
        val tag = "EventsFragment"
        val eventsFragment = EventsFragment()
        // Uses replace rather than add, so a second loadUser after re-login swaps in a fresh
        // EventsFragment instead of stacking another one under the same tag.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.tickets_events_container, eventsFragment, tag)
            .commit()
    }

    private fun setupMenu() {
        // No logout menu is added when no callback is registered with TicketsSDKSingleton.
        TicketsSDKSingleton.getLogoutMenuItemCallback()?.let { callback ->
            val menuHost: MenuHost = requireActivity() as MenuHost
            // Bound to viewLifecycleOwner at RESUMED, so the items show only while the fragment is
            // resumed, and the provider is removed when the view is destroyed.
            menuHost.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Prevents inflating events_menu twice, for example when setup runs again
                    // after re-login and a second provider is added to the same activity.
                    if (menu.findItem(R.id.action_logout) == null)
                        menuInflater.inflate(R.menu.events_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.action_logout -> {
                            // Runs logoutFromMenu in the fragment's lifecycle scope. Returning
                            // false lets other handlers also see the click.
                            lifecycleScope.launch {
                                logoutFromMenu(this@EventsContainerFragment, callback)
                            }
                            return false
                        }
                        else -> {
                            return false
                        }
                    }
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    private fun displayTermsDialogIfNeeded(archticsMember: TMMemberInfo.ArchticsMember) {
        val userInfo = UserInfoManager.getInstance(activity as Context)
        // The dialog is considered once per request, because requestTermsOfUse marks it as
        // requested and later calls then skip. Example: requested false, acceptance required true
        // and justAccepted false shows the dialog. With justAccepted true, the request is undone
        // and the flag is cleared instead.
        if (!userInfo.isTermOfUseRequested && archticsMember.isTouAcceptanceRequired) {
            userInfo.requestTermsOfUse()
            if (!TermsOfUseDialogFragment.justAccepted) {
                TermsOfUseDialogFragment.newInstance().also { dialog ->
                    dialog.setListener(TermsOfUseListenerForEvents(userInfo, this@EventsContainerFragment))
                    // commitAllowingStateLoss lets the dialog be added even after the state is
                    // saved, but then it is not restored.
                    childFragmentManager
                        .beginTransaction()
                        .add(dialog, FRAG_DIALOG_TERMS)
                        .commitAllowingStateLoss()
                }
            } else {
                userInfo.cancelTermsOfUseRequest()
                TermsOfUseDialogFragment.clearJustAcceptedFlag()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val nullifiedAnalyticsEvent: UserAnalyticsManager.Event? = null
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(nullifiedAnalyticsEvent)
    }

    /**
     * Registered in a field initializer so that it exists before the fragment is created, as the
     * Activity Result API requires. Result codes other than OK and CANCELED are ignored.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                loadUser()
            }
            Activity.RESULT_CANCELED -> {
                requireActivity().finish()
            }
        }
    }

    companion object {
        const val EXTRA_MEMBER_INFO = "MEMBER_INFO"
        const val FRAG_DIALOG_TERMS = "TermsOfUseDialogFragment"

        fun newInstance(tmMemberInfo: TMMemberInfo): EventsContainerFragment {
            return EventsContainerFragment().apply {
                arguments  = Bundle().apply {
                    // Stores the member info in the arguments bundle under EXTRA_MEMBER_INFO, so
                    // it is kept across recreation.
                    putParcelable(EXTRA_MEMBER_INFO, tmMemberInfo)
                }
            }
        }

        fun newInstance(): EventsContainerFragment {
            return EventsContainerFragment()
        }
    }
}
