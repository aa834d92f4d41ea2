// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package io.papermc.paper.datacomponent.item;

/** How an item is consumed: here only the time it takes, 1.6 s unless set. */
public final class Consumable {
    private final float consumeSeconds;

    private Consumable(float consumeSeconds) {
        this.consumeSeconds = consumeSeconds;
    }

    public static Builder consumable() {
        return new Builder(1.6f);
    }

    public float consumeSeconds() {
        return consumeSeconds;
    }

    public Builder toBuilder() {
        return new Builder(consumeSeconds);
    }

    public static final class Builder {
        private float consumeSeconds;

        private Builder(float consumeSeconds) {
            this.consumeSeconds = consumeSeconds;
        }

        public Builder consumeSeconds(float seconds) {
            this.consumeSeconds = seconds;
            return this;
        }

        public Consumable build() {
            return new Consumable(consumeSeconds);
        }
    }
}
