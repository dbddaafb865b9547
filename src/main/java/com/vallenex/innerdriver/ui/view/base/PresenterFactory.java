package com.vallenex.innerdriver.ui.view.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds a screen's presenter from the type argument of its base class, e.g. MainPresenter for
 * {@code MainActivity extends BaseActivity<MainPresenter>}.
 */
public class PresenterFactory {

    /**
     * Walks up from the owner's class to the first parameterized superclass and instantiates its
     * type argument at index through the no-arg constructor. Returns null for a raw base class, a
     * type variable, an abstract or interface type, or a type that cannot be instantiated.
     */
    public static Object create(Object owner, int index) {
        Class<?> clazz = owner.getClass();
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                if (index < 0 || index >= arguments.length || !(arguments[index] instanceof Class)) {
                    return null;
                }
                Class<?> presenterClass = (Class<?>) arguments[index];
                if (presenterClass.isInterface() || Modifier.isAbstract(presenterClass.getModifiers())) {
                    return null;
                }
                try {
                    return presenterClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
