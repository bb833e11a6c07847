/*
 * Binds the message-centre activity's list and its no-message text view from a root view onto the
 * activity's fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. A second unbind throws, because the first one nulls the stored
 * target.
 */
package com.belravel.nba.mobile.messagecentre;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afl.afl_stk.android.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
	private MessageCenterActivity target;

	public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mTextView = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'mTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		MessageCenterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mTextView = null;
	}
}
