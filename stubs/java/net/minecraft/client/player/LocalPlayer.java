// Stand-in for Minecraft 1.21.1: the client-side player driven by the local input.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	protected final Minecraft minecraft;
	public Input input;

	/** Stand-in constructor (vanilla takes the connection, stats and recipe book). */
	public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID id) {
		super(level, id, "Player");
		this.minecraft = minecraft;
		this.input = new KeyboardInput(minecraft.options);
	}

	public ClientLevel clientLevel() { return (ClientLevel) level(); }

	/** As the server's "finished using" entity event (9): completes the use on this side too. */
	public void handleUseCompleted() { if (isUsingItem()) completeUsingItem(); }
}
