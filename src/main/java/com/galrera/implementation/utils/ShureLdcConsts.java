/*
 * Identifies devices from their 16-byte DCID UUIDs and from device-name text, maps a DCID to a
 * model name string, and packs dotted X.Y.Z version strings into ints for interface checks.
 * getModelName runs the isDevice* checks in a fixed order and returns the name for the first
 * match. Each check compares the UUID's text form against the uppercase *_DCID_STR constants.
 * parseVersionString feeds equalOrHigher, which compares a packed interface version against the
 * INTERFACE_ID_* values. Every member is static and holds no state, and null arguments throw
 * NullPointerException at their first toString, toUpperCase or split call.
 */
package com.galrera.implementation.utils;

import com.galrera.interfaces.InterfaceId;

import java.util.UUID;

/**
 * This class contains all constant definition needed for standard
 * Shure LDC interface.
 */
public class ShureLdcConsts 
{
	/**
	 * Byte size of a DCID: the UUID's two 64-bit halves, which StringUtils.getBytesFromUUID writes
	 * big-endian into a buffer of this size.
	 */
	public static final int DCID_LENGTH = 16;
	public static final int INTERFACE_ID_001 = 1;
	public static final int INTERFACE_ID_002 = 2;
	public static final int INTERFACE_ID_003 = 3;
	/**
	 * In the packed form built by parseVersionString, 0x100 equals version "0.1.0" and 0x200
	 * equals "0.2.0", while 1 to 3 equal "0.0.1" to "0.0.3".
	 */
	public static final int INTERFACE_ID_010 = 0x100;
	public static final int INTERFACE_ID_020 = 0x200;
	
    /**
     * Stored in uppercase; UUID.toString yields lowercase hex, so every comparison below either
     * upper-cases the text or ignores case before matching.
     */
    public static final String AONIC50_DCID_STR = "04BBD366-FD5A-11E3-B22E-0015C5F3F612";
    public static final String AONIC40_DCID_STR = "04F51F9A-FD5A-11E3-9152-0015C5F3F612";
    public static final String AONIC50_GEN2_DCID_STR = "05D4341E-FD5A-11E3-B5F3-0015C5F3F612";
    public static final String AONIC50_GEN2_TEAMS_DCID_STR = "31B83C6C-2932-11ED-8BBF-0015C5F3F612";
    public static final String AONIC_TW1_PRIMARY_DCID_STR = "04BB373A-FD5A-11E3-8D0C-0015C5F3F612";
    public static final String AONIC_TW1_SECONDARY_DCID_STR = "04BB7C86-FD5A-11E3-ADEB-0015C5F3F612";
    public static final String AONIC_TW2_PRIMARY_DCID_STR = "04F2BC46-FD5A-11E3-9D6B-0015C5F3F612";
    public static final String AONIC_TW2_SECONDARY_DCID_STR = "04F2F440-FD5A-11E3-8BCB-0015C5F3F612";
    public static final String AONIC_TW2_UC_PRIMARY_DCID_STR = "31C157C0-2932-11ED-8BBF-0015C5F3F612";
    public static final String AONIC_TW2_UC_SECONDARY_DCID_STR = "31C1FC20-2932-11ED-8BBF-0015C5F3F612";
    public static final String AONIC_ITW1_PRIMARY_DCID_STR = "04D2F5C8-FD5A-11E3-8271-0015C5F3F612";
    public static final String AONIC_ITW1_SECONDARY_DCID_STR = "04D33E16-FD5A-11E3-9E55-0015C5F3F612";
    public static final String AONIC_SW1_PRIMARY_DCID_STR = "04E4576E-FD5A-11E3-A2DA-0015C5F3F612";
    public static final String AONIC_SW1_SECONDARY_DCID_STR = "04E4B34E-FD5A-11E3-9AE9-0015C5F3F612";


