package ralvavik.paoalchemy.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import ralvavik.paoalchemy.forge.ForgeManager;
import ralvavik.paoalchemy.forge.ForgeSim;
import ralvavik.paoalchemy.item.HammerItem;
import ralvavik.paoalchemy.network.ForgeInputPayload;
import ralvavik.paoalchemy.network.ForgeStatePayload;
import ralvavik.paoalchemy.registry.ModItems;

/** Lado cliente del forjado con la maza: lleva la sim predicha, la sacudida de cámara,
 *  los efectos de cada golpe y la animación del martillo sobre el yunque. */
@EventBusSubscriber(value = Dist.CLIENT, modid = "paoalchemy")
public class ForgeClient {
    /**
     * Whenever sim is non-null, state is non-null too: both are set in update and cleared together
     * everywhere, so code that reads sim can also read state.pos().
     */
    private static ForgeStatePayload state;
    private static ForgeSim sim;
    // Fase de templado: cursor con inercia (prevQPos/qPos para interpolar en render),
    // progreso acumulado dentro de la zona y ticks seguidos fuera de ella.
    private static float qPos, prevQPos, qVel, qProg;
    private static int qOut;
    /** `lastPt`: parcial de render del último frame mostrado, usado al soltar el golpe.
     *  `needRelease`: el botón seguía apretado al volver del templado y hay que soltarlo
     *  antes de que cuente un golpe. */
    private static float lastPt;
    /**
     * With predictedAt starting at -1000, ticks - predictedAt starts above 100, so a lagging
     * server sim can be adopted before any local prediction.
     */
    private static int ticks, zoneStartTick, predictedAt = -1000;
    private static boolean needRelease;
    // golpe actual (para la animación del martillo en el mundo)
    private static BlockPos golpePos;
    private static ItemStack golpePieza = ItemStack.EMPTY;
    /**
     * Before the first swing golpePos is null, so martillo never animates a stale strike.
     */
    private static long golpeInicio = Long.MIN_VALUE;
    private static final float GOLPE_TICKS = 6f;
    private static final float ESCALA_MARTILLO = 0.6f;
    private static final float REPOSO = -20f;
    private static final float IMPACTO = -95f;

    static void update(ForgeStatePayload payload) {
        if (!payload.active()) {
            // cierre: el evento 5 es un final exitoso; cualquier otro sacude la cámara
            if (state != null) {
                BlockPos at = state.pos();
                // state is null here if predict already closed the session locally, so the
                // server's close then plays no effects a second time.
                if (payload.event() == ForgeManager.EVENT_SUCCESS) { swing(); sparks(at, true); CameraFx.pulse(1f); }
                else { CameraFx.shake(1.1f); }
            }
            state = null;
            sim = null;
            return;
        }
        ForgeSim incoming = payload.sim();
        // Se adopta la sim entrante si no hay local, si viene forzada, si va por delante,
        // o si va por detrás y hace rato que no se predijo nada.
        boolean adopt = sim == null || payload.force()
            || incoming.step > sim.step
            || (incoming.step < sim.step && ticks - predictedAt > 100);
        // state always takes the latest payload, even when its sim is discarded.
        state = payload;
        if (!adopt) return;

        int prevPhase = sim == null ? -1 : sim.phase;
        long prevSeed = sim == null ? 0 : sim.seed;
        boolean fresh = sim == null;
        sim = incoming.copy();
        // The server sends remaining heat, which is rebased onto the local tick counter; with
        // ticks 500 and heatLeft 120, heatEnd is 620.
        sim.heatEnd = ticks + payload.heatLeft();
        // This runs before the fresh return, so the first sync also sets zoneStartTick, because a
        // prevPhase of -1 never matches.
        changed(prevPhase, prevSeed);
        if (fresh) return; // primer sync: ningún golpe previo que presentar
        switch (payload.event()) {
            case ForgeManager.EVENT_HIT -> effects(ForgeSim.HIT);
            case ForgeManager.EVENT_MISS -> effects(ForgeSim.MISS);
            case ForgeManager.EVENT_PERFECT -> effects(ForgeSim.PERFECT);
            case ForgeManager.EVENT_QUENCHED -> effects(ForgeSim.QUENCH_DONE);
        }
    }

