package com.ixdero.goldminer;

/**
 * Base of the save record. save() joins the base fields (slots 0..USER_BASE_INDEX) and the
 * subclass's extraData with "," and hands them to the runtime's SaveState; load() splits what
 * LoadState gives back into the slots getSetting reads.
 */
class GameSettings
{
	static final int USER_BASE_INDEX = 10;
	String[] slots = new String[0];
	String extraData = "";
	float money = 0.0F;
	int levelNumber = 0;
	int points = 0;
	String userId = "";
	int playTime = 0;
	String locale = "en";
	int soundEnabled = 1;
	int musicEnabled = 1;
	float masterVolume = 1.0F;
	String pendingFlags = "";
	int ratedProgress = 0;
	float energy = 0.0F;

	public final GameSettings self()
	{
		return this;
	}

	// The slot's text, or def when the record is shorter.
	public final String getSetting(int slot, String def)
	{
		// Slots past the saved length take the default, so a record saved with fewer fields still
		// loads.
		if (slot < TextUtil.arrayLength(slots))
		{
			return slots[slot];
		}
		return def;
	}

	public void load()
	{
		String data = Clock.loadState();
		// An empty save gives no slots rather than one empty slot, so every field takes its
		// default.
		slots = data.compareTo("") == 0 ? new String[0] : TextUtil.split(data, ",");
		money = Game.parseFloat(getSetting(0, "0"));
		levelNumber = Game.parseInt(getSetting(1, "0"));
		points = Game.parseInt(getSetting(2, "0"));
		userId = getSetting(3, "");
		playTime = Game.parseInt(getSetting(4, "0"));
		locale = getSetting(5, "en");
		soundEnabled = Game.parseInt(getSetting(6, "1"));
		musicEnabled = Game.parseInt(getSetting(7, "1"));
		masterVolume = Game.parseFloat(getSetting(8, "1"));
		pendingFlags = getSetting(9, "");
		ratedProgress = Game.parseInt(getSetting(USER_BASE_INDEX, "0"));
		// the id the purchase records and the remote commands are kept under; short enough for the credits card
		if (userId.compareTo("") == 0)
		{
			// A random 64-bit value written as 16 hex digits. It is made only when the id is empty
			// and is kept once save() runs.
			userId = String.format("%016x", new java.util.Random().nextLong());
		}
	}

	public void save()
	{
		// The field order must match the slot numbers load() reads. A comma inside any text field
		// would shift every later slot.
		Clock.saveState(money + "," + levelNumber + "," + points + "," + userId + "," + playTime + "," + locale + "," + soundEnabled + "," + musicEnabled + "," + masterVolume + "," + pendingFlags + "," + ratedProgress + "," + extraData);
	}
}