    public static final String EMPTY_DCID_STR   = "00000000-0000-0000-0000-000000000000";
    /**
     * Several spellings exist per model, but getModelName returns one spelling per model, in each
     * case the one containing a space.
     */
    public static final String SHURE_AONIC50_MODEL_NAME_STR1 = "AONIC50";
    public static final String SHURE_AONIC50_MODEL_NAME_STR2 = "AONIC 50";
    public static final String SHURE_AONIC50_MODEL_NAME_STR3 = "Shure50";
    public static final String SHURE_AONIC50_MODEL_NAME_STR4 = "Shure 50";
    public static final String SHURE_AONIC40_MODEL_NAME_STR1 = "AONIC40";
    public static final String SHURE_AONIC40_MODEL_NAME_STR2 = "AONIC 40";
    public static final String SHURE_AONIC40_MODEL_NAME_STR3 = "Shure40";
    public static final String SHURE_AONIC40_MODEL_NAME_STR4 = "Shure 40";
    public static final String SHURE_AONIC50_GEN2_MODEL_NAME_STR1 = "AONIC 50 Gen2";
    public static final String SHURE_AONIC50_G2_UC_MODEL_NAME = "AONIC 50 G2 UC";
    public static final String SHURE_AONIC_TW1_MODEL_NAME_STR1 = "AONICTW1";
    public static final String SHURE_AONIC_TW1_MODEL_NAME_STR2 = "AONIC TW1";
    public static final String SHURE_AONIC_TW1_MODEL_NAME_STR3 = "ShureTW1";
    public static final String SHURE_AONIC_TW1_MODEL_NAME_STR4 = "Shure TW1";
    public static final String SHURE_BT2_MODEL_NAME_STR = "Shure BT2";
    public static final String SHURE_AONIC_TW2_MODEL_NAME_STR1 = "AONICTW2";
    public static final String SHURE_AONIC_TW2_MODEL_NAME_STR2 = "AONIC TW2";
    public static final String SHURE_AONIC_TW2_MODEL_NAME_STR3 = "ShureTW2";
    public static final String SHURE_AONIC_TW2_MODEL_NAME_STR4 = "Shure TW2";
    public static final String SHURE_AONIC_ITW1_MODEL_NAME_STR1 = "SYVEREN";
    public static final String SHURE_AONIC_ITW1_MODEL_NAME_STR2 = "AONIC FREE";
    public static final String SHURE_AONIC_ITW1_MODEL_NAME_STR3 = "ShureITW";
    public static final String SHURE_AONIC_TW2_UC_MODEL_NAME_STR ="AONIC TW2 UC";
    /**
     * Uppercase substrings for isShureDeviceName; a name matches if it contains any entry, so the
     * order only decides which entry ends the loop.
     */
    public static final String[] SHURE_BT_DEV_NAME_LIST = 
    {
        "SHURE",
        "AONIC",
        "TELSTAR_R",
        "TELSTAR_L",
        "SYVEREN",
        "CHIBI",
        "VAN HALEN"
    };

    public static final byte DB_SCALE_FACTOR = 60;

    /**
     * Tests the checks in the order written and returns the name for the first that matches, or ""
     * when none does. Both ids of a two-part model map to the same name. The SW1 ids are tested by
     * no check here and so give "".
     */
    public static String getModelName(final UUID dcid)
    {
        String rv = "";
        if (isDeviceAonic50(dcid))
        {
            rv = SHURE_AONIC50_MODEL_NAME_STR2;
        }
        else if (isDeviceAonic40(dcid))
        {
            rv = SHURE_AONIC40_MODEL_NAME_STR2;
        }
        else if(isDeviceAONIC50Gen2(dcid))
        {
            rv = SHURE_AONIC50_GEN2_MODEL_NAME_STR1;
        }
        else if(isDeviceAONIC50G2UC(dcid))
        {
            rv = SHURE_AONIC50_G2_UC_MODEL_NAME;
        }
        else if (isDeviceAonicITw1(dcid))
        {
            rv = SHURE_AONIC_ITW1_MODEL_NAME_STR2;
        }
        else if (isDeviceAonicTw1(dcid))
        {
            rv = SHURE_AONIC_TW1_MODEL_NAME_STR2;
        }
        else if (isDeviceAonicTw2(dcid))
        {
            rv = SHURE_AONIC_TW2_MODEL_NAME_STR2;
        }
        else if(isDeviceAONICTW2UC(dcid))
        {
            rv = SHURE_AONIC_TW2_UC_MODEL_NAME_STR;
        }
    
        return rv;
    }

    
    public static boolean isDeviceAONIC50G2UC(final UUID dcid)
    {
       // equalsIgnoreCase does the same job as the upper-case-then-equals form used by the checks
       // below.
       return dcid.toString().equalsIgnoreCase(AONIC50_GEN2_TEAMS_DCID_STR);
    }
    
    public static boolean isDeviceAONIC50Gen2(final UUID dcid)
    {
        return dcid.toString().equalsIgnoreCase(AONIC50_GEN2_DCID_STR);
    }
    
    public static boolean isDeviceAONICTW2UC(UUID dcid)
    {
        // Either id of the pair counts, so both parts report the same model.
        return dcid.toString().equalsIgnoreCase(AONIC_TW2_UC_PRIMARY_DCID_STR) || dcid.toString().equalsIgnoreCase(AONIC_TW2_UC_SECONDARY_DCID_STR);                
    }
    
    public static boolean isDeviceAonic40(final UUID dcid)
    {
        String dcidTmp = dcid.toString();
        return dcidTmp.toUpperCase().equals(AONIC40_DCID_STR);
    }

