/*
 * Creates only the key for the block tag paoalchemy:heat_sources; which blocks belong to it comes
 * from tag data.
 */
package ralvavik.paoalchemy.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {

    public static final TagKey<Block> HEAT_SOURCES = TagKey.create(
            Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("paoalchemy", "heat_sources"));

}
