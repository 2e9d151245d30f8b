/*
 * Carries a map from player UUID to colony prefix between server and client. write puts the count,
 * then each UUID and its string, with strings capped at 20 characters. read rebuilds the map in
 * the same order. send goes only to players listed in NetworkStorage.MODDED_CONNECTIONS. On the
 * client, apply merges the map into ClientStorage.playerPrefixes.
 */
package net.norrelio.colonies.core.networking;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.norrelio.colonies.Packet;
import net.norrelio.colonies.client.ClientStorage;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/*
Layout:
  num players (int)
  uuid (player)
  string

  repeat

 */

public class ColonyPrefixS2CInfo  {

    /**
     * Player UUIDs mapped to their prefix
     */
    private final Map<UUID,String> values;


    public ColonyPrefixS2CInfo(Map<UUID,String> values) {
        this.values = values;
    }

    /**
     * Must read fields in exactly the order write puts them; the length limit of 20 matches write.
     */
    public static ColonyPrefixS2CInfo read(class_2540 buf) {
        HashMap<UUID,String> values = new HashMap<>();
        int size = buf.readInt();
        for(int i = 0; i < size; i++) {
            values.put(buf.method_10790(),buf.method_10800(20));
        }
        return new ColonyPrefixS2CInfo(values);
    }

    @Environment(EnvType.CLIENT)
    public Map<UUID, String> getValues() {
        return values;
    }

    public class_2540 write() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(values.size());
        for(Map.Entry<UUID,String> entry : values.entrySet()) {
            buf.method_10797(entry.getKey());
            buf.method_10788(entry.getValue(), 20);
        }
        return buf;
    }


    /**
     * Players whose UUID is not in MODDED_CONNECTIONS are sent nothing.
     */
    public void send(class_3222 player){
        if(NetworkStorage.MODDED_CONNECTIONS.contains(player.method_5667()))
            ServerPlayNetworking.send(player, Packet.COLONY_PREFIX, write());
    }

    @Environment(EnvType.CLIENT)
    public void apply() {
        for(Map.Entry<UUID,String> entry : getValues().entrySet()) {
            // This sentinel value removes the player's stored prefix instead of setting it, so one
            // packet can both add and clear prefixes.
            if(entry.getValue().equals("\\rm c"))
                ClientStorage.playerPrefixes.remove(entry.getKey());
            else ClientStorage.playerPrefixes.put(entry.getKey(), entry.getValue());
        }

    }

}
