/*
 * Drives the plug-in's commands end to end. load starts one Server for the whole class and loads
 * the plug-in into a temporary plugins folder. join adds players with chosen permission nodes, and
 * run and dispatch type command lines. The tests then compare the chat each sender got, with
 * colour codes removed by last. The server, its players and the plug-in's static state last for
 * the whole class, so players from earlier tests stay online and keep their balances; each test
 * therefore joins players under its own names.
 */
package de.prilador.butils;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs each command through the stand-in server, which loads the plug-in once from its plugin.yml:
 * Butils.getPlugin() and EconomyManager's config are static, so every test has its own players.
 */
class ButilsTest {

    @TempDir
    static Path plugins;
    static Server server;
    static CommandSender console;

    @BeforeAll
    static void load() throws Exception {
        server = new Server();
        server.load(plugins.toFile());
        console = server.getConsoleSender();
    }

    /**
     * Nodes are added before the player joins, so listeners that run at join time already see
     * them. The join test relies on this for butils.auto.fly.
     */
    static Player join(String name, String... nodes) {
        server.permissions(name).addAll(List.of(nodes));
        return server.join(name);
    }

    /** Types the line as the sender and returns the last message the sender got, uncoloured. */
    static String run(CommandSender sender, String line) {
        server.dispatch(sender, line);
        return last(sender);
    }

    static String last(CommandSender sender) {
        List<String> messages = sender.getMessages();
        // The regex drops each section sign together with the character after it, which is how
        // colours are written. A sender that has received no message makes get(-1) throw.
        return messages.get(messages.size() - 1).replaceAll("\u00a7.", "");
    }

    @Test
    void startEnablesThePluginAndCopiesItsFiles() {
        // Compared with PREFIX still coloured, since the messages are not stripped here.
        assertTrue(console.getMessages().contains(Butils.PREFIX + "Plugin has been Enabled."));
        assertTrue(new File(plugins.toFile(), "Butils/config.yml").isFile());
        assertTrue(new File(plugins.toFile(), "Butils/economy.yml").isFile());
    }

    @Test
    void healRestoresHealthAndFoodOfOneselfAndOthers() {
        Player medic = join("HealMedic", "butils.admin.command.heal", "butils.admin.command.heal.other");
        Player patient = join("HealPatient");
        // Health and food are lowered first so the heals below have something to restore.
        server.damage(medic, 7);
        server.changeFoodLevel(patient, 3);
        assertEquals("[Butils] Du wurdest geheilt.", run(medic, "/heal"));
        assertEquals(20, medic.getHealth());
        // The lowercase name still finds HealPatient. Since the names differ, the medic's last
        // message is the confirmation, not the patient's own line.
        assertEquals("[Butils] Der Spieler HealPatient wurde geheilt.", run(medic, "/heal healpatient"));
        assertEquals(20, patient.getFoodLevel());
        assertEquals("[Butils] Dieser Spieler ist nicht auf dem Netzwerk.", run(medic, "/heal Nobody"));
    }

    @Test
    void healRefusesWithoutNodeFromTheConsoleAndWithTooManyArguments() {
        Player player = join("HealNoNode");
        assertEquals("[Butils] Dazu hast du keine Rechte.", run(player, "/heal"));
        // With one argument the heal.other node is checked, which HealNoNode also lacks.
        assertEquals("[Butils] Dazu hast du keine Rechte.", run(player, "/heal HealNoNode"));
        assertEquals("[Butils] Das kannst du nur als Spieler.", run(console, "/heal"));
        // Two arguments reach usage without any permission or Player check.
        assertEquals("[Butils] Verwende: /heal <Spieler>", run(console, "/heal a b"));
    }

    @Test
    void gmSetsTheModeByNumberForOneselfOrAnother() {
        Player admin = join("GmAdmin", "butils.admin.command.gamemode");
        Player other = join("GmOther");
        run(admin, "/gm 1");
        assertEquals(GameMode.CREATIVE, admin.getGameMode());
        run(console, "/gm 3 GmOther");
        assertEquals(GameMode.SPECTATOR, other.getGameMode());
        // gm accepts only the numbers 0 to 3, so a mode name gets usage. gamemode below takes
        // names and refuses numbers.
        assertEquals("[Butils] Verwende: /gm <0/1/2/3> <Spieler>", run(admin, "/gm creative"));
        assertEquals("[Butils] Dazu hast du keine Rechte.", run(other, "/gm 1"));
    }

