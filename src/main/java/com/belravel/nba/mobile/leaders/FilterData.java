/*
 * Turns a feed's Filters node into groups of selectable items. Each Filter keeps its query
 * parameter, its current selection and its items. getSelections folds all groups into a parameter
 * map for the next request, and positionOfItem maps a selected id to its tab index.
 */
package com.belravel.nba.mobile.leaders;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The filter groups of a stats or fixture feed, read from its {@code Filters} node:
 * {@code Filters/Filter@QueryParam@CurrentSelectionId/Item@Id@Name@FullName}. Each group names the
 * query parameter it sets on the next request, the item selected now and the items to choose from.
 */
public class FilterData {
    public ArrayList<Filter> filters = new ArrayList<>();

    /** An absent {@code Filters} node gives no groups. */
    public FilterData(Node filtersNode) {
        // A null node leaves filters empty, so getSelections then returns an empty map.
        if (filtersNode == null) {
            return;
        }
        for (Node filterNode : filtersNode.getChildrenWithName("Filter")) {
            filters.add(new Filter(filterNode));
        }
    }

    /** The query parameters that repeat the current selection of every group, by parameter name. */
    public Map<String, String> getSelections() {
        Map<String, String> selections = new HashMap<>();
        for (Filter filter : filters) {
            // Groups without a query parameter are skipped because they would add an empty key.
            // When two groups share a parameter, the later one wins: "round" selected "R1" and
            // then "round" selected "R2" gives {round=R2}.
            if (!TextUtils.isEmpty(filter.queryParam)) {
                selections.put(filter.queryParam, filter.currentSelectionId);
            }
        }
        return selections;
    }

    /** One filter group. */
    public static class Filter {
        public String queryParam;
        public String currentSelectionId;
        public ArrayList<FilterItem> filterItems = new ArrayList<>();

        public Filter(Node node) {
            queryParam = node.getAttributeWithName("QueryParam");
            currentSelectionId = node.getAttributeWithName("CurrentSelectionId");
            for (Node itemNode : node.getChildrenWithName("Item")) {
                filterItems.add(new FilterItem(itemNode));
            }
        }

        /** The index of the item with {@code id}, or -1 when there is none. */
        public int positionOfItem(String id) {
            for (int i = 0; i < filterItems.size(); i++) {
                // Matching is exact and case-sensitive, and the first item with the id is
                // returned.
                if (filterItems.get(i).id.equals(id)) {
                    return i;
                }
            }
            // -1 is also returned when the current selection id is not among the items, so callers
            // must check the result before using it as an index.
            return -1;
        }
    }

    /** One choice of a group: its id (the query value), short tab name and full name. */
    public static class FilterItem {
        public String id;
        public String name;
        public String fullName;

        public FilterItem(Node node) {
            id = node.getAttributeWithName("Id");
            name = node.getAttributeWithName("Name");
            fullName = node.getAttributeWithName("FullName");
            // The full name is spoken for the tab; an item without one is read by its short name.
            if (TextUtils.isEmpty(fullName)) {
                fullName = name;
            }
        }
    }
}
