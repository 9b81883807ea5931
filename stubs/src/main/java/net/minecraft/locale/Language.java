// Stand-in for the game's class net.minecraft.locale.Language
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** English names from assets/<namespace>/lang/en_us.json on the class path, read on first use of a namespace. */
public class Language {
    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** The name for a key such as item.obdato.xenium_ingot, or the key itself. */
    public static synchronized String getOrDefault(String key) {
        String[] parts = key.split("\\.");
        if (parts.length > 1 && LOADED.add(parts[1])) load(parts[1]);
        return NAMES.getOrDefault(key, key);
    }

    private static void load(String namespace) {
        try (InputStream in = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) NAMES.putIfAbsent(m.group(1), m.group(2).replace("\\\"", "\""));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