    /** Al instalar/cambiar estado: resetea la zona de timing y, al entrar en el templado,
     *  reinicia el mini-juego. */
    private static void changed(int prevPhase, long prevSeed) {
        Minecraft mc = Minecraft.getInstance();
        if (sim.phase != prevPhase || sim.seed != prevSeed) zoneStartTick = ticks;
        if (sim.phase == ForgeManager.PHASE_QUENCH && prevPhase != ForgeManager.PHASE_QUENCH) {
            prevQPos = 0.5f; qPos = 0.5f; qVel = 0; qProg = 0; qOut = 0;
            // chapoteo al entrar en la fase, salvo si es el primer estado recibido
            boolean fresh = prevPhase != -1;
            if (fresh && mc.level != null) {
                mc.level.playLocalSound(state.pos(), SoundEvents.GENERIC_SPLASH, SoundSource.PLAYERS, 0.6f, 1.2f, false);
            }
        } else if (sim.phase == ForgeManager.PHASE_STRIKE && prevPhase == ForgeManager.PHASE_QUENCH) {
            // De vuelta al golpeo: si el botón sigue apretado hay que soltarlo antes de golpear.
            needRelease = mc.options.keyUse.isDown();
        }
    }

    /** Arranca la animación del martillo golpeando la pieza y balancea el brazo. */
    private static void swing() {
        Minecraft mc = Minecraft.getInstance();
        if (state == null || mc.level == null) return;
        golpePos = state.pos();
        golpePieza = state.item();
        golpeInicio = mc.level.getGameTime();
        if (mc.player != null) mc.player.swing(InteractionHand.MAIN_HAND);
    }

