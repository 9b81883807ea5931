// Stand-in for Forge's class net.minecraftforge.fml.ModLoader
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the one mod found through META-INF/mods.toml on the class path, once per JVM, as the client dist. */
public class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
    private static final Dist DIST = Dist.CLIENT;
    private static final String MOD_DESC = "L" + Mod.class.getName().replace('.', '/') + ";";
    private static final String SUB_DESC = "L" + Mod.EventBusSubscriber.class.getName().replace('.', '/') + ";";
    private static IEventBus modBus;
    private static String modId;

    public static IEventBus modBus() {
        return modBus;
    }

    /** Plain: the loaded mod's id. */
    public static String modId() {
        return modId;
    }

    public static synchronized void loadMods() {
        if (modBus != null) return;
        modBus = new EventBus();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            URL toml = cl.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the class path");
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Only the first modId line is read, by pattern, rather than parsing the TOML and
            // every mod entry as Forge does.
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = m.group(1);
            LOGGER.info("Loading mod {} from {}", modId, toml);

            List<String> modClasses = new ArrayList<>(), subscribers = new ArrayList<>();
            scan(toml, modClasses, subscribers);
            Class<?> modClass = null;
            for (String name : modClasses) {
                Class<?> c = Class.forName(name, false, cl);
                Mod a = c.getAnnotation(Mod.class);
                if (a != null && a.value().equals(modId)) modClass = c;
            }
            if (modClass == null) throw new IllegalStateException("no @Mod(\"" + modId + "\") class found");
            Constructor<?> ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            ctor.newInstance();

            for (String name : subscribers) {
                Class<?> c = Class.forName(name, false, cl);
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s == null || !s.modid().isEmpty() && !s.modid().equals(modId) || !Arrays.asList(s.value()).contains(DIST)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                LOGGER.info("Registered {} on the {} bus", c.getName(), s.bus());
            }

            // Only these three registries get a RegisterEvent, in this order, whereas Forge fires
            // one for every registry.
            for (IForgeRegistry<?> reg : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES)) {
                modBus.post(new RegisterEvent(reg));
                var ids = reg.getKeys().stream().filter(k -> k.getNamespace().equals(modId)).toList();
                LOGGER.info("Registry {}: {} {} entries{}", reg.getRegistryName(), ids.size(), modId, ids.size() > 4 ? "" : " " + ids);
            }

            LOGGER.info("Blocks with a block item of the same name: {}", ForgeRegistries.BLOCKS.getKeys().stream()
                    .filter(k -> k.getNamespace().equals(modId) && ForgeRegistries.ITEMS.getValue(k) instanceof BlockItem).count());

            EntityAttributeCreationEvent attrs = new EntityAttributeCreationEvent();
            modBus.post(attrs);
            attrs.getAttributes().forEach(DefaultAttributes::put);
            attrs.getAttributes().forEach((type, supplier) -> LOGGER.info("Attributes of {}: {}", type, supplier.values()));

            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            setup.runWork();

            Minecraft.loadClient(modBus);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("mod loading failed", e);
        }
    }

    /** Class names under the root holding mods.toml whose bytes name @Mod or @Mod.EventBusSubscriber. */
    private static void scan(URL toml, List<String> modClasses, List<String> subscribers) throws IOException {
        try {
            if (toml.getProtocol().equals("jar")) {
                JarURLConnection conn = (JarURLConnection) toml.openConnection();
                try (JarFile jar = new JarFile(Paths.get(conn.getJarFileURL().toURI()).toFile())) {
                    for (JarEntry e : java.util.Collections.list(jar.entries())) {
                        if (!e.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(e)) {
                            check(e.getName(), in.readAllBytes(), modClasses, subscribers);
                        }
                    }
                }
            } else {
                Path root = Paths.get(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator)
                        check(root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p), modClasses, subscribers);
                }
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static void check(String path, byte[] bytes, List<String> modClasses, List<String> subscribers) {
        // Classes are picked by finding the annotation's type descriptor anywhere in the raw
        // bytes, not by reading annotations with a class-file parser as Forge's scanner does. As a
        // result, a class that merely refers to the type is listed too. loadMods then rechecks the
        // real annotation before using the class.
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        String name = path.substring(0, path.length() - 6).replace('/', '.');
        if (s.contains(MOD_DESC)) modClasses.add(name);
        if (s.contains(SUB_DESC)) subscribers.add(name);
    }
}
