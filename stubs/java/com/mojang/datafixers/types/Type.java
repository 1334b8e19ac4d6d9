// Stand-in for DataFixerUpper: a data type (only passed as null to BlockEntityType.Builder.build).
package com.mojang.datafixers.types;

public interface Type<A> {}
