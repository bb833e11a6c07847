/*
 * Every control goes through the sheet's BottomSheetBehavior, read fresh from the dialog on each
 * call. Before the dialog exists, or when it is not a BottomSheetDialog, behavior is null and the
 * calls leave it untouched.
 */
package com.dranotix.tickets.base

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranotix.tickets.util.dpToPx

/**
 * Base of the SDK's bottom sheets: a fixed height, dragging that can be turned off, and a lock that
 * keeps the sheet open (no dragging, no cancel) while work is running.
 */
abstract class TmxBaseBottomSheetFragment : BottomSheetDialogFragment() {

    private val behavior: BottomSheetBehavior<FrameLayout>?
        get() = (dialog as? BottomSheetDialog)?.behavior

    /** The sheet's height in dp. */
    fun setHeight(heightDp: Float) {
        val height = requireContext().dpToPx(heightDp).toInt()
        // The view and the peek height get the same pixel height, and the sheet is then expanded
        // so it opens at that height.
        view?.layoutParams = view?.layoutParams?.apply { this.height = height }
        behavior?.peekHeight = height
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun enableDragging() {
        behavior?.isDraggable = true
    }

    fun disableDragging() {
        behavior?.isDraggable = false
    }

    fun setDialogLocked(locked: Boolean) {
        // Unlocking turns dragging back on, even if disableDragging had turned it off earlier.
        isCancelable = !locked
        behavior?.isDraggable = !locked
    }
}