    public static boolean isDeviceAonic50(final UUID dcid)
    {
        String dcidTmp = dcid.toString();
        return dcidTmp.toUpperCase().equals(AONIC50_DCID_STR);
    }

    public static boolean isDeviceAonicITw1(final UUID dcid)
    {
        boolean r = false;
        String dcidTmp = dcid.toString();

        // First tries the UUID as given against both ids.
        r =  dcidTmp.toUpperCase().equals(AONIC_ITW1_PRIMARY_DCID_STR) || dcidTmp.toUpperCase().equals(AONIC_ITW1_SECONDARY_DCID_STR);

        // Fallback for a DCID whose 16 bytes arrive in reverse order. The bytes are taken
        // big-endian from the UUID, reversed end to end so that index 0 moves to index 15, and
        // rebuilt into a UUID, whose text is then matched against the primary id.
        if(!r)
        {
            //Check if the bytes are in reverse
            
            final byte[] dcidInReverse = StringUtils.reverseBytes(StringUtils.getBytesFromUUID(dcid));
            final UUID dcidReverse = StringUtils.getUUIDFromBytes(dcidInReverse);
            dcidTmp = dcidReverse.toString();
            r = dcidTmp.toUpperCase().equals(AONIC_ITW1_PRIMARY_DCID_STR) || dcid.toString().toUpperCase().equals(AONIC_ITW1_SECONDARY_DCID_STR);
           
            
        }
        
        return r;
    }

    public static boolean isDeviceAonicTw1(final UUID dcid)
    {
        final String dcidTmp = dcid.toString();
        return dcidTmp.toUpperCase().equals(AONIC_TW1_PRIMARY_DCID_STR) || dcidTmp.toUpperCase().equals(AONIC_TW1_SECONDARY_DCID_STR);
    }

    public static boolean isDeviceAonicTw2(final UUID dcid)
    {
        final String dcidTmp = dcid.toString();
        return dcidTmp.toUpperCase().equals(AONIC_TW2_PRIMARY_DCID_STR) || dcidTmp.toUpperCase().equals(AONIC_TW2_SECONDARY_DCID_STR);
    }

    /**
     * True only for the five *_PRIMARY ids listed, including the SW1 primary that getModelName
     * does not map. Secondary ids give false, and unlike isDeviceAonicITw1 no reversed byte order
     * is tried.
     */
    public static boolean isDeviceRightModule(final UUID dcid)
    {
        boolean rv = false;
        final String dcidTmp = dcid.toString().toUpperCase();
        if (dcidTmp.equals(AONIC_TW1_PRIMARY_DCID_STR) ||
                dcidTmp.equals(AONIC_TW2_PRIMARY_DCID_STR) ||
                dcidTmp.equals(AONIC_ITW1_PRIMARY_DCID_STR) ||
                dcidTmp.equals(AONIC_TW2_UC_PRIMARY_DCID_STR)||
                dcidTmp.equals(AONIC_SW1_PRIMARY_DCID_STR))
        {
            rv = true;
        }
        return rv;
    }

	public static int parseVersionString(String versionString)
	{
		// split takes a regex, so the dot is escaped; an unescaped dot would match every character
		// and leave no parts.
		String[] versionAry = versionString.split("\\.");
		if (versionAry.length != 3)
			throw new IllegalArgumentException("Version string must be in the format X.Y.Z");

		int major = Integer.parseInt(versionAry[0]);
		int minor = Integer.parseInt(versionAry[1]);
		int patch = Integer.parseInt(versionAry[2]);
		// Packs major into bits 16 and up, minor into bits 8–15 and patch into bits 0–7, so
		// "1.2.3" gives 0x010203 = 66051. Packed order matches version order only while minor and
		// patch stay within 0–255, since larger values carry into the field above.
		return (major << 16) | (minor << 8) | patch;
	}

	public static boolean equalOrHigher(InterfaceId interfaceToCheck, int interfaceId)
	{
		// Relies on the id's toString giving an X.Y.Z string. For example, "0.2.0" packs to 0x200
		// and so passes for both INTERFACE_ID_010 and INTERFACE_ID_020, while "0.1.5" (0x105)
		// fails for 0x200.
		return parseVersionString(interfaceToCheck.toString()) >= interfaceId;
	}
	
    /**
     * Upper-cases the name once and stops at the first list entry found inside it, so matching is
     * case-insensitive and partial. A lowercase name containing "aonic" anywhere returns true,
     * while an empty name returns false.
     */
    public static boolean isShureDeviceName(final String devName)
    {
        boolean rv  = false;

        final String devNameTmp = devName.toUpperCase();
        for(final String name : SHURE_BT_DEV_NAME_LIST)
        {
           if(devNameTmp.contains(name))
           {
               rv = true;
               break;
           }
        }
        return rv;
    }
}
