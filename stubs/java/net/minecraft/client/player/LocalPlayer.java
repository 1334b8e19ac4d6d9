// Stand-in for Minecraft 1.21.1: the client-side player driven by the local input.
package net.minecraft.client.player;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
	public Input input;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID id) {
		super(level, id, "Player");
		input = new KeyboardInput(minecraft.options);
	}

	// The server's entity event 9.
	public void handleUseCompleted() { if (isUsingItem()) completeUsingItem(); }
}
