// Stand-in for Fabric Loader's class loading: a java.lang.instrument agent that starts the served
// Mixin library with the configs the mods declare and passes each loaded class through its
// transformer, so the mixins are woven into the game's classes.
package net.fabricmc.loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent implements ClassFileTransformer {

    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "net/fabricmc/loader/"};

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        // The game client stand-in runs in this process beside the server, so the client mixins
        // apply as well, as in a game client.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : FabricLoader.mixinConfigs())
            Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
        // Loads every class a mixin targets now, so a mixin that cannot apply stops the start.
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || MixinService.transformer == null)
            return null;
        for (String prefix : SKIPPED)
            if (name.startsWith(prefix))
                return null;
        String className = name.replace('/', '.');
        try {
            return MixinService.transformer.transformClassBytes(className, className, bytes);
        } catch (Throwable t) {
            // The JVM would load the class unwoven and drop the error, so a mixin that cannot apply
            // stops the process here, as a failed start does.
            t.printStackTrace();
            System.err.flush();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
