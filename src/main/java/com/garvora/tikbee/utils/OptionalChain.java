package com.garvora.tikbee.utils;

/**
 * Null-safe chain: of(value).map(getter).ifPresent(action). Each map on an absent value stays
 * absent, and the getter is not called.
 */
public class OptionalChain<T> {

    /**
     * One-method callbacks, so callers can pass lambdas and method references on Java 8 without
     * java.util.function, which needs API 24.
     */
    public interface Function<T, R> {
        R apply(T t);
    }

    public interface Consumer<T> {
        void accept(T t);
    }

    private final T value;

    private OptionalChain(T value) {
        this.value = value;
    }

    public static <T> OptionalChain<T> of(T value) {
        return new OptionalChain<>(value);
    }

    public static <T> OptionalChain<T> with(T value) {
        return of(value);
    }

    public <R> OptionalChain<R> map(Function<? super T, ? extends R> function) {
        if (value == null) {
            return new OptionalChain<>(null);
        }
        return new OptionalChain<R>(function.apply(value));
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * The value, or null when absent.
     */
    public T get() {
        return value;
    }
}
