/*
 * Forwards a click to the card list fragment, along with the media item, image view, text view and
 * bottom sheet dialog that were fixed when this listener was built.
 */
package com.belravel.nba.mobile.home.fragment

import android.view.View
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.fonts.FontTextView

class CardListFragmentClickListener(private val fragment: CardListFragment,
                                    private val item: MediaItem,
                                    private val imageView: ImageView,
                                    private val textView: FontTextView,
                                    private val dialog : BottomSheetDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is nullable in this signature and is passed on as it is.
        fragment.onMediaItemClicked(item, imageView, textView, dialog, v)
    }
}