    private static void sound(SoundEvent s, float vol, float pitch) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null && state != null) {
            mc.level.playLocalSound(state.pos(), s, SoundSource.PLAYERS, vol, pitch, false);
        }
    }

    /** Efectos de cada tipo de acción: golpe normal/perfecto, fallo, enfriado,
     *  templado fuera de zona y el resto. */
    private static void effects(int kind) {
        switch (kind) {
            case ForgeSim.HIT, ForgeSim.PERFECT -> { // golpe normal / perfecto
                boolean crit = kind == ForgeSim.PERFECT;
                swing(); sparks(state.pos(), crit);
                CameraFx.shake(crit ? 0.35f : 0.2f);
                sound(SoundEvents.ANVIL_USE, 0.55f, 0.9f + sim.hits * 0.03f);
                if (crit) sound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.0f, 1.6f);
            }
            case ForgeSim.MISS -> { // golpe fuera de zona
                CameraFx.shake(0.6f); sound(SoundEvents.ANVIL_LAND, 0.35f, 1.5f);
            }
            case ForgeSim.COOL -> { // se enfrió
                CameraFx.shake(0.6f); sound(SoundEvents.FIRE_EXTINGUISH, 0.5f, 1.2f);
            }
            case ForgeSim.QUENCH_MISS -> { // demasiado tiempo fuera de la zona del templado
                CameraFx.shake(0.6f); sound(SoundEvents.GLASS_BREAK, 0.3f, 1.8f);
            }
            default -> { // fin del templado
                Minecraft mc = Minecraft.getInstance();
                // corta el uso del ítem para que el hold no siga activo
                if (mc.player != null) mc.player.stopUsingItem();
                sound(SoundEvents.LAVA_EXTINGUISH, 0.7f, 1.3f);
            }
        }
    }

    /** Aplica la acción en la sim local, la manda al servidor y muestra sus efectos;
     *  si la sim termina (1 = éxito, 2 = fracaso) cierra el estado local. */
    private static void predict(int kind) {
        // The step is captured before apply so the server gets the step the action was applied to.
        int step = sim.step;
        int prevPhase = sim.phase;
        long prevSeed = sim.seed;
        final int r = sim.apply(kind, ticks);
        predictedAt = ticks;
        PacketDistributor.sendToServer(new ForgeInputPayload(step, kind));
        // Effects must run before state is cleared below, since sound and sparks read state.pos().
        effects(kind);
        // Callers check sim == null after predict, because both terminal results clear the
        // session.
        if (r == ForgeSim.DONE) {
            swing();
            sparks(state.pos(), true);
            CameraFx.pulse(1f);
            sound(SoundEvents.SMITHING_TABLE_USE, 1f, 1f);
            state = null;
            sim = null;
        } else if (r == ForgeSim.FAILED) {
            CameraFx.shake(1.1f);
            sound(SoundEvents.FIRE_EXTINGUISH, 0.8f, 1f);
            state = null;
            sim = null;
        } else {
            changed(prevPhase, prevSeed);
        }
    }

    /** Se llama cuando se SUELTA el click derecho, con la carga en ticks.
     *  Compara la potencia con la zona y aplica el golpe. */
    static void release(int charge) {
        // Holds shorter than 2 ticks are ignored as taps.
        if (sim == null || sim.phase != ForgeManager.PHASE_STRIKE || charge < 2) return;
        // el primer soltado tras volver del templado no golpea
        if (needRelease) { needRelease = false; return; }
        // se usa el parcial del último frame para que coincida con lo que se vio
        float pt = ForgeManager.power(charge + lastPt, sim.period);
        float c = zone(lastPt);
        float off = Math.abs(pt - c);
        // Worked example with zoneWidth 0.2: an offset above 0.13 misses, up to 0.03 is perfect,
        // and anything in between is a hit.
        int kind = off > sim.zoneWidth / 2 + 0.03f ? ForgeSim.MISS : off <= sim.zoneWidth * 0.15f ? ForgeSim.PERFECT : ForgeSim.HIT;
        predict(kind);
    }

    public static boolean active() { return sim != null; }

    /** La sim en curso. */
    static ForgeSim sim() { return sim; }

    /** Guarda el parcial de render del frame mostrado. */
    static void shown(float pt) { lastPt = pt; }

    /** Carga del hold en ticks más parcial; -1 si no se está usando la maza. */
    static float charge(float pt) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && mc.player.isUsingItem()
            && mc.player.getUseItem().getItem() instanceof HammerItem) {
            return mc.player.getTicksUsingItem() + pt;
        }
        return -1f;
    }

    /** Potencia actual en [0,1] para el cursor. */
    static float power(float pt) {
        if (sim == null) return 0;
        // Interpolation uses prevQPos and qPos, which are stepped once per tick in tick().
        if (sim.phase == ForgeManager.PHASE_QUENCH) return prevQPos + (qPos - prevQPos) * pt; // interpolado al fps
        float c = charge(pt);
        // sin hold, o mientras falte el soltado pendiente, la aguja queda quieta
        if (c < 0 || needRelease) return 0;
        return ForgeManager.power(c, sim.period);
    }

    /** Brillo de la pieza: en el templado se apaga con el progreso; si no, sigue al calor. */
    static float glow(float pt) {
        if (sim == null) return 0;
        if (sim.phase == ForgeManager.PHASE_QUENCH) return 0.7f * (1f - qProg);
        // Outside quenching the glow spans 0.25 when cold to 1 when fresh.
        return 0.25f + 0.75f * heatLeft(pt);
    }

    static BlockPos pos() {
        return state == null ? null : state.pos();
    }

    /** Chispas sobre el yunque en `at`; `perfect` da más chispas y fuegos artificiales. */
    static void sparks(BlockPos at, boolean perfect) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || at == null) return;
        Vec3 top = Vec3.atCenterOf(at).add(0, 0.55, 0);
        RandomSource r = mc.level.random;
        int n = perfect ? 34 : 18;
        for (int i = 0; i < n; i++) {
            double a = r.nextDouble() * Math.PI * 2;
            double sp = 0.08 + r.nextDouble() * (perfect ? 0.22 : 0.14);
            // Every third particle is a flame, giving 6 of 18 normally and 12 of 34 on a perfect.
            mc.level.addParticle(i % 3 == 0 ? ParticleTypes.FLAME : ParticleTypes.ELECTRIC_SPARK,
                top.x, top.y, top.z, Math.cos(a) * sp, 0.08 + r.nextDouble() * 0.2, Math.sin(a) * sp);
        }
        for (int i = 0; i < (perfect ? 4 : 2); i++) {
            mc.level.addParticle(ParticleTypes.LAVA, top.x, top.y, top.z, 0, 0, 0);
        }
        if (perfect) {
            for (int i = 0; i < 10; i++) {
                mc.level.addParticle(ParticleTypes.FIREWORK, top.x, top.y + 0.1, top.z,
                    (r.nextDouble() - 0.5) * 0.3, 0.1 + r.nextDouble() * 0.15, (r.nextDouble() - 0.5) * 0.3);
            }
        }
    }

    /** Progreso del templado. */
    static float quenchProgress() { return qProg; }

    /** Centro de la zona de timing ahora (con parcial de tick para render fluido). */
    static float zone(float pt) {
        return ForgeManager.zoneCenter(sim.seed, zoneStartTick, sim.segment, sim.zoneWidth, ticks + pt);
    }

    /** Centro de la zona del templado. */
    static float quenchZone(float pt) {
        return ForgeManager.quenchCenter(sim.seed, zoneStartTick, sim.heat, ticks + pt);
    }

    /** Fracción de tiempo que aún queda antes de que se enfríe (1 = recién, 0 = frío). */
    static float heatLeft(float pt) {
        // The divisor is at least 1, so a heatTotal of 0 cannot divide by zero, and the result is
        // clamped to [0,1].
        return Math.max(0, Math.min(1, (sim.heatEnd - ticks - pt) / Math.max(1f, sim.heatTotal)));
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post e) {
        Minecraft mc = Minecraft.getInstance();
        // con el juego pausado no avanza nada
        if (mc.isPaused()) return;
        // The counter stops while paused, so heatEnd and the zone motion, both measured in these
        // ticks, pause with it.
        ticks++;
        if (sim == null) return;
        // sin jugador, sin nivel o sin yunque en la posición, se cierra el estado local
        if (mc.player == null || mc.level == null
            || !mc.level.getBlockState(state.pos()).is(BlockTags.ANVIL)) {
            state = null; sim = null; return;
        }
        // Releasing outside release() also clears the pending release.
        if (needRelease && !mc.options.keyUse.isDown()) needRelease = false;
        // se acabó el calor durante el golpeo
        if (sim.phase == ForgeManager.PHASE_STRIKE && ticks > sim.heatEnd) { predict(ForgeSim.COOL); if (sim == null) return; }

        // mini-juego del templado: mantener el cursor dentro de la zona
        if (sim.phase == ForgeManager.PHASE_QUENCH) {
            // The old position is saved before stepping so power() can interpolate between the
            // two.
            prevQPos = qPos;
            // A result of zero or more means the hammer is being used, and that counts as holding.
            boolean hold = charge(0) >= 0;
            float[] st = ForgeManager.quenchStep(qPos, qVel, hold);
            qPos = st[0]; qVel = st[1];
            float q = quenchZone(0);
            float w = ForgeManager.quenchWidth(sim.heat);
            if (Math.abs(qPos - q) <= w / 2) {
                // Each tick inside adds 1/60, so 60 ticks fill it from empty. Each tick outside
                // removes 0.005, so draining from full takes 200 ticks.
                qProg = Math.min(1f, qProg + 1f / 60f);
                qOut = 0;
            } else {
                qProg = Math.max(0f, qProg - 0.3f / 60f);
                // This fires on the 61st straight tick outside the zone, then the count restarts.
                if (++qOut > 60) { // 3 segundos fuera
                    qOut = 0;
                    predict(ForgeSim.QUENCH_MISS);
                    if (sim == null) return;
                }
            }
            // templado completo
            if (sim.phase == ForgeManager.PHASE_QUENCH && qProg >= 1f) {
                predict(ForgeSim.QUENCH_DONE);
                if (sim == null) return;
            }
        }

        // vapor mientras se sostiene durante el templado
        if (charge(0) >= 0 && sim.phase == ForgeManager.PHASE_QUENCH) {
            Vec3 top = Vec3.atCenterOf(state.pos()).add(0, 0.6, 0);
            for (int i = 0; i < 2; i++) {
                mc.level.addParticle(ParticleTypes.CLOUD,
                    top.x + (mc.level.random.nextDouble() - 0.5) * 0.3, top.y, top.z + (mc.level.random.nextDouble() - 0.5) * 0.3, 0, 0.05, 0);
            }
            // The steam sound plays only on game ticks divisible by 6.
            if (mc.level.getGameTime() % 6 == 0) {
                mc.level.playLocalSound(state.pos(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.25f, 1.6f, false);
            }
        }

        // brasas o humo según el calor que queda
        float heat = heatLeft(0);
        // The chance per tick runs from 0.15 when cold to 0.45 at full heat.
        if (mc.level.random.nextFloat() < 0.15f + heat * 0.3f) {
            Vec3 top = Vec3.atCenterOf(state.pos()).add((mc.level.random.nextDouble() - 0.5) * 0.3, 0.52, (mc.level.random.nextDouble() - 0.5) * 0.3);
            // Above 0.3 heat it shows small flames, otherwise smoke.
            mc.level.addParticle(heat > 0.3f ? ParticleTypes.SMALL_FLAME : ParticleTypes.SMOKE, top.x, top.y, top.z, 0, 0.01, 0);
        }
    }

    /** Posición, pieza y ángulo del martillo a dibujar. */
    private record Martillo(BlockPos pos, ItemStack pieza, float angulo) {}

    /** Martillo a dibujar: la animación del último golpe si sigue en curso, si no el
     *  estado sincronizado; null si no hay nada que animar. */
    private static Martillo martillo(Minecraft mc, float pt) {
        float desde = mc.level.getGameTime() - golpeInicio + pt;
        if (desde >= 0 && desde < GOLPE_TICKS && golpePos != null) {
            float t = desde / GOLPE_TICKS;
            // With 6 ticks, the hammer drops from -20 to -95 degrees over the first 2.1 ticks,
            // then returns over the rest.
            float angulo = t < 0.35f ? Mth.lerp(t / 0.35f, REPOSO, IMPACTO) // bajada
                : Mth.lerp((t - 0.35f) / 0.65f, IMPACTO, REPOSO);            // vuelta al reposo
            return new Martillo(golpePos, golpePieza, angulo);
        }
        // power() reads sim, so sim must be present here.
        if (state != null && sim != null && !state.item().isEmpty()) {
            // se inclina según la potencia de la carga
            float angulo = REPOSO + 25f * power(pt);
            return new Martillo(state.pos(), state.item(), angulo);
        }
        return null;
    }

    /** Dibuja la pieza sobre el yunque y el martillo orientado hacia el jugador. */
    @SubscribeEvent
    public static void render(RenderLevelStageEvent e) {
        // This event fires for several stages; drawing only after entities keeps it from rendering
        // once per stage.
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;
        Martillo m = martillo(mc, e.getPartialTick().getGameTimeDeltaPartialTick(false));
        if (m == null) return;
        Vec3 cam = e.getCamera().getPosition();
        BlockPos p = m.pos();
        PoseStack ps = e.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        ps.pushPose();
        // The pose stack is camera-relative, so the anvil centre is offset by the camera position,
        // at 1.02 to sit just above the block top.
        ps.translate(p.getX() + 0.5 - cam.x, p.getY() + 1.02 - cam.y, p.getZ() + 0.5 - cam.z);

        // la pieza acostada sobre el yunque, teñida según el brillo
        ps.pushPose();
        // The 90 degree X rotation lays the item flat on the anvil.
        ps.mulPose(Axis.XP.rotationDegrees(90));
        ps.scale(0.55f, 0.55f, 0.55f);
        float pt = e.getPartialTick().getGameTimeDeltaPartialTick(false);
        mc.getItemRenderer().renderStatic(m.pieza(), ItemDisplayContext.FIXED,
            LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, ps,
            TintBuffers.hot(buffers, glow(pt)), mc.level, 0);
        ps.popPose();

        // orientar el martillo en horizontal hacia el jugador
        double dx = mc.player.getX() - (p.getX() + 0.5);
        double dz = mc.player.getZ() - (p.getZ() + 0.5);
        // The floor of 1e-4 avoids dividing by zero when the player stands over the anvil centre.
        double largo = Math.max(1e-4, Math.sqrt(dx * dx + dz * dz));
        ps.mulPose(Axis.YP.rotation((float) Math.atan2(dz / largo, -dx / largo)));

        // mover al punto de giro, rotar según el ángulo, escalar y desplazar el mango
        ps.translate(-0.4875f, 0.2275f, 0f);
        ps.mulPose(Axis.ZP.rotationDegrees(m.angulo()));
        ps.scale(ESCALA_MARTILLO, ESCALA_MARTILLO, ESCALA_MARTILLO);
        ps.translate(0f, 0.5f, 0f);

        // el martillo de la mano si es uno; si no, el martillo por defecto
        ItemStack martilloEquipado = mc.player.getMainHandItem();
        ItemStack martilloARenderizar = martilloEquipado.getItem() instanceof HammerItem 
            ? martilloEquipado 
            : new ItemStack(ModItems.HAMMER.get());
        mc.getItemRenderer().renderStatic(martilloARenderizar, ItemDisplayContext.NONE,
            LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, ps, buffers, mc.level, 0);
        ps.popPose();
        // Flushing here makes the buffered geometry draw during this stage.
        buffers.endBatch();
    }
}
