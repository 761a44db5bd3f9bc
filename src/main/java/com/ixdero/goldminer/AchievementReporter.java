package com.ixdero.goldminer;

/**
 * Achievement ids are offset by eventIdBase * 10, so each base value shifts the whole id block.
 */
class AchievementReporter
{
	static int eventIdBase;
	
	/**
	 * Cancels the reminders of game types 1 to 5 plus the catch-all 10123010 in one call.
	 */
	static public void cancelReminders()
	{
		PlayServices.getInstance().cancelReminder( eventIdBase * 10 + 10123001 );
		PlayServices.getInstance().cancelReminder( eventIdBase * 10 + 10123002 );
		PlayServices.getInstance().cancelReminder( eventIdBase * 10 + 10123003 );
		PlayServices.getInstance().cancelReminder( eventIdBase * 10 + 10123004 );
		PlayServices.getInstance().cancelReminder( eventIdBase * 10 + 10123005 );
		
		PlayServices.getInstance().cancelReminder( eventIdBase * 10 + 10123010 );
	}
	
	/**
	 * Game types 1 to 5 map to their own ids; any other value falls back to 10123010. The last
	 * call, addIndex, schedules the reminder.
	 */
	static public void scheduleReminder( String title, String text, int delaySeconds, int gameType )
	{
		DataRecord data = new DataRecord().reset();
		
		data.setLabel( title );
		data.addLabel( text );
		
		int achievementId;
		
		if( gameType == 1 )
			achievementId = 10123001;
		else if( gameType == 2 )
			achievementId = 10123002;
		else if( gameType == 3 )
			achievementId = 10123003;
		else if( gameType == 4 )
			achievementId = 10123004;
		else if( gameType == 5 )
			achievementId = 10123005;
		else 
			achievementId = 10123010;
		
		data.setIndex( eventIdBase * 10 + achievementId );
		
		data.addIndex( delaySeconds );
	}
}
