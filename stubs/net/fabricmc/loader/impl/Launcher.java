// Stand-in for the host (Fabric Loader's launcher): does the loader's part of starting the game and no more.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads every {@code fabric.mod.json} on the classpath, then creates and runs the {@code main}
 * entrypoints of all mods, then their {@code client} entrypoints, as a client would.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().environmentType = EnvType.CLIENT;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                FabricLoader.getInstance().loadedMods.add(mod.get("id").getAsString());
                mods.add(mod);
            }
        }
        for (JsonObject mod : mods)
            for (String name : entrypoints(mod, "main")) {
                ((ModInitializer) create(name)).onInitialize();
                System.out.println("ran main entrypoint " + name);
            }
        for (JsonObject mod : mods)
            for (String name : entrypoints(mod, "client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
                System.out.println("ran client entrypoint " + name);
            }
    }

    /**
     * Each entry must be a plain string here; Fabric Loader also accepts objects naming a language
     * adapter and value.
     */
    private static List<String> entrypoints(JsonObject mod, String kind) {
        List<String> names = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        JsonArray list = entrypoints == null ? null : entrypoints.getAsJsonArray(kind);
        if (list != null)
            for (JsonElement element : list)
                names.add(element.getAsString());
        return names;
    }

    private static Object create(String className) throws ReflectiveOperationException {
        // Only a class name with a no-argument constructor works here, unlike Fabric Loader, which
        // also takes Class::member references.
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
