/*
 * After the camera's setup finishes each frame, this mixin passes the camera's computed position
 * and rotation to StirCamera and replaces them with the shot it returns. The shadowed members give
 * it access to the Camera's own field and methods.
 */
package ralvavik.paoalchemy.mixin.client;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ralvavik.paoalchemy.client.StirCamera;

@Mixin(Camera.class)
public abstract class CameraMixin {

    /**
     * Writing this shadow changes the Camera's own field, not a copy.
     */
    @Shadow private boolean detached;

    @Shadow public abstract Vec3 getPosition();
    @Shadow public abstract float getYRot();
    @Shadow public abstract float getXRot();
    @Shadow protected abstract void setPosition(Vec3 pos);
    @Shadow protected abstract void setRotation(float yaw, float pitch);

    // While a stir shot is showing in first person, replace the camera's yaw,
    // pitch and position with the shot's.
    @Inject(method = "setup", at = @At("TAIL"))
    private void paoalchemy$stirShot(BlockGetter level, Entity entity, boolean detachedIn,
                                     boolean reverse, float partialTick, CallbackInfo ci) {
        // Nothing changes when no shot is showing or the camera is already detached.
        if (!StirCamera.isShowing() || detachedIn) return;
        // Because the hook runs at the tail, these getters return the values setup has just
        // computed.
        StirCamera.Shot shot = StirCamera.apply(getPosition(), getYRot(), getXRot(), entity, partialTick);
        // A null shot leaves the camera exactly as setup left it.
        if (shot == null) return;
        setRotation(shot.yaw(), shot.pitch());
        setPosition(shot.pos());
        if (shot.detached()) {
            // Mark the camera detached for this shot.
            detached = true;
        }
    }
}