    @Test
    void gamemodeSetsTheModeByNameAndNamesTheModesInItsUsage() {
        Player admin = join("GamemodeAdmin", "butils.admin.command.gamemode");
        run(admin, "/gamemode adventure");
        assertEquals(GameMode.ADVENTURE, admin.getGameMode());
        String usage = "[Butils] Verwende: /gamemode <survival/creative/adventure/spectator> <Spieler>";
        assertEquals(usage, run(admin, "/gamemode"));
        assertEquals(usage, run(admin, "/gamemode 1"));
        assertEquals("[Butils] Dieser Spieler ist nicht auf dem Netzwerk.", run(admin, "/gamemode creative Nobody"));
    }

    @Test
    void itemGivesSixtyFourOrTheGivenCount() {
        Player player = join("ItemPlayer", "butils.admin.command.i");
        run(player, "/item diamond");
        run(player, "/i bread 5");
        // Without a count the stack holds 64. The contents list keeps the order in which the items
        // were given.
        assertEquals("[64x DIAMOND, 5x BREAD]", player.getInventory().getContents().toString());
        assertEquals("[Butils] Die Anzahl muss eine Zahl sein.", run(player, "/i bread zehn"));
        assertEquals("[Butils] Dieses Item gibt es nicht.", run(player, "/i stne"));
        // A misspelt item is reported even when the count is valid.
        assertEquals("[Butils] Dieses Item gibt es nicht.", run(player, "/i stne 5"));
        assertEquals("[Butils] Dazu hast du keine Rechte.", run(join("ItemNoNode"), "/item stone"));
    }

    @Test
    void flyTogglesFlightForOneselfOrAnother() {
        Player admin = join("FlyAdmin", "butils.admin.command.fly", "butils.admin.command.fly.other");
        Player other = join("FlyOther");
        run(admin, "/fly");
        assertTrue(admin.getAllowFlight());
        run(admin, "/fly");
        assertFalse(admin.getAllowFlight());
        assertEquals("[Butils] Der Flugmodus von FlyOther wurde aktiviert.", run(admin, "/fly FlyOther"));
        assertTrue(other.getAllowFlight());
        assertEquals("[Butils] Verwende: /fly <Spieler>", run(admin, "/fly a b"));
    }

    @Test
    void godModeKeepsHealthAndFoodUntilSwitchedOff() {
        Player player = join("GodPlayer", "butils.admin.command.god");
        run(player, "/god");
        // While god mode is on, neither damage nor a food change takes effect. Once it is off, 5
        // damage leaves 20 - 5 = 15.
        server.damage(player, 5);
        server.changeFoodLevel(player, 2);
        assertEquals(20, player.getHealth());
        assertEquals(20, player.getFoodLevel());
        assertEquals("[Butils] Dein Godmodus wurde deaktiviert.", run(player, "/god"));
        server.damage(player, 5);
        assertEquals(15, player.getHealth());
    }

    @Test
    void listCountsAndNamesThePlayersOnline() {
        Player player = join("ListPlayer", "butils.admin.command.list");
        server.dispatch(player, "/list");
        List<String> messages = player.getMessages();
        // /list sends at least three lines: the count is third from last, and the name list, with
        // ", " after each name, is last. The expected count comes from the server because players
        // joined by other tests are still online.
        String count = messages.get(messages.size() - 3).replaceAll("\u00a7.", "");
        assertEquals("[Butils] Es sind aktuell " + server.getOnlinePlayers().size() + " von 20 Spielern online.", count);
        assertTrue(last(player).contains("ListPlayer, "));
    }

    @Test
    void socialLinksComeFromTheConfigUnderNameAndAlias() {
        Player player = join("SocialPlayer");
        // The expected links are read from the config the plug-in copied, so no URL is written
        // into the test; /t reaches the twitter command.
        assertEquals("[Butils] " + Butils.getPlugin().getConfig().getString("twitter.url"), run(player, "/t"));
        assertEquals("[Butils] " + Butils.getPlugin().getConfig().getString("discord.url"), run(player, "/discord"));
        // An argument after /yt gets usage that names /youtube.
        assertEquals("[Butils] Verwende: /youtube", run(player, "/yt now"));
    }

