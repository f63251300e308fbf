/*
 * Stand-in for the com.milk base library's flux dispatcher (no registry serves that library).
 */
package com.milk.flux.dispatcher;

import com.milk.flux.actions.ActionsCreator;
import com.milk.flux.stores.Store;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each action to the stores registered with it.
 */
public class Dispatcher {
    private final List<Store> stores = new ArrayList<>();

    public void register(Store store) {
        stores.add(store);
    }

    /**
     * keyValuePairs alternate key and value: dispatch("loadData", "data", x).
     */
    public void dispatch(String type, Object... keyValuePairs) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            data.put((String) keyValuePairs[i], keyValuePairs[i + 1]);
        }
        for (Store store : new ArrayList<>(stores)) {
            store.onAction(type, data);
        }
    }

    /**
     * Creates a screen's own dispatcher, store and action creator from the classes that the
     * screen's class gives to the type parameters storeArg and actionsArg of base.
     */
    public static Object[] create(Class<?> screen, Class<?> base, int storeArg, int actionsArg) {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        Type type = screen;
        while (true) {
            Class<?> raw = raw(type);
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    resolved.put(vars[i], args[i]);
                }
            }
            if (raw == base) {
                break;
            }
            type = raw.getGenericSuperclass();
        }
        TypeVariable<?>[] vars = base.getTypeParameters();
        try {
            Dispatcher dispatcher = new Dispatcher();
            Store store = (Store) newInstance(resolve(vars[storeArg], resolved));
            Constructor<?> constructor = resolve(vars[actionsArg], resolved).getDeclaredConstructor(Dispatcher.class);
            constructor.setAccessible(true);
            ActionsCreator actionsCreator = (ActionsCreator) constructor.newInstance(dispatcher);
            dispatcher.register(store);
            return new Object[]{store, actionsCreator};
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the flux parts of " + screen, e);
        }
    }

    private static Class<?> resolve(Type type, Map<TypeVariable<?>, Type> resolved) {
        while (type instanceof TypeVariable && resolved.containsKey(type)) {
            type = resolved.get(type);
        }
        return raw(type);
    }

    private static Class<?> raw(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return (Class<?>) type;
    }

    private static Object newInstance(Class<?> cls) throws Exception {
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
