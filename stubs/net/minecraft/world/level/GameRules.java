// Stand-in for Minecraft 1.20.1: registered game rules and a level's values for them.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {

    private static final Map<String, Key<?>> RULES = new LinkedHashMap<>();

    private final Map<Key<?>, Value> values = new HashMap<>();

    public static <T extends Value> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, type);
        if (RULES.putIfAbsent(name, key) != null) throw new IllegalStateException("Duplicate game rule " + name);
        return key;
    }

    /** Every registered rule by name. */
    public static Map<String, Key<?>> rules() {
        return RULES;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value> T getRule(Key<T> key) {
        // A level's value is made from the rule's default on first read, whereas Minecraft's
        // GameRules fills in every registered rule when it is constructed.
        return (T) values.computeIfAbsent(key, k -> k.type.factory.get());
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).value;
    }

    /** As /gamerule name value does. */
    public void set(String name, String value) {
        Key<?> key = RULES.get(name);
        if (key == null) throw new IllegalArgumentException("Unknown game rule " + name);
        getRule(key).set(value);
    }

    public enum Category {
        PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
    }

    public record Key<T extends Value>(String getId, Type<T> type) {
    }

    public record Type<T extends Value>(Supplier<T> factory) {
    }

    public abstract static class Value {
        protected abstract void set(String value);
    }

    public static class BooleanValue extends Value {

        private boolean value;

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> {
                BooleanValue rule = new BooleanValue();
                rule.value = defaultValue;
                return rule;
            });
        }

        public boolean get() {
            return value;
        }

        @Override
        protected void set(String value) {
            this.value = Boolean.parseBoolean(value);
        }
    }
}
