// Stand-in for Forge 47 (1.20.1): config values by dotted path, with comments, defaults and checks; no file is written.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {

    private final Map<String, ConfigValue<?>> values;
    private final Map<String, String> comments;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values, Map<String, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Every value by its dotted path, e.g. "domain.fastDomain". */
    public Map<String, ConfigValue<?>> values() {
        return values;
    }

    /** The comment of a section or value by its dotted path. */
    public Map<String, String> comments() {
        return comments;
    }

    public static class Builder {

        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<String, String> comments = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            takeComment();
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private String takeComment() {
            String key = String.join(".", path);
            if (comment != null) comments.put(key, comment);
            comment = null;
            return key;
        }

        private <T, V extends ConfigValue<T>> V add(String name, V value) {
            path.add(name);
            values.put(takeComment(), value);
            path.remove(path.size() - 1);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // The range is only checked here; the Forge builder also adds a range line to the
            // comment it saves with the value.
            return add(name, new IntValue(defaultValue, v -> v instanceof Integer i && i >= min && i <= max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(name, new ConfigValue<>(defaultValue,
                    v -> v instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, comments);
        }
    }

    public static class ConfigValue<T> {

        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** As a config file edit: a value that fails the check is corrected to the default. */
        public void set(T newValue) {
            value = validator.test(newValue) ? newValue : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(boolean defaultValue) {
            super(defaultValue, v -> v instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(int defaultValue, Predicate<Object> validator) {
            super(defaultValue, validator);
        }
    }
}
