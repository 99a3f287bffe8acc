// Stand-in for play-services-cast-framework's NotificationOptions: the actions of the cast notification, the compact-view indices into them and the activity it opens.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

public class NotificationOptions {
    private final List<String> actions;
    private final int[] compatActionIndices;
    private final String targetActivityClassName;

    private NotificationOptions(Builder builder) {
        actions = builder.actions;
        compatActionIndices = builder.compatActionIndices;
        targetActivityClassName = builder.targetActivityClassName;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compatActionIndices.clone();
    }

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static final class Builder {
        /**
         * Empty until setActions is called; the library defaults to toggle-playback and
         * stop-casting actions.
         */
        private List<String> actions = new ArrayList<>();
        private int[] compatActionIndices = new int[0];
        private String targetActivityClassName;

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            // Both null throws in this stub, where the library resets both to their defaults.
            if (actions == null || compatActionIndices == null) throw new IllegalArgumentException("actions and compatActionIndices must not be null");
            if (actions.size() > 5) throw new IllegalArgumentException("Invalid number of actions: " + actions.size());
            if (compatActionIndices.length > Math.min(actions.size(), 3))
                throw new IllegalArgumentException("Invalid number of compat actions: " + compatActionIndices.length);
            for (int index : compatActionIndices) {
                if (index < 0 || index >= actions.size()) throw new IllegalArgumentException("Index " + index + " in compatActionIndices out of range");
            }
            this.actions = new ArrayList<>(actions);
            this.compatActionIndices = compatActionIndices.clone();
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            this.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }
}
