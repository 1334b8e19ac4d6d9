// Stand-in for Minecraft 1.21.1: RandomSource, with java.util.Random's LCG (as the game's LegacyRandomSource).
package net.minecraft.util;

import java.util.*;
import java.util.random.*;

public interface RandomSource extends RandomGenerator {
	static RandomSource create() { return create(new Random().nextLong()); }

	static RandomSource create(long seed) { return new Legacy(seed); }

	class Legacy extends Random implements RandomSource {
		Legacy(long seed) { super(seed); }
	}
}
