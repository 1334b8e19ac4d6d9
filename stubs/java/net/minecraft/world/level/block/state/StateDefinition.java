// Stand-in for Minecraft 1.21.1: every state of a block (all combinations of its properties, sorted by name).
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
	private final O owner;
	private final List<S> states = new ArrayList<>();
	private final Map<Map<Property<?>, Comparable<?>>, S> index = new HashMap<>();

	public interface Factory<O, S> {
		S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
	}

	private StateDefinition(O owner, Collection<Property<?>> properties, Factory<O, S> factory) {
		this.owner = owner;
		List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
		for (Property<?> p : properties) {
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> m : combos)
				for (Comparable<?> v : p.getPossibleValues()) {
					Map<Property<?>, Comparable<?>> n = new LinkedHashMap<>(m);
					n.put(p, v);
					next.add(Collections.unmodifiableMap(n));
				}
			combos = next;
		}
		for (Map<Property<?>, Comparable<?>> m : combos) {
			S s = factory.create(owner, m, this);
			states.add(s);
			index.put(m, s);
		}
	}

	public List<S> getPossibleStates() { return Collections.unmodifiableList(states); }
	public S any() { return states.get(0); }
	public O getOwner() { return owner; }

	/** Stand-in: the state with exactly these values. */
	public S lookup(Map<Property<?>, Comparable<?>> values) { return index.get(values); }

	public static class Builder<O, S> {
		private final O owner;
		private final Map<String, Property<?>> byName = new TreeMap<>();

		public Builder(O owner) { this.owner = owner; }

		public Builder<O, S> add(Property<?>... props) {
			for (Property<?> p : props) byName.put(p.getName(), p);
			return this;
		}

		public StateDefinition<O, S> create(Function<O, S> defaultState, Factory<O, S> factory) {
			return new StateDefinition<>(owner, byName.values(), factory);
		}
	}
}
