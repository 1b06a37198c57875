/*
 * Scans the class's declared constructors and calls the first one whose parameter count and types
 * accept the given arguments, so the result depends on the order getDeclaredConstructors returns.
 */
package com.zalbevia.android.framework.reflect.util;

import com.zalbevia.android.framework.service.FrameworkService;

import java.lang.reflect.Constructor;

/**
 * Creates objects through the declared constructor, public or not, that takes the given arguments.
 */
public class ClassLoadFrameworkServiceImp implements FrameworkService {

    public Object newInstance(Class<?> clazz, Object... args) {
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < types.length; i++) {
                // A null argument matches any reference parameter but no primitive one; a non-null
                // argument must be an instance of the parameter type, and since isInstance is
                // false for primitive classes, a boxed 5 never matches an int parameter.
                match &= args[i] == null ? !types[i].isPrimitive() : types[i].isInstance(args[i]);
            }
            if (match) {
                try {
                    // Lets private and package-private constructors be called as well.
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                } catch (Exception e) {
                    // Reflection's checked failures, including an exception thrown inside the
                    // constructor, come out unchecked with the cause kept.
                    throw new RuntimeException("Can't create " + clazz.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException("No constructor of " + clazz.getName() + " takes " + args.length + " such arguments");
    }
}
