// Stand-in for NeoForge 21.1: config spec built from typed values that hold their defaults (no file).
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

	@Override
	public boolean isEmpty() { return values.isEmpty(); }

	/** Stand-in: every value of this spec, in definition order. */
	public List<ConfigValue<?>> getValues() { return values; }

	/** Stand-in: puts every value back to its default. */
	public void resetToDefaults() { values.forEach(v -> v.reset()); }

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();

		public Builder comment(String... comment) { return this; }

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			if (values.stream().anyMatch(v -> v.getPath().equals(value.getPath()))) throw new IllegalArgumentException("Duplicate config value " + value.getPath());
			values.add(value);
			return value;
		}

		private List<String> pathOf(String name) {
			List<String> p = new ArrayList<>(path);
			p.add(name);
			return List.copyOf(p);
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) { return add(new ConfigValue<>(pathOf(name), defaultValue, v -> v)); }

		public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(pathOf(name), defaultValue)); }

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return add(new DoubleValue(pathOf(name), range(defaultValue, min, max), min, max));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return add(new IntValue(pathOf(name), (int) range(defaultValue, min, max), min, max));
		}

		private double range(double def, double min, double max) {
			if (min > max || def < min || def > max) throw new IllegalArgumentException("Default " + def + " out of range [" + min + ", " + max + "]");
			return def;
		}

		public ModConfigSpec build() {
			if (!path.isEmpty()) throw new IllegalStateException("Config path not popped: " + path);
			return new ModConfigSpec(values);
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private final UnaryOperator<T> correct;
		private T value;

		ConfigValue(List<String> path, T defaultValue, UnaryOperator<T> correct) {
			this.path = path;
			this.defaultValue = value = defaultValue;
			this.correct = correct;
		}

		public List<String> getPath() { return path; }

		@Override
		public T get() { return value; }

		public T getDefault() { return defaultValue; }

		/** Sets the value (ranged values are clamped into their range). */
		public void set(T value) { this.value = correct.apply(java.util.Objects.requireNonNull(value)); }

		void reset() { value = defaultValue; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> implements java.util.function.BooleanSupplier {
		BooleanValue(List<String> path, boolean def) { super(path, def, v -> v); }

		@Override
		public boolean getAsBoolean() { return get(); }
	}

	public static class DoubleValue extends ConfigValue<Double> implements java.util.function.DoubleSupplier {
		DoubleValue(List<String> path, double def, double min, double max) { super(path, def, v -> Math.max(min, Math.min(max, v))); }

		@Override
		public double getAsDouble() { return get(); }
	}

	public static class IntValue extends ConfigValue<Integer> implements java.util.function.IntSupplier {
		IntValue(List<String> path, int def, int min, int max) { super(path, def, v -> Math.max(min, Math.min(max, v))); }

		@Override
		public int getAsInt() { return get(); }
	}
}
