// Stand-in for NeoForge 21.1: config spec built from typed values that hold their defaults (no file).
package net.neoforged.neoforge.common;

import java.util.function.*;
import net.neoforged.fml.config.*;

public class ModConfigSpec implements IConfigSpec {
	public static class Builder {
		public Builder comment(String... comment) { return this; }

		public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(defaultValue); }

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return new DoubleValue(defaultValue); }

		public ModConfigSpec build() { return new ModConfigSpec(); }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private T value;

		ConfigValue(T defaultValue) { value = defaultValue; }

		/**
		 * Gives the default when no config is loaded in this stub, where NeoForge throws instead.
		 */
		@Override public T get() { return value; }

		public void set(T value) { this.value = value; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean def) { super(def); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(double def) { super(def); }
	}
}
