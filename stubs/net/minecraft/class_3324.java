// Stand-in for Minecraft's PlayerManager; runs the mixins' HEAD injections in place of Mixin's transformer.
package net.minecraft;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_3324 {
    private final List<Class<?>> mixins;

    public class_3324(List<Class<?>> mixins) {
        this.mixins = mixins;
    }

    /**
     * Runs only HEAD injections aimed at this method, each on a fresh mixin instance, then prints
     * the line instead of sending it to players as Minecraft does.
     */
    public void method_43514(class_2561 message, boolean overlay) {
        try {
            for (Class<?> mixin : mixins) {
                for (Method method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject == null || !Arrays.asList(inject.method()).contains("method_43514") || !inject.at()[0].value().equals("HEAD")) continue;
                    CallbackInfo ci = new CallbackInfo("method_43514", inject.cancellable());
                    method.setAccessible(true);
                    method.invoke(mixin.getDeclaredConstructor().newInstance(), message, overlay, ci);
                    if (ci.isCancelled()) return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.out.println(message.getString());
    }
}
