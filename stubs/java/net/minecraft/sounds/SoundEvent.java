// Stand-in for Minecraft 1.21.1: SoundEvent, a sound id.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public record SoundEvent(ResourceLocation location) {
}