    @Test
    void helpListsItemForHoldersOfTheNodeThatItemChecks() {
        Player holder = join("HelpHolder", "butils.admin.command.i");
        server.dispatch(holder, "/help");
        // Compared raw, because help lines are matched against PREFIX with its colours.
        assertTrue(holder.getMessages().contains(Butils.PREFIX + "/item --> Gebe dir items"));
        Player plain = join("HelpPlain");
        server.dispatch(plain, "/help");
        assertFalse(plain.getMessages().contains(Butils.PREFIX + "/item --> Gebe dir items"));
    }

    @Test
    void ecoSetsAddsAndRemovesAndMoneyShowsTheBalance() {
        Player player = join("EcoPlayer", "butils.command.money");
        run(console, "/eco set EcoPlayer 100");
        run(console, "/eco add EcoPlayer 20");
        // 100 + 20 - 30 = 90, as reported after the last change.
        assertEquals("[Butils] Das Guthaben von EcoPlayer beträgt nun 90$.", run(console, "/eco remove EcoPlayer 30"));
        assertEquals("[Butils] Dein Guthaben beträgt 90$.", run(player, "/money"));
        // A second player with the money node can read another player's balance, and the lowercase
        // name still finds EcoPlayer.
        assertEquals("[Butils] Das Guthaben von EcoPlayer beträgt 90$.", run(join("EcoViewer", "butils.command.money"), "/money ecoplayer"));
        assertEquals("[Butils] Verwende: /money <Spieler>", run(player, "/money a b"));
    }

    @Test
    void ecoRefusesBadInput() {
        // EcoTarget is joined inside the first line so that it is online for the later lines.
        assertEquals("[Butils] Der Betrag muss eine Zahl sein.", run(console, "/eco set " + join("EcoTarget").getName() + " zehn"));
        assertEquals("[Butils] Dieser Spieler ist nicht auf dem Netzwerk.", run(console, "/eco set Nobody 5"));
        // An unknown action gets usage before the player or the amount is looked at.
        assertEquals("[Butils] Verwende: /eco <set/add/remove> <Spieler> <Betrag>", run(console, "/eco give EcoTarget 5"));
        assertEquals("[Butils] Dazu hast du keine Rechte.", run(join("EcoNoNode"), "/eco set EcoTarget 5"));
    }

    @Test
    void payMovesMoneyOnlyWithinTheBalance() {
        Player payer = join("PayPayer", "butils.command.pay");
        Player payee = join("PayPayee");
        run(console, "/eco set PayPayer 100");
        assertEquals("[Butils] Du hast PayPayee 30$ gezahlt.", run(payer, "/pay PayPayee 30"));
        assertEquals("[Butils] Du hast 30$ von PayPayer erhalten.", last(payee));
        assertEquals("[Butils] Dein Guthaben reicht dafür nicht aus.", run(payer, "/pay PayPayee 500"));
        assertEquals("[Butils] Der Betrag muss eine Zahl sein.", run(payer, "/pay PayPayee zehn"));
        assertEquals("[Butils] Der Betrag muss größer als 0 sein.", run(payer, "/pay PayPayee 0"));
        assertEquals("[Butils] Verwende: /pay <Spieler> <Betrag>", run(payer, "/pay PayPayee"));
        assertEquals("[Butils] Das kannst du nur als Spieler.", run(console, "/pay PayPayee 5"));
        // Adding 0 changes nothing, so these lines read both balances through eco's reply: 100 -
        // 30 = 70 for the payer and 30 for the payee. This also shows that the refused payments
        // moved nothing.
        assertEquals("[Butils] Das Guthaben von PayPayee beträgt nun 30$.", run(console, "/eco add PayPayee 0"));
        assertEquals("[Butils] Das Guthaben von PayPayer beträgt nun 70$.", run(console, "/eco add PayPayer 0"));
    }

    @Test
    void balancesAreWrittenToEconomyYmlWhenThePluginIsDisabled() throws Exception {
        join("SavedPlayer");
        run(console, "/eco set SavedPlayer 42");
        // Stopping the server disables the plug-in, which writes the balances under each name's
        // money key. A fresh YamlConfiguration reads the file back.
        server.stop();
        YamlConfiguration saved = new YamlConfiguration();
        saved.load(new File(plugins.toFile(), "Butils/economy.yml"));
        assertEquals(42, saved.getInt("SavedPlayer.money"));
    }

    @Test
    void tphereBringsThePlayerToTheSender() {
        Player admin = join("TphereAdmin", "butils.admin.command.tphere");
        Player other = join("TphereOther");
        // The admin is moved first, so the other player's location only matches after /tphere.
        admin.teleport(new Location(3, 70, 4));
        run(admin, "/tphere TphereOther");
        assertEquals(admin.getLocation(), other.getLocation());
        assertEquals("[Butils] Dieser Spieler ist nicht auf dem Netzwerk.", run(admin, "/tphere Nobody"));
    }

