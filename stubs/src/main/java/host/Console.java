package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2477;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.server.MinecraftServer;

import com.solsalio.api.component.SolsalioComponents;

/**
 * The console that plays the host: it loads the mods from their fabric.mod.json as Fabric Loader
 * does, starts a stand-in server with the overworld and the nether, and reads lines that join
 * players, type commands and let time pass. The first player to join plays on the one client.
 */
public final class Console {
    private static boolean loaded;
    private final Map<String, class_2487> save = new HashMap<>(), netherSave = new HashMap<>();
    private MinecraftServer server;

    public Console() {
        loadMods();
        class_310.method_1551().disconnect();
        start();
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            console.run(line.trim());
        }
    }

    /** Creates each mod's "main" entrypoints, then its "client" ones, and loads its en_us translations. */
    private static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> files = Console.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (var reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new Gson().fromJson(reader, JsonObject.class));
                }
            }
            for (JsonObject mod : mods) for (Object entry : entrypoints(mod, "main")) ((ModInitializer) entry).onInitialize();
            for (JsonObject mod : mods) {
                class_2477.load("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                for (Object entry : entrypoints(mod, "client")) ((ClientModInitializer) entry).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(kind)) return created;
        for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
            // Fabric Loader also accepts "Class::member" values and object entries with a language
            // adapter; here each entry must name a class with a no-argument constructor.
            created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    /** A server on this console's save; the valnoren mod's damage type comes with its data. */
    private void start() {
        server = new MinecraftServer(save, netherSave);
        // Minecraft fills damage types from data packs, and its loaded registries take no
        // additions; here the server's registry is added to by hand on each start.
        class_2378.method_10230(world().method_30349().method_30530(class_7924.field_42534),
                new class_2960("valnoren", "battle_hunger"), new class_8110());
    }

    public MinecraftServer server() { return server; }

    public class_3218 world() { return server.method_30002(); }

    /** Runs one console line. */
    public void run(String line) {
        String[] w = line.split(" +");
        try {
            switch (w[0]) {
                case "join" -> join(w[1], coords(w, 2));
                case "mob" -> {
                    class_1309 mob = new class_1309(world(), w[1], Double.parseDouble(w[2]));
                    place(mob, coords(w, 3));
                    world().spawnEntity(mob);
                }
                case "as" -> type(player(w[1]), line.substring(line.indexOf('/')));
                case "tick" -> {
                    // Each step runs one server tick and then one client frame on this thread,
                    // whereas Minecraft's integrated server ticks on its own thread, about 20
                    // times a second, apart from rendering.
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        server.tick();
                        class_310.method_1551().render();
                    }
                }
                case "hit" -> hit(entity(w[1]), w[2], w.length > 3 ? Float.parseFloat(w[3]) : 1);
                case "effect" -> effect((class_1309) entity(w[1]), new class_2960(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0);
                case "look" -> look(w.length > 1 ? entity(w[1]) : null);
                case "move" -> place(entity(w[1]), coords(w, 2));
                case "drop" -> player(w[1]).dropSelectedItem();
                case "travel" -> travel(player(w[1]));
                case "leave" -> server.method_3760().leave(player(w[1]));
                case "respawn" -> server.method_3760().respawn(player(w[1]));
                case "wait" -> Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
                case "restart" -> restart();
                case "show" -> show(entity(w[1]));
                default -> {
                    if (line.startsWith("/") && !server.method_3760().method_14571().isEmpty()) {
                        type(server.method_3760().method_14571().get(0), line);
                    } else {
                        System.out.println("lines: join NAME [X Y Z] | mob NAME HEALTH [X Y Z] | /COMMAND | as NAME /COMMAND | tick [N]"
                                + " | hit NAME BY [AMOUNT] | effect NAME ID [AMPLIFIER] | look [NAME] | move NAME X Y Z | drop NAME | travel NAME"
                                + " | leave NAME | respawn NAME | wait SECONDS | restart | show NAME");
                    }
                }
            }
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException | ClassCastException | InterruptedException e) {
            System.out.println("? " + e.getMessage());
        }
    }

    private void join(String name, double[] pos) {
        class_3222 player = server.method_3760().join(name, pos[0], pos[1], pos[2]);
        if (class_310.method_1551().connection == null) class_310.method_1551().connect(player);
    }

    /** The crosshair rests on the entity, or on nothing; the client's player turns its eyes to the entity's centre. */
    private void look(class_1297 target) {
        class_310 client = class_310.method_1551();
        client.lookAt(target);
        if (target != null) player(client.field_1724.toString()).lookAt(target.method_5829().method_1005());
    }

    private static void type(class_3222 player, String command) {
        class_2168 source = new class_2168(player.method_5682(), player, player.toString(), 4, false);
        player.method_5682().method_3734().method_44252(source, command);
    }

    /** Damage from an entity (a player attack or a mob attack), or of a damage type with no attacker. */
    private void hit(class_1297 target, String by, float amount) {
        class_1297 attacker = by.contains(":") ? null : entity(by);
        String type = attacker == null ? by : attacker instanceof class_3222 ? "player_attack" : "mob_attack";
        var types = world().method_30349().method_30530(class_7924.field_42534);
        ((class_1309) target).method_5643(new class_1282(types.method_40290(
                class_5321.method_29179(class_7924.field_42534, new class_2960(type))), attacker), amount);
    }

    /** The player goes to the other dimension: from the overworld to the nether, or back. */
    private void travel(class_3222 player) {
        class_3218 to = player.method_51469() == world() ? server.getNether() : world();
        player.travel(to);
        System.out.println("[server] " + player + " went to the " + (to == world() ? "overworld" : "nether"));
    }

    private static void effect(class_1309 target, class_2960 id, int amplifier) {
        class_1291 effect = class_7923.field_41174.method_10223(id);
        // An unknown effect id is registered here on demand, whereas Minecraft's built-in
        // registries are frozen after loading and registering then throws.
        if (effect == null) effect = class_2378.method_10230(class_7923.field_41174, id, new class_1291());
        target.method_6092(new class_1293(effect, 60 * 20, amplifier, false, true));
    }

    /** The world is saved, the server stops, and a new one starts on the save; everyone joins again. */
    private void restart() {
        List<class_3222> players = server.method_3760().method_14571();
        server.stop();
        start();
        for (class_3222 p : players) join(p.toString(), new double[] {p.method_23317(), p.method_23318(), p.method_23321()});
    }

    private static void show(class_1297 entity) {
        StringBuilder out = new StringBuilder(entity.toString());
        if (entity instanceof class_1309 living) {
            out.append(": health ").append(living.method_6032()).append(" / ").append(living.method_6063());
            living.getEffects().values().forEach(e -> out.append("; effect ").append(e));
        }
        if (entity instanceof class_3222 player) {
            class_1661 inventory = player.method_31548();
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (!inventory.method_5438(i).method_7960()) out.append("; slot ").append(i).append(": ").append(inventory.method_5438(i));
            }
            out.append("; mana ").append(SolsalioComponents.PLAYER_DATA.get(player).getCurrentMana());
        }
        System.out.println(out);
    }

    private static double[] coords(String[] w, int from) {
        return w.length > from + 2
                ? new double[] {Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2])}
                : new double[3];
    }

    private static void place(class_1297 entity, double[] pos) {
        entity.x = pos[0];
        entity.y = pos[1];
        entity.z = pos[2];
    }

    public class_3222 player(String name) {
        class_3222 player = server.method_3760().getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    public class_1297 entity(String name) {
        class_1297 entity = world().getEntity(name);
        if (entity == null) entity = server.getNether().getEntity(name);
        if (entity == null) throw new IllegalArgumentException("no entity " + name);
        return entity;
    }
}
