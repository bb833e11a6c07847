/*
 * Parses the sign-on configuration tree once, in the constructor, into three maps: gated features
 * by id, workflows by type, and landing-page promotions by feature id. Each nested class reads its
 * own element. workflowType maps type attributes to enum values and drops names it does not know.
 * Every class is Serializable, so a single Workflow can be passed to a screen as an intent extra.
 * getPromoConfig is the lookup for landing pages and falls back to the promotion filed under the
 * empty feature id.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sign-on server's configuration: which features are gated behind sign-in, the sign-in
 * workflows (their steps' texts, extra values and buttons) and the promotion shown on the landing
 * page of each feature. XML:
 * <pre>
 * &lt;SSOConfig&gt;
 *   &lt;Feature id="" velmenixTokenPath="CLEENG"/&gt;
 *   &lt;Workflow type="TICKETMASTER"&gt;
 *     &lt;Step name="login" title=".."&gt;
 *       &lt;Description&gt;..&lt;/Description&gt;
 *       &lt;Extra key="forgot_password_url"&gt;https://..&lt;/Extra&gt;
 *       &lt;Button name="register" label="Register" ycUrl="yc://.."/&gt;
 *     &lt;/Step&gt;
 *   &lt;/Workflow&gt;
 *   &lt;Promo feature="SETTINGS" title=".." pageTitle=".."&gt;
 *     &lt;Description&gt;..&lt;/Description&gt;
 *     &lt;AuthButton type="TICKETMASTER"/&gt;
 *   &lt;/Promo&gt;
 * &lt;/SSOConfig&gt;
 * </pre>
 */
