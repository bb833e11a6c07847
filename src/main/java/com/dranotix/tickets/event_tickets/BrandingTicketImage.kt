/*
 * Fills one branding binding from three nullable values. The texts are set directly, and the image
 * comes from Picasso or from a local placeholder.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentBrandingTicketImageBinding

/**
 * The top of a ticket card: the event's image with its name and date over it. The image is
 * loaded under [BRANDING_EVENT_IMAGE_TAG], so the pager can cancel the loads when its view goes.
 */
class BrandingTicketImage(private val binding: TicketsFragmentBrandingTicketImageBinding) {

    fun bind(imageUrl: String?, title: String?, description: String?) {
        binding.ticketsViewTitleBar.text = title
        binding.ticketsViewDescriptionBar.text = description
        // A null or empty description hides the row instead of leaving a blank space.
        binding.ticketsViewDescriptionBar.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // When the binding has no image view, only the texts are set.
        binding.ticketsIvEventImage?.let { image ->
            if (imageUrl.isNullOrEmpty()) {
                // With no URL no request is made; the placeholder is set at once, and it is the
                // same drawable shown while loading and on error.
                image.setImageResource(R.drawable.tickets_placeholder_event_image)
            } else {
                Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.tickets_placeholder_event_image)
                    .error(R.drawable.tickets_placeholder_event_image)
                    .tag(BRANDING_EVENT_IMAGE_TAG)
                    .into(image)
            }
        }
    }

    companion object {
        const val BRANDING_EVENT_IMAGE_TAG = "branding_event_image"
    }
}
