// Stand-in for Minecraft 1.21.1: a lingering effect cloud (plain: it holds its contents, grows by radiusPerTick and expires).
package net.minecraft.world.entity;

import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;

public class AreaEffectCloud extends Entity {
	private PotionContents potionContents = PotionContents.EMPTY;
	private float radius = 3, radiusPerTick;
	private int duration = 600;

	public AreaEffectCloud(Level level, double x, double y, double z) {
		super(EntityType.AREA_EFFECT_CLOUD, level);
		setPos(x, y, z);
	}

	public void setPotionContents(PotionContents contents) { potionContents = contents; }
	public void setRadius(float r) { radius = r; }
	public void setRadiusPerTick(float r) { radiusPerTick = r; }
	public void setDuration(int d) { duration = d; }
	@Override public float getBbWidth() { return radius * 2; }

	@Override public void tick() {
		super.tick();
		radius += radiusPerTick;
		// Real clouds add a 20-tick wait before expiring and apply their effects; neither happens
		// here.
		if (tickCount >= duration || radius < 0.5f) discard();
	}
}