public class SSOConfigData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Gated features by id ("" is the app-wide subscription feature). */
    public final Map<String, SSOFeature> features = new HashMap<>();
    /**
     * Workflows by type; a type attribute that names no WorkflowType value leaves its workflow
     * out.
     */
    public final Map<WorkflowType, Workflow> workflows = new HashMap<>();
    /** Landing-page promotions by feature id. */
    public final Map<String, PromoConfig> promos = new HashMap<>();

    /** An empty configuration: nothing gated, no workflows. */
    public SSOConfigData() {
    }

    public SSOConfigData(Node node) {
        // A null tree gives the same empty configuration as the no-argument constructor.
        if (node == null) {
            return;
        }
        for (Node featureNode : node.getChildrenWithName("Feature")) {
            SSOFeature feature = new SSOFeature(featureNode);
            // A later Feature with the same id replaces the earlier one, and one with an empty id
            // is filed under "".
            features.put(feature.id, feature);
        }
        for (Node workflowNode : node.getChildrenWithName("Workflow")) {
            WorkflowType type = workflowType(workflowNode.getAttributeWithName("type"));
            // Unknown types are skipped instead of failing the whole parse.
            if (type != null) {
                // For a repeated type, the last Workflow read wins.
                workflows.put(type, new Workflow(type, workflowNode));
            }
        }
        for (Node promoNode : node.getChildrenWithName("Promo")) {
            PromoConfig promo = new PromoConfig(promoNode);
            // The last Promo read for a feature wins. A Promo with an empty feature attribute
            // becomes the default that getPromoConfig falls back to.
            promos.put(promo.featureId, promo);
        }
    }

    /** The promotion for {@code featureId}, else the default one (feature ""), else null. */
    public PromoConfig getPromoConfig(String featureId) {
        // For example, with promos for "" and "SETTINGS", "SETTINGS" gets its own, while "SCORES"
        // and null get the "" one. Without a "" entry those two give null.
        PromoConfig promo = featureId == null ? null : promos.get(featureId);
        return promo != null ? promo : promos.get("");
    }

    /**
     * The match trims the name and ignores case, so a padded lower-case name still finds its
     * constant. Null or an unknown name gives null, which both callers use to skip the element.
     */
    static WorkflowType workflowType(String name) {
        if (name == null) {
            return null;
        }
        for (WorkflowType type : WorkflowType.values()) {
            if (type.name().equalsIgnoreCase(name.trim())) {
                return type;
            }
        }
        return null;
    }

    /** A feature that needs sign-in. */
    public static class SSOFeature implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String id;
        /** Path segment of the video-token request for this feature's gated videos. */
        public final String velmenixTokenPath;

        public SSOFeature(Node node) {
            // Trimmed, so an id of " " files the feature under the default key "".
            id = node.getAttributeWithName("id").trim();
            velmenixTokenPath = node.getAttributeWithName("velmenixTokenPath").trim();
        }
    }

    /** One sign-in workflow: its steps by name. */
    public static class Workflow implements Serializable {
        private static final long serialVersionUID = 1L;

        public final WorkflowType type;
        /**
         * A LinkedHashMap keeps the steps in the order they were read. A repeated step name
         * replaces the earlier config but keeps its first position.
         */
        private final Map<String, WorkflowStepConfig> steps = new LinkedHashMap<>();

        public Workflow(WorkflowType type, Node node) {
            this.type = type;
            for (Node stepNode : node.getChildrenWithName("Step")) {
                WorkflowStepConfig step = new WorkflowStepConfig(stepNode);
                steps.put(step.name, step);
            }
        }

        /** The step called {@code name}, or null when the workflow has none. */
        public WorkflowStepConfig getStepConfig(String name) {
            // The lookup is exact and case-sensitive, unlike the type match, so a step named
            // "Register" is not found by "register".
            return steps.get(name);
        }
    }

    /** Texts, extra values and buttons of one workflow step. */
    public static class WorkflowStepConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String name;
        public final String title;
        public final String description;
        public final Map<String, Object> extraData = new HashMap<>();
        public final HashMap<String, WorkflowButton> buttons = new HashMap<>();

        public WorkflowStepConfig(Node node) {
            // Only the name is trimmed, because it is the lookup key; the title and description
            // are kept as read.
            name = node.getAttributeWithName("name").trim();
            title = node.getAttributeWithName("title");
            description = node.getTextForChild("Description");
            for (Node extra : node.getChildrenWithName("Extra")) {
                String key = extra.getAttributeWithName("key").trim();
                // Extras with an empty key are dropped. Text is trimmed and missing text is stored
                // as "", so every kept value is a non-null String even though the map is typed
                // Object.
                if (!key.isEmpty()) {
                    extraData.put(key, extra.text == null ? "" : extra.text.trim());
                }
            }
            for (Node buttonNode : node.getChildrenWithName("Button")) {
                // Buttons are keyed by their trimmed name, so a repeated name replaces the earlier
                // button and a nameless button is filed under "".
                buttons.put(buttonNode.getAttributeWithName("name").trim(), new WorkflowButton(buttonNode));
            }
        }
    }

    /** A button of a workflow step: its label and the link it opens. */
    public static class WorkflowButton implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String label;
        public final String ycUrl;

        public WorkflowButton(Node node) {
            label = node.getAttributeWithName("label");
            ycUrl = node.getAttributeWithName("ycUrl");
        }
    }

    /** What the landing page of a gated feature shows, and its sign-in buttons. */
    public static class PromoConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String featureId;
        public final String title;
        public final String pageTitle;
        public final String description;
        public final List<AuthButton> buttons = new ArrayList<>();

        public PromoConfig(Node node) {
            // Trimmed, so it matches the trimmed feature ids and the keys of promos.
            featureId = node.getAttributeWithName("feature").trim();
            title = node.getAttributeWithName("title");
            pageTitle = node.getAttributeWithName("pageTitle");
            description = node.getTextForChild("Description");
            for (Node buttonNode : node.getChildrenWithName("AuthButton")) {
                // Buttons of unknown type are skipped, so a promo may end up with fewer buttons
                // than the XML lists, or none. The kept buttons stay in the order read.
                WorkflowType type = workflowType(buttonNode.getAttributeWithName("type"));
                if (type != null) {
                    buttons.add(new AuthButton(type));
                }
            }
        }
    }

    /** A sign-in button of a landing page, by the workflow it starts. */
    public static class AuthButton implements Serializable {
        private static final long serialVersionUID = 1L;

        public final WorkflowType type;

        public AuthButton(WorkflowType type) {
            this.type = type;
        }
    }
}
