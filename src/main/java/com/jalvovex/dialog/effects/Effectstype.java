package com.jalvovex.dialog.effects;

/**
 * The dialog entry effects; getAnimator gives a new instance each call.
 */
public enum Effectstype {
    Fadein(FadeIn.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> effectsClazz) {
        this.effectsClazz = effectsClazz;
    }

    public BaseEffects getAnimator() {
        try {
            return effectsClazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
