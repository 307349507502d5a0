// Stand-in for Forge 47 (1.20.1): a capability that may be absent.
package net.minecraftforge.common.util;

import java.util.function.Consumer;

/**
 * Holds its value outright, where Forge's resolves a supplier lazily.
 */
public final class LazyOptional<T> {

    private final T value;

    private LazyOptional(T value) {
        this.value = value;
    }

    public static <T> LazyOptional<T> ofNullable(T value) {
        return new LazyOptional<>(value);
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }
}
