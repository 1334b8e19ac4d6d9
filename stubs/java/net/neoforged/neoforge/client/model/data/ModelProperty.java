// Stand-in for NeoForge 21.1: a typed key into ModelData (identity).
package net.neoforged.neoforge.client.model.data;

/**
 * No value check here; a NeoForge property can reject values given to with.
 */
public class ModelProperty<T> {}
