/*
 * Lookup table from a V3PacketType ordinal to a small case number: COMMAND 1, NOTIFICATION 2,
 * RESPONSE 3, ERROR 4, with all other slots 0. The array is sized from the enum when the class
 * initialises. Each store catches NoSuchFieldError, so a constant absent at run time leaves its
 * slot 0 rather than failing initialisation.
 */
package gaia;

import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3PacketType;

public abstract class PacketTypeMap
{
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$core$v3$packets$V3PacketType = new int[V3PacketType.values().length];

    static
    {
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$core$v3$packets$V3PacketType[V3PacketType.COMMAND.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$core$v3$packets$V3PacketType[V3PacketType.NOTIFICATION.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$core$v3$packets$V3PacketType[V3PacketType.RESPONSE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$core$v3$packets$V3PacketType[V3PacketType.ERROR.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