    @Test
    void tpTakesTheSenderOrOnePlayerToAnother() {
        Player admin = join("TpAdmin", "butils.admin.command.tp");
        Player first = join("TpFirst");
        Player second = join("TpSecond");
        first.teleport(new Location(10, 70, -5));
        second.teleport(new Location(-40, 64, 12));
        run(admin, "/tp TpFirst");
        assertEquals(first.getLocation(), admin.getLocation());
        // The console's name differs from TpFirst, so the console gets the confirmation.
        assertEquals("[Butils] Der Spieler TpFirst wurde zu TpSecond teleportiert.", run(console, "/tp TpFirst TpSecond"));
        assertEquals(second.getLocation(), first.getLocation());
        assertEquals("[Butils] Dieser Spieler ist nicht auf dem Netzwerk.", run(admin, "/tp Nobody"));
        // The one-name form needs a Player sender, so the console is refused even though TpFirst
        // is online.
        assertEquals("[Butils] Das kannst du nur als Spieler.", run(console, "/tp TpFirst"));
        assertEquals("[Butils] Verwende: /tp <Spieler> [Spieler]", run(admin, "/tp"));
        // TpFirst lacks the tp node, which is checked before anything else.
        assertEquals("[Butils] Dazu hast du keine Rechte.", run(first, "/tp TpSecond"));
    }

    @Test
    void vanishHidesFromEveryoneAndShowsAgain() {
        Player admin = join("VanishAdmin", "butils.admin.command.vanish");
        Player watcher = join("VanishWatcher");
        run(admin, "/vanish");
        assertFalse(watcher.canSee(admin));
        // A player who joins after the vanish cannot see the admin either, so hiding also happens
        // at join.
        assertFalse(join("VanishLater").canSee(admin));
        // Vanish adds exactly one potion effect, and switching it off removes it.
        assertEquals(1, admin.getActivePotionEffects().size());
        assertEquals("[Butils] Du bist nun nicht mehr unsichtbar.", run(admin, "/vanish"));
        assertTrue(watcher.canSee(admin));
        assertTrue(admin.getActivePotionEffects().isEmpty());
    }

    @Test
    void joinGreetsLetsFlyAndAnnouncesJoinAndQuit() {
        Player admin = join("JoinAdmin", "butils.admin.automessages", "butils.auto.fly");
        assertTrue(admin.getAllowFlight());
        assertTrue(admin.getMessages().contains(Butils.PREFIX + "Dein Flugmodus wurde" + ChatColor.GOLD + " aktiviert."));
        // The join announcement is the last message the admin got, coming after the flight
        // message.
        assertEquals("[Butils] Der Spieler JoinAdmin hat den Server betreten.", last(admin));
        // butils.auto.fly on its own does not give flight at join.
        assertFalse(join("JoinPlain", "butils.auto.fly").getAllowFlight());
        server.quit(admin);
        // The quit announcement goes to the console.
        assertEquals("[Butils] Der Spieler JoinAdmin hat den Server verlassen.", last(console));
    }

    @Test
    void tabCompletionOffersNamesModesItemsAndActions() {
        Player player = join("TabPlayer", "*");
        // No other name joined in this class starts with "tab", so each prefix here matches only
        // TabPlayer. Case is ignored, as "TABP" shows.
        assertEquals(List.of("TabPlayer"), server.tabComplete(player, "/heal tabp"));
        assertEquals(List.of("TabPlayer"), server.tabComplete(player, "/gm 1 TABP"));
        assertEquals(List.of("creative"), server.tabComplete(player, "/gamemode cr"));
        assertEquals(List.of("diamond"), server.tabComplete(player, "/i dia"));
        assertEquals(List.of("TabPlayer"), server.tabComplete(player, "/fly TabP"));
        assertEquals(List.of("TabPlayer"), server.tabComplete(player, "/god TabP"));
        // Only add starts with "a"; the second eco argument gets names.
        assertEquals(List.of("add"), server.tabComplete(player, "/eco a"));
        assertEquals(List.of("TabPlayer"), server.tabComplete(player, "/eco set TabP"));
        assertEquals(List.of("TabPlayer"), server.tabComplete(player, "/pay tab"));
    }
}
