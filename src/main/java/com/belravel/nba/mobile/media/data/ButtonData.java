/*
 * Collects the feed's Button elements as ButtonItems in feed order, skipping any whose type comes
 * out empty. A null node or the no-argument constructor gives an empty list.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The filter buttons of the media feed ({@code <Buttons><Button Type="L"/>...</Buttons>}), in
 * feed order. Buttons without a type are left out.
 */
public class ButtonData extends ArrayList<ButtonItem> {
    private static final long serialVersionUID = 1L;

    public ButtonData() {
    }

    public ButtonData(Node buttonsNode) {
        if (buttonsNode == null) {
            return;
        }
        for (Node buttonNode : buttonsNode.getChildrenWithName("Button")) {
            ButtonItem item = new ButtonItem(buttonNode);
            // ButtonItem returns the type trimmed and upper-cased, so a type made only of spaces
            // also counts as empty here.
            if (!item.type.isEmpty()) {
                add(item);
            }
        }
    }
}
